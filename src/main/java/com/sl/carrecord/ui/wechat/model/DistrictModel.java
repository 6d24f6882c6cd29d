/*
 * A leaf of the region tree; besides Gson filling it, the constructor lets code build an entry
 * directly from a name and id.
 */
package com.sl.carrecord.ui.wechat.model;

/**
 * 区县：rd 区域ID，rn 名称
 */
public class DistrictModel {

    private int rd;
    private String rn;

    public DistrictModel(String rn, int rd) {
        this.rn = rn;
        this.rd = rd;
    }

    public int getRd() {
        return rd;
    }

    public String getRn() {
        return rn;
    }
}
