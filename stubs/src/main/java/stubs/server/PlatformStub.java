package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server handlers for the platform: the component update server (checkUpgrade.do and its
 * downloads), the order server (orders without an account, and by trade data), the H5 pay page,
 * and generation A's login info (versions and notice). State is kept in memory.
 */
final class PlatformStub {
    /** The newest version of each component product on the update server. */
    private static final Map<String, String> LATEST = new ConcurrentHashMap<>(Map.of("AmigoPlay", "4.1.0"));
    /** The package of each component product. */
    private static final Map<String, String> PACKAGES = Map.of("AmigoPlay", "com.obtatec.gsp");
    /** Orders by out_order_no. */
    static final Map<String, Map<String, String>> ORDERS = new ConcurrentHashMap<>();

    private PlatformStub() {
    }

    static void register(StubServer server) {
        server.route("/synth/open/checkUpgrade.do", PlatformStub::checkUpgrade);
        server.route("/synth/open/download/", req -> new StubServer.Response(200, apk()).header("Content-Type",
                "application/vnd.android.package-archive"));
        server.route("/order/create", PlatformStub::order);
        server.route("/order/tradedata/create", PlatformStub::order);
        server.route("/order/wap/easy/pay", PlatformStub::h5Pay);
        server.route("/pay/order/wap/easy/pay", PlatformStub::h5Pay);
    }

    /** The update info of a newer version of the product, or nothing when the client has the newest. */
    private static StubServer.Response checkUpgrade(StubServer.Request req) throws Exception {
        String product = String.valueOf(req.param("product"));
        String latest = LATEST.get(product);
        String version = String.valueOf(req.param("version"));
        if (latest == null || version.compareTo(latest) >= 0) {
            return new StubServer.Response(200, new byte[0]);
        }
        String path = "http://update.sdk.example/synth/open/download/" + product + "_" + latest + ".apk";
        return StubServer.Response.json(new JSONObject().put("releaseNote", product + " " + latest)
                .put("displayVersion", latest).put("version", latest).put("productName", PACKAGES.get(product))
                .put("models", new JSONArray().put(new JSONObject().put("path", path).put("size", apk().length))).toString());
    }

    /** An empty APK (zip) file. */
    private static byte[] apk() {
        byte[] zip = new byte[22];
        zip[0] = 'P';
        zip[1] = 'K';
        zip[2] = 5;
        zip[3] = 6;
        return zip;
    }

    /** Creates an order; one signed by the host with the fields an order needs, and not yet known. */
    private static StubServer.Response order(StubServer.Request req) throws Exception {
        for (String field : new String[] {"api_key", "out_order_no", "total_fee", "submit_time", "sign"}) {
            if (req.param(field) == null || req.param(field).isEmpty()) {
                return StubServer.Response.json(new JSONObject().put("status", "200010001").put("description", "missing " + field).toString());
            }
        }
        String outOrderNo = req.param("out_order_no");
        if (ORDERS.putIfAbsent(outOrderNo, Map.copyOf(req.params)) != null) {
            return StubServer.Response.json(new JSONObject().put("status", "200010002").put("description", "order exists").toString());
        }
        JSONObject answer = new JSONObject().put("status", "200010000").put("out_order_no", outOrderNo)
                .put("api_key", req.param("api_key")).put("submit_time", req.param("submit_time"));
        return StubServer.Response.json(answer.toString());
    }

    /** The H5 cashier page of a pay token; it reports back through the page's ProxyBridge. */
    private static StubServer.Response h5Pay(StubServer.Request req) {
        String html = "<html><body><h3>Amigo Pay</h3><p>token " + req.param("token_id") + ": unpaid</p>"
                + "<button onclick=\"ProxyBridge.onPayFailed('unpaid')\">Back</button></body></html>";
        return new StubServer.Response(200, html.getBytes(StandardCharsets.UTF_8)).header("Content-Type", "text/html;charset=UTF-8");
    }

    /**
     * Generation A's part of the union login answer (FloatWindowStub serves the path): the versions
     * of the in-game pages and the notice for the account.
     */
    static JSONObject loginInfo(JSONObject data, String account) throws Exception {
        return data.put("versions", new JSONObject().put("userCenterVersion", "1").put("giftVersion", "1")
                .put("activityVersion", "1").put("strategyVersion", "1").put("helpVersion", "1"))
                .put("noticeId", "1").put("noticeTitle", "Welcome").put("timeStamp", "1700000000")
                .put("noticeContent", Base64.getEncoder().encodeToString(("<p>Hello " + account
                        + ", the new season starts today.</p>").getBytes(StandardCharsets.UTF_8)));
    }
}
