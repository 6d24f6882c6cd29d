/*
 * Models a search response: the shared success, expiry, message and error fields, plus a payload
 * of a count, a top message and one MyModelBean. Accessors store and return values unchanged. The
 * class is not Serializable, unlike RecordResult, which carries a list of the same MyModelBean
 * type.
 */
package com.sl.carrecord.bean.result;

import com.sl.carrecord.bean.MyModelBean;

/**
 * 搜索
 */
public class SearchResult {

    /**
     * IsSuccess : true
     * IsExpired : false
     * Message : 返回成功
     * ErrorBody : null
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
         * Set apart from myModel, so a total above 1 brings no extra items with it; only one
         * myModel is ever held.
         */
        private int total;
        private String topMessage;
        /**
         * A single item here, while RecordResult's payload holds a List of the same class; it is
         * null until set.
         */
        private MyModelBean myModel;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTopMessage() {
            return topMessage;
        }

        public void setTopMessage(String topMessage) {
            this.topMessage = topMessage;
        }

        public MyModelBean getMyModel() {
            return myModel;
        }

        public void setMyModel(MyModelBean myModel) {
            this.myModel = myModel;
        }
    }
}
