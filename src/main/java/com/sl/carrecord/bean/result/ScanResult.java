/*
 * Models a scan response: the shared success, expiry, message and error fields, plus a payload
 * with a count and an untyped model. Two toString methods render both levels as one line of text.
 * The class does not implement Serializable.
 */
package com.sl.carrecord.bean.result;

public class ScanResult {

    /**
     * IsSuccess : true
     * IsExpired : false
     * Message : ok
     * ErrorBody : null
     * myJsonModel : {"total":0,"myModel":null}
     */

    private boolean IsSuccess;
    private boolean IsExpired;
    private String Message;
    private String ErrorBody;
    /**
     * This may be null, and toString then prints myJsonModel=null rather than failing.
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

    @Override
    public String toString() {
        // String concatenation prints null fields as the text null, so the sample values give
        // ScanResult{IsSuccess=true, IsExpired=false, Message='ok', ErrorBody='null',
        // myJsonModel=MyJsonModelBean{total=0, myModel=null}}, where the quoted 'null' looks the
        // same as a stored text "null".
        return "ScanResult{" +
                "IsSuccess=" + IsSuccess +
                ", IsExpired=" + IsExpired +
                ", Message='" + Message + '\'' +
                ", ErrorBody='" + ErrorBody + '\'' +
                ", myJsonModel=" + myJsonModel +
                '}';
    }

    public static class MyJsonModelBean {
        @Override
        public String toString() {
            return "MyJsonModelBean{" +
                    "total=" + total +
                    ", myModel=" + myModel +
                    '}';
        }

        /**
         * total : 0
         * myModel : null
         */

        private int total;
        /**
         * Typed Object and null in the sample, so this field's part of the toString output is
         * whatever the stored object's own toString gives, and a caller must check the type before
         * casting.
         */
        private Object myModel;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getMyModel() {
            return myModel;
        }

        public void setMyModel(Object myModel) {
            this.myModel = myModel;
        }
    }
}
