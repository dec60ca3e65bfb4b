package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the sign-in service (account.example, https): keeps accounts (phone number, password
 * digest, pass key, players per game, profile, portrait) in memory and issues tokens. A phone
 * number signs up with the password of its first sign-in (or through one-key register); later
 * sign-ins must give the same password. Requests signed with a pass key (Authorization: MAC) must
 * carry a valid HMAC-SHA1 of "ts\nnonce\nPOST\nuri\nhost\nport\n\n". Errors are {"r":code}: 1011
 * wrong account, password or signature.
 */
final class AccountStub {
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Account {
        String u, tn, passPlain, pk;
        final Map<String, JSONObject> players = new LinkedHashMap<>();
        JSONObject md = profile();
        byte[] portrait;

        /** A new account's profile: gender 0 (not set), nothing else. */
        private static JSONObject profile() {
            try {
                return new JSONObject().put("gnd", 0);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final Map<String, Account> byTn = new HashMap<>();
    private final Map<String, Account> byU = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private int players;

    private AccountStub() {
    }

    static void register(StubServer server) {
        AndroidCAStore.install();
        AccountStub stub = new AccountStub();
        route(server, "/account/login", stub::login);
        route(server, "/account/autologin", r -> stub.signed(r, a -> stub.loginResponse(a, body(r))));
        route(server, "/account/token", r -> stub.signed(r, a -> stub.token(a, body(r))));
        route(server, "/account/gvc", r -> json(new JSONObject().put("vid", hex(8)).put("vda", "")));
        route(server, "/account/profile/get", r -> stub.signed(r, a -> json(new JSONObject().put("md", a.md))));
        route(server, "/account/profile/set", r -> stub.signed(r, a -> {
            JSONObject md = body(r).optJSONObject("md");
            for (String key : md == null ? new java.util.ArrayList<String>() : iterable(md)) {
                a.md.put(key, md.get(key));
            }
            return json(new JSONObject());
        }));
        route(server, "/account/portrait/get", r -> stub.signed(r, a -> a.portrait == null ? json(new JSONObject().put("r", 1107))
                : new StubServer.Response(200, a.portrait).header("Content-Type", "image/png")));
        route(server, "/account/portrait/upload", r -> stub.signed(r, a -> {
            a.portrait = r.body;
            return json(new JSONObject());
        }));
        route(server, "/account/growth", r -> stub.signed(r, a -> json(new JSONObject().put("ur", 10).put("gv", 0))));
        route(server, "/account/active/status", r -> stub.signed(r, a -> json(new JSONObject().put("st", 1))));
        route(server, "/account/active", r -> stub.signed(r, a -> json(new JSONObject())));
        route(server, "/account/statistics", r -> json(new JSONObject()));
        route(server, "/account/register/sms", stub::smsInfo);
        route(server, "/account/register/result", stub::registerResult);
    }

    private interface AccountHandler {
        StubServer.Response handle(Account account) throws JSONException;
    }

    private interface JsonRoute {
        StubServer.Response handle(StubServer.Request r) throws JSONException, IOException;
    }

    /** A route whose malformed JSON request gets {"r":9999}. */
    private static void route(StubServer server, String prefix, JsonRoute route) {
        server.route(prefix, r -> {
            try {
                return route.handle(r);
            } catch (JSONException e) {
                return error(9999);
            }
        });
    }

    /** Phone number and password (Authorization: Basic b64(tn:digest)) for game a. */
    private synchronized StubServer.Response login(StubServer.Request r) throws IOException {
        try {
            String auth = r.header("Authorization");
            if (auth == null || !auth.trim().startsWith("Basic ")) {
                return error(1011);
            }
            String[] tnPass = new String(Base64.getDecoder().decode(auth.trim().substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            if (tnPass.length < 2 || tnPass[0].isEmpty() || tnPass[1].isEmpty()) {
                return error(1011);
            }
            Account account = byTn.get(tnPass[0]);
            if (account == null) {
                account = newAccount(tnPass[0], tnPass[1]);
            } else if (!account.passPlain.equals(tnPass[1])) {
                return error(1011);
            }
            return loginResponse(account, body(r));
        } catch (JSONException e) {
            return error(9999);
        }
    }

    private Account newAccount(String tn, String passPlain) {
        Account account = new Account();
        account.u = hex(16);
        account.tn = tn;
        account.passPlain = passPlain;
        account.pk = hex(16);
        byTn.put(tn, account);
        byU.put(account.u, account);
        return account;
    }

    /** The account with its player for game "a" (made on its first sign-in to that game). */
    private StubServer.Response loginResponse(Account account, JSONObject body) throws JSONException {
        String a = body.optString("a", "");
        if (!a.isEmpty() && !account.players.containsKey(a)) {
            String na = body.optString("na", "");
            account.players.put(a, new JSONObject().put("a", a).put("pid", "p" + (++players)).put("na", na.isEmpty() ? "player" + players : na));
        }
        JSONArray ply = new JSONArray();
        for (JSONObject player : account.players.values()) {
            ply.put(player);
        }
        return json(new JSONObject().put("u", account.u).put("pk", account.pk).put("tn", account.tn).put("ul", 1).put("ur", 10)
                .put("gv", 0).put("ply", ply));
    }

    /** A game token for game "a": "as" is the token object, "u" the MD5 (hex) of the user id. */
    private StubServer.Response token(Account account, JSONObject body) throws JSONException {
        String a = body.optString("a", "");
        if (a.isEmpty()) {
            return error(1012);
        }
        JSONObject as = new JSONObject().put("token", hex(16)).put("a", a).put("expires_in", 7200);
        return json(new JSONObject().put("as", as).put("u", md5Hex(account.u)).put("ul", "1"));
    }

    /** Checks the MAC Authorization with the pass key of account id="u". */
    private synchronized StubServer.Response signed(StubServer.Request r, AccountHandler handler) throws IOException {
        try {
            Map<String, String> mac = params(r.header("Authorization"), "MAC");
            Account account = byU.get(mac.get("id"));
            if (account == null || mac.get("mac") == null) {
                return error(1011);
            }
            int port = 443; // the SDK sends https only
            String text = mac.get("ts") + "\n" + mac.get("nonce") + "\nPOST\n" + r.path + (r.query == null ? "" : "?" + r.query) + "\n"
                    + r.host.toLowerCase() + "\n" + port + "\n\n";
            Mac hmac = Mac.getInstance("HmacSHA1");
            hmac.init(new SecretKeySpec(account.pk.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(hmac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            if (!expected.equals(mac.get("mac"))) {
                return error(1011);
            }
            return handler.handle(account);
        } catch (JSONException e) {
            return error(9999);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** One-key register, step 1: the session "s" and the number "sn" the register SMS goes to. */
    private synchronized StubServer.Response smsInfo(StubServer.Request r) {
        String session = hex(8);
        sessions.put(session, null);
        return new StubServer.Response(401, "{}".getBytes(StandardCharsets.UTF_8))
                .header("Content-Type", "application/json").header("WWW-Authenticate", "s=\"" + session + "\", sn=\"10690000\"");
    }

    /** One-key register, step 2 (Authorization: SMS s="..."): a new account for the session's phone. */
    private synchronized StubServer.Response registerResult(StubServer.Request r) throws IOException {
        try {
            String s = params(r.header("Authorization"), "SMS").get("s");
            if (s == null || !sessions.containsKey(s)) {
                return error(1104);
            }
            String password = hex(4);
            Account account = newAccount("139" + (10000000 + RANDOM.nextInt(90000000)), hexDigestSha1(password));
            sessions.remove(s);
            return json(new JSONObject().put("u", account.u).put("pk", account.pk).put("tn", account.tn).put("pt", password));
        } catch (JSONException e) {
            return error(9999);
        }
    }

    private static Map<String, String> params(String header, String scheme) {
        Map<String, String> map = new HashMap<>();
        if (header == null || !header.trim().startsWith(scheme + " ")) {
            return map;
        }
        for (String part : header.trim().substring(scheme.length() + 1).split(",")) {
            int i = part.indexOf('=');
            if (i > 0) {
                map.put(part.substring(0, i).trim(), part.substring(i + 1).trim().replace("\"", ""));
            }
        }
        return map;
    }

    private static JSONObject body(StubServer.Request r) throws JSONException {
        String text = r.text().trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    private static Iterable<String> iterable(JSONObject json) {
        return json::keys;
    }

    private static StubServer.Response json(JSONObject json) {
        return StubServer.Response.json(json.toString());
    }

    private static StubServer.Response error(int r) {
        return StubServer.Response.json("{\"r\":" + r + "}");
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String md5Hex(String text) {
        return digestHex("MD5", text);
    }

    private static String hexDigestSha1(String text) {
        return digestHex("SHA-1", text);
    }

    /** Upper-case hex digest, as the SDK writes digests. */
    private static String digestHex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
