/*
 * Sends requests through ApiRetrofit to the CarRecordServer returned by TestServer.server() and
 * checks the answers. It covers password and SMS login, invitation-based registration, the life of
 * a vehicle (add, photos, search, delete) and pay orders. Every body is built by body(), which
 * wraps the model in a BaseBean with the login name. The order endpoints also take and return
 * Des-encrypted text, so their replies are decrypted before parsing. Server state carries across
 * calls within a test: a registered user can then log in, an added vehicle is found, and a
 * cancelled order moves between status lists.
 */
package com.sl.carrecord.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.bean.MyModelBean;
import com.sl.carrecord.bean.request.AddVehicleRequest;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.DeleteVehicleRequest;
import com.sl.carrecord.bean.request.DeviceOrdersModel;
import com.sl.carrecord.bean.request.GetOrderListRequest;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.request.RegisterRequest;
import com.sl.carrecord.bean.request.SearchVehicleRequest;
import com.sl.carrecord.bean.request.UpdateOrderStatusRequest;
import com.sl.carrecord.bean.request.VerificationCodeRequest;
import com.sl.carrecord.bean.result.GetOrderListResult;
import com.sl.carrecord.bean.result.LoginResult;
import com.sl.carrecord.bean.result.RecordResult;
import com.sl.carrecord.bean.result.ScanResult;
import com.sl.carrecord.util.Des;

import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;

/** Requests in the app's own formats, sent with the app's ApiRetrofit through the proxy settings. */
public class CarRecordServerTest {

    private final Gson gson = new Gson();
    private CarRecordServer server;

    @Before
    public void setUp() {
        server = TestServer.server();
    }

    /**
     * Wraps a model in the envelope each endpoint here takes: an empty first field, a user block
     * carrying the login name, and the model itself.
     */
    private static String body(String loginName, Object model) {
        return new Gson().toJson(new BaseBean("", new MyApiUserModelBean(loginName, "", "dev", "1"), model));
    }

    private LoginResult login(String loginName, String password, String phone, int code) {
        // The same RegisterRequest shape serves both login kinds. Password login fills name and
        // password with code 0, while SMS login leaves them empty and passes the phone and the
        // code.
        String json = body("", new RegisterRequest(loginName, "", password, "", phone, "", 0, 0, 0, 0, "System", "System", code));
        return gson.fromJson(ApiRetrofit.getInstance().Login(json).toBlocking().first(), LoginResult.class);
    }

    @Test
    public void loginsByPasswordAndSmsCodeAndRegistration() {
        LoginResult ok = login("13800000002", "123456", "13800000002", 0);
        assertTrue(ok.isIsSuccess());
        LoginResult.MyJsonModelBean.MyModelBean m = ok.getMyJsonModel().getMyModel();
        assertEquals(2, m.getMyUsersModel().getRoleType());
        assertEquals("370102", m.getMyRegionFullModel().getCountyRegionCode());
        assertEquals("山东省济南市历下区", m.getMyRegionFullModel().getRegionFullName());
        assertEquals("13800000001", m.getMyManageModel().getPhoneNum());

        // The same account with a wrong password fails and reports the server's wrong-password
        // message.
        LoginResult wrong = login("13800000002", "654321", "13800000002", 0);
        assertFalse(wrong.isIsSuccess());
        assertEquals("密码错误", wrong.getMessage());

        // SMS login: purpose 1 needs a known phone
        String send = body("", new VerificationCodeRequest(1, "13800000010", 0));
        // Purpose 1 asks for a login code. The test reads the issued code from the server with
        // lastSmsCode rather than receiving an SMS.
        assertTrue(scan(ApiRetrofit.getInstance().SendVerificationCode(send).toBlocking().first()).isIsSuccess());
        int code = Integer.parseInt(server.lastSmsCode("13800000010"));
        assertEquals(10, login("", "", "13800000010", code).getMyJsonModel().getMyModel().getMyUsersModel().getRoleType());

        // registration: invitation code, verified phone, then the RoleType 6 user logs in by password
        String invited = ApiRetrofit.getInstance().VerificationInvitationCode("888888").toBlocking().first();
        // The invitation answer carries the agency name that the registration below repeats.
        assertTrue(invited.contains("\"AgencyName\":\"历下区动物卫生监督所\""));
        send = body("", new VerificationCodeRequest(2, "13800000099", 0));
        ApiRetrofit.getInstance().SendVerificationCode(send).toBlocking().first();
        // Purpose 2 is for a new phone: the code sent to it is sent back for verification before
        // UserRegister accepts that phone.
        String verify = body("", new VerificationCodeRequest(2, "13800000099", Integer.parseInt(server.lastSmsCode("13800000099"))));
        assertTrue(scan(ApiRetrofit.getInstance().VerificationCode(verify).toBlocking().first()).isIsSuccess());
        String register = body("", new RegisterRequest("", "孙新", "abcdef", "历下区动物卫生监督所", "13800000099",
                "370102199501010033", 1, 2, 3, 5, "System", "System", 0));
        assertTrue(scan(ApiRetrofit.getInstance().UserRegister(register).toBlocking().first()).isIsSuccess());
        // The new account logs in by phone and password and gets role 6, with a manager record
        // attached.
        LoginResult.MyJsonModelBean.MyModelBean n = login("", "abcdef", "13800000099", 0).getMyJsonModel().getMyModel();
        assertEquals(6, n.getMyUsersModel().getRoleType());
        assertEquals("张管理", n.getMyManageModel().getUserName());
    }

