/*
 * Holds one order's header as plain data: its identifiers, the buyer, lifecycle timestamps, the
 * total, status and type codes, the buyer's note, logistics text and the recipient's address and
 * phone. Every field has a getter and a setter that store and return the value unchanged, with no
 * validation, so any code values or formats are kept only by whoever fills the object. OrderTemp
 * pairs one of these with its OrderDetail lines.
 */
package com.sl.carrecord.bean.result;

import java.io.Serializable;

/**
 * Implements Serializable and has only int and String fields, so an instance can be written by
 * Java serialization as it stands, including inside an OrderTemp.
 */
public class Order implements Serializable {
	private int fldID;	//订单ID
	private String fldOrderNumber; //订单编号
	/**
	 * This is an int here but a String in OrderDetail, so matching a detail line's buyer to this
	 * order needs a conversion first, for example Integer.parseInt on the detail's text.
	 */
	private int fldBuyUserId;
	/**
	 * The four timestamps are free text, and nothing here checks their format or that pay, send
	 * and complete times come after creation.
	 */
	private String fldCreateTime;//createtime
	private String fldPayTime; //paytime
	private String fldSendTime; //sendtime
	private String  fldCompleteTime; //completetime
	/**
	 * The total is text, so any arithmetic must parse it first, for example with new
	 * BigDecimal(total), which throws NumberFormatException on empty or non-numeric text.
	 */
	private String fldTotalMoney;
	/**
	 * An int that is never set reads as 0, the Java default, so an order whose status was never
	 * filled cannot be told apart from one set to 0; the same holds for fldOrderType and
	 * fldIsCheck.
	 */
	private int fldOrderStatus; //ordertatus
	private String fldBuyerMsg; // buyerMsg
	private String fldlogisticsInfo;//logisticsInfo
	private String fldReProvince;//ws_Reprovince
	private String fldReCity;
	private String fldReCountry;
	private String fldReAddress; //ReAddress
	private String fldReUserPhone;//ReUserPhone
	private String fldReUserName;
	private String fldPayMethod; //收款账号
	private int fldOrderType;//订单类型：0：普通订单 1：转让订单
	private int fldIsCheck;//订单类型：0：待验票 1 未验票 2：已验票

	public void setFldID(int fldID) {
		this.fldID = fldID;
	}

	public int getFldID() {
		return fldID;
	}

	public void setFldOrderNumber(String fldOrderNumber) {
		this.fldOrderNumber = fldOrderNumber;
	}

	public String getFldOrderNumber() {
		return fldOrderNumber;
	}

	public void setFldBuyUserId(int fldBuyUserId) {
		this.fldBuyUserId = fldBuyUserId;
	}

	public int getFldBuyUserId() {
		return fldBuyUserId;
	}

	public void setFldCreateTime(String fldCreateTime) {
		this.fldCreateTime = fldCreateTime;
	}

	public String getFldCreateTime() {
		return fldCreateTime;
	}

	public void setFldPayTime(String fldPayTime) {
		this.fldPayTime = fldPayTime;
	}

	public String getFldPayTime() {
		return fldPayTime;
	}

	public void setFldSendTime(String fldSendTime) {
		this.fldSendTime = fldSendTime;
	}

	public String getFldSendTime() {
		return fldSendTime;
	}

	public void setFldCompleteTime(String fldCompleteTime) {
		this.fldCompleteTime = fldCompleteTime;
	}

	public String getFldCompleteTime() {
		return fldCompleteTime;
	}

	public String getFldTotalMoney() {
		return fldTotalMoney;
	}

	public void setFldTotalMoney(String fldTotalMoney) {
		this.fldTotalMoney = fldTotalMoney;
	}

	public void setFldOrderStatus(int fldOrderStatus) {
		this.fldOrderStatus = fldOrderStatus;
	}

	public int getFldOrderStatus() {
		return fldOrderStatus;
	}

	public void setFldBuyerMsg(String fldBuyerMsg) {
		this.fldBuyerMsg = fldBuyerMsg;
	}

	public String getFldBuyerMsg() {
		return fldBuyerMsg;
	}

	public void setFldlogisticsInfo(String fldlogisticsInfo) {
		this.fldlogisticsInfo = fldlogisticsInfo;
	}

	public String getFldlogisticsInfo() {
		return fldlogisticsInfo;
	}

	public void setFldReProvince(String fldReProvince) {
		this.fldReProvince = fldReProvince;
	}

	public String getFldReProvince() {
		return fldReProvince;
	}

	public void setFldReCity(String fldReCity) {
		this.fldReCity = fldReCity;
	}

	public String getFldReCity() {
		return fldReCity;
	}

	public void setFldReCountry(String fldReCountry) {
		this.fldReCountry = fldReCountry;
	}

	public String getFldReCountry() {
		return fldReCountry;
	}

	public void setFldReAddress(String fldReAddress) {
		this.fldReAddress = fldReAddress;
	}

	public String getFldReAddress() {
		return fldReAddress;
	}

	public void setFldReUserPhone(String fldReUserPhone) {
		this.fldReUserPhone = fldReUserPhone;
	}

	public String getFldReUserPhone() {
		return fldReUserPhone;
	}

	public void setFldReUserName(String fldReUserName) {
		this.fldReUserName = fldReUserName;
	}

	public String getFldReUserName() {
		return fldReUserName;
	}

	public void setFldPayMethod(String fldPayMethod) {
		this.fldPayMethod = fldPayMethod;
	}

	public String getFldPayMethod() {
		return fldPayMethod;
	}

	public void setFldOrderType(int fldOrderType) {
		this.fldOrderType = fldOrderType;
	}

	public int getFldOrderType() {
		return fldOrderType;
	}

	public void setFldIsCheck(int fldIsCheck) {
		this.fldIsCheck = fldIsCheck;
	}

	public int getFldIsCheck() {
		return fldIsCheck;
	}
}
