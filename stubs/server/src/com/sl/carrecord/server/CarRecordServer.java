// Stands in for the app's backend server: a small HTTP server on 127.0.0.1 that keeps its data in
// memory, seeded at start. Requests may arrive in proxy form (absolute URI); only the path counts.
package com.sl.carrecord.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sl.carrecord.server.Records.DeviceOperation;
import com.sl.carrecord.server.Records.Order;
import com.sl.carrecord.server.Records.Region;
import com.sl.carrecord.server.Records.User;
import com.sl.carrecord.server.Records.Vehicle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves an in-memory imitation of the backend on 127.0.0.1. start seeds the lists through reset,
 * binds the JDK HttpServer and sends every request to handle, which runs the API and page calls
 * while holding the server's own lock. A POST to /api/PostFiles goes to the multipart parser, and
 * other /api/ names take RequestData from the form body or else from the query. A /download/ path
 * is read from disk unless an upload stored under the same path replaces it, and any other path
 * looks up an uploaded photo. No match gives 404, and any RuntimeException gives 400 with the
 * exception's text.
 */
public class CarRecordServer {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String SEED_TIME = "2024-01-01T08:00:00";
    /** WorkingPlaceName by JobPosition, as RegisterActivity's picker names the posts (0: none picked). */
    static final String[] POSTS = {"", "官方兽医室", "道路检查站"};
    private static final Path DOWNLOAD = Paths.get("stubs/server/download");

    public final List<Region> regions = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    public final List<Vehicle> vehicles = new ArrayList<>();
    public final List<DeviceOperation> operations = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Uploaded photos, by the relative path PostFiles returned; a download/ file put here replaces stubs/server/download's. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** SMS outbox: the last code sent to each phone and not used yet. */
    final Map<String, Integer> smsCodes = new HashMap<>();
    /** Phones whose registration code was verified, not registered yet. */
    final Set<String> verifiedPhones = new HashSet<>();

    private final Api api = new Api(this);
    private HttpServer http;

