/*
 * Filters vehicles by owner name, vehicle number, a deleted-flag value, a begin and end time given
 * as text, and three region IDs, and asks for one page by number and size.
 */
package com.sl.carrecord.bean.request;

public class SearchVehicleRequest {
    
	public SearchVehicleRequest(String ownerName, String vehicleNumber, int isDeleted, String beginTime, String endTime,
			int pageNumber, int pageSize, int provinceRegionID, int cityRegionID, int countyRegionID) {
		super();
		OwnerName = ownerName;
		VehicleNumber = vehicleNumber;
		IsDeleted = isDeleted;
		// The times stay as strings; nothing here parses them or checks that BeginTime comes
		// before EndTime.
		BeginTime = beginTime;
		EndTime = endTime;
		PageNumber = pageNumber;
		PageSize = pageSize;
		ProvinceRegionID = provinceRegionID;
		CityRegionID = cityRegionID;
		CountyRegionID = countyRegionID;
	}
	
	private String OwnerName;
	private String VehicleNumber;
	private int IsDeleted;
	private String BeginTime;
	private String EndTime;
	private int PageNumber;
	private int PageSize;
	private int ProvinceRegionID;
	private int CityRegionID;
	private int CountyRegionID;
	
	
	
	
}
