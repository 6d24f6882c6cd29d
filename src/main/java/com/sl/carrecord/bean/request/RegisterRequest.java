/*
 * Gathers what a registration sends: login name, user name, password, agency name, phone, ID code,
 * job position, three region IDs, creator and updater names, and a numeric verification code, all
 * set once by the constructor.
 */
package com.sl.carrecord.bean.request;

public class RegisterRequest {

	public RegisterRequest(String loginName, String userName, String password, String angecyName, String phoneNum,
			String iDCode, int jobPosition, int provinceRegionID, int cityRegionID, int countyRegionID,
			String updateBy, String createdBy, int verificationCode) {
		super();
		LoginName = loginName;
		UserName = userName;
		Password = password;
		AngecyName = angecyName;
		PhoneNum = phoneNum;
		IDCode = iDCode;
		JobPosition = jobPosition;
		ProvinceRegionID = provinceRegionID;
		CityRegionID = cityRegionID;
		CountyRegionID = countyRegionID;
		UpdateBy = updateBy;
		CreatedBy = createdBy;
		VerificationCode = verificationCode;
	}

	String LoginName;
	String UserName;
	String Password;
	String AngecyName;
	String PhoneNum;
	String IDCode;
	int JobPosition;
	int ProvinceRegionID;
	int CityRegionID;
	int CountyRegionID;
	String UpdateBy;
	String CreatedBy;
	/**
	 * The code is an int, unlike BaseBean's String one, so a code with leading zeros such as 0123
	 * is held as 123.
	 */
	int VerificationCode;

}