    @Test
    public void addedVehicleIsSearchedWithPhotosAndDisabled() throws Exception {
        AddVehicleRequest add = new AddVehicleRequest(0, "", "鲁A67890", "钱车主", "13900000002", 1, "370102199202020044",
                "", "", "", "8", "历下区动物卫生监督所", 2, 3, 5, "厢式货车", "蓝色", "东风", "1010002", "860000000000002",
                "13800000001", "");
        ScanResult added = scan(ApiRetrofit.getInstance().AddVehicle(body("13800000001", add)).toBlocking().first());
        // Gson reads the untyped JSON number as a Double, hence the cast. The server assigns 2,
        // the next ID after the vehicle with ID 1 that other tests use.
        int id = ((Double) added.getMyJsonModel().getMyModel()).intValue();
        assertEquals(2, id);

        // photos as AddPhotoActivity sends them: a new file, then the kept path plus another file
        List<String> first = postFiles(id, "", "a.jpg");
        assertEquals(2, first.size());
        assertEquals("", first.get(1));
        // The first path plus a comma goes back as SourcePath. The answer keeps that path first,
        // adds the new file's path and again ends with an empty entry.
        List<String> second = postFiles(id, first.get(0) + ",", "b.jpg");
        assertEquals(Arrays.asList(first.get(0), second.get(1), ""), second);
        // The stored photo is served on port 8066 with exactly the uploaded bytes.
        okhttp3.Response photo = new OkHttpClient().newCall(new Request.Builder()
                .url("http://tracker.example:8066/" + second.get(1)).build()).execute();
        assertEquals("photo b.jpg", photo.body().string());

        List<MyModelBean> rows = search("A678", 5);
        assertEquals(1, rows.size());
        assertEquals("钱车主", rows.get(0).getOwnerName());
        // The vehicle record holds the kept paths joined with a trailing comma after each.
        assertEquals(first.get(0) + "," + second.get(1) + ",", rows.get(0).getNoIDPicture());
        // Search is limited to the county: county 6 finds nothing. An empty plate with county 0
        // returns both vehicles, the seeded one and the added one.
        assertEquals(0, search("A678", 6).size());
        assertEquals(2, search("", 0).size());

        // Builds the statistics URL by hand. The role and region JSON is Des-encrypted, and '+' is
        // escaped as %2B so the query string does not read it as a space.
        String statistics = "http://tracker.example/APPVehicle/VehicleStatistics?RequestData="
                + Des.encryptDES("{\"key\":\"YOUR_APP_KEY\",\"myModel\":{\"RoleType\":1,\"ProvinceRegionID\":2,"
                + "\"CityRegionID\":3,\"CountyRegionID\":5}}").replace("+", "%2B");
        String page = new OkHttpClient().newCall(new Request.Builder().url(statistics).build()).execute().body().string();
        assertTrue(page, page.contains("<td id=\"vehicles\">2</td>"));

        String delete = body("13800000001", new DeleteVehicleRequest(id, 1));
        // Deleting by vehicle ID with flag 1 succeeds, and afterwards the plate search finds
        // nothing.
        assertTrue(scan(ApiRetrofit.getInstance().DeleteVehicle(delete).toBlocking().first()).isIsSuccess());
        assertEquals(0, search("A678", 5).size());
    }

