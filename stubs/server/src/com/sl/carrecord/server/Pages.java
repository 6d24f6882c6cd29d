// Stands in for the app's backend server: the web pages its WebViews open (vehicle statistics and
// vehicle record, computed from the stored data) and plain stand-ins for the two map pages.
package com.sl.carrecord.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sl.carrecord.server.Records.DeviceOperation;
import com.sl.carrecord.server.Records.Region;
import com.sl.carrecord.server.Records.Vehicle;
import com.sl.carrecord.util.Des;

/**
 * Renders HTML pages from the server's lists, called by handle while it holds the server lock. The
 * statistics and vehicle pages decrypt a DES RequestData and check a fixed key or secret inside
 * it, throwing IllegalArgumentException otherwise. The trips and live-map pages list recorded
 * device operations as tables where a map would be. An unknown or deleted vehicle id gives null,
 * which handle answers with 404.
 */
class Pages {

    private static final String[] OPERATIONS = {"", "出证", "检查", "接收"};

    /** RequestData = DES of {"key":"YOUR_APP_KEY","myModel":{RoleType, 3 region ids}}. */
    static String statistics(CarRecordServer s, String requestData) {
        JsonObject req = JsonParser.parseString(decrypt(requestData)).getAsJsonObject();
        if (!"YOUR_APP_KEY".equals(req.get("key").getAsString())) {
            throw new IllegalArgumentException("bad key");
        }
        JsonObject m = req.getAsJsonObject("myModel");
        int province = m.get("ProvinceRegionID").getAsInt();
        int city = m.get("CityRegionID").getAsInt();
        int county = m.get("CountyRegionID").getAsInt();
        int all = 0;
        int withDevice = 0;
        for (Vehicle v : s.vehicles) {
            if (v.IsDeleted == 0 && CarRecordServer.inScope(v, province, city, county)) {
                all++;
                withDevice += v.hasDevice() ? 1 : 0;
            }
        }
        String scope = s.regionName(province, city, county);
        return page("车辆统计", "<p>统计范围：" + esc(scope.isEmpty() ? "全部" : scope) + "</p>"
                + "<table><tr><td>备案车辆</td><td id=\"vehicles\">" + all + "</td></tr>"
                + "<tr><td>安装设备车辆</td><td id=\"devices\">" + withDevice + "</td></tr></table>");
    }

    /** RequestData = DES of VehicleID + ",REQUEST_SECRET_PLACEHOLDER". */
    static String vehicleInfo(CarRecordServer s, String requestData) {
        String[] parts = decrypt(requestData).split(",");
        if (parts.length != 2 || !parts[1].equals("REQUEST_SECRET_PLACEHOLDER")) {
            throw new IllegalArgumentException("bad request");
        }
        Vehicle v = s.vehicle(Integer.parseInt(parts[0].trim()));
        if (v == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("<table>");
        String[][] rows = {{"车牌号", v.VehicleNumber}, {"车主", v.OwnerName}, {"联系电话", v.OwnerTel},
            {"证件类型", v.CredentialType == 2 ? "营业执照" : "身份证"}, {"证件号码", v.IDNumber},
            {"经营许可证号", v.TransportationOperateNo}, {"行驶证号", v.VehicleDrivingNO},
            {"营运证号", v.VehicleOperateNo}, {"车型", v.VehicleModel}, {"颜色", v.VehicleColor},
            {"品牌", v.VehicleBrand}, {"最大载重(吨)", v.MaxCarrying}, {"备案单位", v.FilingAgencyName},
            {"所在区域", s.regionName(v.ProvinceRegionID, v.CityRegionID, v.CountyRegionID)},
            {"监管编码", v.hasDevice() ? v.DeviceCode : "无设备"}, {"设备编码", v.DeviceNo},
            {"备案时间", v.TimeCreated}};
        for (String[] row : rows) {
            sb.append("<tr><td>").append(row[0]).append("</td><td>").append(esc(row[1])).append("</td></tr>");
        }
        sb.append("</table><h3>照片</h3>");
        String[] groups = {"", "证件", "经营许可证", "行驶证", "营运证", "车辆"};
        for (int type = 1; type <= 5; type++) {
            sb.append("<p>").append(groups[type]).append("：");
            for (String path : v.pictures(type)) {
                sb.append("<img src=\"/").append(esc(path)).append("\" width=\"120\">");
            }
            sb.append("</p>");
        }
        sb.append("<h3>设备操作记录</h3>");
        return page("车辆信息 " + v.VehicleNumber, sb + operations(s, v, null, true));
    }

    static String trips(CarRecordServer s, String carNo, String areaNo, String type) {
        StringBuilder sb = new StringBuilder();
        for (Vehicle v : s.vehicles) {
            if (v.VehicleNumber.equals(carNo)) {
                sb.append(operations(s, v, null, false));
            }
        }
        return page("车辆轨迹", "<p>车牌号：" + esc(carNo) + "，区域编码：" + esc(areaNo) + "，类型：" + esc(type)
                + "</p><p>（地图服务的替身页：列出该车记录的操作位置）</p>" + (sb.length() > 0 ? sb : "<p>无记录</p>"));
    }

    static String liveMap(CarRecordServer s, String areaNo) {
        StringBuilder sb = new StringBuilder();
        for (Vehicle v : s.vehicles) {
            if (v.IsDeleted == 0) {
                sb.append(operations(s, v, areaNo, false));
            }
        }
        return page("实时信息", "<p>区域编码：" + esc(areaNo)
                + "</p><p>（地图服务的替身页：列出该区域车辆记录的操作位置）</p>" + (sb.length() > 0 ? sb : "<p>无记录</p>"));
    }

    /** A table of the vehicle's operations (if its region codes hold areaNo, when given). */
    private static String operations(CarRecordServer s, Vehicle v, String areaNo, boolean always) {
        // When areaNo is given, a vehicle's operations are listed only if one of its three region
        // codes equals areaNo exactly. A vehicle whose regions are all unknown never matches.
        if (areaNo != null && !areaNo.equals(code(s, v.ProvinceRegionID)) && !areaNo.equals(code(s, v.CityRegionID))
                && !areaNo.equals(code(s, v.CountyRegionID))) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (DeviceOperation op : s.operations) {
            if (op.VehicleID == v.VehicleID) {
                sb.append("<tr><td>").append(esc(op.VehicleNumber)).append("</td><td>").append(esc(op.OperationTime))
                        .append("</td><td>").append(OPERATIONS[op.OperationType]).append("</td><td>")
                        .append(esc(op.CertificateNo)).append("</td><td>").append(op.OperationX).append("</td><td>")
                        .append(op.OperationY).append("</td></tr>");
            }
        }
        if (sb.length() == 0) {
            return always ? "<p>无记录</p>" : "";
        }
        return "<table><tr><th>车牌号</th><th>时间</th><th>操作</th><th>证号</th><th>纬度</th><th>经度</th></tr>" + sb
                + "</table>";
    }

    private static String code(CarRecordServer s, int regionId) {
        Region r = s.region(regionId);
        return r == null ? null : r.RegionCode;
    }

    /** The query value was URL-decoded, which turns a raw '+' into ' '. */
    private static String decrypt(String requestData) {
        return Des.decryptDES(requestData.replace(' ', '+'));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
