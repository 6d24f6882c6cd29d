package com.sl.carrecord.bean.request;

public class UpdateOrderStatusRequest {

	/**
	 * Only the order code is carried. A null code is stored without a check.
	 */
	public UpdateOrderStatusRequest(String orderCode) {
		super();
		OrderCode = orderCode;
	}

	private String OrderCode;

}
