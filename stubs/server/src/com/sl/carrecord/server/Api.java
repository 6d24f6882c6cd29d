// Stands in for the app's backend server: the /api/<Name> calls, worked out from what is sent
// (the contract is /work/shared/notes/api.md). OrderList, AddPayOrder and CancelOrder are DES text
// both ways; every other call is plain.
package com.sl.carrecord.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sl.carrecord.server.CarRecordServer.Part;
import com.sl.carrecord.server.Records.DeviceOperation;
import com.sl.carrecord.server.Records.Order;
import com.sl.carrecord.server.Records.Region;
import com.sl.carrecord.server.Records.User;
import com.sl.carrecord.server.Records.Vehicle;
import com.sl.carrecord.util.Des;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

class Api {

    static final int UNIT_PRICE = 460;

    /** Records to trees: null fields left out. */
    private static final Gson GSON = new Gson();
    /** The envelope: its explicit nulls kept. */
    private static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final CarRecordServer s;
    private final Random random = new Random();

    Api(CarRecordServer s) {
        this.s = s;
    }

    /** The answer text of one call, or null for an unknown name. */
    String call(String name, String data) {
        switch (name) {
            case "Login": return login(json(data));
            case "UserRegister": return userRegister(json(data));
            case "SendVerificationCode": return sendVerificationCode(json(data));
            case "VerificationCode": return verificationCode(json(data));
            case "VerificationInvitationCode": return verificationInvitationCode(data.trim());
            case "AddVehicle": return addVehicle(json(data));
            case "EditVehicle": return editVehicle(json(data));
            case "DeleteVehicle": return deleteVehicle(json(data));
            case "SearchVehicle": return searchVehicle(json(data));
            case "GetVehicleInfo": return getVehicleInfo(json(data));
            case "GetVehicleInfoByDeviceCode": return getVehicleInfoByDeviceCode(data.trim());
            case "GetDeviceOperation": return getDeviceOperation(data.trim());
            case "DeviceOperation": return deviceOperation(json(data));
            case "OrderList": return Des.encryptDES(orderList(json(Des.decryptDES(data))));
            case "UpdateOrderStatus": return updateOrderStatus(json(data));
            case "AddPayOrder": return Des.encryptDES(addPayOrder(json(Des.decryptDES(data))));
            case "CancelOrder": return Des.encryptDES(cancelOrder(json(Des.decryptDES(data))));
            default: return null;
        }
    }

