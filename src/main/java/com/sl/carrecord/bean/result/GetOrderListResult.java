/*
 * Models the reply to an order-list query: success and expired flags, a message and an error body
 * at the top, and a nested page holding a total count, a top message and a list of order records.
 * Each level is a plain Serializable bean with one getter and setter per field, so a filler sets
 * values one by one and a reader walks from the result to myJsonModel and on to each record.
 * Nothing here validates the values or ties them to one another.
 */
package com.sl.carrecord.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * The nested classes implement Serializable as well; without that, Java serialization of a result
 * holding a page would throw NotSerializableException.
 */
public class GetOrderListResult implements Serializable {
 

    /**
     * Both flags default to false until set, so a result that is built but never filled reads as
     * not successful and not expired.
     */
    private boolean IsSuccess;
    private boolean IsExpired;
    /**
     * The top-level Message is separate from the page's topMessage and from each record's own
     * Message field.
     */
    private String Message;
    /**
     * ErrorBody sits beside Message; setting one neither clears nor fills the other.
     */
    private String ErrorBody;
    /**
     * null until setMyJsonModel is called, so callers must check it before reaching total or the
     * list.
     */
    private MyJsonModelBean myJsonModel;

    /**
     * The getter is named isIsSuccess after the field IsSuccess, and isIsExpired below follows the
     * same pattern, so a JavaBeans introspector reports the properties as isSuccess and isExpired.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean isIsExpired() {
        return IsExpired;
    }

    public void setIsExpired(boolean IsExpired) {
        this.IsExpired = IsExpired;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getErrorBody() {
        return ErrorBody;
    }

    public void setErrorBody(String ErrorBody) {
        this.ErrorBody = ErrorBody;
    }

    public MyJsonModelBean getMyJsonModel() {
        return myJsonModel;
    }

    /**
     * Stores the page by reference; later changes to that object show through this result.
     */
    public void setMyJsonModel(MyJsonModelBean myJsonModel) {
        this.myJsonModel = myJsonModel;
    }

    public static class MyJsonModelBean implements Serializable {

        /**
         * total is kept apart from myModel and is never compared with myModel.size(), so a total
         * of 45 beside a list of 10 records is accepted.
         */
        private int total;
        private String topMessage;
        private List<MyModelBean> myModel;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTopMessage() {
            return topMessage;
        }

        public void setTopMessage(String topMessage) {
            this.topMessage = topMessage;
        }

        /**
         * Returns the list itself, not a copy, so adding or removing through it alters this page;
         * it is null until setMyModel is called.
         */
        public List<MyModelBean> getMyModel() {
            return myModel;
        }

        /**
         * Keeps the caller's list without copying it; for the whole result to serialize, the
         * list's own class must be serializable too.
         */
        public void setMyModel(List<MyModelBean> myModel) {
            this.myModel = myModel;
        }

        /**
         * One order record. Every field starts at Java's default of 0, 0.0 or null and is
         * otherwise changed only through its setter.
         */
        public static class MyModelBean implements Serializable {

            private String LogisticsCompany;
            private String LogisticsNumber;
            /**
             * OrderID is a numeric key, while OrderCode is text; UpdateOrderStatusRequest carries
             * the text code, which comes from getOrderCode.
             */
            private int OrderID;
            private String OrderCode;
            private int ProductID;
            private int PaymentType;
            private String PayerLoginName;
            private String PayerName;
            private String ReceiverName;
            private String ReceiverTel;
            private String ShippingAddress;
            /**
             * OrderNum is an int; in an expression with UnitPrice it is widened to double, so the
             * product carries the same rounding as the prices.
             */
            private int OrderNum;
            /**
             * The three prices are doubles, so sums pick up binary rounding: 0.1 + 0.2 evaluates
             * to 0.30000000000000004, and comparing or displaying totals needs rounding to the
             * intended decimals.
             */
            private double UnitPrice;
            /**
             * OrderPrice is stored as given; nothing computes it from UnitPrice, OrderNum and
             * FreightPrice or checks it against them.
             */
            private double OrderPrice;
            private double FreightPrice;
            /**
             * Both timestamps are plain strings with no parsing or format check here; comparing
             * them as text orders them by time only if the producer writes a fixed, sortable
             * format.
             */
            private String TimeUpdated;
            private String UpdateBy;
            private String TimeCreated;
            private String CreatedBy;
            private String AlipayTransactionNum;
            private int ProvinceRegionID;
            private int CityRegionID;
            private int CountyRegionID;
            /**
             * No range is enforced on Status, and a record whose status was never set reads 0.
             */
            private int Status;
            private String Message;
            /**
             * GoodsName, quit_url, OpenID and the two SelectRegion fields are typed Object, so any
             * value can be stored. Readers must check the runtime type before casting, and for
             * Java serialization the stored value must itself be serializable.
             */
            private Object GoodsName;
            private Object quit_url;
            private Object OpenID;
            /**
             * OperationType defaults to 0 like Status and is a separate field from ScanRequest's
             * OperationType.
             */
            private int OperationType;
            private Object SelectRegionposition;
            private Object SelectRegionName;
            /**
             * RegionFullName is one text value held beside the three numeric region IDs; nothing
             * here keeps the two in step.
             */
            private String RegionFullName;

            public String getLogisticsCompany() {
                return LogisticsCompany;
            }

