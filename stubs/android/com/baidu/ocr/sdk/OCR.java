// Stand-in for the Baidu OCR SDK (a cloud service that can't be had here): every recognition
// reports an OCRError saying that the service is not available, so the app's own failure path runs.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {

    private static final String NOT_AVAILABLE = "文字识别服务不可用";

    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError(NOT_AVAILABLE));
    }

    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        listener.onError(new OCRError(NOT_AVAILABLE));
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        listener.onError(new OCRError(NOT_AVAILABLE));
    }
}
