/*
 * Wraps a request in three parts: a verification code, the calling user's details, and a payload
 * of any type. Each part can be read and replaced through a getter and setter.
 */
package com.sl.carrecord.bean.request;

public class BaseBean {
	private String VerificationCode;
	private MyApiUserModelBean myApiUserModel;
	/**
	 * Typed as Object so any request bean can ride here; a caller reading it back must cast to the
	 * stored type, or the cast throws ClassCastException.
	 */
	private Object myModel;

	/**
	 * No argument is checked, so any of the three may be null.
	 */
	public BaseBean(String verificationCode, MyApiUserModelBean myApiUserModel, Object myModel) {
		super();
		VerificationCode = verificationCode;
		this.myApiUserModel = myApiUserModel;
		this.myModel = myModel;
	}

	public String getVerificationCode() {
		return VerificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		VerificationCode = verificationCode;
	}

	public MyApiUserModelBean getMyApiUserModel() {
		return myApiUserModel;
	}

	public void setMyApiUserModel(MyApiUserModelBean myApiUserModel) {
		this.myApiUserModel = myApiUserModel;
	}

	public Object getMyModel() {
		return myModel;
	}

	public void setMyModel(Object myModel) {
		this.myModel = myModel;
	}


}
