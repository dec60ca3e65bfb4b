package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server handlers for the floating window's endpoints (the game center's API): real-name
 * check and commit, tickets, anti-addiction, union login, guardian and the third-party verify page
 * (the welfare guide, unread counts, upgrade and drainage are served by the business and shared
 * runtime handlers). State is kept in memory. Answers carry the "GameSDK" sign the parser checks.
 * The forced real-name mode (the third party's web check) and each game's guardian limit are set
 * by the start and the tests; as in GameServiceStub, they sit in System properties.
 */
public final class FloatWindowStub {
    /** ID numbers committed with a name; once one is, the player of this device counts as verified. */
    static final Set<String> VERIFIED = ConcurrentHashMap.newKeySet();
    /** Users that did a union login, with their count of logins. */
    static final Map<String, Integer> UNION_LOGINS = new ConcurrentHashMap<>();
    /** Tickets handed out per type (login, consume). */
    static final Map<String, Integer> TICKETS = new ConcurrentHashMap<>();
    /** "forced" is 1 while the real-name check asks for the third party's web check, with no way around it. */
    static final Map<String, Integer> REALNAME = GameServiceStub.shared("stubs.floatwindow.realname");
    /** The guardian's play limit in minutes, by game package; a game without one is unguarded. */
    static final Map<String, Integer> GUARDIAN = GameServiceStub.shared("stubs.floatwindow.guardian");

    private FloatWindowStub() {
    }

    public static void forceRealName(boolean on) {
        REALNAME.put("forced", on ? 1 : 0);
    }

    /** Sets the guardian's limit of the game with this package; 0 lifts it. */
    public static void guard(String packageName, int minutes) {
        GUARDIAN.put(packageName, minutes);
    }

    static void register(StubServer server) {
        server.route("/Api/User/realnameCheck", FloatWindowStub::realnameCheck);
        server.route("/Api/User/realname", FloatWindowStub::realname);
        server.route("/api/sdk_ad/ticket", FloatWindowStub::ticket);
        server.route("/api/User/antiAddiction", r -> signed("{\"data\":{\"openStatus\":\"1\",\"timeInterval\":"
                + (r.param("uname") == null ? 0 : 60) + "}}"));
        server.route("/Api/Unionlogin/Unionlogin", r -> {
            int count = UNION_LOGINS.merge(String.valueOf(r.param("uname")), 1, Integer::sum);
            String data = PlatformStub.loginInfo(new org.json.JSONObject("{\"logins\":" + count + "}"), r.param("uname")).toString();
            return signed("{\"success\":true,\"data\":" + data + "}");
        });
        server.route("/Api/Sdk_Guardian/getGuardian", r -> {
            int minutes = GUARDIAN.getOrDefault(String.valueOf(r.param("packageName")), 0);
            return signed("{\"success\":true,\"data\":{\"status\":\"" + (minutes > 0 ? "open" : "close") + "\",\"timeInterval\":" + minutes + "}}");
        });
        // gameUpgrade and getDrainageSet: one handler each in GameServiceStub serves both generations.
        // The third party's check of the player named: Verified tells the dialog's page bridge that it passed.
        server.route("/game/Sdk_Ident/index", r -> new StubServer.Response(200, ("<html><body><h3>Identity check</h3><p>Player "
                + r.param("uname") + "</p><a href=\"javascript:lorvotra.onEvent('lorvotra.realNameCheck', '{&quot;action&quot;:&quot;success&quot;}')\">Verified</a></body></html>")
                        .getBytes(StandardCharsets.UTF_8)).header("Content-Type", "text/html"));
    }

    private static StubServer.Response signed(String json) {
        return StubServer.Response.json(json.substring(0, json.length() - 1) + ",\"sign\":\"GameSDK\"}");
    }

    private static StubServer.Response realnameCheck(StubServer.Request r) {
        boolean forced = REALNAME.getOrDefault("forced", 0) == 1;
        String html = Base64.getEncoder().encodeToString(
                (forced ? "<p>Verify your identity to play on.</p>" : "<p>Please give your real name and ID number.</p>").getBytes(StandardCharsets.UTF_8));
        return signed("{\"data\":{\"showRealname\":" + (VERIFIED.isEmpty() ? 1 : 0)
                + ",\"isForce\":" + forced + ",\"isThirdPart\":" + (forced ? 1 : 0) + ",\"tipsContent\":\"" + html + "\"}}");
    }

    private static StubServer.Response realname(StubServer.Request r) {
        String name = r.param("realname");
        String id = r.param("realname_id");
        if (name == null || name.trim().isEmpty()) {
            return signed("{\"success\":false,\"msg\":\"name missing\"}");
        }
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return signed("{\"success\":false,\"msg\":\"ID number invalid\"}");
        }
        VERIFIED.add(id);
        return signed("{\"success\":true,\"msg\":\"\"}");
    }

    private static StubServer.Response ticket(StubServer.Request r) {
        String type = String.valueOf(r.param("type"));
        int given = TICKETS.merge(type, 1, Integer::sum);
        int amount = "consume".equals(type) ? 10 : 5;
        return signed("{\"data\":{\"list\":[{\"ticket\":\"" + amount + "\",\"count\":" + given + "}]}}");
    }
}
