/*
 * Holds a login response: the shared envelope of success and expiry flags, message and error body,
 * wrapping a MyJsonModelBean with an untyped TopMessage, an int total and a MyModelBean. That
 * MyModelBean groups three independent beans: a region breakdown from province to town, a
 * management user profile and a regular user profile. Every member only stores or returns a value,
 * so getMyJsonModel(), getMyModel() and then the chosen sub-bean may each be null and must be
 * checked in turn. The two user beans share most field names but differ in types and extras, so
 * they cannot be used interchangeably.
 */
package com.sl.carrecord.bean.result;

/**
 * Only the implicit no-argument constructor exists, so a new LoginResult reads as unsuccessful and
 * not expired, with every reference null.
 */
public class LoginResult {

    /**
     * IsSuccess : true
     * IsExpired : true
     * Message : string
     * ErrorBody : string
     * myJsonModel : {"TopMessage":{},"total":0,"myModel":{"myRegionFullModel":{"RegionFullName":"string","ProvinceRegionID":0,"ProvinceRegionCode":"string","ProvinceRegionName":"string","CityRegionID":0,"CityRegionCode":"string","CityRegionName":"string","CountyRegionID":0,"CountyRegionCode":"string","CountyRegionName":"string","TownRegionID":0,"TownRegionCode":{},"TownRegionName":{}},"myManageModel":{"UserID":0,"LoginName":{},"UserName":"string","AngecyName":{},"RoleType":0,"InvitationCode":{},"PhoneNum":"string","VerificationCode":0,"IDCode":{},"ProvinceRegionID":0,"CityRegionID":0,"CountyRegionID":0,"TimeUpdated":"string","UpdateBy":{},"TimeCreated":"string","CreatedBy":{},"Password":{},"Status":0,"Remark":{},"WorkingPlaceName":{}},"myUsersModel":{"UserID":0,"LoginName":"string","UserName":"string","AngecyName":"string","RoleType":0,"InvitationCode":"string","PhoneNum":"string","VerificationCode":0,"IDCode":"string","JobPosition":0,"ProvinceRegionID":0,"CityRegionID":0,"CountyRegionID":0,"TimeUpdated":"string","UpdateBy":"string","TimeCreated":"string","CreatedBy":"string","Password":"string","WorkingPlaceName":"string"}}}
     */

    private boolean IsSuccess;
    /**
     * Both flags default to false and are set independently, so a result can carry IsSuccess true
     * alongside IsExpired true; check both.
     */
    private boolean IsExpired;
    /**
     * Message and ErrorBody stay null until set, and either or both may be null or empty.
     */
    private String Message;
    private String ErrorBody;
    /**
     * The payload wrapper is stored by reference and getMyJsonModel hands back this same object,
     * so changes made through it are seen by every holder of this result.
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
     * This is distinct from the MyJsonModelBean classes in GetVehicleResult and GetVehicleResult2;
     * refer to it as LoginResult.MyJsonModelBean wherever more than one is in use.
     */
    public static class MyJsonModelBean {
        /**
         * TopMessage : {}
         * total : 0
         * myModel : {"myRegionFullModel":{"RegionFullName":"string","ProvinceRegionID":0,"ProvinceRegionCode":"string","ProvinceRegionName":"string","CityRegionID":0,"CityRegionCode":"string","CityRegionName":"string","CountyRegionID":0,"CountyRegionCode":"string","CountyRegionName":"string","TownRegionID":0,"TownRegionCode":{},"TownRegionName":{}},"myManageModel":{"UserID":0,"LoginName":{},"UserName":"string","AngecyName":{},"RoleType":0,"InvitationCode":{},"PhoneNum":"string","VerificationCode":0,"IDCode":{},"ProvinceRegionID":0,"CityRegionID":0,"CountyRegionID":0,"TimeUpdated":"string","UpdateBy":{},"TimeCreated":"string","CreatedBy":{},"Password":{},"Status":0,"Remark":{},"WorkingPlaceName":{}},"myUsersModel":{"UserID":0,"LoginName":"string","UserName":"string","AngecyName":"string","RoleType":0,"InvitationCode":"string","PhoneNum":"string","VerificationCode":0,"IDCode":"string","JobPosition":0,"ProvinceRegionID":0,"CityRegionID":0,"CountyRegionID":0,"TimeUpdated":"string","UpdateBy":"string","TimeCreated":"string","CreatedBy":"string","Password":"string","WorkingPlaceName":"string"}}
         */