    public static CarRecordServer start(int port) {
        CarRecordServer server = new CarRecordServer();
        server.reset();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "car-record-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8066;
        start(port);
        System.out.println("CarRecordServer listening on 127.0.0.1:" + port);
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * SMS codes are kept here and read back through this method; nothing is sent to a phone. Gives
     * null when no code is stored for the phone.
     */
    public synchronized String lastSmsCode(String phone) {
        Integer code = smsCodes.get(phone);
        return code == null ? null : String.valueOf(code);
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        regions.clear();
        users.clear();
        vehicles.clear();
        operations.clear();
        orders.clear();
        files.clear();
        smsCodes.clear();
        verifiedPhones.clear();
        try {
            // The region list is read from the app's asset file, resolved against the working
            // directory. Started from any other directory, reset and so start fail with
            // UncheckedIOException.
            String json = new String(Files.readAllBytes(Paths.get("src/main/assets/RegionJsonData.json")),
                    StandardCharsets.UTF_8);
            regions.addAll(Arrays.asList(new Gson().fromJson(json, Region[].class)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Three fixed accounts, all with password 123456. Ids 1 and 2 are in county region 5 on
        // posts 1 and 2, and id 3 has no county and no post. User 2 is managed by user 1.
        User admin = seedUser(1, 1, "13800000001", "张管理", "历下区动物卫生监督所", 5, 1);
        admin.InvitationCode = "888888";
        admin.IDCode = "370102198001010011";
        User user = seedUser(2, 2, "13800000002", "李用户", "历下区动物卫生监督所", 5, 2);
        user.managerUserID = 1;
        seedUser(3, 10, "13800000010", "王市管", "济南市畜牧兽医局", 0, 0);

        Vehicle v = new Vehicle();
        v.VehicleID = 1;
        v.VehiclePicturesID = 1;
        v.VehicleCode = "CL000001";
        v.VehicleNumber = "鲁A12345";
        v.OwnerName = "赵车主";
        v.OwnerTel = "13900000001";
        v.CredentialType = 1;
        v.IDNumber = "370102199001010022";
        v.TransportationOperateNo = "";
        v.VehicleDrivingNO = "";
        v.VehicleOperateNo = "";
        v.DeviceCode = "1010001";
        v.DeviceNo = "860000000000001";
        v.VehicleModel = "厢式货车";
        v.VehicleColor = "白色";
        v.VehicleBrand = "解放";
        v.MaxCarrying = "10.5";
        v.FilingAgencyName = "历下区动物卫生监督所";
        v.ProvinceRegionID = 2;
        v.CityRegionID = 3;
        v.CountyRegionID = 5;
        v.CreatedBy = "13800000001";
        v.UpdateBy = "13800000001";
        v.TimeCreated = SEED_TIME;
        v.TimeUpdated = SEED_TIME;
        vehicles.add(v);
    }

    private User seedUser(int id, int roleType, String phone, String name, String agency, int county, int post) {
        User u = new User();
        u.UserID = id;
        u.RoleType = roleType;
        u.LoginName = phone;
        u.PhoneNum = phone;
        u.Password = "123456";
        u.UserName = name;
        u.AngecyName = agency;
        u.JobPosition = post;
        u.WorkingPlaceName = POSTS[post];
        u.ProvinceRegionID = 2;
        u.CityRegionID = 3;
        u.CountyRegionID = county;
        u.CreatedBy = "System";
        u.UpdateBy = "System";
        u.TimeCreated = SEED_TIME;
        u.TimeUpdated = SEED_TIME;
        users.add(u);
        return u;
    }

    static String now() {
        return LocalDateTime.now().format(ISO);
    }

    Region region(int id) {
        for (Region r : regions) {
            if (r.RegionID == id) {
                return r;
            }
        }
        return null;
    }

    /** The joined names of the regions found ("山东省济南市历下区"). */
    String regionName(int province, int city, int county) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[] {province, city, county}) {
            Region r = region(id);
            sb.append(r == null ? "" : r.RegionName);
        }
        return sb.toString();
    }

    /** The user with this login name or phone. */
    User user(String loginOrPhone) {
        for (User u : users) {
            if (!loginOrPhone.isEmpty() && (loginOrPhone.equals(u.LoginName) || loginOrPhone.equals(u.PhoneNum))) {
                return u;
            }
        }
        return null;
    }

    User userById(int id) {
        for (User u : users) {
            if (u.UserID == id) {
                return u;
            }
        }
        return null;
    }

    /** A vehicle that is not deleted. */
    Vehicle vehicle(int id) {
        for (Vehicle v : vehicles) {
            if (v.VehicleID == id && v.IsDeleted == 0) {
                return v;
            }
        }
        return null;
    }

    /** The vehicle (not deleted) whose device has this supervision code or device number. */
    Vehicle vehicleByDevice(String code) {
        for (Vehicle v : vehicles) {
            if (v.IsDeleted == 0 && v.hasDevice() && (code.equals(v.DeviceCode) || code.equals(v.DeviceNo))) {
                return v;
            }
        }
        return null;
    }

    Order order(String code) {
        for (Order o : orders) {
            if (o.OrderCode.equals(code)) {
                return o;
            }
        }
        return null;
    }

    /** Each non-zero region id must match. */
    static boolean inScope(Vehicle v, int province, int city, int county) {
        return (province <= 0 || v.ProvinceRegionID == province) && (city <= 0 || v.CityRegionID == city)
                && (county <= 0 || v.CountyRegionID == county);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "text/html; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String text = null;
            synchronized (this) {
                if (path.startsWith("/api/") && ex.getRequestMethod().equals("POST")) {
                    String name = path.substring("/api/".length());
                    if (name.equals("PostFiles")) {
                        text = api.postFiles(parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type")));
                    } else {
                        String data = parseForm(new String(body, StandardCharsets.UTF_8)).get("RequestData");
                        text = api.call(name, data == null ? query.get("RequestData") : data);
                    }
                    type = "application/json; charset=utf-8";
                } else if (path.equals("/APPVehicle/VehicleStatistics")) {
                    text = Pages.statistics(this, query.get("RequestData"));
                } else if (path.equals("/APPVehicle/VehicleInfo")) {
                    text = Pages.vehicleInfo(this, query.get("RequestData"));
                } else if (path.equals("/smart/trips/mobile")) {
                    text = Pages.trips(this, query.get("car_no"), query.get("area_no"), query.get("type"));
                } else if (path.equals("/smart/live-map/mobile")) {
                    text = Pages.liveMap(this, query.get("area_no"));
                }
            }
            out = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
            if (text == null && path.startsWith("/download/") && !path.contains("..") && !files.containsKey(path.substring(1))) {
                Path file = DOWNLOAD.resolve(path.substring("/download/".length()));
                if (Files.isRegularFile(file)) {
                    out = Files.readAllBytes(file);
                    type = file.toString().endsWith(".xml") ? "text/xml; charset=utf-8" : "application/octet-stream";
                }
            } else if (text == null) {
                synchronized (this) {
                    out = files.get(path.substring(1));
                }
                type = "image/jpeg";
            }
            if (out == null) {
                status = 404;
                type = "text/plain; charset=utf-8";
                out = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 400;
            type = "text/plain; charset=utf-8";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** name=value pairs of a query or url-encoded form. */
    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        try {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return map;
    }

    /** One part of a multipart/form-data body; filename is null for a text field. */
    static class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    static List<Part> parseMultipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        String boundary = contentType.substring(b + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // the first delimiter has no CRLF before it
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0) - 2;
        while (pos >= -2) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headersEnd + 4);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            parts.add(new Part(name.find() ? name.group(1) : "", filename.find() ? filename.group(1) : null,
                    Arrays.copyOfRange(body, headersEnd + 4, next)));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
