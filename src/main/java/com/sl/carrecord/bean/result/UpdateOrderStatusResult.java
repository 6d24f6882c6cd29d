/*
 * Models the response to an order status update: the shared success, expiry, message and error
 * fields, plus a payload of a count, a top message and a model. Accessors store and return values
 * unchanged, and the class is not Serializable.
 */
package com.sl.carrecord.bean.result;

/**
 * 更新订单
 */
public class UpdateOrderStatusResult {

    /**
     * IsSuccess : true
     * IsExpired : false
     * Message : upbillsuccess
     * ErrorBody : null
     * myJsonModel : {"total":0,"topMessage":null,"myModel":null}
     */

    private boolean IsSuccess;
    private boolean IsExpired;
    private String Message;
    private String ErrorBody;
    private MyJsonModelBean myJsonModel;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean isIsExpired() {
        return IsExpired;
    }

    public void setIsExpired(boolean IsExpired) {
        this.IsExpired = IsExpired;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getErrorBody() {
        return ErrorBody;
    }

    public void setErrorBody(String ErrorBody) {
        this.ErrorBody = ErrorBody;
    }

    public MyJsonModelBean getMyJsonModel() {
        return myJsonModel;
    }

    public void setMyJsonModel(MyJsonModelBean myJsonModel) {
        this.myJsonModel = myJsonModel;
    }

    public static class MyJsonModelBean {
        /**
         * total : 0
         * topMessage : null
         * myModel : null
         */

        private int total;
        /**
         * Both payload fields are typed Object and are null in the sample, unlike SearchResult,
         * where topMessage is a String; a caller must check for null and the runtime type before
         * casting, because a wrong cast throws ClassCastException.
         */
        private Object topMessage;
        private Object myModel;

        /**
         * Returns 0 when total was never set, so the sample's 0 cannot be told apart from that
         * default.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getTopMessage() {
            return topMessage;
        }

        public void setTopMessage(Object topMessage) {
            this.topMessage = topMessage;
        }

        public Object getMyModel() {
            return myModel;
        }

        public void setMyModel(Object myModel) {
            this.myModel = myModel;
        }
    }
}
