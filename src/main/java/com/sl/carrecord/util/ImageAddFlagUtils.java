package com.sl.carrecord.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Marks photos before upload.
 */
public class ImageAddFlagUtils {

    /**
     * Draws the current time in the bottom right corner of a full-size copy of the photo at path,
     * saves the copy as a JPEG in carrecord/ on external storage and returns the copy's path.
     * Throws when the photo can't be read or the copy can't be written.
     */
    public static String addFlagNoCompress(String path) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("不能读取图片 " + path);
        }
        Bitmap marked = source.copy(Bitmap.Config.ARGB_8888, true);
        String flag = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setTextSize(Math.max(12, marked.getWidth() / 20));
        paint.setTextAlign(Paint.Align.RIGHT);
        new Canvas(marked).drawText(flag, marked.getWidth() - 10, marked.getHeight() - 10, paint);

        File dir = new File(Environment.getExternalStorageDirectory(), "carrecord");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("不能创建目录 " + dir);
        }
        File file = new File(dir, "flag_" + System.currentTimeMillis() + "_" + new File(path).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            marked.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