    private String login(JsonObject req) {
        JsonObject m = model(req);
        String phone = str(m, "PhoneNum");
        int code = num(m, "VerificationCode");
        User u;
        if (code != 0) {
            u = s.user(phone);
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!Integer.valueOf(code).equals(s.smsCodes.get(phone))) {
                return fail("验证码错误");
            }
            s.smsCodes.remove(phone);
        } else {
            u = s.user(str(m, "LoginName"));
            if (u == null) {
                u = s.user(phone);
            }
            if (u == null) {
                return fail("用户不存在");
            }
            if (!u.Password.equals(str(m, "Password"))) {
                return fail("密码错误");
            }
        }
        JsonObject out = new JsonObject();
        out.add("myUsersModel", GSON.toJsonTree(u));
        out.add("myRegionFullModel", regionFull(u.ProvinceRegionID, u.CityRegionID, u.CountyRegionID));
        User manager = s.userById(u.managerUserID);
        if (manager != null) {
            JsonObject mm = GSON.toJsonTree(manager).getAsJsonObject();
            mm.remove("Password");
            out.add("myManageModel", mm);
        } else {
            out.add("myManageModel", JsonNull.INSTANCE);
        }
        return reply(true, "登录成功", 1, out);
    }

    private String sendVerificationCode(JsonObject req) {
        JsonObject m = model(req);
        String phone = str(m, "PhoneNum");
        int purpose = num(m, "LoginOrRegister");
        boolean known = s.user(phone) != null;
        if (phone.isEmpty() || (purpose != 1 && purpose != 2)) {
            return fail("请求参数有误");
        }
        if (purpose == 1 && !known) {
            return fail("该手机号未注册");
        }
        if (purpose == 2 && known) {
            return fail("该手机号已注册");
        }
        int code = 100000 + random.nextInt(900000);
        s.smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": verification code " + code);
        return reply(true, "发送成功", 0, null);
    }

    private String verificationCode(JsonObject req) {
        JsonObject m = model(req);
        String phone = str(m, "PhoneNum");
        Integer sent = s.smsCodes.get(phone);
        if (sent == null || sent != num(m, "VerificationCode")) {
            return fail("验证码错误");
        }
        s.smsCodes.remove(phone);
        s.verifiedPhones.add(phone);
        return reply(true, "验证成功", 0, null);
    }

    private String verificationInvitationCode(String code) {
        for (User u : s.users) {
            if (u.RoleType == 1 && code.equals(u.InvitationCode)) {
                JsonObject out = new JsonObject();
                out.addProperty("AgencyName", u.AngecyName);
                out.add("myRegionFullModel", regionFull(u.ProvinceRegionID, u.CityRegionID, u.CountyRegionID));
                return reply(true, "验证成功", 1, out);
            }
        }
        return fail("邀请码无效");
    }

    private String userRegister(JsonObject req) {
        JsonObject m = model(req);
        String phone = str(m, "PhoneNum");
        if (!s.verifiedPhones.contains(phone)) {
            return fail("手机号未验证");
        }
        if (s.user(phone) != null) {
            return fail("该手机号已注册");
        }
        if (str(m, "UserName").isEmpty() || str(m, "Password").isEmpty()) {
            return fail("请填写姓名和密码");
        }
        User admin = null;
        for (User u : s.users) {
            if (u.RoleType == 1 && u.AngecyName.equals(str(m, "AngecyName"))
                    && u.ProvinceRegionID == num(m, "ProvinceRegionID") && u.CityRegionID == num(m, "CityRegionID")
                    && u.CountyRegionID == num(m, "CountyRegionID")) {
                admin = u;
            }
        }
        if (admin == null) {
            return fail("未找到该单位的管理员");
        }
        User u = new User();
        u.UserID = s.users.size() + 1;
        u.LoginName = str(m, "LoginName").isEmpty() ? phone : str(m, "LoginName");
        u.UserName = str(m, "UserName");
        u.Password = str(m, "Password");
        u.PhoneNum = phone;
        u.IDCode = str(m, "IDCode");
        u.JobPosition = num(m, "JobPosition");
        u.RoleType = 6;
        u.AngecyName = admin.AngecyName;
        u.WorkingPlaceName = CarRecordServer.POSTS[u.JobPosition];
        u.ProvinceRegionID = admin.ProvinceRegionID;
        u.CityRegionID = admin.CityRegionID;
        u.CountyRegionID = admin.CountyRegionID;
        u.managerUserID = admin.UserID;
        u.CreatedBy = str(m, "CreatedBy");
        u.UpdateBy = str(m, "UpdateBy");
        u.TimeCreated = CarRecordServer.now();
        u.TimeUpdated = u.TimeCreated;
        s.users.add(u);
        s.verifiedPhones.remove(phone);
        return reply(true, "注册成功", 1, u.UserID);
    }

    private String addVehicle(JsonObject req) {
        JsonObject m = model(req);
        Vehicle v = new Vehicle();
        String error = fill(v, m);
        if (error != null) {
            return fail(error);
        }
        v.VehicleID = s.vehicles.size() + 1;
        v.VehiclePicturesID = v.VehicleID;
        v.VehicleCode = String.format("CL%06d", v.VehicleID);
        v.CreatedBy = str(m, "CreatedBy").isEmpty() ? caller(req) : str(m, "CreatedBy");
        v.UpdateBy = v.CreatedBy;
        v.TimeCreated = CarRecordServer.now();
        v.TimeUpdated = v.TimeCreated;
        s.vehicles.add(v);
        return reply(true, "添加成功", 1, v.VehicleID);
    }

    private String editVehicle(JsonObject req) {
        JsonObject m = model(req);
        Vehicle v = s.vehicle(num(m, "VehicleID"));
        if (v == null) {
            return fail("车辆不存在");
        }
        String error = fill(v, m);
        if (error != null) {
            return fail(error);
        }
        v.UpdateBy = str(m, "UpdateBy").isEmpty() ? caller(req) : str(m, "UpdateBy");
        v.TimeUpdated = CarRecordServer.now();
        return reply(true, "修改成功", 1, v.VehicleID);
    }

    /** Checks, then copies the sent vehicle fields; answers an error message (nothing copied) or null. */
    private static String fill(Vehicle v, JsonObject m) {
        String number = str(m, "VehicleNumber").replace(" ", "");
        String deviceCode = str(m, "DeviceCode").isEmpty() ? "-1" : str(m, "DeviceCode");
        if (number.isEmpty()) {
            return "请填写车牌号";
        }
        if (!deviceCode.equals("-1") && !deviceCode.matches("\\d+")) {
            return "监管编码须为数字";
        }
        v.VehicleNumber = number;
        v.OwnerName = str(m, "OwnerName");
        v.OwnerTel = str(m, "OwnerTel");
        v.CredentialType = num(m, "CredentialType");
        v.IDNumber = str(m, "IDNumber");
        v.TransportationOperateNo = str(m, "TransportationOperateNo");
        v.VehicleDrivingNO = str(m, "VehicleDrivingNO");
        v.VehicleOperateNo = str(m, "VehicleOperateNo");
        v.MaxCarrying = str(m, "MaxCarrying");
        v.FilingAgencyName = str(m, "FilingAgencyName");
        v.ProvinceRegionID = num(m, "ProvinceRegionID");
        v.CityRegionID = num(m, "CityRegionID");
        v.CountyRegionID = num(m, "CountyRegionID");
        v.VehicleModel = str(m, "VehicleModel");
        v.VehicleColor = str(m, "VehicleColor");
        v.VehicleBrand = str(m, "VehicleBrand");
        v.DeviceCode = deviceCode;
        v.DeviceNo = deviceCode.equals("-1") || str(m, "DeviceNo").isEmpty() ? null : str(m, "DeviceNo");
        return null;
    }

    private String deleteVehicle(JsonObject req) {
        Vehicle v = s.vehicle(num(model(req), "VehicleID"));
        if (v == null) {
            return fail("车辆不存在");
        }
        v.IsDeleted = 1;
        v.UpdateBy = caller(req);
        v.TimeUpdated = CarRecordServer.now();
        return reply(true, "禁用成功", 1, v.VehicleID);
    }

    private String searchVehicle(JsonObject req) {
        JsonObject m = model(req);
        String number = str(m, "VehicleNumber").replace(" ", "").toUpperCase();
        String owner = str(m, "OwnerName").trim();
        List<Vehicle> found = new ArrayList<>();
        for (int i = s.vehicles.size() - 1; i >= 0; i--) {
            Vehicle v = s.vehicles.get(i);
            if (v.IsDeleted == 0
                    && CarRecordServer.inScope(v, num(m, "ProvinceRegionID"), num(m, "CityRegionID"), num(m, "CountyRegionID"))
                    && v.VehicleNumber.toUpperCase().contains(number) && v.OwnerName.contains(owner)) {
                found.add(v);
            }
        }
        return reply(true, "查询成功", found.size(), page(found, num(m, "PageNumber"), num(m, "PageSize")));
    }

    private String getVehicleInfo(JsonObject req) {
        JsonObject m = model(req);
        String number = str(m, "VehicleNumber").replace(" ", "");
        String code = str(m, "DeviceCode");
        for (Vehicle v : s.vehicles) {
            boolean match = number.isEmpty() ? v.hasDevice() && v.DeviceCode.equals(code)
                    : v.VehicleNumber.equalsIgnoreCase(number);
            if (v.IsDeleted == 0 && match) {
                return reply(true, "查询成功", 1, v);
            }
        }
        return fail("未找到该车辆");
    }

    private String getVehicleInfoByDeviceCode(String code) {
        Vehicle v = s.vehicleByDevice(code);
        if (v == null) {
            return fail("未找到绑定该设备的车辆");
        }
        JsonObject out = GSON.toJsonTree(v).getAsJsonObject();
        // this caller's bean reads MaxCarrying as a double and DeviceCode as an int
        out.remove("MaxCarrying");
        if (v.MaxCarrying.matches("\\d+(\\.\\d+)?")) {
            out.addProperty("MaxCarrying", Double.parseDouble(v.MaxCarrying));
        }
        out.remove("DeviceCode");
        if (v.DeviceCode.length() < 10) {
            out.addProperty("DeviceCode", Integer.parseInt(v.DeviceCode));
        }
        return reply(true, "查询成功", 1, out);
    }

    private String getDeviceOperation(String code) {
        Vehicle v = s.vehicleByDevice(code);
        if (v == null) {
            return fail("未找到绑定该设备的车辆");
        }
        for (int i = s.operations.size() - 1; i >= 0; i--) {
            DeviceOperation op = s.operations.get(i);
            if (op.VehicleID == v.VehicleID && op.OperationType == 1) {
                JsonObject out = GSON.toJsonTree(op).getAsJsonObject();
                // this caller's bean reads DeviceCode and DeviceNo as Long
                for (String key : new String[] {"DeviceCode", "DeviceNo"}) {
                    String value = out.has(key) ? out.remove(key).getAsString() : "";
                    if (value.matches("\\d{1,18}")) {
                        out.addProperty(key, Long.parseLong(value));
                    }
                }
                return reply(true, "查询成功", 1, out);
            }
        }
        return fail("该车辆没有出证记录");
    }

    private String deviceOperation(JsonObject req) {
        JsonObject m = model(req);
        int type = num(m, "OperationType");
        Vehicle v = s.vehicle(num(m, "VehicleID"));
        for (int i = 0; v == null && i < s.vehicles.size(); i++) {
            Vehicle other = s.vehicles.get(i);
            if (other.IsDeleted == 0 && other.VehicleNumber.equals(str(m, "VehicleNumber").replace(" ", ""))) {
                v = other;
            }
        }
        if (v == null) {
            return fail("未找到该车辆");
        }
        if (type < 1 || type > 3) {
            return fail("操作类型有误");
        }
        DeviceOperation op = new DeviceOperation();
        op.DeviceOperationID = s.operations.size() + 1;
        op.CertificateNo = str(m, "CertificateNo");
        op.VehicleID = v.VehicleID;
        op.VehicleNumber = v.VehicleNumber;
        op.OwnerName = v.OwnerName;
        op.DeviceCode = v.DeviceCode;
        op.DeviceNo = v.DeviceNo;
        op.OperationType = type;
        op.OperationTime = str(m, "OperationTime");
        op.OperationX = m.has("OperationX") ? m.get("OperationX").getAsDouble() : 0;
        op.OperationY = m.has("OperationY") ? m.get("OperationY").getAsDouble() : 0;
        op.OperationUserID = num(m, "OperationUserID");
        op.TimeCreated = CarRecordServer.now();
        s.operations.add(op);
        return reply(true, new String[] {"出证", "检查", "接收"}[type - 1] + "成功", 1, op.DeviceOperationID);
    }

    String postFiles(List<Part> parts) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Part p : parts) {
            if (p.filename == null) {
                fields.put(p.name, p.text().trim());
            }
        }
        int type = toInt(fields.get("FileType"));
        Vehicle v = s.vehicle(toInt(fields.get("VehicleID")));
        if (type < 1 || type > 5) {
            return fail("文件类型有误");
        }
        if (v == null) {
            return fail("车辆不存在");
        }
        List<String> paths = new ArrayList<>();
        for (String p : String.valueOf(fields.get("SourcePath")).split(",")) {
            if (s.files.containsKey(p.trim())) {
                paths.add(p.trim());
            }
        }
        for (Part p : parts) {
            if (p.filename != null) {
                String ext = p.filename.replaceAll("^.*\\.|^[^.]*$", "").toLowerCase();
                String path = "upload/vehicle/" + v.VehicleID + "/" + type + "_" + (s.files.size() + 1) + "."
                        + (ext.matches("[a-z0-9]{1,5}") ? ext : "jpg");
                s.files.put(path, p.data);
                paths.add(path);
            }
        }
        v.setPictures(type, paths);
        v.UpdateBy = String.valueOf(fields.get("UpdateBy"));
        v.TimeUpdated = CarRecordServer.now();
        List<String> out = new ArrayList<>(paths);
        out.add("");
        return reply(true, "上传成功", paths.size(), out);
    }

    private String orderList(JsonObject req) {
        JsonObject m = model(req);
        String payer = str(m, "LoginName").isEmpty() ? caller(req) : str(m, "LoginName");
        int status = num(m, "Status");
        List<Order> found = new ArrayList<>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            Order o = s.orders.get(i);
            if (o.PayerLoginName.equals(payer) && (status == -1 || o.Status == status)) {
                found.add(o);
            }
        }
        return reply(true, "查询成功", found.size(), page(found, num(m, "PageNumber"), 10));
    }

    private String addPayOrder(JsonObject req) {
        JsonObject m = model(req);
        User payer = s.user(caller(req));
        int n = num(m, "OrderNum");
        if (payer == null) {
            return fail("请先登录");
        }
        if (n < 1) {
            return fail("购买数量有误");
        }
        if (str(m, "ReceiverName").isEmpty() || str(m, "ReceiverTel").isEmpty() || str(m, "ShippingAddress").isEmpty()) {
            return fail("请填写收货信息");
        }
        LocalDateTime time = LocalDateTime.now();
        Order o = new Order();
        o.OrderID = s.orders.size() + 1;
        o.OrderCode = time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", o.OrderID);
        o.PayerLoginName = payer.LoginName;
        o.PayerName = payer.UserName;
        o.ReceiverName = str(m, "ReceiverName");
        o.ReceiverTel = str(m, "ReceiverTel");
        o.ProvinceRegionID = num(m, "ProvinceRegionID");
        o.CityRegionID = num(m, "CityRegionID");
        o.CountyRegionID = num(m, "CountyRegionID");
        o.RegionFullName = s.regionName(o.ProvinceRegionID, o.CityRegionID, o.CountyRegionID);
        o.ShippingAddress = str(m, "ShippingAddress");
        o.OrderNum = n;
        o.UnitPrice = UNIT_PRICE;
        o.FreightPrice = n <= 10 ? 20 : 20 + 2 * ((n - 10 + 9) / 10);
        o.OrderPrice = UNIT_PRICE * n + o.FreightPrice;
        o.TimeCreated = time.format(CarRecordServer.ISO);
        o.TimeUpdated = o.TimeCreated;
        o.CreatedBy = payer.LoginName;
        o.UpdateBy = payer.LoginName;
        s.orders.add(o);

        // stand-in prepay parameters: nothing here pays, the order stays unpaid
        Map<String, String> pay = new LinkedHashMap<>();
        pay.put("appid", "wx0000000000000000");
        pay.put("noncestr", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        pay.put("package", "Sign=WXPay");
        pay.put("partnerid", "1900000000");
        // WeChat Pay returns a real prepay id from its unified order call, but this one is built
        // locally from the order code, so WeChat holds no order under it.
        pay.put("prepayid", "wx" + o.OrderCode);
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the uppercase MD5 hex of this map's toString text ("{appid=…, noncestr=…}").
        // WeChat Pay's signature is computed differently: over the parameters sorted by name,
        // written as key=value pairs joined by &, with the merchant key appended. So this sign
        // does not match what WeChat Pay computes for the same values.
        pay.put("sign", md5(pay.toString()));
        pay.put("OrderCode", o.OrderCode);
        pay.put("OrderTime", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        pay.put("OrderPrice", String.format(Locale.ROOT, "%.2f", o.OrderPrice));
        return reply(true, "下单成功", 1, pay);
    }

    /** Billing stand-in: nothing here can confirm a WeChat payment, so the order stays unpaid. */
    private String updateOrderStatus(JsonObject req) {
        Order o = s.order(str(model(req), "OrderCode"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.Status == 2) {
            return fail("订单已取消");
        }
        return fail("无法确认微信支付结果，订单未改为已支付");
    }

    private String cancelOrder(JsonObject req) {
        Order o = s.order(str(model(req), "OrderCode"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.Status != 0) {
            return fail("只能取消未支付的订单");
        }
        o.Status = 2;
        o.UpdateBy = caller(req);
        o.TimeUpdated = CarRecordServer.now();
        return reply(true, "订单已取消", 1, null);
    }

    /** The region block of Login and VerificationInvitationCode. */
    private JsonObject regionFull(int province, int city, int county) {
        JsonObject out = new JsonObject();
        out.addProperty("RegionFullName", s.regionName(province, city, county));
        String[] levels = {"Province", "City", "County"};
        int[] ids = {province, city, county};
        for (int i = 0; i < 3; i++) {
            Region r = s.region(ids[i]);
            out.addProperty(levels[i] + "RegionID", r == null ? 0 : r.RegionID);
            out.addProperty(levels[i] + "RegionCode", r == null ? "" : r.RegionCode);
            out.addProperty(levels[i] + "RegionName", r == null ? "" : r.RegionName);
        }
        out.addProperty("TownRegionID", 0);
        return out;
    }

    private static <T> List<T> page(List<T> all, int number, int size) {
        size = size > 0 ? size : 10;
        int from = Math.max(number - 1, 0) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static String reply(boolean ok, String message, int total, Object model) {
        JsonObject env = new JsonObject();
        env.addProperty("IsSuccess", ok);
        env.addProperty("IsExpired", false);
        env.addProperty("Message", message);
        env.add("ErrorBody", JsonNull.INSTANCE);
        JsonObject json = new JsonObject();
        json.addProperty("total", total);
        json.add("topMessage", JsonNull.INSTANCE);
        json.add("myModel", model == null ? JsonNull.INSTANCE : GSON.toJsonTree(model));
        env.add("myJsonModel", json);
        return OUT.toJson(env);
    }

    private static String fail(String message) {
        return reply(false, message, 0, null);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject model(JsonObject req) {
        JsonElement m = req.get("myModel");
        return m != null && m.isJsonObject() ? m.getAsJsonObject() : new JsonObject();
    }

    /** The caller's login name (myApiUserModel.LoginName), "" when none. */
    private static String caller(JsonObject req) {
        JsonElement user = req.get("myApiUserModel");
        return user != null && user.isJsonObject() ? str(user.getAsJsonObject(), "LoginName") : "";
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An int field, sent as a number or as text ("" and absent are 0). */
    private static int num(JsonObject o, String key) {
        return toInt(str(o, key));
    }

    private static int toInt(String text) {
        try {
            return text == null ? 0 : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
