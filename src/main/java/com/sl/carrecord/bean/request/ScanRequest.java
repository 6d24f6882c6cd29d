/*
 * Records one scan operation: a certificate number, a vehicle number and ID, an operation type,
 * its time as text, X and Y coordinates, and the ID of the acting user.
 */
package com.sl.carrecord.bean.request;

public class ScanRequest {
	private String CertificateNo;
	private String VehicleNumber;
	/**
	 * VehicleID is a String here, while AddVehicleRequest and DeleteVehicleRequest hold it as an
	 * int.
	 */
	private String VehicleID;
	private int OperationType;
	private String OperationTime;
	private double OperationX;
	private double OperationY;
	private int OperationUserID;
	
	public ScanRequest(String certificateNo, String vehicleNumber, String vehicleID, int operationType,
			String operationTime, double operationX, double operationY, int operationUserID) {
		super();
		CertificateNo = certificateNo;
		VehicleNumber = vehicleNumber;
		VehicleID = vehicleID;
		OperationType = operationType;
		OperationTime = operationTime;
		OperationX = operationX;
		OperationY = operationY;
		OperationUserID = operationUserID;
	}
}
