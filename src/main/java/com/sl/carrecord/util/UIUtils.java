package com.sl.carrecord.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.sl.carrecord.base.MyApplication;

/**
 * Static helpers that use the app-wide Context: toasts, resources, phone checks, device and
 * version for the request header.
 */
public class UIUtils {

    private static Context getContext() {
        return MyApplication.getContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration in milliseconds; up to 2 s is a short toast, longer a long one.
     */
    public static void showToast(String msg, int duration) {
        Toast.makeText(getContext(), msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * A mainland mobile number: 11 digits, 1 and then 3 to 9.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * Any 11 digits.
     */
    public static boolean judgePhoneNums(String phoneNums) {
        return phoneNums != null && phoneNums.matches("\\d{11}");
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersionCode() {
        try {
            return String.valueOf(getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
