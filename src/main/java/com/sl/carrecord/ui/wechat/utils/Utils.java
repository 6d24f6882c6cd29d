/*
 * Static helpers: a shared one-second click gate, a seconds-to-date formatter and a random
 * 32-character string.
 */
package com.sl.carrecord.ui.wechat.utils;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Utils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 防重复点击：距上次点击超过1秒时返回 true（可以执行）
     */
    public static boolean isClickAllowed() {
        long curClickTime = SystemClock.elapsedRealtime();
        boolean flag = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        // The time is stored even when a click is refused, so rapid taps keep the gate shut: of
        // taps at 0, 0.6 and 1.2 s, only the first passes.
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String times(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Long.valueOf throws on non-numeric text. "1" gives one second after the epoch in the
        // device's time zone.
        return sdf.format(new Date(Long.valueOf(time) * 1000L));
    }

    /**
     * 32位随机字符串
     */
    public static String create_nonce_str() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
