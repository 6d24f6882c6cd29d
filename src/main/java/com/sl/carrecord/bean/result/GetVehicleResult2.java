/*
 * Holds a response with the same envelope as GetVehicleResult: success and expiry flags, message,
 * error body, and a wrapper with a record and a total. Here the record describes one device
 * operation tied to a vehicle: IDs, certificate and vehicle numbers, device identifiers, an
 * operation type, time, X and Y values, user ID and creation time. All members only store and
 * return values, and the record is reached through getMyJsonModel() then getMyModel(), each of
 * which may be null.
 */
package com.sl.carrecord.bean.result;

public class GetVehicleResult2 {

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

    /**
     * This is a separate type from GetVehicleResult.MyJsonModelBean despite the same name and
     * field layout, so an instance of one cannot be passed where the other is expected.
     */
    public static class MyJsonModelBean {

        private MyModelBean myModel;
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public MyModelBean getMyModel() {
            return myModel;
        }

        public void setMyModel(MyModelBean myModel) {
            this.myModel = myModel;
        }

        public static class MyModelBean {

            private int DeviceOperationID;
            private String CertificateNo;
            private String VehicleNumber;
            /**
             * DeviceCode and DeviceNo are boxed Long, so they stay null when unset, and assigning
             * getDeviceCode() to a long unboxes it and throws NullPointerException in that case.
             */
            private Long DeviceCode;
            private Long DeviceNo;
            private String OwnerName;
            private int VehicleID;
            /**
             * OperationType is a bare int with no range check, so any integer is stored.
             */
            private int OperationType;
            private String OperationTime;
            /**
             * OperationX and OperationY are primitive doubles defaulting to 0.0, so an unset pair
             * reads as the point (0.0, 0.0) and cannot be told apart from a real zero.
             */
            private double OperationX;
            private double OperationY;
            private int OperationUserID;
            private String TimeCreated;

            public String getOwnerName() {
                return OwnerName;
            }

            /**
             * The parameter ownerName differs from the field OwnerName only by case. Java treats
             * them as distinct names, so the unqualified assignment writes the field without
             * needing this.
             */
            public void setOwnerName(String ownerName) {
                OwnerName = ownerName;
            }

            public int getVehicleID() {
                return VehicleID;
            }

            /**
             * The same case-only distinction applies here: vehicleID is the parameter and
             * VehicleID is the field.
             */
            public void setVehicleID(int vehicleID) {
                VehicleID = vehicleID;
            }

            public int getDeviceOperationID() {
                return DeviceOperationID;
            }

            public void setDeviceOperationID(int DeviceOperationID) {
                this.DeviceOperationID = DeviceOperationID;
            }

            public String getCertificateNo() {
                return CertificateNo;
            }

            public void setCertificateNo(String CertificateNo) {
                this.CertificateNo = CertificateNo;
            }

            public String getVehicleNumber() {
                return VehicleNumber;
            }

            public void setVehicleNumber(String VehicleNumber) {
                this.VehicleNumber = VehicleNumber;
            }

            public Long getDeviceCode() {
                return DeviceCode;
            }

            public void setDeviceCode(Long DeviceCode) {
                this.DeviceCode = DeviceCode;
            }

            public Long getDeviceNo() {
                return DeviceNo;
            }

            public void setDeviceNo(Long DeviceNo) {
                this.DeviceNo = DeviceNo;
            }

            public int getOperationType() {
                return OperationType;
            }

            public void setOperationType(int OperationType) {
                this.OperationType = OperationType;
            }

            public String getOperationTime() {
                return OperationTime;
            }

            public void setOperationTime(String OperationTime) {
                this.OperationTime = OperationTime;
            }

            public double getOperationX() {
                return OperationX;
            }

            public void setOperationX(double OperationX) {
                this.OperationX = OperationX;
            }

            public double getOperationY() {
                return OperationY;
            }

            public void setOperationY(double OperationY) {
                this.OperationY = OperationY;
            }

            public int getOperationUserID() {
                return OperationUserID;
            }

            public void setOperationUserID(int OperationUserID) {
                this.OperationUserID = OperationUserID;
            }

            public String getTimeCreated() {
                return TimeCreated;
            }

            public void setTimeCreated(String TimeCreated) {
                this.TimeCreated = TimeCreated;
            }
        }
    }
}
