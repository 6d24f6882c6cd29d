/*
 * Gson fills this from the order answer. IsSuccess and Message report the outcome, and
 * myJsonModel.myModel carries the payment parameters plus the order code, time and price, all as
 * strings. Fields are matched by exact name, including the capitalised ones. There are no setters
 * or constructors, so values come only from parsing.
 */
package com.sl.carrecord.bean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 下单（AddPayOrder）返回的微信支付参数；取消订单（CancelOrder）也用它读结果
 */
public class GetWeChatForServerResult {

    /**
     * A missing IsSuccess key leaves false, so an answer without it reads as a failure.
     */
    private boolean IsSuccess;
    private String Message;
    /**
     * This is null when the answer has no myJsonModel key, so check it before reaching into
     * myModel.
     */
    private MyJsonModelBean myJsonModel;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public MyJsonModelBean getMyJsonModel() {
        return myJsonModel;
    }

    public static class MyJsonModelBean {

        private MyModelBean myModel;

        public MyModelBean getMyModel() {
            return myModel;
        }

        public static class MyModelBean {

            private String appid;
            private String noncestr;
            @SerializedName("package")
            private String packageX;
            private String partnerid;
            private String prepayid;
            private String timestamp;
            private String sign;
            private String OrderCode;
            private String OrderTime;
            private String OrderPrice;

            public String getAppid() {
                return appid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }

            public String getOrderCode() {
                return OrderCode;
            }

            public String getOrderTime() {
                return OrderTime;
            }

            public String getOrderPrice() {
                return OrderPrice;
            }

            /**
             * Prints every field, sign included, and labels packageX as package, its JSON name.
             */
            @Override
            public String toString() {
                return "MyModelBean{" +
                        "appid='" + appid + '\'' +
                        ", noncestr='" + noncestr + '\'' +
                        ", package='" + packageX + '\'' +
                        ", partnerid='" + partnerid + '\'' +
                        ", prepayid='" + prepayid + '\'' +
                        ", timestamp='" + timestamp + '\'' +
                        ", sign='" + sign + '\'' +
                        ", OrderCode='" + OrderCode + '\'' +
                        ", OrderTime='" + OrderTime + '\'' +
                        ", OrderPrice='" + OrderPrice + '\'' +
                        '}';
            }
        }
    }
}
