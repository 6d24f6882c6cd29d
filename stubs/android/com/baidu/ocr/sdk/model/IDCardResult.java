// Stand-in for the Baidu OCR SDK (a cloud service that can't be had here): an ID-card answer.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    String idNumber;
    String name;

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }
}
