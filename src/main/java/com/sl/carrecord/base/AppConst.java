/*
 * Gathers constants shared across the app: preference key names for the logged-in user's profile
 * and region, a log tag, service addresses, order status labels, and a lookup that turns a numeric
 * role code into its Chinese display name. It holds no state. Callers read the fields directly and
 * call getJSForRoleType with a role code.
 */
package com.sl.carrecord.base;

/**
 * 描述app所有的Const常量
 */

public class AppConst {

    /**
     * SharedPreferences登陆常量
     */
    public static final String UserID = "UserID";
    /**
     * Each key's string is spelled the same as its field name. Renaming a field is harmless, but
     * changing the string would stop earlier stored entries from being found.
     */
    public static final String LoginName = "LoginName";
    public static final String UserName = "UserName";
    public static final String PhoneNum = "PhoneNum";
    public static final String Password = "Password";
    public static final String RoleType = "RoleType";
    public static final String InvitationCode = "InvitationCode";
    public static final String IDCode = "IDCode";
    public static final String WorkingPlaceName = "WorkingPlaceName";
    public static final String JobPosition = "JobPosition";
    public static final String AngecyName = "AngecyName";
    public static final String ManageName = "ManageName";
    public static final String ManagePhone = "ManagePhone";
    public static final String CityRegionID = "CityRegionID";
    public static final String CountyRegionID = "CountyRegionID";
    public static final String ISLOGIN = "ISLOGIN";
    public static final String RegionFullName = "RegionFullName";

    /**
     * Region details are kept at three levels, province, city and county, each as a name, a code
     * and an ID; only province has its ID key here, beside the city and county ID keys above.
     */
    public static final String ProvinceRegionName = "ProvinceRegionName";
    public static final String CityRegionName = "CityRegionName";
    public static final String CountyRegionName = "CountyRegionName";

    public static final String ProvinceRegionCode = "ProvinceRegionCode";
    public static final String CityRegionCode = "CityRegionCode";
    public static final String CountyRegionCode = "CountyRegionCode";

    public static final String ProvinceRegionID = "ProvinceRegionID";



    /**
     * BaseFragment copies this into its own TAG field in onCreate, so changing it changes the tag
     * of every fragment built on that base.
     */
    public static final String TAG ="qwe" ;

    public static final int DEBUGLEVEL = 7;

    public static final String key = "KEY_HERE";

    public static final String iv = "IV__HERE";

    /**
     * API 配置
     */
    public static final String DEFAULTURL = "http://service.example:8066/";

    /**
     * Both download addresses use the same host and port as DEFAULTURL, so moving the service
     * means editing all three strings.
     */
    public static final String canBuy = "http://service.example:8066/download/PayConfig.xml";
    public static final String checkVersion = "http://service.example:8066/download/UpdateCheck.xml";

    /**
     * Order status labels are plain display strings; code that compares against them must match
     * these exact characters.
     */
    public static final String ORDER_ALL = "全部";
    public static final String ORDER_WZF = "未支付";
    public static final String ORDER_YZF = "已支付";
    public static final String ORDER_YQX = "已取消";
    public static final String KEY_ORDER_FRAGEMNT = "Title";

    /**
     * 根据角色类型获取角色名称
     *
     * @param roleType 角色类型
     * @return 角色名称，未知类型返回空字符串
     */
    public static String getJSForRoleType(int roleType) {
        // Codes 1 to 6 map to county-level roles, 10 to city and 20 to province, and 101 and 102
        // to two system roles. Any code outside this set, such as 7, 15 or 0, falls to default.
        // For example, getJSForRoleType(20) returns "省级管理员".
        switch (roleType) {
            case 1:
                return "县级管理员";
            case 2:
                return "县级用户";
            case 3:
                return "驻场检疫员";
            case 4:
                return "乡镇检疫员";
            case 5:
                return "道路检查员";
            case 6:
                return "车辆备案员";
            case 10:
                return "市级管理员";
            case 20:
                return "省级管理员";
            case 101:
                return "系统管理员";
            case 102:
                return "系统管理员（没有人员管理权限）";
            default:
                return "";
        }
    }
}
