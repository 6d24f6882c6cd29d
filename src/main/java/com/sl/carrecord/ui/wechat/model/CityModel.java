/*
 * Gson fills these from the region tree by the short keys rd, rn and cm; cm stays null when a
 * city's JSON lacks it.
 */
package com.sl.carrecord.ui.wechat.model;

import java.util.List;

/**
 * 市：rd 区域ID，rn 名称，cm 下属的区县
 */
public class CityModel {

    private int rd;
    private String rn;
    private List<DistrictModel> cm;

    public int getRd() {
        return rd;
    }

    public String getRn() {
        return rn;
    }

    public List<DistrictModel> getCm() {
        return cm;
    }
}
