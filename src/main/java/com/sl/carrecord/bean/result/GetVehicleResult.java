/*
 * Holds one vehicle-lookup response as plain mutable objects. An outer envelope carries success
 * and expiry flags, a message and an error body, and wraps a MyJsonModelBean that pairs a single
 * MyModelBean vehicle record with an integer total. Each setter stores its argument and each
 * getter returns the stored value unchanged, with no validation, conversion or copying. Reaching
 * the vehicle takes two hops, getMyJsonModel() then getMyModel(), and either can return null if
 * never set, so callers check both before touching record fields. No method depends on another
 * being called first.
 */
package com.sl.carrecord.bean.result;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance starts with both flags
 * false and Message, ErrorBody and myJsonModel null; an instance that is never filled in therefore
 * reads as unsuccessful and not expired.
 */
public class GetVehicleResult {

    /**
     * IsSuccess : true
     * IsExpired : true
     * Message : string
     * ErrorBody : string
     * myJsonModel : {"myModel":{"VehicleID":0,"VehiclePicturesID":0,"VehicleCode":"string","VehicleNumber":"string","OwnerName":"string","OwnerTel":"string","CredentialType":0,"IDNumber":"string","TransportationOperateNo":"string","VehicleDrivingNO":"string","VehicleOperateNo":"string","MaxCarrying":0,"StartTime":"string","EndTime":"string","FilingAgencyName":"string","ProvinceRegionID":0,"CityRegionID":0,"CountyRegionID":0,"VehicleModel":"string","VehicleColor":"string","VehicleBrand":"string","DeviceCode":0,"DeviceNo":"string","IsDeleted":0,"Timestamp":"string","TimeUpdated":"string","CreatedBy":0,"UpdateBy":0,"TimeCreated":"string","VehiclePicture":"string","NoIDPicture":"string","TransportationOperatePicture":"string","VehicleDrivingPicture":"string","VehicleOperatePicture":"string"},"total":0}
     */

    private boolean IsSuccess;
    /**
     * IsExpired is independent of IsSuccess and nothing here ties them, so true for both at once
     * can be stored; callers must test each flag separately.
     */
    private boolean IsExpired;
    /**
     * Message and ErrorBody are separate strings, both null until set, and neither setter rejects
     * null or empty text, so a failed result may carry neither.
     */
    private String Message;
    private String ErrorBody;
    /**
     * The payload wrapper is held by reference and getMyJsonModel returns this same object, so
     * edits made through the returned wrapper change this result too.
     */
    private MyJsonModelBean myJsonModel;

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

    public void setMyJsonModel(MyJsonModelBean myJsonModel) {
        this.myJsonModel = myJsonModel;
    }

    /**
     * Static nested, so it can be created on its own as new GetVehicleResult.MyJsonModelBean();
     * GetVehicleResult2 and LoginResult each declare an unrelated class with the same simple name,
     * so code using more than one must qualify it by the outer class.
     */
    public static class MyJsonModelBean {
        /**
         * myModel : {"VehicleID":0,"VehiclePicturesID":0,"VehicleCode":"string","VehicleNumber":"string","OwnerName":"string","OwnerTel":"string","CredentialType":0,"IDNumber":"string","TransportationOperateNo":"string","VehicleDrivingNO":"string","VehicleOperateNo":"string","MaxCarrying":0,"StartTime":"string","EndTime":"string","FilingAgencyName":"string","ProvinceRegionID":0,"CityRegionID":0,"CountyRegionID":0,"VehicleModel":"string","VehicleColor":"string","VehicleBrand":"string","DeviceCode":0,"DeviceNo":"string","IsDeleted":0,"Timestamp":"string","TimeUpdated":"string","CreatedBy":0,"UpdateBy":0,"TimeCreated":"string","VehiclePicture":"string","NoIDPicture":"string","TransportationOperatePicture":"string","VehicleDrivingPicture":"string","VehicleOperatePicture":"string"}
         * total : 0
         */

        private MyModelBean myModel;
        /**
         * total is an int independent of myModel: it defaults to 0 and can be set to any value,
         * even 5 while myModel holds one record, because nothing checks that the two agree.
         */
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns null when no vehicle record was set, so check it before reading any record
         * field.
         */
        public MyModelBean getMyModel() {
            return myModel;
        }

        public void setMyModel(MyModelBean myModel) {
            this.myModel = myModel;
        }

