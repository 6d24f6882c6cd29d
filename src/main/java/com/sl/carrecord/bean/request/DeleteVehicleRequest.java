/*
 * Pairs a vehicle ID with an IsDeleted flag value, both ints fixed at construction.
 */
package com.sl.carrecord.bean.request;

public class DeleteVehicleRequest {
    
	
	public DeleteVehicleRequest(int vehicleID, int isDeleted) {
		super();
		VehicleID = vehicleID;
		IsDeleted = isDeleted;
	}


	int VehicleID;
	int IsDeleted;
	
	
	
	
	
}
