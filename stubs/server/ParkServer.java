/* Stand-in for the app's server (the real backend is not available): answers every call of ApiService on loopback from in-memory data seeded from stubs/server/seed.json, plus POST /operator/status (the driver side's stand-in). Run: java -cp gson-2.8.5.jar stubs/server/ParkServer.java [port] [seed] */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ParkServer {

    // Seed shapes (seed.json)
    static class Seed { int searchRange; List<Park> parks; List<Recharge> recharges; List<CouponTpl> coupons; Driver driver; Wx wx; }
    static class Park {
        int id, radius, status, collectFee, cancelFee;
        String name, address;
        double latitude, longitude, freeDuration;
        float fee, maxFee, timeoutFee; // fee: valet service fee; timeoutFee: per hour after the free time; maxFee: daily cap
        List<Meet> meetspots;
    }
    static class Meet { String name; double latitude, longitude; }
    static class Recharge { int id, money; double pay; List<Integer> couponIds; }
    static class CouponTpl { int id, type, validDays; double money; }
    static class Driver { int id, score, serviceNum; String code, name, phone; double latitude, longitude; }
    static class Wx { String appid, partnerid, key; }

    // Records made at run time
    static class User { int id, userType; String phone, password, name = "", token, rToken, deviceId; List<String> imgs = new ArrayList<>(); }
    static class Car { int id, userId; String carNumber; }
    static class Coupon { int id, userId, type; double money; String expiryTimeStr; }
    static class Order {
        int id, userId, carId, parkId, status, serviceId, collectType = 1;
        int parkFee, collectFee, parkMoney, discountMoney, payMoney, cancelMoney;
        String parkSpot, parkCoordinates, meetSpot, meetCoordinates, collectSpot, collectCoordinates, collectCode, parkDes, cancelDes, comm;
        long createTime, meetTime, acceptTime, garageTime, collectTime;
        List<Map<String, Object>> files = new ArrayList<>();
        List<double[]> positions = new ArrayList<>(); // the user's shared positions: longitude, latitude
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final Path UPLOADS = Paths.get("target", "uploads");
    static final List<Integer> OPERATOR_STATUSES = Arrays.asList(5, 10, 20, 30, 35, 40, 50, 60, 70, 80, 90);
    static final Map<Integer, String> STATUS = new HashMap<>();
    static {
        String[] s = {"0", "等待接单", "5", "司机已接单", "10", "司机赶往汇合点", "20", "司机到达汇合点", "30", "司机正在停车",
                "35", "司机到达停车场", "40", "司机停车完成", "50", "发布取车订单", "60", "司机去取车", "70", "司机取车完成赶往汇合点",
                "80", "司机到达汇合点", "90", "交车结束但未付款", "-100", "已取消"};
        for (int i = 0; i < s.length; i += 2) STATUS.put(Integer.valueOf(s[i]), s[i + 1]);
    }

    static Seed seed;
    static int port, lastCode, uploads;
    static String base; // http://host:port as the current request reached us
    static final Map<String, String> smsCodes = new HashMap<>();
    static final List<User> users = new ArrayList<>();
    static final List<Car> cars = new ArrayList<>();
    static final List<Coupon> coupons = new ArrayList<>();
    static final List<Order> orders = new ArrayList<>();
    static final List<Map<String, Object>> rechargeOrders = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path seedFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        seed = GSON.fromJson(new String(Files.readAllBytes(seedFile), UTF_8), Seed.class);
        Files.createDirectories(UPLOADS);
        drawDriverIcon();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", ParkServer::handle); // one thread: requests run one at a time
        server.start();
        System.out.println("Park server on " + loopback.getHostAddress() + ":" + port + ", " + seed.parks.size() + " parks from " + seedFile);
    }

    // ---- HTTP ----

    static void handle(HttpExchange ex) throws IOException {
        int http = 200;
        String ctype = "application/json; charset=utf-8";
        byte[] out;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : ex.getLocalAddress().getHostString() + ":" + port);
            String[] seg = ex.getRequestURI().getPath().split("/");
            // Calls are matched on their last two path segments, so a base URL with a path prefix works too
            String path = seg.length > 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : "";
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.startsWith("files/")) {
                Path f = UPLOADS.resolve(Paths.get(seg[seg.length - 1]).getFileName().toString());
                if (Files.isRegularFile(f)) {
                    String probed = Files.probeContentType(f);
                    ctype = probed != null ? probed : "application/octet-stream";
                    out = Files.readAllBytes(f);
                } else {
                    http = 404;
                    out = resp(404, "no such file", null).getBytes(UTF_8);
                }
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + http);
            } else {
                Map<String, String> p = new LinkedHashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8), p);
                String json = route(path, p, type, body);
                if (json == null) {
                    http = 404;
                    json = resp(404, "no such call: " + path, null);
                }
                out = json.getBytes(UTF_8);
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + p + " -> " + lastCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            http = 500;
            out = resp(1500, String.valueOf(e), null).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", ctype);
        ex.sendResponseHeaders(http, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static String route(String path, Map<String, String> p, String type, byte[] body) throws Exception {
        switch (path) {
            case "user/smsCode": return smsCode(p);
            case "user/register": return register(p);
            case "user/login": return login(p);
            case "user/saveOrUpdate": return saveOrUpdate(p);
            case "user/cars": return userCars(p);
            case "order/latest": return latestOrder(p);
            case "order/list": return orderList(p);
            case "order/details": return orderDetails(p);
            case "order/cancelMoney": return cancelMoney(p);
            case "order/cancel": return cancelOrder(p);
            case "order/create": return createOrder(p);
            case "order/createCollect": return createCollect(p);
            case "order/sharePosition": return sharePosition(p);
            case "park/near": return parksNear(p);
            case "park/meetspot": return meetspots(p);
            case "coupon/user": return userCoupons(p);
            case "recharge/panel": return rechargePanel();
            case "recharge/wx": return rechargeWX(p);
            case "file/upload": return upload(type, body);
            case "operator/status": return operatorStatus(p);
            default: return null;
        }
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    static String resp(int code, String msg, Object t) {
        lastCode = code;
        return GSON.toJson(m("code", code, "msg", msg, "t", t));
    }

    static String ok(Object t) {
        return resp(1200, "成功", t);
    }

    static String fail(String msg) {
        return resp(1500, msg, null);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static int num(Map<String, String> p, String key, int def) {
        try {
            return (int) Double.parseDouble(p.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double dbl(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(p.get(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int no = Math.max(1, num(p, "pageNo", 1)), size = Math.max(1, num(p, "pageSize", 10));
        return new ArrayList<>(all.subList(Math.min((no - 1) * size, all.size()), Math.min(no * size, all.size())));
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String time(long millis) {
        return millis == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm[:ss]" (what TimeSelector hands back) or epoch milliseconds; 0 when neither. */
    static long parseTime(String s) {
        if (s == null) return 0;
        try {
            if (s.trim().matches("\\d+")) return Long.parseLong(s.trim());
            LocalDateTime t = LocalDateTime.parse(s.trim(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]"));
            return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Trailing ".0" dropped, as the app shows amounts. */
    static String amount(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // ---- lookups ----

    static User user(String id) {
        for (User u : users) if (String.valueOf(u.id).equals(id == null ? null : id.trim())) return u;
        return null;
    }

    static User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    static Park park(int id) {
        for (Park k : seed.parks) if (k.id == id) return k;
        return null;
    }

    static Order order(String id) {
        for (Order o : orders) if (String.valueOf(o.id).equals(id == null ? null : id.trim())) return o;
        return null;
    }

    static boolean underWay(Order o) {
        return o.status >= 0 && o.status <= 80;
    }

    // ---- user ----

    static String smsCode(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "").trim();
        if (phone.isEmpty()) return fail("手机号不能为空");
        String code = String.format("%06d", RND.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code); // the SMS gateway's stand-in
        return ok(null);
    }

    static String register(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "").trim(), code = p.get("code");
        if (userByPhone(phone) != null) return fail("该手机号已注册");
        if (code == null || !code.trim().equals(smsCodes.get(phone))) return fail("验证码错误");
        smsCodes.remove(phone);
        User u = new User();
        u.id = users.size() + 1;
        u.phone = phone;
        u.password = p.getOrDefault("password", "");
        u.userType = num(p, "userType", 0);
        u.rToken = hex(16);
        users.add(u);
        Car c = new Car();
        c.id = cars.size() + 1;
        c.userId = u.id;
        c.carNumber = p.get("carNumber");
        cars.add(c);
        // A new user gets one coupon of each template
        for (CouponTpl t : seed.coupons) {
            Coupon cp = new Coupon();
            cp.id = coupons.size() + 1;
            cp.userId = u.id;
            cp.type = t.type;
            cp.money = t.money;
            cp.expiryTimeStr = LocalDate.now().plusDays(t.validDays).toString();
            coupons.add(cp);
        }
        return ok(m("id", u.id, "name", u.name, "phone", u.phone, "rToken", u.rToken, "userType", u.userType));
    }

    static String login(Map<String, String> p) {
        User u = userByPhone(p.getOrDefault("phone", "").trim());
        if (u == null || !u.password.equals(p.get("password"))) return fail("手机号或密码错误");
        u.token = hex(16);
        u.rToken = hex(16);
        u.deviceId = p.get("deviceId");
        return ok(m("id", u.id, "name", u.name, "phone", u.phone, "token", u.token, "rToken", u.rToken,
                "userType", u.userType, "iconPath", u.imgs.isEmpty() ? null : u.imgs.get(0)));
    }

    static String saveOrUpdate(Map<String, String> p) {
        User u = user(p.get("id"));
        if (u == null) return fail("用户不存在");
        if (p.containsKey("name")) u.name = p.get("name");
        if (p.containsKey("phone")) u.phone = p.get("phone").trim();
        if (p.containsKey("imgs")) {
            u.imgs = new ArrayList<>();
            for (String s : p.get("imgs").split(",")) if (!s.trim().isEmpty()) u.imgs.add(s.trim());
        }
        return ok(null);
    }

    static String userCars(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u == null) return fail("用户不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Car c : cars) if (c.userId == u.id) list.add(m("id", c.id, "userId", c.userId, "carNumber", c.carNumber));
        return ok(list);
    }

    // ---- orders ----

    /** The flat order (OrderInfoResponse.ObjBean and the list rows of OrderListResponse). */
    static Map<String, Object> row(Order o) {
        Park k = park(o.parkId);
        User u = user(String.valueOf(o.userId));
        Driver d = o.serviceId != 0 ? seed.driver : null;
        return m("id", o.id, "userId", o.userId, "userName", u.name, "userPhone", u.phone, "carId", o.carId,
                "parkId", o.parkId, "parkSpot", o.parkSpot, "parkCoordinates", o.parkCoordinates, "radius", k.radius,
                "status", o.status, "statusStr", STATUS.get(o.status), "collectType", o.collectType, "collectCode", o.collectCode,
                "collectFeeDes", feeDes(k), "parkFee", o.parkFee, "collectFee", o.collectFee, "parkMoney", o.parkMoney,
                "discountMoney", o.discountMoney, "tipMoney", 0, "payMoney", o.payMoney,
                "createTime", o.createTime, "createTimeStr", time(o.createTime), "acceptTime", o.acceptTime, "acceptTimeStr", time(o.acceptTime),
                "garageTime", o.garageTime, "garageTimeStr", time(o.garageTime), "collectTime", o.collectTime, "collectTimeStr", time(o.collectTime),
                "serviceId", o.serviceId, "serviceName", d == null ? null : d.name, "servicePhone", d == null ? null : d.phone,
                "serviceIcon", d == null ? null : driverIcon(), "systemDateTime", System.currentTimeMillis(), "comm", o.comm);
    }

    static String feeDes(Park k) {
        return amount(k.freeDuration / 60) + "小时内免停车费，超出部分每小时" + amount(k.timeoutFee) + "元，每天封顶"
                + amount(k.maxFee) + "元；取车服务费" + k.collectFee + "元";
    }

    static String latestOrder(Map<String, String> p) {
        int uid = num(p, "userId", -1);
        boolean asc = "asc".equalsIgnoreCase(p.get("orderMap[ID]"));
        Order pick = null;
        for (Order o : orders) if (o.userId == uid && (pick == null || (asc ? o.id < pick.id : o.id > pick.id))) pick = o;
        return ok(m("obj", pick == null ? null : row(pick)));
    }

    /** type 1: under way (0..80), 2: complete (90), 3: complete and not evaluated; newest first. */
    static String orderList(Map<String, String> p) {
        if (user(p.get("userId")) == null) return fail("用户不存在");
        int uid = num(p, "userId", -1), type = num(p, "type", 1);
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            boolean in = type == 1 ? underWay(o) : o.status == 90 && (type == 2 || type == 3 && o.comm == null);
            if (o.userId == uid && in) all.add(row(o));
        }
        return ok(m("list", page(all, p), "pageNo", Math.max(1, num(p, "pageNo", 1)), "count", all.size()));
    }

    static String orderDetails(Map<String, String> p) {
        Order o = order(p.get("orderId"));
        if (o == null) return fail("订单不存在");
        Park k = park(o.parkId);
        User u = user(String.valueOf(o.userId));
        Driver d = seed.driver;
        // The driver form stays empty until a driver takes the order
        Map<String, Object> driver = o.serviceId == 0 ? m() : m("id", d.id, "code", d.code, "name", d.name, "phone", d.phone,
                "score", d.score, "serviceNum", d.serviceNum, "latitude", d.latitude, "longitude", d.longitude, "iconPath", driverIcon());
        Map<String, Object> collect = o.collectType != 2 ? null : m("money", k.collectFee, "meetSpot", o.collectSpot,
                "meetCoordinates", o.collectCoordinates, "meetTime", String.valueOf(o.collectTime));
        return ok(m("id", o.id, "parkId", o.parkId, "status", o.status, "statusStr", STATUS.get(o.status),
                "collectType", o.collectType, "collectCode", o.collectCode, "collectFeeDes", feeDes(k),
                "parkMoney", o.parkMoney, "payMoney", o.payMoney, "createTime", o.createTime, "createTimeStr", time(o.createTime),
                "garageTime", o.garageTime == 0 ? null : String.valueOf(o.garageTime),
                "serviceName", o.serviceId == 0 ? null : d.name, "parkCoordinates", o.parkCoordinates, "radius", k.radius,
                "parkService", m("money", o.status == 90 ? o.parkFee : (int) k.fee, "parkAddress", k.address, "parkDes", o.parkDes,
                        "parkCoordinates", o.parkCoordinates, "meetSpot", o.meetSpot, "meetCoordinates", o.meetCoordinates,
                        "meetTime", o.meetTime == 0 ? null : String.valueOf(o.meetTime)),
                "collectService", collect, "serviceForm", driver,
                "userForm", m("id", u.id, "name", u.name, "phone", u.phone, "iconPath", u.imgs.isEmpty() ? null : u.imgs.get(0)),
                "files", o.files));
    }

    /** "0" before a driver has set off, the park's cancel fee while he is on the way, "-1" once it cannot be cancelled. */
    static String cancelMoney(Map<String, String> p) {
        Order o = order(p.get("orderId"));
        if (o == null) return fail("订单不存在");
        return ok(o.status < 0 || o.status >= 35 ? "-1" : o.status < 10 ? "0" : String.valueOf(park(o.parkId).cancelFee));
    }

    static String cancelOrder(Map<String, String> p) {
        Order o = order(p.get("orderId"));
        if (o == null) return fail("订单不存在");
        String des = p.getOrDefault("des", "").trim();
        // The pick-up screens cancel a booked pick-up with no reason (des "null"): that drops the booking only
        if (o.collectType == 2 && (des.isEmpty() || des.equals("null"))) {
            if (o.status >= 60) return fail("司机已去取车，不能取消");
            o.collectType = 1;
            o.collectSpot = o.collectCoordinates = null;
            o.collectTime = 0;
            if (o.status == 50) o.status = 40;
            return ok(null);
        }
        if (o.status < 0 || o.status >= 35) return fail("订单已经不能取消了");
        o.cancelMoney = o.status < 10 ? 0 : park(o.parkId).cancelFee;
        o.cancelDes = des;
        o.status = -100;
        System.out.println("Order " + o.id + " cancelled, fee " + o.cancelMoney + ": " + des);
        return ok(null);
    }

    static String createOrder(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u == null) return resp(1603, "用户状态异常", null);
        for (Order o : orders) if (o.userId == u.id && underWay(o)) return resp(1603, "用户有进行中的订单", null);
        List<Integer> own = new ArrayList<>();
        for (Car c : cars) if (c.userId == u.id) own.add(c.id);
        if (own.isEmpty()) return resp(1608, "用户信息未补全", null);
        int carId = num(p, "carId", 0);
        if (!own.contains(carId)) return resp(1606, "用户未认证信息或认证失败", null);
        Park k = park(num(p, "parkId", 0));
        if (k == null) return fail("停车场不存在");
        Order o = new Order();
        o.id = orders.size() + 1;
        o.userId = u.id;
        o.carId = carId;
        o.parkId = k.id;
        o.parkSpot = p.getOrDefault("parkSpot", k.name);
        o.parkCoordinates = p.getOrDefault("parkCoordinates", k.longitude + "," + k.latitude);
        o.meetSpot = p.get("meetSpot");
        o.meetCoordinates = p.get("meetCoordinates");
        o.meetTime = parseTime(p.get("meetTime"));
        o.createTime = System.currentTimeMillis();
        orders.add(o);
        System.out.println("Order " + o.id + " created: user " + u.id + ", park " + k.id + ", meet at " + o.meetSpot);
        return ok(m("id", String.valueOf(o.id)));
    }

    /** Books the pick-up: collect type 2 with meeting point, coordinates and time. */
    static String createCollect(Map<String, String> p) {
        Order o = order(p.get("orderId"));
        if (o == null || o.status < 0 || o.status >= 60) return fail("预约取车失败");
        long t = parseTime(p.get("meetTime"));
        if (t == 0) return fail("取车时间有误");
        o.collectType = 2;
        o.collectSpot = p.get("meetSpot");
        o.collectCoordinates = p.get("meetCoordinates");
        o.collectTime = t;
        return ok(null);
    }

    /** json is the app's buffer "lon,lat,lon,lat,..."; stored on the user's order under way. */
    static String sharePosition(Map<String, String> p) {
        int uid = num(p, "userId", -1);
        Order o = null;
        for (Order x : orders) if (x.userId == uid && underWay(x)) o = x;
        if (o == null) return fail("没有进行中的订单");
        String[] v = p.getOrDefault("json", "").split(",");
        int n = 0;
        for (int i = 0; i + 1 < v.length; i += 2) {
            try {
                o.positions.add(new double[]{Double.parseDouble(v[i].trim()), Double.parseDouble(v[i + 1].trim())});
                n++;
            } catch (NumberFormatException ignored) {
            }
        }
        return resp(1200, n + " positions stored for order " + o.id, String.valueOf(o.positions.size()));
    }

    // ---- parks ----

    static String parksNear(Map<String, String> p) {
        double lon = dbl(p, "longitude"), lat = dbl(p, "latitude");
        String status = p.get("status");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Park k : seed.parks) {
            if (status != null && !status.trim().equals(String.valueOf(k.status))) continue;
            double d = distance(lat, lon, k.latitude, k.longitude);
            if (d > seed.searchRange + k.radius) continue;
            list.add(m("id", k.id, "name", k.name, "address", k.address, "radius", k.radius, "freeDuration", k.freeDuration,
                    "latitude", k.latitude, "longitude", k.longitude, "fee", k.fee, "maxFee", k.maxFee, "timeoutFee", k.timeoutFee,
                    "distance", (int) d));
        }
        list.sort(Comparator.comparingInt(x -> (Integer) x.get("distance")));
        return ok(m("list", list));
    }

    static String meetspots(Map<String, String> p) {
        Park k = park(num(p, "parentId", 0));
        if (k == null) return fail("停车场不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Meet s : k.meetspots) list.add(m("parentId", k.id, "name", s.name, "latitude", s.latitude, "longitude", s.longitude));
        return ok(m("list", list));
    }

    // ---- wallet ----

    static String userCoupons(Map<String, String> p) {
        int uid = num(p, "userId", -1);
        if (uid < 0) return fail("缺少用户");
        List<Coupon> all = new ArrayList<>();
        for (Coupon c : coupons) if (c.userId == uid) all.add(c);
        return ok(m("list", page(all, p), "pageNo", Math.max(1, num(p, "pageNo", 1)), "count", all.size()));
    }

    static String rechargePanel() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Recharge r : seed.recharges) {
            List<CouponTpl> given = new ArrayList<>();
            for (CouponTpl t : seed.coupons) if (r.couponIds.contains(t.id)) given.add(t);
            list.add(m("id", r.id, "money", r.money, "pay", r.pay, "couponList", given));
        }
        return ok(m("list", list));
    }

    /** Records an unpaid recharge order and answers WeChat's app prepay fields, signed as WeChat does (MD5). */
    static String rechargeWX(Map<String, String> p) throws Exception {
        User u = user(p.get("userId"));
        Recharge r = null;
        for (Recharge x : seed.recharges) if (x.id == num(p, "id", -1)) r = x;
        if (u == null || r == null) return fail(u == null ? "用户不存在" : "充值项不存在");
        Map<String, String> f = new TreeMap<>();
        f.put("appid", seed.wx.appid);
        f.put("partnerid", seed.wx.partnerid);
        // WeChat Pay issues a prepay id from its unified order call, but here the id is only built
        // from the current time and random hex, so no order at WeChat stands behind it.
        f.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(8));
        f.put("package", "Sign=WXPay");
        f.put("noncestr", hex(16));
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(seed.wx.key);
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(UTF_8))) sign.append(String.format("%02X", b));
        f.put("sign", sign.toString());
        rechargeOrders.add(m("id", rechargeOrders.size() + 1, "userId", u.id, "rechargeId", r.id, "money", r.money, "pay", r.pay,
                "tradeType", p.get("tradeType"), "prepayid", f.get("prepayid"), "status", "NOTPAY", "createTime", System.currentTimeMillis()));
        System.out.println("Recharge order " + rechargeOrders.size() + ": user " + u.id + " pays " + amount(r.pay) + " for " + r.money + " (unpaid)");
        return ok(f);
    }

    // ---- files ----

    /** One multipart file part, stored under target/uploads; answers its URL. */
    static String upload(String type, byte[] body) throws IOException {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return fail("没有文件");
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, ISO_8859_1); // one char per byte, so indexes match the body
        int fn = s.indexOf("filename=\"");
        int start = fn < 0 ? -1 : s.indexOf("\r\n\r\n", fn);
        int end = start < 0 ? -1 : s.indexOf("\r\n" + boundary, start + 4);
        if (end < 0) return fail("没有文件");
        String name = s.substring(fn + 10, s.indexOf('"', fn + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = System.currentTimeMillis() + "-" + (++uploads) + "-" + name;
        Files.write(UPLOADS.resolve(stored), Arrays.copyOfRange(body, start + 4, end));
        return ok(base + "/files/" + stored);
    }

    static String driverIcon() {
        return base + "/files/driver-" + seed.driver.id + ".png";
    }

    /** The seeded driver's avatar, drawn once into target/uploads. */
    static void drawDriverIcon() throws IOException {
        Path f = UPLOADS.resolve("driver-" + seed.driver.id + ".png");
        if (Files.exists(f)) return;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x46d8e7));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(28, 14, 40, 40);
        g.fillOval(14, 60, 68, 60);
        g.dispose();
        ImageIO.write(img, "png", f.toFile());
    }

    // ---- the driver side's stand-in ----

    /**
     * POST /operator/status orderId, status (5..90): moves the order, assigns the seeded driver from 5 on and
     * moves him; at 40 stamps the parking time and pick-up code; at 90 sets the fees. Optional: parkDes
     * (spot in the park), files (comma-separated URLs) with fileType (0 order photos, 1 parked car, 2 receipts).
     */
    static String operatorStatus(Map<String, String> p) {
        Order o = order(p.get("orderId"));
        int s = num(p, "status", -1);
        if (o == null || o.status < 0) return fail("订单不存在或已取消");
        if (!OPERATOR_STATUSES.contains(s)) return fail("状态只能是 " + OPERATOR_STATUSES);
        Park k = park(o.parkId);
        Driver d = seed.driver;
        long now = System.currentTimeMillis();
        if (o.serviceId == 0) {
            o.serviceId = d.id;
            o.acceptTime = now;
        }
        String at = s == 20 || s == 30 ? o.meetCoordinates : s >= 35 && s <= 70 ? o.parkCoordinates
                : o.collectCoordinates != null ? o.collectCoordinates : o.meetCoordinates;
        String[] lonLat = at == null ? new String[0] : at.split(",");
        if (s >= 20 && lonLat.length == 2) {
            d.longitude = Double.parseDouble(lonLat[0].trim());
            d.latitude = Double.parseDouble(lonLat[1].trim());
        }
        if (s >= 40 && o.garageTime == 0) {
            o.garageTime = now;
            o.collectCode = String.format("%04d", RND.nextInt(10000));
        }
        if (p.containsKey("parkDes")) o.parkDes = p.get("parkDes");
        if (p.containsKey("files")) {
            for (String url : p.get("files").split(",")) {
                if (!url.trim().isEmpty()) o.files.add(m("type", num(p, "fileType", 0), "path", url.trim()));
            }
        }
        if (s == 90) {
            o.parkFee = (int) k.fee;
            o.collectFee = o.collectType == 2 ? k.collectFee : 0;
            o.parkMoney = parkingCharge(k, o.garageTime, now);
            o.payMoney = Math.max(0, o.parkFee + o.collectFee + o.parkMoney - o.discountMoney);
        }
        o.status = s;
        System.out.println("Order " + o.id + " -> " + s + " " + STATUS.get(s));
        Map<String, Object> r = row(o);
        r.put("positions", o.positions);
        return ok(r);
    }

    /** Whole hours past the free time at timeoutFee, each day capped at maxFee. */
    static int parkingCharge(Park k, long from, long to) {
        double minutes = (to - from) / 60000.0 - k.freeDuration;
        if (from == 0 || minutes <= 0) return 0;
        long hours = (long) Math.ceil(minutes / 60);
        return (int) Math.ceil(hours / 24 * k.maxFee + Math.min(hours % 24 * k.timeoutFee, k.maxFee));
    }
}
