package com.sl.carrecord.SelectorPhoto;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for taking photos with the system camera.
 */
public class OtherUtils {

    /**
     * A new, empty file for the camera to write its photo to: DCIM/Camera on external storage
     * (inside the FileProvider's external path), named by the time it was taken.
     */
    public static File createFile(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        return new File(dir, name);
    }
}