        private Object TopMessage;
        /**
         * total is independent of myModel and defaults to 0; nothing ties it to how many sub-beans
         * are filled.
         */
        private int total;
        private MyModelBean myModel;

        public Object getTopMessage() {
            return TopMessage;
        }

        public void setTopMessage(Object TopMessage) {
            this.TopMessage = TopMessage;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Accepts negative values too, because no bound is enforced.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns null until setMyModel is called, so check it before reaching any of the three
         * sub-beans.
         */
        public MyModelBean getMyModel() {
            return myModel;
        }

        public void setMyModel(MyModelBean myModel) {
            this.myModel = myModel;
        }

        /**
         * Each of the three sub-beans is set and read on its own. Filling myUsersModel does not
         * fill myManageModel, so a caller must check which ones are non-null.
         */
        public static class MyModelBean {
            /**
             * myRegionFullModel : {"RegionFullName":"string","ProvinceRegionID":0,"ProvinceRegionCode":"string","ProvinceRegionName":"string","CityRegionID":0,"CityRegionCode":"string","CityRegionName":"string","CountyRegionID":0,"CountyRegionCode":"string","CountyRegionName":"string","TownRegionID":0,"TownRegionCode":{},"TownRegionName":{}}
             * myManageModel : {"UserID":0,"LoginName":{},"UserName":"string","AngecyName":{},"RoleType":0,"InvitationCode":{},"PhoneNum":"string","VerificationCode":0,"IDCode":{},"ProvinceRegionID":0,"CityRegionID":0,"CountyRegionID":0,"TimeUpdated":"string","UpdateBy":{},"TimeCreated":"string","CreatedBy":{},"Password":{},"Status":0,"Remark":{},"WorkingPlaceName":{}}
             * myUsersModel : {"UserID":0,"LoginName":"string","UserName":"string","AngecyName":"string","RoleType":0,"InvitationCode":"string","PhoneNum":"string","VerificationCode":0,"IDCode":"string","JobPosition":0,"ProvinceRegionID":0,"CityRegionID":0,"CountyRegionID":0,"TimeUpdated":"string","UpdateBy":"string","TimeCreated":"string","CreatedBy":"string","Password":"string","WorkingPlaceName":"string"}
             */

            private MyRegionFullModelBean myRegionFullModel;
            private MyManageModelBean myManageModel;
            private MyUsersModelBean myUsersModel;

            public MyRegionFullModelBean getMyRegionFullModel() {
                return myRegionFullModel;
            }

            /**
             * Replaces the whole region bean reference; a previous bean is dropped, not merged
             * with the new one.
             */
            public void setMyRegionFullModel(MyRegionFullModelBean myRegionFullModel) {
                this.myRegionFullModel = myRegionFullModel;
            }

            public MyManageModelBean getMyManageModel() {
                return myManageModel;
            }

            public void setMyManageModel(MyManageModelBean myManageModel) {
                this.myManageModel = myManageModel;
            }

            public MyUsersModelBean getMyUsersModel() {
                return myUsersModel;
            }

            public void setMyUsersModel(MyUsersModelBean myUsersModel) {
                this.myUsersModel = myUsersModel;
            }

            /**
             * Region breakdown with a numeric ID, a text code and a text name for each of
             * province, city and county, plus a separately kept RegionFullName. Nothing rebuilds
             * RegionFullName from the parts or checks that they agree.
             */
            public static class MyRegionFullModelBean {
                /**
                 * RegionFullName : string
                 * ProvinceRegionID : 0
                 * ProvinceRegionCode : string
                 * ProvinceRegionName : string
                 * CityRegionID : 0
                 * CityRegionCode : string
                 * CityRegionName : string
                 * CountyRegionID : 0
                 * CountyRegionCode : string
                 * CountyRegionName : string
                 * TownRegionID : 0
                 * TownRegionCode : {}
                 * TownRegionName : {}
                 */

                private String RegionFullName;
                /**
                 * Region IDs are ints defaulting to 0, so an unset level reads as ID 0.
                 */
                private int ProvinceRegionID;
                /**
                 * Codes are strings, so leading zeros in a code such as 0101 are kept, unlike in
                 * the int IDs beside them.
                 */
                private String ProvinceRegionCode;
                private String ProvinceRegionName;
                private int CityRegionID;
                private String CityRegionCode;
                private String CityRegionName;
                private int CountyRegionID;
                private String CountyRegionCode;
                private String CountyRegionName;
                /**
                 * The town level differs from the others: TownRegionID is an int, but
                 * TownRegionCode and TownRegionName are Object, so reading them as text needs a
                 * type check and a cast.
                 */
                private int TownRegionID;
                private Object TownRegionCode;
                private Object TownRegionName;

                public String getRegionFullName() {
                    return RegionFullName;
                }

                /**
                 * Stores the full name as given; changing a province, city or county name later
                 * leaves this string unchanged.
                 */
                public void setRegionFullName(String RegionFullName) {
                    this.RegionFullName = RegionFullName;
                }

                public int getProvinceRegionID() {
                    return ProvinceRegionID;
                }

                public void setProvinceRegionID(int ProvinceRegionID) {
                    this.ProvinceRegionID = ProvinceRegionID;
                }

                public String getProvinceRegionCode() {
                    return ProvinceRegionCode;
                }

                public void setProvinceRegionCode(String ProvinceRegionCode) {
                    this.ProvinceRegionCode = ProvinceRegionCode;
                }

                public String getProvinceRegionName() {
                    return ProvinceRegionName;
                }

                public void setProvinceRegionName(String ProvinceRegionName) {
                    this.ProvinceRegionName = ProvinceRegionName;
                }

                public int getCityRegionID() {
                    return CityRegionID;
                }

                public void setCityRegionID(int CityRegionID) {
                    this.CityRegionID = CityRegionID;
                }

                public String getCityRegionCode() {
                    return CityRegionCode;
                }

                public void setCityRegionCode(String CityRegionCode) {
                    this.CityRegionCode = CityRegionCode;
                }

                public String getCityRegionName() {
                    return CityRegionName;
                }

                public void setCityRegionName(String CityRegionName) {
                    this.CityRegionName = CityRegionName;
                }

                public int getCountyRegionID() {
                    return CountyRegionID;
                }

                public void setCountyRegionID(int CountyRegionID) {
                    this.CountyRegionID = CountyRegionID;
                }

                public String getCountyRegionCode() {
                    return CountyRegionCode;
                }

                public void setCountyRegionCode(String CountyRegionCode) {
                    this.CountyRegionCode = CountyRegionCode;
                }

                public String getCountyRegionName() {
                    return CountyRegionName;
                }

                public void setCountyRegionName(String CountyRegionName) {
                    this.CountyRegionName = CountyRegionName;
                }

                /**
                 * Returns 0 when unset, like the other levels, while the town code and name return
                 * null.
                 */
                public int getTownRegionID() {
                    return TownRegionID;
                }

                public void setTownRegionID(int TownRegionID) {
                    this.TownRegionID = TownRegionID;
                }

                /**
                 * Returns the stored Object as is; casting it straight to String throws
                 * ClassCastException if a non-string was set.
                 */
                public Object getTownRegionCode() {
                    return TownRegionCode;
                }

                public void setTownRegionCode(Object TownRegionCode) {
                    this.TownRegionCode = TownRegionCode;
                }

                public Object getTownRegionName() {
                    return TownRegionName;
                }

                public void setTownRegionName(Object TownRegionName) {
                    this.TownRegionName = TownRegionName;
                }
            }

            /**
             * Management profile that, compared with MyUsersModelBean, adds Status and Remark and
             * drops JobPosition. It types LoginName, AngecyName, InvitationCode, IDCode, UpdateBy,
             * CreatedBy, Password and WorkingPlaceName as Object instead of String.
             */
            public static class MyManageModelBean {
                /**
                 * UserID : 0
                 * LoginName : {}
                 * UserName : string
                 * AngecyName : {}
                 * RoleType : 0
                 * InvitationCode : {}
                 * PhoneNum : string
                 * VerificationCode : 0
                 * IDCode : {}
                 * ProvinceRegionID : 0
                 * CityRegionID : 0
                 * CountyRegionID : 0
                 * TimeUpdated : string
                 * UpdateBy : {}
                 * TimeCreated : string
                 * CreatedBy : {}
                 * Password : {}
                 * Status : 0
                 * Remark : {}
                 * WorkingPlaceName : {}
                 */

                private int UserID;
                private Object LoginName;
                /**
                 * UserName and PhoneNum are String in both user beans, so these two can be read
                 * the same way from either.
                 */
                private String UserName;
                private Object AngecyName;
                /**
                 * RoleType is a bare int; any value is stored, and this class maps it to nothing.
                 */
                private int RoleType;
                private Object InvitationCode;
                private String PhoneNum;
                /**
                 * VerificationCode is held as an int, so a code entered as 0123 can only be stored
                 * as 123, and values beyond 2147483647 do not fit.
                 */
                private int VerificationCode;
                private Object IDCode;
                /**
                 * These region IDs are stored separately from myRegionFullModel, and nothing
                 * checks that they match the IDs there.
                 */
                private int ProvinceRegionID;
                private int CityRegionID;
                private int CountyRegionID;
                /**
                 * Time fields are raw strings with no parsing, so their format is whatever was
                 * set.
                 */
                private String TimeUpdated;
                private Object UpdateBy;
                private String TimeCreated;
                private Object CreatedBy;
                /**
                 * Password is Object here but String in MyUsersModelBean, so code handling both
                 * beans needs a type check and cast for this one.
                 */
                private Object Password;
                /**
                 * Status exists only in this bean and defaults to 0 when unset.
                 */
                private int Status;
                private Object Remark;
                private Object WorkingPlaceName;

                public int getUserID() {
                    return UserID;
                }

                public void setUserID(int UserID) {
                    this.UserID = UserID;
                }

                /**
                 * Returns Object, so a caller expecting the login text must check instanceof
                 * String first, unlike MyUsersModelBean.getLoginName, which returns String.
                 */
                public Object getLoginName() {
                    return LoginName;
                }

                public void setLoginName(Object LoginName) {
                    this.LoginName = LoginName;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String UserName) {
                    this.UserName = UserName;
                }

                public Object getAngecyName() {
                    return AngecyName;
                }

                public void setAngecyName(Object AngecyName) {
                    this.AngecyName = AngecyName;
                }

                public int getRoleType() {
                    return RoleType;
                }

                public void setRoleType(int RoleType) {
                    this.RoleType = RoleType;
                }

                public Object getInvitationCode() {
                    return InvitationCode;
                }

                public void setInvitationCode(Object InvitationCode) {
                    this.InvitationCode = InvitationCode;
                }

                public String getPhoneNum() {
                    return PhoneNum;
                }

                public void setPhoneNum(String PhoneNum) {
                    this.PhoneNum = PhoneNum;
                }

                public int getVerificationCode() {
                    return VerificationCode;
                }

                public void setVerificationCode(int VerificationCode) {
                    this.VerificationCode = VerificationCode;
                }

                public Object getIDCode() {
                    return IDCode;
                }

                public void setIDCode(Object IDCode) {
                    this.IDCode = IDCode;
                }

                public int getProvinceRegionID() {
                    return ProvinceRegionID;
                }

                public void setProvinceRegionID(int ProvinceRegionID) {
                    this.ProvinceRegionID = ProvinceRegionID;
                }

                public int getCityRegionID() {
                    return CityRegionID;
                }

                public void setCityRegionID(int CityRegionID) {
                    this.CityRegionID = CityRegionID;
                }

                public int getCountyRegionID() {
                    return CountyRegionID;
                }

                public void setCountyRegionID(int CountyRegionID) {
                    this.CountyRegionID = CountyRegionID;
                }

                public String getTimeUpdated() {
                    return TimeUpdated;
                }

                public void setTimeUpdated(String TimeUpdated) {
                    this.TimeUpdated = TimeUpdated;
                }

                public Object getUpdateBy() {
                    return UpdateBy;
                }

                public void setUpdateBy(Object UpdateBy) {
                    this.UpdateBy = UpdateBy;
                }

                public String getTimeCreated() {
                    return TimeCreated;
                }

                public void setTimeCreated(String TimeCreated) {
                    this.TimeCreated = TimeCreated;
                }

                public Object getCreatedBy() {
                    return CreatedBy;
                }

                public void setCreatedBy(Object CreatedBy) {
                    this.CreatedBy = CreatedBy;
                }

                public Object getPassword() {
                    return Password;
                }

                public void setPassword(Object Password) {
                    this.Password = Password;
                }

                public int getStatus() {
                    return Status;
                }

                public void setStatus(int Status) {
                    this.Status = Status;
                }

                public Object getRemark() {
                    return Remark;
                }

                public void setRemark(Object Remark) {
                    this.Remark = Remark;
                }

                public Object getWorkingPlaceName() {
                    return WorkingPlaceName;
                }

                /**
                 * Takes Object, so text, a number or null is stored unchanged.
                 */
                public void setWorkingPlaceName(Object WorkingPlaceName) {
                    this.WorkingPlaceName = WorkingPlaceName;
                }
            }

            /**
             * Regular user profile whose text fields are all String, so they can be read without
             * casting; it carries JobPosition, which the management bean lacks.
             */
            public static class MyUsersModelBean {
                /**
                 * UserID : 0
                 * LoginName : string
                 * UserName : string
                 * AngecyName : string
                 * RoleType : 0
                 * InvitationCode : string
                 * PhoneNum : string
                 * VerificationCode : 0
                 * IDCode : string
                 * JobPosition : 0
                 * ProvinceRegionID : 0
                 * CityRegionID : 0
                 * CountyRegionID : 0
                 * TimeUpdated : string
                 * UpdateBy : string
                 * TimeCreated : string
                 * CreatedBy : string
                 * Password : string
                 * WorkingPlaceName : string
                 */

                private int UserID;
                private String LoginName;
                private String UserName;
                private String AngecyName;
                private int RoleType;
                /**
                 * InvitationCode is a String here, so codes keep their exact characters; the
                 * management bean stores the same key as Object.
                 */
                private String InvitationCode;
                private String PhoneNum;
                /**
                 * Same int storage as in the management bean, so 0123 would be kept as 123.
                 */
                private int VerificationCode;
                private String IDCode;
                /**
                 * JobPosition is a bare int defaulting to 0, with no range check.
                 */
                private int JobPosition;
                private int ProvinceRegionID;
                private int CityRegionID;
                private int CountyRegionID;
                private String TimeUpdated;
                /**
                 * UpdateBy and CreatedBy are String here but Object in the management bean, so
                 * values moved from one bean to the other need conversion.
                 */
                private String UpdateBy;
                private String TimeCreated;
                private String CreatedBy;
                /**
                 * Password is held as a plain String; the setter and getter pass it through
                 * without any transformation.
                 */
                private String Password;
                private String WorkingPlaceName;

                public int getUserID() {
                    return UserID;
                }

                public void setUserID(int UserID) {
                    this.UserID = UserID;
                }

                public String getLoginName() {
                    return LoginName;
                }

                /**
                 * Takes a String and stores it as given, including null or empty text.
                 */
                public void setLoginName(String LoginName) {
                    this.LoginName = LoginName;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String UserName) {
                    this.UserName = UserName;
                }

                public String getAngecyName() {
                    return AngecyName;
                }

                public void setAngecyName(String AngecyName) {
                    this.AngecyName = AngecyName;
                }

                public int getRoleType() {
                    return RoleType;
                }

                public void setRoleType(int RoleType) {
                    this.RoleType = RoleType;
                }

                public String getInvitationCode() {
                    return InvitationCode;
                }

                public void setInvitationCode(String InvitationCode) {
                    this.InvitationCode = InvitationCode;
                }

                public String getPhoneNum() {
                    return PhoneNum;
                }

                public void setPhoneNum(String PhoneNum) {
                    this.PhoneNum = PhoneNum;
                }

                public int getVerificationCode() {
                    return VerificationCode;
                }

                public void setVerificationCode(int VerificationCode) {
                    this.VerificationCode = VerificationCode;
                }

                /**
                 * IDCode comes back as String here but as Object from the management bean.
                 */
                public String getIDCode() {
                    return IDCode;
                }

                public void setIDCode(String IDCode) {
                    this.IDCode = IDCode;
                }

                public int getJobPosition() {
                    return JobPosition;
                }

                public void setJobPosition(int JobPosition) {
                    this.JobPosition = JobPosition;
                }

                /**
                 * These region IDs duplicate those in myRegionFullModel and in the management
                 * bean, and nothing keeps the three sets in step.
                 */
                public int getProvinceRegionID() {
                    return ProvinceRegionID;
                }

                public void setProvinceRegionID(int ProvinceRegionID) {
                    this.ProvinceRegionID = ProvinceRegionID;
                }

                public int getCityRegionID() {
                    return CityRegionID;
                }

                public void setCityRegionID(int CityRegionID) {
                    this.CityRegionID = CityRegionID;
                }

                public int getCountyRegionID() {
                    return CountyRegionID;
                }

                public void setCountyRegionID(int CountyRegionID) {
                    this.CountyRegionID = CountyRegionID;
                }

                public String getTimeUpdated() {
                    return TimeUpdated;
                }

                public void setTimeUpdated(String TimeUpdated) {
                    this.TimeUpdated = TimeUpdated;
                }

                public String getUpdateBy() {
                    return UpdateBy;
                }

                public void setUpdateBy(String UpdateBy) {
                    this.UpdateBy = UpdateBy;
                }

                public String getTimeCreated() {
                    return TimeCreated;
                }

                public void setTimeCreated(String TimeCreated) {
                    this.TimeCreated = TimeCreated;
                }

                public String getCreatedBy() {
                    return CreatedBy;
                }

                public void setCreatedBy(String CreatedBy) {
                    this.CreatedBy = CreatedBy;
                }

                public String getPassword() {
                    return Password;
                }

                public void setPassword(String Password) {
                    this.Password = Password;
                }

                public String getWorkingPlaceName() {
                    return WorkingPlaceName;
                }

                /**
                 * Like every setter in these beans, this one accepts null and stores it, clearing
                 * the field.
                 */
                public void setWorkingPlaceName(String WorkingPlaceName) {
                    this.WorkingPlaceName = WorkingPlaceName;
                }
            }
        }
    }
}
