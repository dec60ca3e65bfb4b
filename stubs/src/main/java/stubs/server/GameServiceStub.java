package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server handlers for the game service: game info by package and by app id, server
 * config, filtered apps, the game hall's download address and apk, game upgrade (apk served with
 * Range), the quit dialog's drainage set and image, the server time, and the real-name endpoints.
 * State (registered games, released versions, verified accounts, play limits) is kept in memory.
 */
public final class GameServiceStub {
    /**
     * A game the server knows, by app id: {app id, game id, package, latest version code, latest
     * version name, upgrade type}. All state sits in System properties (JDK types only), because
     * Robolectric may load this class more than once while one server runs.
     */
    static final Map<String, String[]> games = shared("stubs.gameservice.games");
    /** Accounts that passed the real-name check, and the minutes each has played today. */
    static final Map<String, Integer> verifiedAccounts = shared("stubs.gameservice.verified");
    static final Map<String, Integer> playedMinutes = shared("stubs.gameservice.played");
    /** Hall accounts by account id: their name and forum token, made at the first login. */
    static final Map<String, String> hallAccounts = shared("stubs.gameservice.hall");
    static final Map<String, String> forumTokens = shared("stubs.gameservice.forum");
    /** "curfew" is 1 while the minors' curfew is on. */
    static final Map<String, Integer> settings = shared("stubs.gameservice.settings");
    static final String HALL_VERSION = "2.1.0";
    static final int DATA_VERSION = 3;
    /** The apks made so far, by package and version. */
    private static final Map<String, byte[]> APKS = new ConcurrentHashMap<>();
    /** Minors may play this long a day, and not while the curfew is on. */
    static final int MINOR_DAILY_MINUTES = 90;

    static {
        games.putIfAbsent("demo-app-key", new String[] {"demo-app-key", "1001", "com.obtatec.gsp.demo", "1", "1.0", "normal"});
    }

    @SuppressWarnings("unchecked")
    static <K, V> Map<K, V> shared(String key) {
        synchronized (System.getProperties()) {
            Object map = System.getProperties().get(key);
            if (map == null) {
                map = new ConcurrentHashMap<K, V>();
                System.getProperties().put(key, map);
            }
            return (Map<K, V>) map;
        }
    }

    private GameServiceStub() {
    }

    /** Registers a game (used by the start and tests). */
    public static void addGame(String appId, String gameId, String packageName) {
        games.put(appId, new String[] {appId, gameId, packageName, "1", "1.0", "normal"});
    }

    /** Publishes a newer build of the game with this package (used by the start and tests). */
    public static void release(String packageName, int versionCode, String versionName, boolean force) {
        String[] game = byPackage(packageName);
        game[3] = String.valueOf(versionCode);
        game[4] = versionName;
        game[5] = force ? "force" : "normal";
    }

    /** Adds play time to an account's day, and turns the minors' curfew on or off. */
    public static void play(String account, int minutes) {
        playedMinutes.merge(account, minutes, Integer::sum);
    }

    public static void setCurfew(boolean on) {
        settings.put("curfew", on ? 1 : 0);
    }

    /** Records an account as real-name verified. */
    public static void verify(String account) {
        verifiedAccounts.put(account, 1);
    }

    static void register(StubServer server) {
        server.route("/api/Sdk_Gift/getGameInfoByPackage", req -> gameInfo(byPackage(req.param("package"))));
        server.route("/api/Sdk_Gift/getGameInfoByAppId", req -> gameInfo(games.get(String.valueOf(req.param("appId")))));
        server.route("/Api/Local_Index/ServerConfig", GameServiceStub::serverConfig);
        server.route("/Api/Local_Mygames/FilterApps", GameServiceStub::filterApps);
        server.route("/Api/Sdk_DownloadUrl/getUrl", req -> ok(new JSONObject().put("link", "http://lorvotra.example/Api/Sdk_Game/lorvotraDownload")
                .put("update_tips", "New game hall " + HALL_VERSION).put("version", HALL_VERSION)));
        server.route("/Api/Sdk_Game/lorvotraDownload", req -> apk(req, "gn.com.android.lorvotra"));
        server.route("/Api/Sdk_Game/gameUpgrade", GameServiceStub::upgrade);
        server.route("/Api/Sdk_Game/apk/", req -> apk(req, req.path.substring("/Api/Sdk_Game/apk/".length()).replace(".apk", "")));
        server.route("/Api/Sdk_Drainage/getDrainageSet", GameServiceStub::drainage);
        server.route("/images/drainage.png", req -> new StubServer.Response(200, png()).header("Content-Type", "image/png"));
        server.route("/api/account/gettime", req -> {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return json(new JSONObject().put("success", true).put("api", new JSONObject().put("Date", format.format(new Date())).toString()));
        });
        server.route("/api/V3_Auth/", GameServiceStub::realName);
        server.route("/api/account/login", GameServiceStub::hallLogin);
        server.route("/api/account/forumtoken", req -> {
            String token = forumTokens.get(String.valueOf(req.param("uuid")));
            return json(token == null ? new JSONObject().put("code", "0") : new JSONObject().put("code", "1").put("token", token));
        });
    }

