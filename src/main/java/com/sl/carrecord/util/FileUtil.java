package com.sl.carrecord.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * The one file the OCR camera writes its capture to; each capture overwrites the last.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
