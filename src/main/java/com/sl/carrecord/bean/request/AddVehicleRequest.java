/*
 * Holds the data for adding a vehicle record: owner and credential details, permit and licence
 * numbers, carrying capacity, filing agency, three levels of region ID, vehicle model, colour and
 * brand, an attached device, and creator and updater names. Every value goes in through the single
 * constructor and lands in a private field with no getter or setter, so an instance does not
 * change after it is built.
 */
package com.sl.carrecord.bean.request;

public class AddVehicleRequest {

	/**
	 * Parameters map one-to-one, in order, onto the fields. Strings are stored as given, null
	 * included, and the int IDs keep whatever number is passed, 0 included.
	 */
	public AddVehicleRequest(int vehicleID, String vehicleCode, String vehicleNumber, String ownerName, String ownerTel,
			int credentialType, String iDNumber, String transportationOperateNo, String vehicleDrivingNO,
			String vehicleOperateNo, String maxCarrying, String filingAgencyName, int provinceRegionID,
			int cityRegionID, int countyRegionID, String vehicleModel, String vehicleColor, String vehicleBrand,
			String deviceCode, String deviceNo, String createdBy, String updateBy) {
		super();
		VehicleID = vehicleID;
		VehicleCode = vehicleCode;
		VehicleNumber = vehicleNumber;
		OwnerName = ownerName;
		OwnerTel = ownerTel;
		CredentialType = credentialType;
		IDNumber = iDNumber;
		TransportationOperateNo = transportationOperateNo;
		VehicleDrivingNO = vehicleDrivingNO;
		VehicleOperateNo = vehicleOperateNo;
		MaxCarrying = maxCarrying;
		FilingAgencyName = filingAgencyName;
		ProvinceRegionID = provinceRegionID;
		CityRegionID = cityRegionID;
		CountyRegionID = countyRegionID;
		VehicleModel = vehicleModel;
		VehicleColor = vehicleColor;
		VehicleBrand = vehicleBrand;
		DeviceCode = deviceCode;
		DeviceNo = deviceNo;
		CreatedBy = createdBy;
		UpdateBy = updateBy;
	}

	/**
	 * Being an int, VehicleID always holds a number and has no null state, unlike the String
	 * fields around it.
	 */
	private int VehicleID;
	private String VehicleCode;
	private String VehicleNumber;
	private String OwnerName;
	private String OwnerTel;
	private int CredentialType;
	private String IDNumber;
	private String TransportationOperateNo;
	private String VehicleDrivingNO;
	private String VehicleOperateNo;
	/**
	 * MaxCarrying is kept as text rather than a number, so no range or format check happens here.
	 */
	private String MaxCarrying;
	private String FilingAgencyName;
	private int ProvinceRegionID;
	private int CityRegionID;
	private int CountyRegionID;
	private String VehicleModel;
	private String VehicleColor;
	private String VehicleBrand;
	private String DeviceCode;
	private String DeviceNo;
	@SuppressWarnings("unused")
	private String CreatedBy;
	@SuppressWarnings("unused")
	private String UpdateBy;
	/**
	 * StartTime and EndTime have no constructor parameter, so every instance built through the
	 * constructor leaves both null.
	 */
	@SuppressWarnings("unused")
	private String StartTime;
	@SuppressWarnings("unused")
	private String EndTime;
}
