/*
 * Models a response whose payload holds one agency entry: an agency name and a nested region
 * breakdown from province down to town, with an ID, code and name for each level plus a full
 * region name. The outer class and its three nested static classes follow the nesting of the JSON
 * sample, one class per object level, and every accessor stores or returns its value unchanged.
 * Unlike RecordResult, none of these classes implements Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
package com.sl.carrecord.bean.result;

public class RegisterCodeResult {

    /**
     * IsSuccess : true
     * IsExpired : false
     * Message : Error
     * ErrorBody : null
     * myJsonModel : {"total":1,"myModel":{"AgencyName":"查无经销商信息","myRegionFullModel":{"RegionFullName":"null","ProvinceRegionID":0,"ProvinceRegionCode":"null","ProvinceRegionName":"null","CityRegionID":0,"CityRegionCode":"null","CityRegionName":"null","CountyRegionID":0,"CountyRegionCode":"null","CountyRegionName":"null","TownRegionID":0,"TownRegionCode":null,"TownRegionName":null}}}
     */

    private boolean IsSuccess;
    private boolean IsExpired;
    private String Message;
    private String ErrorBody;
    /**
     * The sample pairs IsSuccess true with Message Error, and no setter relates the flag to the
     * message, so each must be checked on its own.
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
     * Here myModel is a single object rather than a list as in RecordResult, matching the sample's
     * total of 1 with one object.
     */
    public static class MyJsonModelBean {
        /**
         * total : 1
         * myModel : {"AgencyName":"查无经销商信息","myRegionFullModel":{"RegionFullName":"null","ProvinceRegionID":0,"ProvinceRegionCode":"null","ProvinceRegionName":"null","CityRegionID":0,"CityRegionCode":"null","CityRegionName":"null","CountyRegionID":0,"CountyRegionCode":"null","CountyRegionName":"null","TownRegionID":0,"TownRegionCode":null,"TownRegionName":null}}
         */

        private int total;
        /**
         * MyModelBean here resolves to the nested class declared below, not the
         * com.sl.carrecord.bean.MyModelBean used by RecordResult and SearchResult, because this
         * file imports no MyModelBean.
         */
        private MyModelBean myModel;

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

        /**
         * A non-null AgencyName does not by itself show that an agency was found: the sample
         * carries text there while every region ID is 0.
         */
        public static class MyModelBean {
            /**
             * AgencyName : 查无经销商信息
             * myRegionFullModel : {"RegionFullName":"null","ProvinceRegionID":0,"ProvinceRegionCode":"null","ProvinceRegionName":"null","CityRegionID":0,"CityRegionCode":"null","CityRegionName":"null","CountyRegionID":0,"CountyRegionCode":"null","CountyRegionName":"null","TownRegionID":0,"TownRegionCode":null,"TownRegionName":null}
             */

            private String AgencyName;
            /**
             * This is null until set, so reading a region name means checking getMyModel() and
             * getMyRegionFullModel() for null first.
             */
            private MyRegionFullModelBean myRegionFullModel;

            public String getAgencyName() {
                return AgencyName;
            }

            public void setAgencyName(String AgencyName) {
                this.AgencyName = AgencyName;
            }

            public MyRegionFullModelBean getMyRegionFullModel() {
                return myRegionFullModel;
            }

            public void setMyRegionFullModel(MyRegionFullModelBean myRegionFullModel) {
                this.myRegionFullModel = myRegionFullModel;
            }

            /**
             * Flattens four region levels into one object, with a parallel ID, code and name for
             * each level; nothing checks that a city belongs to the given province or that lower
             * levels are filled when higher ones are.
             */
            public static class MyRegionFullModelBean {
                /**
                 * RegionFullName : null
                 * ProvinceRegionID : 0
                 * ProvinceRegionCode : null
                 * ProvinceRegionName : null
                 * CityRegionID : 0
                 * CityRegionCode : null
                 * CityRegionName : null
                 * CountyRegionID : 0
                 * CountyRegionCode : null
                 * CountyRegionName : null
                 * TownRegionID : 0
                 * TownRegionCode : null
                 * TownRegionName : null
                 */

                private String RegionFullName;
                /**
                 * The IDs are int and stay 0 when never set; the sample shows 0 at all four
                 * levels, so a 0 does not by itself show that an ID was supplied.
                 */
                private int ProvinceRegionID;
                /**
                 * In the sample the code and name fields hold the four-letter text "null" rather
                 * than JSON null, so a Java null check passes on them, and a caller that wants to
                 * treat them as empty must also compare against that text.
                 */
                private String ProvinceRegionCode;
                private String ProvinceRegionName;
                private int CityRegionID;
                private String CityRegionCode;
                private String CityRegionName;
                private int CountyRegionID;
                private String CountyRegionCode;
                private String CountyRegionName;
                private int TownRegionID;
                /**
                 * Town code and name are the only Object-typed fields in the region and are JSON
                 * null in the sample; a caller must check the type before casting, because
                 * (String) getTownRegionCode() throws ClassCastException if a number is stored.
                 */
                private Object TownRegionCode;
                private Object TownRegionName;

                public String getRegionFullName() {
                    return RegionFullName;
                }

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

                public int getTownRegionID() {
                    return TownRegionID;
                }

                public void setTownRegionID(int TownRegionID) {
                    this.TownRegionID = TownRegionID;
                }

                /**
                 * Returns whatever was stored, null included; String.valueOf turns null into
                 * "null" instead of failing, unlike calling toString on it.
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
        }
    }
}
