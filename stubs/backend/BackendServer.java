// Stand-in for the app's backend server (the real one can't be had here):
// answers the app's GET commands from in-memory state seeded from data.json,
// and serves each picture name the data uses as a small plain PNG.
package backend;

import backend.BackendData.Advert;
import backend.BackendData.Good;
import backend.BackendData.Seller;
import backend.BackendData.Service;
import backend.BackendData.Type;
import backend.BackendData.User;
import backend.BackendData.Voucher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class BackendServer {

    private static final String MEMBER = "会员";
    private static final String MERCHANT = "商家";

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    /** A refusal: sent as {"error":"fail","message":...}. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String message) {
            super(message);
        }
    }

    /** An accepted command: its message and result list. */
    private record Reply(String message, List<?> result) {
    }

    /** One recorded advert browse. */
    private record Browse(String mobile, String adId, LocalDate day) {
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final BackendData data = BackendData.load();
    private final Set<String> pictures = data.pictureNames();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final List<Browse> browses = new ArrayList<>();
    private final Map<String, Integer> postNums = new HashMap<>();
    private final List<Map<String, String>> applications = new ArrayList<>();
    private final HttpServer http;
    private final String base;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", this::handleCommand);
        http.createContext("/img/", this::handlePicture);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening at " + server.url());
    }

    public String url() {
        return base + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for this mobile, or null. */
    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    // ---- HTTP ----

    private void handleCommand(HttpExchange exchange) throws IOException {
        Map<String, String> q = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            Reply reply;
            synchronized (this) {
                reply = dispatch(q.getOrDefault("Command", ""), q);
            }
            body.put("error", "ok");
            body.put("message", reply.message());
            body.put("result", reply.result());
        } catch (Refused e) {
            body.put("error", "fail");
            body.put("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            body.put("error", "fail");
            body.put("message", "服务器错误");
        }
        send(exchange, 200, "application/json; charset=utf-8",
                gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void handlePicture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        if (!pictures.contains(name)) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such picture".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int rgb = name.hashCode() & 0xFFFFFF;
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 60, 40);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- commands ----

    private Reply dispatch(String command, Map<String, String> q) {
        switch (command) {
            case "Login": return login(q);
            case "RegSMS": return regSms(q);
            case "SeekSMS": return seekSms(q);
            case "RegSendCode": return regSendCode(q);
            case "RegSave": return regSave(q);
            case "SeekSave": return seekSave(q);
            case "GetProvince": return new Reply("查询成功", new ArrayList<>(data.regions.keySet()));
            case "GetCity": return getCity(q);
            case "GetCountry": return getCountry(q);
            case "ADClass": return new Reply("查询成功", typeRows(data.adClasses));
            case "ADList": return adList(q);
            case "ADBrowse": return adBrowse(q);
            case "SubmitSlogan": return submitSlogan(q);
            case "GoodList": return goodList(q);
            case "GoodDetail": return goodDetail(q);
            case "GoodSeller": return goodSeller(q);
            case "Validation": return validation(q);
            case "MyVoucher": return myVoucher(q);
            case "MyAdvert": return myAdvert(q);
            case "MyGoods": return myGoods(q);
            case "InfoType": return new Reply("查询成功", typeRows(data.infoTypes));
            case "Convenience": return convenience(q);
            case "ApplyEnter": return applyEnter(q);
            default: throw new Refused("未知的请求");
        }
    }

    private Reply login(Map<String, String> q) {
        User user = data.user(text(q, "Mobile"));
        if (user == null) {
            throw new Refused("该手机号未注册");
        }
        if (!user.password.equals(q.get("Password"))) {
            throw new Refused("密码错误");
        }
        return new Reply("登录成功", List.of(loginRow(user)));
    }

    private Reply regSms(Map<String, String> q) {
        String mobile = mobile(q);
        if (data.user(mobile) != null) {
            throw new Refused("该手机号已注册");
        }
        makeCode(mobile);
        return new Reply("验证码已发送", List.of());
    }

    private Reply seekSms(Map<String, String> q) {
        String mobile = mobile(q);
        if (data.user(mobile) == null) {
            throw new Refused("该手机号未注册");
        }
        makeCode(mobile);
        return new Reply("验证码已发送", List.of());
    }

    private void makeCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        verified.remove(mobile);
        System.out.println("SMS code for " + mobile + ": " + code);
    }

    private Reply regSendCode(Map<String, String> q) {
        String mobile = text(q, "Mobile");
        String code = codes.get(mobile);
        if (code == null || !code.equals(text(q, "Code"))) {
            throw new Refused("验证码错误");
        }
        verified.add(mobile);
        return new Reply("验证成功", List.of());
    }

    private Reply regSave(Map<String, String> q) {
        String mobile = text(q, "Mobile");
        String password = text(q, "PassWord");
        if (password.isEmpty()) {
            throw new Refused("请输入密码");
        }
        if (data.user(mobile) != null) {
            throw new Refused("该手机号已注册");
        }
        if (!verified.contains(mobile)) {
            throw new Refused("请先验证手机号");
        }
        User user = new User();
        user.mobile = mobile;
        user.password = password;
        user.fullName = text(q, "Name").isEmpty() ? mobile : text(q, "Name");
        user.userId = String.valueOf(nextUserId());
        user.userType = MEMBER;
        user.needClick = data.needClick;
        user.province = text(q, "Province");
        user.city = text(q, "city");
        user.country = text(q, "country");
        data.users.add(user);
        verified.remove(mobile);
        return new Reply("注册成功", List.of(loginRow(user)));
    }

    private int nextUserId() {
        int max = 0;
        for (User u : data.users) {
            max = Math.max(max, Integer.parseInt(u.userId));
        }
        return max + 1;
    }

    private Reply seekSave(Map<String, String> q) {
        String mobile = text(q, "Mobile");
        String password = text(q, "PassWord");
        if (password.isEmpty()) {
            throw new Refused("请输入密码");
        }
        User user = data.user(mobile);
        if (user == null) {
            throw new Refused("该手机号未注册");
        }
        if (!verified.contains(mobile)) {
            throw new Refused("请先验证手机号");
        }
        user.password = password;
        verified.remove(mobile);
        return new Reply("密码已修改", List.of(loginRow(user)));
    }

    private Reply getCity(Map<String, String> q) {
        Map<String, List<String>> cities = data.regions.get(text(q, "province"));
        return new Reply("查询成功", cities == null ? List.of() : new ArrayList<>(cities.keySet()));
    }

    private Reply getCountry(Map<String, String> q) {
        Map<String, List<String>> cities = data.regions.get(text(q, "province"));
        List<String> districts = cities == null ? null : cities.get(text(q, "city"));
        return new Reply("查询成功", districts == null ? List.of() : districts);
    }

    private Reply adList(Map<String, String> q) {
        String mobile = text(q, "Mobile");
        String classId = text(q, "ClassId");
        String today = String.valueOf(todayClicks(mobile));
        User user = data.user(mobile);
        String need = user != null && user.needClick != null ? user.needClick : data.needClick;
        List<Map<String, String>> rows = new ArrayList<>();
        for (Advert a : data.adverts) {
            if (classMatches(classId, a.classId) && inRegion(q, a.province, a.city, a.country)) {
                rows.add(row("Id", a.id, "PictureUrl", pictureUrls(a.pictures), "TodayClick", today, "NeedClick", need));
            }
        }
        return new Reply("查询成功", page(rows, q));
    }

    private int todayClicks(String mobile) {
        LocalDate today = LocalDate.now();
        Set<String> ads = new HashSet<>();
        for (Browse b : browses) {
            if (b.mobile().equals(mobile) && b.day().equals(today)) {
                ads.add(b.adId());
            }
        }
        return ads.size();
    }

    private Reply adBrowse(Map<String, String> q) {
        Advert a = data.advert(text(q, "AdId"));
        if (a == null) {
            throw new Refused("该广告不存在");
        }
        browses.add(new Browse(text(q, "Mobile"), a.id, LocalDate.now()));
        return new Reply("查询成功", List.of(row(
                "AdId", a.id,
                "Address", a.address,
                "BusinessMoblie", a.businessMobile,
                "BusinessName", a.businessName,
                "PictureUrl", pictureUrls(a.pictures),
                "PinYin", a.pinYin,
                "Posters", pictureUrls(a.poster),
                "Slogan", a.slogan,
                "Summary", a.summary,
                "WordName", a.wordName)));
    }

    private Reply submitSlogan(Map<String, String> q) {
        Advert a = data.advert(text(q, "AdId"));
        if (a == null) {
            throw new Refused("该广告不存在");
        }
        if (!a.slogan.equals(text(q, "Slogan"))) {
            throw new Refused("广告语输入错误，请重新输入");
        }
        postNums.merge(a.id, 1, Integer::sum);
        return new Reply("广告语正确，提交成功", List.of());
    }

    private Reply goodList(Map<String, String> q) {
        String classId = text(q, "ClassId");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Good g : data.goods) {
            if (classMatches(classId, g.classId) && inRegion(q, g.province, g.city, g.country)) {
                rows.add(goodRow(g));
            }
        }
        return new Reply("查询成功", page(rows, q));
    }

    private Reply goodDetail(Map<String, String> q) {
        Good g = data.good(text(q, "Id"));
        if (g == null) {
            throw new Refused("该商品不存在");
        }
        return new Reply("查询成功", List.of(goodRow(g)));
    }

    private Reply goodSeller(Map<String, String> q) {
        Good g = data.good(text(q, "Id"));
        if (g == null) {
            throw new Refused("该商品不存在");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Seller s : g.sellers) {
            rows.add(row("SellerName", s.name, "SellerMobile", s.mobile, "SellerAddress", s.address));
        }
        return new Reply("查询成功", page(rows, q));
    }

    private Reply validation(Map<String, String> q) {
        String sn = text(q, "Sn");
        if (sn.isEmpty()) {
            throw new Refused("请输入兑换码");
        }
        Voucher v = data.voucher(sn);
        if (v == null) {
            throw new Refused("该兑换券不存在");
        }
        if ("1".equals(v.ifUses)) {
            throw new Refused("该兑换券已使用");
        }
        v.ifUses = "1";
        return new Reply("验证成功，兑换券已使用", List.of());
    }

    private Reply myVoucher(Map<String, String> q) {
        String mobile = text(q, "Mobile");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Voucher v : data.vouchers) {
            if (v.owner.equals(mobile)) {
                rows.add(row("BusinessName", v.businessName, "IfUses", v.ifUses, "QRCode", pictureUrls(v.qrCode),
                        "SN", v.sn, "UpTime", v.upTime, "ValidityTime", v.validityTime));
            }
        }
        return new Reply("查询成功", page(rows, q));
    }

    private Reply myAdvert(Map<String, String> q) {
        String mobile = text(q, "Mobile");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Advert a : data.adverts) {
            if (a.owner.equals(mobile)) {
                long browseCount = browses.stream().filter(b -> b.adId().equals(a.id)).count();
                List<String> pics = BackendData.split(a.pictures);
                rows.add(row("AdName", a.wordName, "AddTime", a.addTime, "BrowseCount", String.valueOf(browseCount),
                        "FailureTime", a.failureTime, "Id", a.id,
                        "PictureUrl", pics.isEmpty() ? "" : pictureUrls(pics.get(0)),
                        "PostNum", String.valueOf(postNums.getOrDefault(a.id, 0))));
            }
        }
        return new Reply("查询成功", page(rows, q));
    }

    private Reply myGoods(Map<String, String> q) {
        String mobile = text(q, "Mobile");
        User user = data.user(mobile);
        List<Map<String, String>> rows = new ArrayList<>();
        if (user != null && MERCHANT.equals(user.userType)) {
            for (Good g : data.goods) {
                if (g.owner.equals(mobile)) {
                    rows.add(myGoodRow(g, usedVouchers(g.id, null)));
                }
            }
        } else {
            Set<String> goodIds = new LinkedHashSet<>();
            for (Voucher v : data.vouchers) {
                if (v.owner.equals(mobile)) {
                    goodIds.add(v.goodId);
                }
            }
            for (String id : goodIds) {
                Good g = data.good(id);
                if (g != null) {
                    rows.add(myGoodRow(g, usedVouchers(id, mobile)));
                }
            }
        }
        return new Reply("查询成功", page(rows, q));
    }

    /** Used vouchers for a good, of one owner or (owner null) of anyone. */
    private int usedVouchers(String goodId, String owner) {
        int count = 0;
        for (Voucher v : data.vouchers) {
            if (v.goodId.equals(goodId) && "1".equals(v.ifUses) && (owner == null || v.owner.equals(owner))) {
                count++;
            }
        }
        return count;
    }

    private Reply convenience(Map<String, String> q) {
        String type = text(q, "Typ");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Service s : data.services) {
            if ((type.isEmpty() || type.equals(s.type)) && inRegion(q, s.province, s.city, s.country)) {
                rows.add(row("Title", s.title, "Content", s.content, "Mobile", s.mobile));
            }
        }
        return new Reply("查询成功", page(rows, q));
    }

    private Reply applyEnter(Map<String, String> q) {
        String[][] fields = {
                {"BusinessName", "请输入商家名称"}, {"Address", "请输入商家地址"}, {"BusinessMoblie", "请输入联系电话"},
                // The region is optional: the information form (RegistComActivity) has none.
                {"Mobile", "请先登录"}, {"Province", null}, {"city", null}, {"country", null}};
        Map<String, String> application = new LinkedHashMap<>();
        for (String[] field : fields) {
            String value = text(q, field[0]);
            if (value.isEmpty() && field[1] != null) {
                throw new Refused(field[1]);
            }
            application.put(field[0], value);
        }
        applications.add(application);
        return new Reply("申请已提交，请等待审核", List.of());
    }

    // ---- helpers ----

    private static String text(Map<String, String> q, String key) {
        String value = q.get(key);
        return value == null ? "" : value.trim();
    }

    private static String mobile(Map<String, String> q) {
        String mobile = text(q, "Mobile");
        if (!mobile.matches("\\d{11}")) {
            throw new Refused("请输入正确的手机号");
        }
        return mobile;
    }

    private static boolean classMatches(String wanted, String classId) {
        return wanted.isEmpty() || "0".equals(wanted) || wanted.equals(classId);
    }

    private static boolean inRegion(Map<String, String> q, String province, String city, String country) {
        return matches(text(q, "Province"), province) && matches(text(q, "City"), city)
                && matches(text(q, "Country"), country);
    }

    private static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int pageNo = Math.max(1, number(q, "PageNo", 1));
        int pageSize = number(q, "PageSize", 10);
        if (pageSize < 1) {
            pageSize = 10;
        }
        long from = (long) (pageNo - 1) * pageSize;
        if (from >= all.size()) {
            return List.of();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }

    private static int number(Map<String, String> q, String key, int fallback) {
        try {
            return Integer.parseInt(text(q, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Turns a comma list of picture names into a comma list of absolute URLs. */
    private String pictureUrls(String names) {
        List<String> urls = new ArrayList<>();
        for (String name : BackendData.split(names)) {
            urls.add(base + "/img/" + name);
        }
        return String.join(",", urls);
    }

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String value = keysAndValues[i + 1];
            row.put(keysAndValues[i], value == null ? "" : value);
        }
        return row;
    }

    private static List<Map<String, String>> typeRows(List<Type> types) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Type t : types) {
            rows.add(row("ClassId", t.classId, "ClassName", t.className));
        }
        return rows;
    }

    private static Map<String, String> loginRow(User u) {
        return row("FullName", u.fullName, "Mobile", u.mobile, "UserId", u.userId, "UserType", u.userType);
    }

    private Map<String, String> goodRow(Good g) {
        return row("Id", g.id, "GoodName", g.name, "PictureUrl", pictureUrls(g.picture));
    }

    private Map<String, String> myGoodRow(Good g, int exchangeNum) {
        return row("ExchangeNum", String.valueOf(exchangeNum), "PictureUrl", pictureUrls(g.picture), "Name", g.name);
    }
}