        /**
         * Flat vehicle record with no logic beyond field access. Its int and double fields default
         * to 0 and all String and Object fields to null, so for numeric fields such as VehicleID
         * or IsDeleted an absent value and a real zero look the same.
         */
        public static class MyModelBean {
            /**
             * VehicleID : 0
             * VehiclePicturesID : 0
             * VehicleCode : string
             * VehicleNumber : string
             * OwnerName : string
             * OwnerTel : string
             * CredentialType : 0
             * IDNumber : string
             * TransportationOperateNo : string
             * VehicleDrivingNO : string
             * VehicleOperateNo : string
             * MaxCarrying : 0
             * StartTime : string
             * EndTime : string
             * FilingAgencyName : string
             * ProvinceRegionID : 0
             * CityRegionID : 0
             * CountyRegionID : 0
             * VehicleModel : string
             * VehicleColor : string
             * VehicleBrand : string
             * DeviceCode : 0
             * DeviceNo : string
             * IsDeleted : 0
             * Timestamp : string
             * TimeUpdated : string
             * CreatedBy : 0
             * UpdateBy : 0
             * TimeCreated : string
             * VehiclePicture : string
             * NoIDPicture : string
             * TransportationOperatePicture : string
             * VehicleDrivingPicture : string
             * VehicleOperatePicture : string
             */

            private int VehicleID;
            private int VehiclePicturesID;
            /**
             * VehicleCode and the other fields typed Object accept any value, not only text. A
             * caller must check the runtime type, for example with instanceof String, before
             * casting, or a ClassCastException follows.
             */
            private Object VehicleCode;
            private String VehicleNumber;
            private String OwnerName;
            private Object OwnerTel;
            private int CredentialType;
            private Object IDNumber;
            private Object TransportationOperateNo;
            private Object VehicleDrivingNO;
            private Object VehicleOperateNo;
            /**
             * MaxCarrying is a double, so a capacity such as 12.5 keeps its fraction, unlike the
             * int fields around it.
             */
            private double MaxCarrying;
            /**
             * StartTime and EndTime are plain strings with no parsing and no ordering check, so
             * EndTime may be earlier than StartTime or in any format at all.
             */
            private String StartTime;
            private String EndTime;
            private Object FilingAgencyName;
            /**
             * The three region IDs are stored independently. Setting a city ID does not check that
             * it lies within the province ID, and 0 is both the default and a value that can be
             * set.
             */
            private int ProvinceRegionID;
            private int CityRegionID;
            private int CountyRegionID;
            private Object VehicleModel;
            private Object VehicleColor;
            private Object VehicleBrand;
            /**
             * DeviceCode is an int here while GetVehicleResult2 holds its DeviceCode as a Long, so
             * a value above 2147483647 fits there but not in this field; DeviceNo here is Object.
             */
            private int DeviceCode;
            private Object DeviceNo;
            /**
             * IsDeleted is an int rather than a boolean, so any integer can be stored, and an
             * unset record reads 0.
             */
            private int IsDeleted;
            /**
             * Timestamp, TimeUpdated and TimeCreated are raw strings with no parsing, and none of
             * them is filled in automatically.
             */
            private String Timestamp;
            private String TimeUpdated;
            /**
             * CreatedBy and UpdateBy are Object, so a number or text is stored as given; an
             * Integer 5 and a String "5" are not equal under equals, so compare with the runtime
             * type in mind.
             */
            private Object CreatedBy;
            private Object UpdateBy;
            private String TimeCreated;
            /**
             * The five picture fields are Object and default to null. Their setters store the
             * passed reference, so a mutable object given here stays shared with the caller.
             */
            private Object VehiclePicture;
            private Object NoIDPicture;
            private Object TransportationOperatePicture;
            private Object VehicleDrivingPicture;
            private Object VehicleOperatePicture;

            /**
             * Getters return primitives by value and reference fields by reference; none of them
             * computes a value or substitutes a default.
             */
            public int getVehicleID() {
                return VehicleID;
            }

            public void setVehicleID(int VehicleID) {
                this.VehicleID = VehicleID;
            }

            public int getVehiclePicturesID() {
                return VehiclePicturesID;
            }

            public void setVehiclePicturesID(int VehiclePicturesID) {
                this.VehiclePicturesID = VehiclePicturesID;
            }

            public Object getVehicleCode() {
                return VehicleCode;
            }

            public void setVehicleCode(Object VehicleCode) {
                this.VehicleCode = VehicleCode;
            }

            public String getVehicleNumber() {
                return VehicleNumber;
            }

            public void setVehicleNumber(String VehicleNumber) {
                this.VehicleNumber = VehicleNumber;
            }

            public String getOwnerName() {
                return OwnerName;
            }

            public void setOwnerName(String OwnerName) {
                this.OwnerName = OwnerName;
            }

            public Object getOwnerTel() {
                return OwnerTel;
            }

            public void setOwnerTel(Object OwnerTel) {
                this.OwnerTel = OwnerTel;
            }

