/*
 * Bundles one Order with the list of its OrderDetail lines; serializing it also writes the list,
 * so that list must be a serializable List implementation.
 */
package com.sl.carrecord.bean.result;

import java.io.Serializable;
import java.util.List;

public class OrderTemp implements Serializable {
	private List<OrderDetail> shyorderdetaillist;
	private Order shyorder;

	public List<OrderDetail> getShyorderdetaillist() {
		return shyorderdetaillist;
	}

	public void setShyorderdetaillist(List<OrderDetail> shyorderdetaillist) {
		this.shyorderdetaillist = shyorderdetaillist;
	}

	public Order getShyorder() {
		return shyorder;
	}

	public void setShyorder(Order shyorder) {
		this.shyorder = shyorder;
	}
}
