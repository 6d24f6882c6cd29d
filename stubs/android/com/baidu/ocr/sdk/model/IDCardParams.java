// Stand-in for the Baidu OCR SDK (a cloud service that can't be had here): an ID-card request.
package com.baidu.ocr.sdk.model;

public class IDCardParams extends OcrRequestParams {

    String idCardSide;
    boolean detectDirection;
    int imageQuality;

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