    static String[] byPackage(String packageName) {
        for (String[] game : games.values()) {
            if (game[2].equals(packageName)) return game;
        }
        return null;
    }

    private static StubServer.Response gameInfo(String[] game) throws Exception {
        if (game == null) return json(new JSONObject().put("success", false).put("msg", "no such game"));
        JSONObject data = new JSONObject().put("appId", game[0]).put("gameId", game[1]).put("package", game[2]);
        // data travels as a JSON string, which the SDK parses again.
        return json(new JSONObject().put("success", true).put("data", data.toString()));
    }

    private static StubServer.Response serverConfig(StubServer.Request req) throws Exception {
        JSONObject data = new JSONObject().put("cuphone", "4007001234").put("cuQQ", "800012345").put("cuWorkTime", "9:00-18:00")
                .put("cuWechat", "game_service").put("strategySource", "1").put("feedbackContentHint", "Describe the problem")
                .put("feedbackHasFAQ", "true");
        return json(new JSONObject().put("success", true).put("dataVersion", String.valueOf(DATA_VERSION)).put("data", data));
    }

    private static StubServer.Response filterApps(StubServer.Request req) throws Exception {
        JSONArray items = new JSONArray();
        for (String[] game : games.values()) {
            items.put(new JSONObject().put("packageName", game[2]));
        }
        return ok(new JSONObject().put("items", items));
    }

    private static StubServer.Response upgrade(StubServer.Request req) throws Exception {
        String[] game = byPackage(req.param("packageName"));
        int versionCode = parseInt(req.param("versionCode"));
        if (game == null || versionCode >= parseInt(game[3])) {
            return json(new JSONObject().put("success", false).put("sign", "GameSDK").put("msg", "no upgrade").put("data", new JSONObject()));
        }
        int size = apkBytes(game[2]).length;
        return ok(new JSONObject().put("upgradeType", game[5]).put("packageName", game[2])
                .put("newVersionName", game[4]).put("newVersionCode", game[3])
                .put("appSize", String.format(Locale.US, "%.2f", size / 1048576f)).put("patchSize", "0").put("gameId", game[1])
                .put("downloadUrl", "http://game-service.example/Api/Sdk_Game/apk/" + game[2] + ".apk"));
    }

    private static StubServer.Response drainage(StubServer.Request req) throws Exception {
        // The promotion is the game hall's home page, with its image.
        return ok(new JSONObject().put("type", "LorvoTraHome").put("content", "More games in the game hall").put("text", "Open the hall")
                .put("id", "7").put("packageName", "gn.com.android.lorvotra").put("gameId", "")
                .put("image", "https://game-api.example/images/drainage.png").put("showImage", true)
                .put("jarType", String.valueOf(req.param("jarType"))));
    }

    private static StubServer.Response realName(StubServer.Request req) throws Exception {
        String expectedKey = md5Upper("abc");
        if (!expectedKey.equals(req.header("secretKey"))) {
            return json(new JSONObject().put("success", false).put("msg", "bad secret key"));
        }
        String account = String.valueOf(req.param("account"));
        boolean verified = verifiedAccounts.containsKey(account);
        JSONObject data = new JSONObject();
        if (req.path.endsWith("/info")) {
            data.put("passed", verified ? 1 : 0);
        } else if (req.path.endsWith("/config")) {
            // Logins of accounts without a real name follow the minors' rule.
            data.put("rule_login", 1).put("status_young_login", 2);
        } else if (req.path.endsWith("/login")) {
            data.put("limit_time", !verified && playedMinutes.getOrDefault(account, 0) >= MINOR_DAILY_MINUTES ? 1 : 0)
                    .put("limit_login", !verified && settings.getOrDefault("curfew", 0) == 1 ? 1 : 0);
        } else {
            return new StubServer.Response(404, new byte[0]);
        }
        return json(new JSONObject().put("success", true).put("msg", verified ? "" : "not verified").put("data", data));
    }

