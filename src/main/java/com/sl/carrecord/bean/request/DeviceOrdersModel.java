/*
 * Carries a device order: a quantity, the receiver's name and phone, three region IDs and a street
 * address. The full constructor sets them all, the empty one leaves defaults, and toString gives a
 * readable dump.
 */
package com.sl.carrecord.bean.request;

public class DeviceOrdersModel {

    int OrderNum;
    String ReceiverName;
    String ReceiverTel;
    int ProvinceRegionID;
    int CityRegionID;
    int CountyRegionID;
    String ShippingAddress;

    /**
     * Leaves the ints at 0 and the strings at null; the fields are package-private, so code in the
     * same package can fill them later.
     */
    public DeviceOrdersModel() {

    }

    public DeviceOrdersModel(int orderNum, String receiverName, String receiverTel, int provinceRegionID, int cityRegionID, int countyRegionID, String shippingAddress) {
        OrderNum = orderNum;
        ReceiverName = receiverName;
        ReceiverTel = receiverTel;
        ProvinceRegionID = provinceRegionID;
        CityRegionID = cityRegionID;
        CountyRegionID = countyRegionID;
        ShippingAddress = shippingAddress;
    }

    @Override
    public String toString() {
        // Labels each value with the caption written before it and quotes the strings. A null
        // string prints as null inside the quotes, for example ReceiverName='null'.
        return "DeviceOrdersModel{" +
                "数量=" + OrderNum +
                ", 收货人='" + ReceiverName + '\'' +
                ", 联系电话='" + ReceiverTel + '\'' +
                ", 省ID=" + ProvinceRegionID +
                ", 市ID=" + CityRegionID +
                ", 区县ID=" + CountyRegionID +
                ", 详细地址='" + ShippingAddress + '\'' +
                '}';
    }
}
