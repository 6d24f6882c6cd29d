/*
 * Sends a key together with a nested MyModelBean holding a role type and province, city and county
 * region IDs. Both levels have getters and setters, so the nested scope can be built first and
 * then attached or swapped.
 */
package com.sl.carrecord.bean.request;

public class StatisticsRequest {

	/**
	 * key is stored exactly as passed, null included, with no check.
	 */
	private String key;
	private MyModelBean myModel;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public MyModelBean getMyModel() {
		return myModel;
	}

	public void setMyModel(MyModelBean myModel) {
		this.myModel = myModel;
	}

	/**
	 * The MyModelBean is kept by reference, so later setter calls on that object change what this
	 * request holds.
	 */
	public StatisticsRequest(String key, MyModelBean myModel) {
		super();
		this.key = key;
		this.myModel = myModel;
	}

	/**
	 * A static nested class, so it can be made without an outer instance, as new
	 * StatisticsRequest.MyModelBean(roleType, p, c, k). It is a different type from
	 * GetOrderListResult's MyModelBean despite sharing the simple name.
	 */
	public static class MyModelBean {

		private int RoleType;
		private int ProvinceRegionID;
		private int CityRegionID;
		private int CountyRegionID;

		public int getRoleType() {
			return RoleType;
		}

		public void setRoleType(int roleType) {
			RoleType = roleType;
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

		public MyModelBean(int roleType, int provinceRegionID, int cityRegionID, int countyRegionID) {
			super();
			RoleType = roleType;
			ProvinceRegionID = provinceRegionID;
			CityRegionID = cityRegionID;
			CountyRegionID = countyRegionID;
		}
	}
}