    /** Hall login: an account id with its token signs in (code "1") and gets its hall account. */
    private static StubServer.Response hallLogin(StubServer.Request req) throws Exception {
        String uid = req.param("uid"), name = req.param("uname"), token = req.param("accountToken");
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) {
            return json(new JSONObject().put("code", "0").put("msg", "not logged in"));
        }
        hallAccounts.putIfAbsent(uid, name == null ? uid : name);
        forumTokens.putIfAbsent(uid, md5Upper(uid + ":" + token));
        JSONObject account = new JSONObject().put("uuid", uid).put("uname", hallAccounts.get(uid))
                .put("lltime", String.valueOf(System.currentTimeMillis() / 1000)).put("nickname", hallAccounts.get(uid))
                .put("sex", "1").put("favorType", "").put("vipLevel", "0").put("avatar", "");
        return json(new JSONObject().put("code", "1").put("account", account));
    }

    /** The package's apk; a Range request gets 206 with Content-Range. */
    private static StubServer.Response apk(StubServer.Request req, String packageName) throws Exception {
        byte[] bytes = apkBytes(packageName);
        String range = req.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", -1);
            int start = parseInt(parts[0]);
            int end = parts.length > 1 && !parts[1].isEmpty() ? Math.min(parseInt(parts[1]), bytes.length - 1) : bytes.length - 1;
            if (start >= bytes.length) {
                return new StubServer.Response(416, new byte[0]).header("Content-Range", "bytes */" + bytes.length);
            }
            byte[] part = java.util.Arrays.copyOfRange(bytes, start, end + 1);
            return new StubServer.Response(206, part).header("Content-Type", "application/vnd.android.package-archive")
                    .header("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
        }
        return new StubServer.Response(200, bytes).header("Content-Type", "application/vnd.android.package-archive");
    }

    public static byte[] apkBytes(String packageName) {
        // The apk's manifest is made by aapt (as the build makes the host's), so the package
        // manager reads its package and version; the latest release's, if the server has one.
        String[] game = byPackage(packageName);
        String code = game != null ? game[3] : "1";
        String name = game != null ? game[4] : "gn.com.android.lorvotra".equals(packageName) ? HALL_VERSION : "1.0";
        return APKS.computeIfAbsent(packageName + " " + code + " " + name, key -> {
            try {
                Path dir = Files.createTempDirectory("apk");
                Path manifest = dir.resolve("AndroidManifest.xml");
                Path apk = dir.resolve("base.apk");
                Files.write(manifest, ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + packageName
                        + "\" android:versionCode=\"" + code + "\" android:versionName=\"" + name + "\"/>").getBytes(StandardCharsets.UTF_8));
                if (new ProcessBuilder("aapt", "package", "-f", "-M", manifest.toString(), "-I",
                        "/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString()).inheritIO().start().waitFor() != 0) {
                    throw new IllegalStateException("aapt failed for " + packageName);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out); ZipInputStream made = new ZipInputStream(Files.newInputStream(apk))) {
                    for (ZipEntry entry; (entry = made.getNextEntry()) != null; ) {
                        ZipEntry copy = new ZipEntry(entry.getName());
                        copy.setTime(0);
                        zip.putNextEntry(copy);
                        made.transferTo(zip);
                        zip.closeEntry();
                    }
                    ZipEntry entry = new ZipEntry("package.txt");
                    entry.setTime(0);
                    zip.putNextEntry(entry);
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i < 4096; i++) text.append(packageName).append('\n');
                    zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return out.toByteArray();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static byte[] png() throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, 0x2E7D32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static StubServer.Response ok(JSONObject data) throws Exception {
        // "sign" is what the floating window's older parser looks for in the same answers.
        return json(new JSONObject().put("success", true).put("sign", "GameSDK").put("data", data));
    }

    private static StubServer.Response json(JSONObject object) throws Exception {
        return StubServer.Response.json(object.toString());
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String md5Upper(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
