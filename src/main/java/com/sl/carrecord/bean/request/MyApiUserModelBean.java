/*
 * Describes the calling user and client: login name, display name, a device ID or MAC, and a
 * version string, each with a getter and setter. It is the type BaseBean holds alongside its
 * verification code and payload.
 */
package com.sl.carrecord.bean.request;

public class MyApiUserModelBean {
	private String LoginName;
	private String UserName;
	private String DeviceIDOrMAC;
	private String VersionNum;

	/**
	 * Stores the four strings as given; none is checked, so nulls pass through.
	 */
	public MyApiUserModelBean(String loginName, String userName, String deviceIDOrMAC, String versionNum) {
		super();
		LoginName = loginName;
		UserName = userName;
		DeviceIDOrMAC = deviceIDOrMAC;
		VersionNum = versionNum;
	}

	public String getLoginName() {
		return LoginName;
	}

	public void setLoginName(String loginName) {
		LoginName = loginName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getDeviceIDOrMAC() {
		return DeviceIDOrMAC;
	}

	public void setDeviceIDOrMAC(String deviceIDOrMAC) {
		DeviceIDOrMAC = deviceIDOrMAC;
	}

	public String getVersionNum() {
		return VersionNum;
	}

	public void setVersionNum(String versionNum) {
		VersionNum = versionNum;
	}

}
