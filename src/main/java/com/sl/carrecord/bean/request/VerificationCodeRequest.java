package com.sl.carrecord.bean.request;

public class VerificationCodeRequest {

	public VerificationCodeRequest(int loginOrRegister, String phoneNum, int verificationCode) {
		super();
		LoginOrRegister = loginOrRegister;
		PhoneNum = phoneNum;
		VerificationCode = verificationCode;
	}

	/**
	 * LoginOrRegister is an int flag, and this class does not define its allowed values.
	 */
	int LoginOrRegister;
	String PhoneNum;
	int VerificationCode;

}