    private List<String> postFiles(int vehicleId, String sourcePath, String fileName) {
        // Uploads one file in the multipart form AddPhotoActivity uses, with vehicle ID, kept
        // SourcePath and VehiclePicturesID -1. The part named "image/jpg" carries the file, whose
        // content is "photo " plus its name, as checked when it is served back.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("FileType", "1")
                .addFormDataPart("UpdateBy", "13800000001")
                .addFormDataPart("VehicleID", vehicleId + "")
                .addFormDataPart("SourcePath", sourcePath)
                .addFormDataPart("VehiclePicturesID", "-1")
                .addFormDataPart("image/jpg", fileName, RequestBody.create(MediaType.parse("image/*"), "photo " + fileName))
                .build();
        ScanResult result = ApiRetrofit.getInstance().PostFiles(body).toBlocking().first();
        assertTrue(result.isIsSuccess());
        // The model is untyped, so Gson yields a List of Strings and the cast is unchecked.
        @SuppressWarnings("unchecked")
        List<String> paths = (List<String>) result.getMyJsonModel().getMyModel();
        return paths;
    }

    private List<MyModelBean> search(String plate, int county) {
        // Requests page 1 with 10 rows for province 2, city 3 and the given county. The plate may
        // be a fragment such as "A678", which still matches the full plate.
        String json = body("13800000001", new SearchVehicleRequest("", plate, 0, "", "", 1, 10, 2, 3, county));
        return gson.fromJson(ApiRetrofit.getInstance().SearchVehicle(json).toBlocking().first(), RecordResult.class)
                .getMyJsonModel().getMyModel();
    }

    @Test
    public void payOrderIsPricedListedAndCancelled() {
        // Orders 11 units for city 3 with county -1. The listed order below carries a city-level
        // region name.
        DeviceOrdersModel model = new DeviceOrdersModel(11, "周收货", "13900000003", 2, 3, -1, "经十路1号");
        String answer = ApiRetrofit.getInstance().AddPayOrder(Des.encryptDES(body("13800000001", model))).toBlocking().first();
        JsonObject pay = gson.fromJson(Des.decryptDES(answer), JsonObject.class);
        assertTrue(pay.get("IsSuccess").getAsBoolean());
        JsonObject prepay = pay.getAsJsonObject("myJsonModel").getAsJsonObject("myModel");
        // The server prices the order and returns WeChat prepay fields. Only the price is compared
        // exactly, and the package field just has to be present.
        assertEquals("5082.00", prepay.get("OrderPrice").getAsString());
        assertNotNull(prepay.get("package").getAsString());
        String code = prepay.get("OrderCode").getAsString();

        List<GetOrderListResult.MyJsonModelBean.MyModelBean> unpaid = orders("13800000001", 0);
        assertEquals(1, unpaid.size());
        assertEquals(code, unpaid.get(0).getOrderCode());
        assertEquals(22.0, unpaid.get(0).getFreightPrice(), 0);
        assertEquals("山东省济南市", unpaid.get(0).getRegionFullName());
        // TimeUpdated must be a local date-time with seconds and no zone or fraction.
        assertTrue(unpaid.get(0).getTimeUpdated().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));
        // Another login name sees none of this order, so listing is per user.
        assertEquals(0, orders("13800000002", -1).size());

        String cancel = Des.encryptDES(body("13800000001", new UpdateOrderStatusRequest(code)));
        JsonObject cancelled = gson.fromJson(Des.decryptDES(ApiRetrofit.getInstance().CancelOrder(cancel).toBlocking().first()), JsonObject.class);
        assertTrue(cancelled.get("IsSuccess").getAsBoolean());
        // Cancelling sets status 2: the order appears under 2 and no longer under 0.
        assertEquals(2, orders("13800000001", 2).get(0).getStatus());
        assertEquals(0, orders("13800000001", 0).size());
        // A second cancel of the same code is refused.
        cancelled = gson.fromJson(Des.decryptDES(ApiRetrofit.getInstance().CancelOrder(cancel).toBlocking().first()), JsonObject.class);
        assertFalse(cancelled.get("IsSuccess").getAsBoolean());
    }

    private List<GetOrderListResult.MyJsonModelBean.MyModelBean> orders(String loginName, int status) {
        String json = Des.encryptDES(body(loginName, new GetOrderListRequest(loginName, status, 1, 10)));
        String answer = ApiRetrofit.getInstance().OrderList(json).toBlocking().first();
        return gson.fromJson(Des.decryptDES(answer), GetOrderListResult.class).getMyJsonModel().getMyModel();
    }

    private ScanResult scan(String json) {
        return gson.fromJson(json, ScanResult.class);
    }
}
