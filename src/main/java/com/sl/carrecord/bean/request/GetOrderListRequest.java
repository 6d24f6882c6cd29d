/*
 * Holds the query for one page of orders: a login name, a status filter value, a page number and a
 * page size, all fixed at construction with no checks.
 */
package com.sl.carrecord.bean.request;

public class GetOrderListRequest {
  public GetOrderListRequest(String loginName, int status, int pageNumber, int pageSize) {
    LoginName = loginName;
    Status = status;
    PageNumber = pageNumber;
    PageSize = pageSize;
  }


  private String LoginName;

  private int Status;

  private int PageNumber;

  private int PageSize;
}
