/*
 * Describes one product line within an order: the order and buyer it belongs to, the product's
 * name, image, spec and colour, several prices and quantities, a remark, check and logistics
 * fields, and the shop it came from. Every field is a String, and every accessor stores or returns
 * it unchanged, so numbers arrive and leave as text and no range or format is enforced. OrderTemp
 * holds a list of these next to the Order they belong to.
 */
package com.sl.carrecord.bean.result;

import java.io.Serializable;

/**
 * Serializable with only String fields, so a list of these can be serialized inside an OrderTemp.
 */
public class OrderDetail implements Serializable {
	private String fldID; //详情ID,
	/**
	 * This links the line to its order, but the matching Order field is named fldOrderNumber, so
	 * copying between the two types cannot rely on identical property names.
	 */
	private String fldOrderNum; //订单ID,
	private String fldBuyUserId; //订单用户id
	/**
	 * Unlike Order's int fldOrderStatus, the status here is text, and it is null rather than 0
	 * when unset.
	 */
	private String orderstatus;//订单状态
	private String fldProductId; //产品ID,
	private String fldProductName; //产品名称
	private String fldProductImg; //产品图片,
	private String fldProSpec; //规格,
	private String fldProColor; //颜色,
	/**
	 * Prices, counts and the line total are all text, and nothing checks that fldProTotalMoney
	 * equals the unit price times fldProNumber; values such as "10.00" and "3" must be parsed and
	 * multiplied by the caller when the two need to agree.
	 */
	private String fldProSalePrice; //产品单价,
	private String fldIntegralPrice; //fldPro_IntegralPrice,
	private String fldProShopPrice; //fldPro_ShopPrice,
	private String fldBalckInteOne; //代理黑钻数量,
	private String fldBalckInteTwo; //VIP黑钻数量,
	private String fldBalckInteThree; //黑钻数量,
	private String fldBalckInteAgent; //代理黑钻数量,
	private String fldProNumber; //产品数量,
	private String fldProTotalMoney;//产品总价
	private String fldProRemark;//备注
	/**
	 * This is a String here but an int in Order, so a detail's "2" and an order's 2 compare equal
	 * only after converting one side.
	 */
	private String fldIsCheck;
	private String fldlogisticsInfo;
	/**
	 * The shop fields are plain text, id and type included, and each one reads as null when unset.
	 */
	private String fldshopid;
	private String fldshoptype;
	private String fldshopname;

	public String getFldID() {
		return fldID;
	}

	public void setFldID(String fldID) {
		this.fldID = fldID;
	}

	public String getFldOrderNum() {
		return fldOrderNum;
	}

	public void setFldOrderNum(String fldOrderNum) {
		this.fldOrderNum = fldOrderNum;
	}

	public String getFldBuyUserId() {
		return fldBuyUserId;
	}

	public void setFldBuyUserId(String fldBuyUserId) {
		this.fldBuyUserId = fldBuyUserId;
	}

	public String getFldProductId() {
		return fldProductId;
	}

	public void setFldProductId(String fldProductId) {
		this.fldProductId = fldProductId;
	}

	public String getFldProductName() {
		return fldProductName;
	}

	public void setFldProductName(String fldProductName) {
		this.fldProductName = fldProductName;
	}

	public String getFldProductImg() {
		return fldProductImg;
	}

	public void setFldProductImg(String fldProductImg) {
		this.fldProductImg = fldProductImg;
	}

	public String getFldProSpec() {
		return fldProSpec;
	}

	public void setFldProSpec(String fldProSpec) {
		this.fldProSpec = fldProSpec;
	}

	public String getFldProColor() {
		return fldProColor;
	}

	public void setFldProColor(String fldProColor) {
		this.fldProColor = fldProColor;
	}

	public String getFldProSalePrice() {
		return fldProSalePrice;
	}

	public void setFldProSalePrice(String fldProSalePrice) {
		this.fldProSalePrice = fldProSalePrice;
	}

	public String getFldIntegralPrice() {
		return fldIntegralPrice;
	}

	public void setFldIntegralPrice(String fldIntegralPrice) {
		this.fldIntegralPrice = fldIntegralPrice;
	}

	public String getFldProShopPrice() {
		return fldProShopPrice;
	}

	public void setFldProShopPrice(String fldProShopPrice) {
		this.fldProShopPrice = fldProShopPrice;
	}

	public String getFldBalckInteOne() {
		return fldBalckInteOne;
	}

	public void setFldBalckInteOne(String fldBalckInteOne) {
		this.fldBalckInteOne = fldBalckInteOne;
	}

	public String getFldBalckInteTwo() {
		return fldBalckInteTwo;
	}

	public void setFldBalckInteTwo(String fldBalckInteTwo) {
		this.fldBalckInteTwo = fldBalckInteTwo;
	}

	public String getFldBalckInteThree() {
		return fldBalckInteThree;
	}

	public void setFldBalckInteThree(String fldBalckInteThree) {
		this.fldBalckInteThree = fldBalckInteThree;
	}

	public String getFldBalckInteAgent() {
		return fldBalckInteAgent;
	}

	public void setFldBalckInteAgent(String fldBalckInteAgent) {
		this.fldBalckInteAgent = fldBalckInteAgent;
	}

	public String getFldProNumber() {
		return fldProNumber;
	}

	public void setFldProNumber(String fldProNumber) {
		this.fldProNumber = fldProNumber;
	}

	public String getFldProTotalMoney() {
		return fldProTotalMoney;
	}

	public void setFldProTotalMoney(String fldProTotalMoney) {
		this.fldProTotalMoney = fldProTotalMoney;
	}

	public String getFldProRemark() {
		return fldProRemark;
	}

	public void setFldProRemark(String fldProRemark) {
		this.fldProRemark = fldProRemark;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public String getFldIsCheck() {
		return fldIsCheck;
	}

	public void setFldIsCheck(String fldIsCheck) {
		this.fldIsCheck = fldIsCheck;
	}

	public String getFldlogisticsInfo() {
		return fldlogisticsInfo;
	}

	public void setFldlogisticsInfo(String fldlogisticsInfo) {
		this.fldlogisticsInfo = fldlogisticsInfo;
	}

	public String getFldshopid() {
		return fldshopid;
	}

	public void setFldshopid(String fldshopid) {
		this.fldshopid = fldshopid;
	}

	public String getFldshoptype() {
		return fldshoptype;
	}

	public void setFldshoptype(String fldshoptype) {
		this.fldshoptype = fldshoptype;
	}

	public String getFldshopname() {
		return fldshopname;
	}

	public void setFldshopname(String fldshopname) {
		this.fldshopname = fldshopname;
	}
}
