package com.sl.carrecord.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file: the logged-in account and the screens' saved choices.
 */
public class SPUtils {

    private static final String FILE_NAME = "carrecord";

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
