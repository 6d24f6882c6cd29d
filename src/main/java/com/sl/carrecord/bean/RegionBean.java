/*
 * Holds one administrative region record: its ID, parent ID, level type, code, short name and
 * slash-separated full name, each with plain accessors.
 */
package com.sl.carrecord.bean;

public class RegionBean {

    /**
     * RegionID : 510728
     * RegionParentID : 510700
     * RegionType : 3
     * RegionCode : 510728
     * RegionName : 元坝区
     * RegionFullName : 四川/广元/元坝区
     */

    private int RegionID;
    /**
     * The parent ID points at another region's RegionID, which links regions into a tree. In the
     * sample, county 510728 points to 510700.
     */
    private int RegionParentID;
    private int RegionType;
    /**
     * The code is a String while the ID is an int, even though the sample shows the same digits in
     * both.
     */
    private String RegionCode;
    private String RegionName;
    private String RegionFullName;

    public int getRegionID() {
        return RegionID;
    }

    /**
     * The parameter shares the field's name, so this. is required on every setter here.
     */
    public void setRegionID(int RegionID) {
        this.RegionID = RegionID;
    }

    public int getRegionParentID() {
        return RegionParentID;
    }

    public void setRegionParentID(int RegionParentID) {
        this.RegionParentID = RegionParentID;
    }

    public int getRegionType() {
        return RegionType;
    }

    public void setRegionType(int RegionType) {
        this.RegionType = RegionType;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String RegionCode) {
        this.RegionCode = RegionCode;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String RegionName) {
        this.RegionName = RegionName;
    }

    public String getRegionFullName() {
        return RegionFullName;
    }

    public void setRegionFullName(String RegionFullName) {
        this.RegionFullName = RegionFullName;
    }
}
