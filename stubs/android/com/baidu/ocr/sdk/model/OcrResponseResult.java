// Stand-in for the Baidu OCR SDK (a cloud service that can't be had here): a general answer.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {

    String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
