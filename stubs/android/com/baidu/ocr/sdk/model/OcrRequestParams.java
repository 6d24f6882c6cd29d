// Stand-in for the Baidu OCR SDK (a cloud service that can't be had here): a general request.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {

    File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
