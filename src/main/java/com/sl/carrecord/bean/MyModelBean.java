/*
 * A serializable record of one vehicle filing: plate and owner details, document numbers, vehicle
 * description, validity times, audit fields, picture references, pending picture deletions and
 * region IDs. It pairs each field with one getter and one setter that store and return the value
 * unchanged, with no checks, so nulls and empty strings pass straight through. Because it
 * implements Serializable, the whole record can be put into a Bundle or Intent as one value.
 */
package com.sl.carrecord.bean;

import java.io.Serializable;

public class MyModelBean implements Serializable {
    /**
     * The int fields default to 0 when never set, so a 0 here cannot be told apart from a value
     * that was never filled in.
     */
    private int VehicleID;
    private String VehicleCode;
    private String VehicleNumber;
    private String OwnerName;
    private String OwnerTel;
    private String VehiclePicture;
    /**
     * Identification type is kept as a bare int code. No mapping to a name or range check is
     * applied in this class.
     */
    private int IdentificationType;
    private String IDNumber;
    private String TransportationOperateNo;
    private String VehicleDrivingNO;
    private String VehicleModel;
    private String VehicleBrand;
    private String VehicleColor;
    private String DeviceCode;
    private String DeviceNo;
    private String MaxCarrying;
    /**
     * Start and end times are held as strings. Nothing parses them or checks that the end comes
     * after the start.
     */
    private String StartTime;
    private String EndTime;
    private String FilingAgencyName;
    private String VehicleOperateNo;
    private int CredentialType;
    /**
     * Timestamp and the audit times below are also plain strings, kept exactly as received.
     */
    private String Timestamp;
    private String TimeUpdated;
    private String CreatedBy;
    private String UpdateBy;
    private String TimeCreated;
    /**
     * The deletion flag is an int, not a boolean, so callers compare it against a number.
     */
    private int IsDeleted;
    private int VehiclePicturesID;
    private String NoIDPicture;
    private String TransportationOperatePicture;
    private String VehicleDrivingPicture;
    private String VehicleOperatePicture;
    /**
     * The five deletion fields are typed Object. Whatever they hold must itself be serializable,
     * or serializing this record throws NotSerializableException.
     */
    private Object DeleteVehiclePicture;
    private Object DeleteNoIDPicture;
    private Object DeleteTOperatePicture;
    private Object DeleteVehicleDrivingPicture;
    private Object DeleteVehicleOperatePicture;
    /**
     * Region IDs are ints, while AppConst keeps ID, name and code keys for the same three region
     * levels.
     */
    private int CityRegionID;
    private int CountyRegionID;
    private int ProvinceRegionID;

    public int getCredentialType() {
        return CredentialType;
    }

    public void setCredentialType(int credentialType) {
        // The field starts with a capital letter, so it does not clash with the lowercase
        // parameter and needs no this.
        CredentialType = credentialType;
    }

    /**
     * DeviceNo and DeviceCode are separate string fields; setting one leaves the other untouched.
     */
    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public int getVehicleID() {
        return VehicleID;
    }

    public void setVehicleID(int vehicleID) {
        VehicleID = vehicleID;
    }

    public String getVehicleCode() {
        return VehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        VehicleCode = vehicleCode;
    }

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        VehicleNumber = vehicleNumber;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getOwnerTel() {
        return OwnerTel;
    }

    public void setOwnerTel(String ownerTel) {
        OwnerTel = ownerTel;
    }

    public String getVehiclePicture() {
        return VehiclePicture;
    }

    public void setVehiclePicture(String vehiclePicture) {
        VehiclePicture = vehiclePicture;
    }

    public int getIdentificationType() {
        return IdentificationType;
    }