            public void setLogisticsCompany(String LogisticsCompany) {
                this.LogisticsCompany = LogisticsCompany;
            }

            public String getLogisticsNumber() {
                return LogisticsNumber;
            }

            public void setLogisticsNumber(String LogisticsNumber) {
                this.LogisticsNumber = LogisticsNumber;
            }

            public int getOrderID() {
                return OrderID;
            }

            public void setOrderID(int OrderID) {
                this.OrderID = OrderID;
            }

            public String getOrderCode() {
                return OrderCode;
            }

            public void setOrderCode(String OrderCode) {
                this.OrderCode = OrderCode;
            }

            public int getProductID() {
                return ProductID;
            }

            public void setProductID(int ProductID) {
                this.ProductID = ProductID;
            }

            public int getPaymentType() {
                return PaymentType;
            }

            public void setPaymentType(int PaymentType) {
                this.PaymentType = PaymentType;
            }

            public String getPayerLoginName() {
                return PayerLoginName;
            }

            public void setPayerLoginName(String PayerLoginName) {
                this.PayerLoginName = PayerLoginName;
            }

            public String getPayerName() {
                return PayerName;
            }

            public void setPayerName(String PayerName) {
                this.PayerName = PayerName;
            }

            public String getReceiverName() {
                return ReceiverName;
            }

            public void setReceiverName(String ReceiverName) {
                this.ReceiverName = ReceiverName;
            }

            public String getReceiverTel() {
                return ReceiverTel;
            }

            public void setReceiverTel(String ReceiverTel) {
                this.ReceiverTel = ReceiverTel;
            }

            public String getShippingAddress() {
                return ShippingAddress;
            }

            public void setShippingAddress(String ShippingAddress) {
                this.ShippingAddress = ShippingAddress;
            }

            public int getOrderNum() {
                return OrderNum;
            }

            public void setOrderNum(int OrderNum) {
                this.OrderNum = OrderNum;
            }

            public double getUnitPrice() {
                return UnitPrice;
            }

            public void setUnitPrice(double UnitPrice) {
                this.UnitPrice = UnitPrice;
            }

            public double getOrderPrice() {
                return OrderPrice;
            }

            public void setOrderPrice(double OrderPrice) {
                this.OrderPrice = OrderPrice;
            }

            public double getFreightPrice() {
                return FreightPrice;
            }

            public void setFreightPrice(double FreightPrice) {
                this.FreightPrice = FreightPrice;
            }

            public String getTimeUpdated() {
                return TimeUpdated;
            }

            public void setTimeUpdated(String TimeUpdated) {
                this.TimeUpdated = TimeUpdated;
            }

            public String getUpdateBy() {
                return UpdateBy;
            }

            public void setUpdateBy(String UpdateBy) {
                this.UpdateBy = UpdateBy;
            }

            public String getTimeCreated() {
                return TimeCreated;
            }

            public void setTimeCreated(String TimeCreated) {
                this.TimeCreated = TimeCreated;
            }

            public String getCreatedBy() {
                return CreatedBy;
            }

            public void setCreatedBy(String CreatedBy) {
                this.CreatedBy = CreatedBy;
            }

            public String getAlipayTransactionNum() {
                return AlipayTransactionNum;
            }

            public void setAlipayTransactionNum(String AlipayTransactionNum) {
                this.AlipayTransactionNum = AlipayTransactionNum;
            }

            public int getProvinceRegionID() {
                return ProvinceRegionID;
            }

            public void setProvinceRegionID(int ProvinceRegionID) {
                this.ProvinceRegionID = ProvinceRegionID;
            }

            public int getCityRegionID() {
                return CityRegionID;
            }

            public void setCityRegionID(int CityRegionID) {
                this.CityRegionID = CityRegionID;
            }

            public int getCountyRegionID() {
                return CountyRegionID;
            }

            public void setCountyRegionID(int CountyRegionID) {
                this.CountyRegionID = CountyRegionID;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getMessage() {
                return Message;
            }

            public void setMessage(String Message) {
                this.Message = Message;
            }

            public Object getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(Object GoodsName) {
                this.GoodsName = GoodsName;
            }

            /**
             * getQuit_url and setQuit_url keep the underscore from the field name, so a JavaBeans
             * introspector reports the property as quit_url.
             */
            public Object getQuit_url() {
                return quit_url;
            }

            public void setQuit_url(Object quit_url) {
                this.quit_url = quit_url;
            }

            public Object getOpenID() {
                return OpenID;
            }

            public void setOpenID(Object OpenID) {
                this.OpenID = OpenID;
            }

            public int getOperationType() {
                return OperationType;
            }

            public void setOperationType(int OperationType) {
                this.OperationType = OperationType;
            }

            public Object getSelectRegionposition() {
                return SelectRegionposition;
            }

            public void setSelectRegionposition(Object SelectRegionposition) {
                this.SelectRegionposition = SelectRegionposition;
            }

            public Object getSelectRegionName() {
                return SelectRegionName;
            }

            public void setSelectRegionName(Object SelectRegionName) {
                this.SelectRegionName = SelectRegionName;
            }

            /**
             * Returns the text as stored, or null if it was never set; it is not rebuilt from the
             * region IDs.
             */
            public String getRegionFullName() {
                return RegionFullName;
            }

            public void setRegionFullName(String RegionFullName) {
                this.RegionFullName = RegionFullName;
            }
        }
    }
}
