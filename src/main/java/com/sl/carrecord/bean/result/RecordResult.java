/*
 * Models a response envelope made of success and expiry flags, message and error text, and a
 * payload that carries a count and a list of MyModelBean items. Accessors store and return values
 * unchanged.
 */
package com.sl.carrecord.bean.result;

import com.sl.carrecord.bean.MyModelBean;

import java.io.Serializable;
import java.util.List;

/**
 * 交接记录
 */
public class RecordResult implements Serializable {

    /**
     * IsSuccess : true
     * IsExpired : false
     * Message : null
     * ErrorBody : null
     */

    private boolean IsSuccess;
    private boolean IsExpired;
    private String Message;
    private String ErrorBody;
    /**
     * This is null until set, so callers reading getMyJsonModel().getMyModel() must check both
     * levels for null.
     */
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

    /**
     * Serializable like its outer class; serializing a RecordResult also writes this payload, so
     * the list and each MyModelBean element in it must be serializable too.
     */
    public static class MyJsonModelBean implements Serializable{

        /**
         * Set independently of myModel, so nothing here keeps total equal to the list's size.
         */
        private int total;
        private List<MyModelBean> myModel;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<MyModelBean> getMyModel() {
            return myModel;
        }

        public void setMyModel(List<MyModelBean> myModel) {
            this.myModel = myModel;
        }
    }

}