    public void setIdentificationType(int identificationType) {
        IdentificationType = identificationType;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it the parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getTransportationOperateNo() {
        return TransportationOperateNo;
    }

    public void setTransportationOperateNo(String transportationOperateNo) {
        TransportationOperateNo = transportationOperateNo;
    }

    /**
     * Note the uppercase NO in this accessor pair, unlike getVehicleOperateNo. Callers must use
     * the exact spelling.
     */
    public String getVehicleDrivingNO() {
        return VehicleDrivingNO;
    }

    public void setVehicleDrivingNO(String vehicleDrivingNO) {
        VehicleDrivingNO = vehicleDrivingNO;
    }

    public String getVehicleOperateNo() {
        return VehicleOperateNo;
    }

    public void setVehicleOperateNo(String vehicleOperateNo) {
        VehicleOperateNo = vehicleOperateNo;
    }

    /**
     * Maximum load is a String, not a number, so any arithmetic needs the caller to parse it
     * first.
     */
    public String getMaxCarrying() {
        return MaxCarrying;
    }

    public void setMaxCarrying(String maxCarrying) {
        MaxCarrying = maxCarrying;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getFilingAgencyName() {
        return FilingAgencyName;
    }

    public void setFilingAgencyName(String filingAgencyName) {
        FilingAgencyName = filingAgencyName;
    }

    public int getProvinceRegionID() {
        return ProvinceRegionID;
    }

    public void setProvinceRegionID(int provinceRegionID) {
        ProvinceRegionID = provinceRegionID;
    }

    public int getCityRegionID() {
        return CityRegionID;
    }

    public void setCityRegionID(int cityRegionID) {
        CityRegionID = cityRegionID;
    }

    public int getCountyRegionID() {
        return CountyRegionID;
    }

    public void setCountyRegionID(int countyRegionID) {
        CountyRegionID = countyRegionID;
    }

    public String getVehicleModel() {
        return VehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        VehicleModel = vehicleModel;
    }

    public String getVehicleColor() {
        return VehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        VehicleColor = vehicleColor;
    }

    public String getVehicleBrand() {
        return VehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        VehicleBrand = vehicleBrand;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    public String getTimeUpdated() {
        return TimeUpdated;
    }

    public void setTimeUpdated(String timeUpdated) {
        TimeUpdated = timeUpdated;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getUpdateBy() {
        return UpdateBy;
    }

    public void setUpdateBy(String updateBy) {
        UpdateBy = updateBy;
    }

    public String getTimeCreated() {
        return TimeCreated;
    }

    public void setTimeCreated(String timeCreated) {
        TimeCreated = timeCreated;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        IsDeleted = isDeleted;
    }

    /**
     * The picture group ID is separate from VehicleID and defaults to 0 like the other ints.
     */
    public int getVehiclePicturesID() {
        return VehiclePicturesID;
    }

    public void setVehiclePicturesID(int vehiclePicturesID) {
        VehiclePicturesID = vehiclePicturesID;
    }

    public String getNoIDPicture() {
        return NoIDPicture;
    }

    public void setNoIDPicture(String noIDPicture) {
        NoIDPicture = noIDPicture;
    }

    public String getTransportationOperatePicture() {
        return TransportationOperatePicture;
    }

    public void setTransportationOperatePicture(String transportationOperatePicture) {
        TransportationOperatePicture = transportationOperatePicture;
    }

    public String getVehicleDrivingPicture() {
        return VehicleDrivingPicture;
    }

    public void setVehicleDrivingPicture(String vehicleDrivingPicture) {
        VehicleDrivingPicture = vehicleDrivingPicture;
    }

    public String getVehicleOperatePicture() {
        return VehicleOperatePicture;
    }

    public void setVehicleOperatePicture(String vehicleOperatePicture) {
        VehicleOperatePicture = vehicleOperatePicture;
    }

    /**
     * Returns the Object exactly as stored. The caller must know its runtime type before casting.
     */
    public Object getDeleteVehiclePicture() {
        return DeleteVehiclePicture;
    }

    public void setDeleteVehiclePicture(Object deleteVehiclePicture) {
        DeleteVehiclePicture = deleteVehiclePicture;
    }

    public Object getDeleteNoIDPicture() {
        return DeleteNoIDPicture;
    }

    public void setDeleteNoIDPicture(Object deleteNoIDPicture) {
        DeleteNoIDPicture = deleteNoIDPicture;
    }

    public Object getDeleteTOperatePicture() {
        return DeleteTOperatePicture;
    }

    public void setDeleteTOperatePicture(Object deleteTOperatePicture) {
        DeleteTOperatePicture = deleteTOperatePicture;
    }

    public Object getDeleteVehicleDrivingPicture() {
        return DeleteVehicleDrivingPicture;
    }

    public void setDeleteVehicleDrivingPicture(Object deleteVehicleDrivingPicture) {
        DeleteVehicleDrivingPicture = deleteVehicleDrivingPicture;
    }

    public Object getDeleteVehicleOperatePicture() {
        return DeleteVehicleOperatePicture;
    }

    public void setDeleteVehicleOperatePicture(Object deleteVehicleOperatePicture) {
        DeleteVehicleOperatePicture = deleteVehicleOperatePicture;
    }
}
