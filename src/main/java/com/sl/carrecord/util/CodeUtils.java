package com.sl.carrecord.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes a QR code or barcode from one camera preview frame.
 */
public class CodeUtils {

    public interface AnalyzeCallback {

        void onAnalyzeSuccess(String result, Bitmap bitmap);

        void onAnalyzeFailed();
    }

    /**
     * data is an NV21 frame as the camera gives it, in sensor orientation; its luminance plane
     * is the first width * height bytes. The callback runs on the caller's thread.
     */
    public static void AnalyzeArray(byte[] data, int height, int width, AnalyzeCallback analyzeCallback) {
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            analyzeCallback.onAnalyzeFailed();
            return;
        }
        analyzeCallback.onAnalyzeSuccess(result.getText(), null);
    }
}