            public int getCredentialType() {
                return CredentialType;
            }

            public void setCredentialType(int CredentialType) {
                this.CredentialType = CredentialType;
            }

            public Object getIDNumber() {
                return IDNumber;
            }

            public void setIDNumber(Object IDNumber) {
                this.IDNumber = IDNumber;
            }

            public Object getTransportationOperateNo() {
                return TransportationOperateNo;
            }

            public void setTransportationOperateNo(Object TransportationOperateNo) {
                this.TransportationOperateNo = TransportationOperateNo;
            }

            public Object getVehicleDrivingNO() {
                return VehicleDrivingNO;
            }

            public void setVehicleDrivingNO(Object VehicleDrivingNO) {
                this.VehicleDrivingNO = VehicleDrivingNO;
            }

            public Object getVehicleOperateNo() {
                return VehicleOperateNo;
            }

            public void setVehicleOperateNo(Object VehicleOperateNo) {
                this.VehicleOperateNo = VehicleOperateNo;
            }

            public double getMaxCarrying() {
                return MaxCarrying;
            }

            /**
             * Accepts any double, including negative values, NaN or infinity, because no range
             * check is made.
             */
            public void setMaxCarrying(double MaxCarrying) {
                this.MaxCarrying = MaxCarrying;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public Object getFilingAgencyName() {
                return FilingAgencyName;
            }

            public void setFilingAgencyName(Object FilingAgencyName) {
                this.FilingAgencyName = FilingAgencyName;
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

            public Object getVehicleModel() {
                return VehicleModel;
            }

            public void setVehicleModel(Object VehicleModel) {
                this.VehicleModel = VehicleModel;
            }

            public Object getVehicleColor() {
                return VehicleColor;
            }

            public void setVehicleColor(Object VehicleColor) {
                this.VehicleColor = VehicleColor;
            }

            public Object getVehicleBrand() {
                return VehicleBrand;
            }

            public void setVehicleBrand(Object VehicleBrand) {
                this.VehicleBrand = VehicleBrand;
            }

            public int getDeviceCode() {
                return DeviceCode;
            }

            public void setDeviceCode(int DeviceCode) {
                this.DeviceCode = DeviceCode;
            }

            public Object getDeviceNo() {
                return DeviceNo;
            }

            public void setDeviceNo(Object DeviceNo) {
                this.DeviceNo = DeviceNo;
            }

            public int getIsDeleted() {
                return IsDeleted;
            }

            public void setIsDeleted(int IsDeleted) {
                this.IsDeleted = IsDeleted;
            }

            public String getTimestamp() {
                return Timestamp;
            }

            public void setTimestamp(String Timestamp) {
                this.Timestamp = Timestamp;
            }

            public String getTimeUpdated() {
                return TimeUpdated;
            }

            public void setTimeUpdated(String TimeUpdated) {
                this.TimeUpdated = TimeUpdated;
            }

            public Object getCreatedBy() {
                return CreatedBy;
            }

            public void setCreatedBy(Object CreatedBy) {
                this.CreatedBy = CreatedBy;
            }

            public Object getUpdateBy() {
                return UpdateBy;
            }

            public void setUpdateBy(Object UpdateBy) {
                this.UpdateBy = UpdateBy;
            }

            public String getTimeCreated() {
                return TimeCreated;
            }

            public void setTimeCreated(String TimeCreated) {
                this.TimeCreated = TimeCreated;
            }

            public Object getVehiclePicture() {
                return VehiclePicture;
            }

            public void setVehiclePicture(Object VehiclePicture) {
                this.VehiclePicture = VehiclePicture;
            }

            public Object getNoIDPicture() {
                return NoIDPicture;
            }

            public void setNoIDPicture(Object NoIDPicture) {
                this.NoIDPicture = NoIDPicture;
            }

            public Object getTransportationOperatePicture() {
                return TransportationOperatePicture;
            }

            public void setTransportationOperatePicture(Object TransportationOperatePicture) {
                this.TransportationOperatePicture = TransportationOperatePicture;
            }

            public Object getVehicleDrivingPicture() {
                return VehicleDrivingPicture;
            }

            public void setVehicleDrivingPicture(Object VehicleDrivingPicture) {
                this.VehicleDrivingPicture = VehicleDrivingPicture;
            }

            public Object getVehicleOperatePicture() {
                return VehicleOperatePicture;
            }

            /**
             * As with every setter in this record, null is accepted and simply clears the field.
             */
            public void setVehicleOperatePicture(Object VehicleOperatePicture) {
                this.VehicleOperatePicture = VehicleOperatePicture;
            }
        }
    }
}
