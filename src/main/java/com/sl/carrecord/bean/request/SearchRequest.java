/*
 * Looks a vehicle up by a device code and a vehicle number, both fixed at construction.
 */
package com.sl.carrecord.bean.request;

public class SearchRequest {
	
	@SuppressWarnings("unused")
	private long DeviceCode;
	
	@SuppressWarnings("unused")
	private String VehicleNumber;
	
	public SearchRequest(long deviceCode, String vehicleNumber) {
		super();
		DeviceCode = deviceCode;
		VehicleNumber = vehicleNumber;
	}
	
	
	
	
	
	
    

}
