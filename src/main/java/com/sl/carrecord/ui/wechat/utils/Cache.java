/*
 * A single static field that lives as long as the process; it is null until setRegionJson is
 * called.
 */
package com.sl.carrecord.ui.wechat.utils;

/**
 * 进程内缓存：解密后的区域树 JSON
 */
public class Cache {

    private static String regionJson;

    public static String getRegionJson() {
        return regionJson;
    }

    public static void setRegionJson(String json) {
        regionJson = json;
    }
}
