/*
 * Gson maps the short keys straight onto these fields; cm holds the province's cities and is null
 * if the key is absent.
 */
package com.sl.carrecord.ui.wechat.model;

import java.util.List;

/**
 * 省：区域树 RegionTreeJsonData.json 的一级，rd 区域ID，rn 名称，cm 下属的市
 */
public class ProvinceModel {

    private int rd;
    private String rn;
    private List<CityModel> cm;

    public int getRd() {
        return rd;
    }

    public String getRn() {
        return rn;
    }

    public List<CityModel> getCm() {
        return cm;
    }
}
