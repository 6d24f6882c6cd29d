// Stands in for the app's backend server: the records it keeps in memory. Field names are the
// JSON keys the app reads, so Gson writes a record as it is; transient fields stay on the server.
package com.sl.carrecord.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the record types the server keeps in lists and turns into JSON with Gson. The public field
 * names are the JSON keys, and managerUserID is transient, so Gson leaves it out. Vehicle keeps
 * its five photo groups as comma-terminated path strings: setPictures writes ["a.jpg","b.jpg"] as
 * "a.jpg,b.jpg,", and pictures splits that back, dropping blank entries. Any FileType other than 1
 * to 4 falls to the vehicle-photo group.
 */
public class Records {

    public static class Region {
        public int RegionID;
        public int RegionParentID;
        public int RegionType;
        public String RegionCode;
        public String RegionName;
        public String RegionFullName;
    }

    public static class User {
        public int UserID;
        public String LoginName;
        public String UserName;
        public String Password;
        public String PhoneNum;
        public String AngecyName;
        public String WorkingPlaceName;
        public String IDCode;
        public int JobPosition;
        public int RoleType;
        public String InvitationCode;
        public int VerificationCode;
        public int ProvinceRegionID;
        public int CityRegionID;
        public int CountyRegionID;
        public int Status = 1;
        public String Remark;
        public String TimeCreated;
        public String CreatedBy;
        public String TimeUpdated;
        public String UpdateBy;
        /** UserID of the admin who manages this user, 0 for none. */
        public transient int managerUserID;
    }

    public static class Vehicle {
        public int VehicleID;
        public int VehiclePicturesID;
        public String VehicleCode;
        public String VehicleNumber;
        public String OwnerName;
        public String OwnerTel;
        public int CredentialType;
        public String IDNumber;
        public String TransportationOperateNo;
        public String VehicleDrivingNO;
        public String VehicleOperateNo;
        public String MaxCarrying;
        public String FilingAgencyName;
        public int ProvinceRegionID;
        public int CityRegionID;
        public int CountyRegionID;
        public String VehicleModel;
        public String VehicleColor;
        public String VehicleBrand;
        /** "-1" when the vehicle has no device. */
        public String DeviceCode;
        public String DeviceNo;
        public int IsDeleted;
        public String TimeCreated;
        public String CreatedBy;
        public String TimeUpdated;
        public String UpdateBy;
        /** Photo groups, FileType 1..5: the stored paths, each followed by a comma ("a,b,"). */
        public String NoIDPicture = "";
        public String TransportationOperatePicture = "";
        public String VehicleDrivingPicture = "";
        public String VehicleOperatePicture = "";
        public String VehiclePicture = "";

        public boolean hasDevice() {
            return DeviceCode != null && !DeviceCode.isEmpty() && !DeviceCode.equals("-1");
        }

        /** The stored paths of one photo group (FileType 1..5). */
        public List<String> pictures(int fileType) {
            List<String> list = new ArrayList<>();
            for (String p : pictureField(fileType).split(",")) {
                if (!p.trim().isEmpty()) {
                    list.add(p.trim());
                }
            }
            return list;
        }

        void setPictures(int fileType, List<String> paths) {
            StringBuilder sb = new StringBuilder();
            for (String p : paths) {
                sb.append(p).append(',');
            }
            String joined = sb.toString();
            switch (fileType) {
                case 1: NoIDPicture = joined; break;
                case 2: TransportationOperatePicture = joined; break;
                case 3: VehicleDrivingPicture = joined; break;
                case 4: VehicleOperatePicture = joined; break;
                default: VehiclePicture = joined; break;
            }
        }

        private String pictureField(int fileType) {
            switch (fileType) {
                case 1: return NoIDPicture;
                case 2: return TransportationOperatePicture;
                case 3: return VehicleDrivingPicture;
                case 4: return VehicleOperatePicture;
                default: return VehiclePicture;
            }
        }
    }

    /** One scan of a device: 1 issue (出证), 2 inspect (检查), 3 receive (接收). */
    public static class DeviceOperation {
        public int DeviceOperationID;
        public String CertificateNo;
        public String VehicleNumber;
        public String DeviceCode;
        public String DeviceNo;
        public String OwnerName;
        public int VehicleID;
        public int OperationType;
        public String OperationTime;
        /** Latitude. */
        public double OperationX;
        /** Longitude. */
        public double OperationY;
        public int OperationUserID;
        public String TimeCreated;
    }

    /** Status 0 unpaid, 1 paid, 2 cancelled; OperationType 0 not shipped, 1 shipped. */
    public static class Order {
        public int OrderID;
        public String OrderCode;
        public int ProductID = 1;
        public int PaymentType = 1;
        public String PayerLoginName;
        public String PayerName;
        public String ReceiverName;
        public String ReceiverTel;
        public int ProvinceRegionID;
        public int CityRegionID;
        public int CountyRegionID;
        public String RegionFullName;
        public String ShippingAddress;
        public int OrderNum;
        public double UnitPrice;
        public double FreightPrice;
        public double OrderPrice;
        public int Status;
        public int OperationType;
        public String LogisticsCompany = "";
        public String LogisticsNumber = "";
        public String TimeCreated;
        public String CreatedBy;
        public String TimeUpdated;
        public String UpdateBy;
    }
}
