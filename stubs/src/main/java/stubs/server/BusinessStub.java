package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in server handlers for the in-game pages: gifts, tickets, events and lottery, wallet,
 * user center, spend billboard, daily sign, welfare guide, feedback, forum, messages, and the
 * content SDK's strategy lists. One user (the signed-in player); what a grab, a sign-in or a
 * feedback changes is kept in memory. Answers are {"success":true,"data":...}.
 */
public final class BusinessStub {
    private BusinessStub() {
    }

    /** A gift: id, name and how many keys are left of how many. */
    private static final class Gift {
        final String id, name, content;
        final int total;
        int remains;

        Gift(String id, String name, String content, int total) {
            this.id = id;
            this.name = name;
            this.content = content;
            this.total = total;
            this.remains = total;
        }
    }

    /** A game ticket: id, title, value; grabbed ones are the user's. */
    private static final class Ticket {
        final String id, title;
        final int value;
        boolean grabbed, expired;

        Ticket(String id, String title, int value, boolean expired) {
            this.id = id;
            this.title = title;
            this.value = value;
            this.expired = expired;
        }
    }

    private static final Map<String, Gift> GIFTS = new LinkedHashMap<>();
    private static final Map<String, String> MY_KEYS = new LinkedHashMap<>();
    /** When each of the user's keys was grabbed (seconds); a key is valid 30 days from then. */
    private static final Map<String, Long> GRAB_TIMES = new HashMap<>();
    private static final Map<String, Ticket> TICKETS = new LinkedHashMap<>();
    private static final Set<String> SIGNED_DATES = new LinkedHashSet<>();
    private static final List<JsonObject> FEEDBACKS = new ArrayList<>();
    private static final List<String> UPLOADS = new ArrayList<>();
    private static final Set<String> LOTTERY_CHANCES = new LinkedHashSet<>();
    private static final Map<String, JsonObject> RECEIVERS = new LinkedHashMap<>();
    private static final Map<String, Integer> STRATEGY_COUNTS = new LinkedHashMap<>();
    private static int keySerial;
    private static final String ICON = "http://portal.example/stub/icon.png";
    /** An event's banner (each event's its own address), 166:65 as the events page's pictures are. */
    private static final String BANNER = "http://portal.example/stub/banner.png";

    /** Puts the tickets back as the server starts with them (used by tests: a grab is kept for the JVM otherwise). */
    public static synchronized void resetTickets() {
        TICKETS.clear();
        TICKETS.put("201", new Ticket("201", "Daily ticket", 5, false));
        TICKETS.put("202", new Ticket("202", "First recharge ticket", 10, false));
        TICKETS.put("203", new Ticket("203", "Old ticket", 2, true));
        TICKETS.get("203").grabbed = true;
    }

    static synchronized void register(StubServer server) {
        GIFTS.clear();
        GIFTS.put("101", new Gift("101", "Starter pack", "100 gold, 2 potions", 50));
        GIFTS.put("102", new Gift("102", "VIP pack", "500 gold", 1));
        resetTickets();
        STRATEGY_COUNTS.clear();
        STRATEGY_COUNTS.put("com.obtatec.gsp.demo", 15);

        server.route("/stub/icon.png", r -> png(48, 48));
        server.route("/stub/banner.png", r -> png(332, 130));
        server.route("/Api/Sdk_Gift/sdkGiftListByGameId", r -> ok(page(r, giftList())));
        server.route("/api/Sdk_Gift/myGiftListByGameId", BusinessStub::myGifts);
        server.route("/Api/Gift/detail", BusinessStub::giftDetail);
        server.route("/Api/Gift/sdkGrab", BusinessStub::grabGift);
        server.route("/Api/Sdk_Voucher/gameTicket", r -> ok(page(r, tickets(false, true))));
        server.route("/Api/Sdk_Voucher/invalidGameTicket", r -> ok(page(r, tickets(true, true))));
        server.route("/Api/Sdk_Voucher/otherValidGameTicket", r -> ok(page(r, tickets(false, false))));
        server.route("/Api/Sdk_Voucher/getLoginTicketList", BusinessStub::loginTickets);
        server.route("/Api/Sdk_Voucher/grabVoucher", BusinessStub::grabTicket);
        server.route("/Api/Sdk_Voucher/gameTicketCount", r -> ok(obj("count", tickets(false, true).size())));
        server.route("/api/Sdk_Ad/activityList", BusinessStub::events);
        server.route("/api/sdk_prize/countdown", BusinessStub::countdown);
        server.route("/api/sdk_prize/countdownend", BusinessStub::countdownEnd);
        server.route("/api/task/myBalance", BusinessStub::balance);
        server.route("/api/task/myPaymentMoneyList", r -> ok(page(r, records("Recharge", "+10"))));
        server.route("/api/task/myConsumeMoneyList", r -> ok(page(r, records("Bought 60 gems", "-6"))));
        server.route("/api/sdk_payconfig/getconfig", r -> ok(obj("visible", true)));
        server.route("/api/Sdk_Consumerank/detail", BusinessStub::billboard);
        server.route("/api/Sdk_Consumerank/getAddress", r -> ok(receiver(r, "address")));
        server.route("/api/Sdk_Consumerank/submitReceiver", r -> saveReceiver(r, "address", "receiver", "phone", "address"));
        server.route("/api/Sdk_Consumerank/getServerInfo", r -> ok(receiver(r, "role")));
        server.route("/api/Sdk_Consumerank/submitServer", r -> saveReceiver(r, "role", "roleId", "roleName", "serverInfo"));
        server.route("/api/Sdk_Webcheckin/getMine", r -> ok(signState()));
        server.route("/api/Sdk_Webcheckin/checkin", BusinessStub::checkin);
        // The login's welfare-guide check (floatwindow) reads this answer too and wants the game center's sign.
        server.route("/Api/Sdk_Wealguide/index", r -> {
            JsonObject res = new JsonObject();
            res.addProperty("success", true);
            res.addProperty("msg", "");
            res.add("data", welfareGuide());
            res.addProperty("sign", "GameSDK");
            return json(res);
        });
        server.route("/api/Sdk_Feedback/attach", BusinessStub::attach);
        server.route("/api/Sdk_Feedback/addFeedback", BusinessStub::addFeedback);
        server.route("/api/Sdk_Feedback/myFeedback", BusinessStub::myFeedback);
        server.route("/Api/Sdk_Forum/getForumFid", r -> ok(obj("fid", "35")));
        server.route("/Api/Sdk_Unread/gift", r -> ok(obj("count", GIFTS.size() - MY_KEYS.size())));
        server.route("/Api/Sdk_Unread/voucher", r -> ok(obj("count", tickets(false, false).size())));
        server.route("/api/msg/getMyMsg", BusinessStub::messages);
        server.route("/hj/list", BusinessStub::strategyList);
        server.route("/hj/detail", BusinessStub::strategyDetail);
    }

    // ---- gifts

    private static synchronized JsonArray giftList() {
        JsonArray list = new JsonArray();
        for (Gift g : GIFTS.values()) {
            list.add(gift(g));
        }
        return list;
    }

    private static JsonObject gift(Gift g) {
        String key = MY_KEYS.get(g.id);
        JsonObject o = new JsonObject();
        o.addProperty("giftId", g.id);
        o.addProperty("giftName", g.name);
        o.addProperty("title", g.name);
        o.addProperty("gameId", "1");
        o.addProperty("giftKey", key == null ? "" : key);
        o.addProperty("giftKeyRemains", g.remains);
        o.addProperty("giftKeyTotal", g.total);
        o.addProperty("giftNum", g.remains + "/" + g.total);
        o.addProperty("giftType", "1");
        o.addProperty("gainType", "grab");
        o.addProperty("iconUrl", ICON);
        o.addProperty("isGrab", key != null);
        o.addProperty("content", g.content);
        o.addProperty("vipLevelLimit", 0);
        o.addProperty("vipGiftDes", "");
        o.addProperty("packageName", "com.obtatec.gsp.demo");
        return o;
    }

    private static synchronized StubServer.Response myGifts(StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : MY_KEYS.entrySet()) {
            JsonObject o = gift(GIFTS.get(e.getKey()));
            long grabbed = GRAB_TIMES.getOrDefault(e.getKey(), System.currentTimeMillis() / 1000);
            o.addProperty("giftStartTime", grabbed);
            o.addProperty("giftEndTime", grabbed + 30 * 24 * 3600);
            list.add(o);
        }
        JsonObject body = obj("list", list);
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("curPage", 1);
        res.addProperty("hasNext", false);
        res.add("data", body);
        return json(res);
    }

    /** The gift's fields, and its text sections under "data". */
    private static synchronized StubServer.Response giftDetail(StubServer.Request r) {
        Gift g = GIFTS.get(r.param("gift_id"));
        if (g == null) {
            return fail("no such gift");
        }
        JsonObject res = gift(g);
        res.addProperty("success", true);
        JsonObject content = new JsonObject();
        content.addProperty("title", "Contents");
        content.addProperty("content", g.content);
        JsonObject use = new JsonObject();
        use.addProperty("title", "How to use");
        use.addProperty("content", "Enter the key in the game's gift page");
        res.add("data", array(content, use));
        return json(res);
    }

    private static synchronized StubServer.Response grabGift(StubServer.Request r) {
        Gift g = GIFTS.get(r.param("gift_id"));
        if (!namesPlayer(r.param("token"))) {  // keys go to players: no one signed in is answered as an expired login
            JsonObject res = new JsonObject();
            res.addProperty("code", "0");
            res.addProperty("msg", "not logged in");
            return json(res);
        }
        if (g == null) {
            return fail("no such gift");
        }
        String key = MY_KEYS.get(g.id);
        if (key == null && g.remains > 0) {
            key = "KEY-" + g.id + "-" + (++keySerial);
            MY_KEYS.put(g.id, key);
            GRAB_TIMES.put(g.id, System.currentTimeMillis() / 1000);
            g.remains--;
        }
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("giftKey", key == null ? "" : key);
        res.addProperty("giftNum", g.remains + "/" + g.total);
        res.addProperty("msg", key == null ? "no keys left" : "ok");
        res.add("data", gift(g));
        return json(res);
    }

    // ---- tickets

    private static synchronized JsonArray tickets(boolean expired, boolean mine) {
        JsonArray list = new JsonArray();
        for (Ticket t : TICKETS.values()) {
            if (t.expired == expired && t.grabbed == mine) {
                list.add(ticket(t));
            }
        }
        return list;
    }

    private static JsonObject ticket(Ticket t) {
        JsonObject o = new JsonObject();
        o.addProperty("ticketId", t.id);
        o.addProperty("title", t.title);
        o.addProperty("description", "Off " + t.value + " on any purchase");
        o.addProperty("value", t.value);
        o.addProperty("rule", "Min. spend " + t.value * 5);
        o.addProperty("status", t.expired ? 6 : t.grabbed ? 7 : 1);
        long now = System.currentTimeMillis() / 1000;
        o.addProperty("startTime", now - 86400);
        o.addProperty("endTime", t.expired ? now - 3600 : now + 7 * 86400);
        return o;
    }

    static synchronized StubServer.Response loginTickets(StubServer.Request r) {
        JsonObject data = page(r, new JsonArray());
        // The daily and continued lists hold rows of tickets; the first-time list holds tickets.
        JsonArray daily = new JsonArray();
        JsonArray first = new JsonArray();
        for (Ticket t : TICKETS.values()) {
            if (t.id.equals("201")) {
                daily.add(array(ticket(t)));
            } else if (!t.expired) {
                first.add(ticket(t));
            }
        }
        data.add("dailyTicketList", daily);
        data.add("firstTimeTicketList", first);
        data.add("continueTicketList", new JsonArray());
        return ok(data);
    }

    private static synchronized StubServer.Response grabTicket(StubServer.Request r) {
        Ticket t = TICKETS.get(r.param("ticketId"));
        boolean status = t != null && !t.expired && !t.grabbed;
        if (status) {
            t.grabbed = true;
        }
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("msg", status ? "ok" : "already grabbed");
        res.add("data", obj("status", status));
        return json(res);
    }

    // ---- events, lottery, wallet, billboard

    private static StubServer.Response events(StubServer.Request r) {
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("curPage", 1);
        res.addProperty("hasNext", false);
        res.add("activityList", array(event("301", "Weekend double gold", "http://games.example/client/Activity/addetail?id=301")));
        res.add("lotteryList", array(event("302", "Lucky draw", "http://games.example/client/Activity/addetail?id=302")));
        res.add("dailySignList", array(event("303", "Daily sign-in", "")));
        res.add("costBillboardList", array(event("304", "Spend billboard", "")));
        res.add("data", new JsonObject());
        return json(res);
    }

    private static JsonObject event(String id, String name, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("url", url);
        o.addProperty("imageUrl", BANNER + "?id=" + id);
        o.addProperty("activeProgress", "on");
        o.addProperty("showPay", false);
        return o;
    }

    private static StubServer.Response countdown(StubServer.Request r) {
        JsonObject info = new JsonObject();
        info.addProperty("id", "302");
        info.addProperty("url", "http://games.example/client/Activity/addetail?id=302");
        info.addProperty("timeLimit", 60);
        return ok(obj("countDownEventInfo", info));
    }

    /** A finished countdown gives one draw chance per countdown id. */
    private static synchronized StubServer.Response countdownEnd(StubServer.Request r) {
        return ok(obj("receiveLotteryDrawChance", LOTTERY_CHANCES.add(String.valueOf(r.param("id")))));
    }

    private static synchronized StubServer.Response balance(StubServer.Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("ACoin", "12.50");
        data.addProperty("ATick", "3");
        data.addProperty("points", "120");
        return ok(data);
    }

    private static JsonArray records(String subject, String amount) {
        JsonObject o = new JsonObject();
        o.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000 - 86400));
        o.addProperty("subject", subject);
        o.addProperty("ACoin", amount);
        return array(o);
    }

    private static StubServer.Response billboard(StubServer.Request r) {
        JsonObject conf = new JsonObject();
        for (String k : new String[] {"rankingItemRoundBackgroundColor", "prizeItemBackColor", "backgroundColor",
                "prizeHeadDescTextBackColor", "countDownNumberBackColor"}) {
            conf.addProperty(k, "#FFF3E0");
        }
        for (String k : new String[] {"belongTextColor", "countDownTextColor", "countDownNumberTextColor",
                "prizeHeadDescTextColor"}) {
            conf.addProperty(k, "#4E342E");
        }
        conf.addProperty("countDownTextSize", 14);
        conf.addProperty("belongText", "Top spenders this week");
        conf.addProperty("bannerUrl", ICON);
        for (String k : new String[] {"countDownDayIcon", "eventDescIcon", "prizeHeadDescLeftIcon", "prizeHeadDescRightIcon"}) {
            conf.addProperty(k, "");
        }

        JsonObject prize = new JsonObject();
        prize.addProperty("prizeName", "Gold trophy");
        prize.addProperty("prizeRankingRange", "1");
        prize.addProperty("iconUrl", ICON);

        JsonObject data = new JsonObject();
        data.add("configuration", conf);
        data.add("prizes", array(prize));
        data.addProperty("eventDetail", "<p>Spend in the game this week to climb the board.</p>");
        // The week's board has ended: the player, ranked 2, has won a prize to be sent (type 1: an address).
        data.addProperty("countDownTime", 0);
        data.addProperty("billboardEnd", true);
        JsonObject won = new JsonObject();
        won.addProperty("id", 304);
        won.addProperty("prizeType", 1);
        won.addProperty("prizeName", "Gold trophy");
        data.add("achievePrize", won);
        data.addProperty("hostRanking", 2);
        data.addProperty("hostName", "player");
        data.addProperty("hostSpend", "60");
        data.addProperty("hostIconUrl", ICON);
        JsonObject top = new JsonObject();
        top.addProperty("userRanking", 1);
        top.addProperty("userName", "top player");
        top.addProperty("userSpend", "120");
        top.addProperty("userIconUrl", ICON);
        data.add("ranking", array(top));
        return ok(data);
    }

    private static synchronized JsonObject receiver(StubServer.Request r, String kind) {
        JsonObject saved = RECEIVERS.get(kind + r.param("id"));
        return saved == null ? new JsonObject() : saved;
    }

    private static synchronized StubServer.Response saveReceiver(StubServer.Request r, String kind, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            String v = r.param(k);
            if (v == null || v.isEmpty()) {
                return fail(k + " is empty");
            }
            o.addProperty(k, v);
        }
        RECEIVERS.put(kind + r.param("id"), o);
        return ok(o);
    }

    /**
     * Whether a request's token names a player. The token is AES (key and IV: MD5 of the MD5 hex of
     * the account name, first 16 characters) of "sign_channel_mac_accountId"; one made with no
     * account opens with the empty name's key and ends with an empty account id.
     */
    private static boolean namesPlayer(String token) {
        if (token == null || token.isEmpty()) {
            return false;
        }
        try {
            java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
            String name = String.format("%032x", new java.math.BigInteger(1, md5.digest(new byte[0]))).substring(0, 16);
            byte[] key = md5.digest(name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.IvParameterSpec(key));
            return !new String(cipher.doFinal(java.util.Base64.getDecoder().decode(token)), java.nio.charset.StandardCharsets.UTF_8).endsWith("_");
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return true;  // made with a player's name
        }
    }

    // ---- daily sign

    private static synchronized JsonObject signState() {
        String today = java.time.LocalDate.now().toString();
        int count = SIGNED_DATES.size();
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 7; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("prizeNo", i);
            p.addProperty("title", "Day " + i);
            p.addProperty("description", i * 10 + " gold");
            p.addProperty("iconUrl", ICON);
            p.addProperty("status", i <= count ? "1" : "0");
            p.addProperty("isSpecialGift", i == 7);
            p.addProperty("prizeType", "gold");
            list.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("signCount", String.valueOf(count));
        data.addProperty("signStatus", SIGNED_DATES.contains(today) ? "2" : "1");
        data.addProperty("currentPrize", count == 0 ? "" : count * 10 + " gold");
        data.addProperty("nextPrize", (count + 1) * 10 + " gold");
        data.addProperty("achievePrizeNo", count);
        data.addProperty("activityTips", "Sign in 7 days for the special gift");
        return data;
    }

    private static synchronized StubServer.Response checkin(StubServer.Request r) {
        String today = java.time.LocalDate.now().toString();
        if (SIGNED_DATES.contains(today)) {
            return fail("already signed today");
        }
        SIGNED_DATES.add(today);
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("msg", "Signed in: day " + SIGNED_DATES.size() + ", " + SIGNED_DATES.size() * 10 + " gold");
        res.add("data", signState());
        return json(res);
    }

    // ---- welfare guide, feedback, messages

    private static JsonObject welfareGuide() {
        JsonArray items = new JsonArray();
        items.add(guide("Free gifts", "Grab a gift key every day", "GiftDetailView", "Grab"));
        items.add(guide("Game tickets", "Tickets take money off a purchase", "GameTicketView", "Get"));
        items.add(guide("Events", "Join this week's events", "WelfareView", "Open"));
        return obj("items", items);
    }

    private static JsonObject guide(String title, String content, String viewType, String button) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("viewType", viewType);
        o.addProperty("param", "{\"contentId\":\"101\",\"gameId\":\"1\"}");
        o.addProperty("button_words", button);
        return o;
    }

    private static synchronized StubServer.Response attach(StubServer.Request r) {
        if (r.body.length == 0) {
            return fail("no file");
        }
        String path = "/uploads/" + (UPLOADS.size() + 1) + ".jpg";
        UPLOADS.add(path);
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("imagePath", path);
        res.add("data", obj("imagePath", path));
        return json(res);
    }

    private static synchronized StubServer.Response addFeedback(StubServer.Request r) {
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            return fail("content is empty");
        }
        JsonObject q = new JsonObject();
        q.addProperty("question", content);
        q.addProperty("answer", "");
        q.addProperty("time", java.time.LocalDate.now().toString());
        q.addProperty("imagePath", r.param("imagePath") == null ? "" : r.param("imagePath"));
        FEEDBACKS.add(0, q);
        return ok(q);
    }

    private static synchronized StubServer.Response myFeedback(StubServer.Request r) {
        JsonArray list = new JsonArray();
        FEEDBACKS.forEach(list::add);
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("curPage", 1);
        res.addProperty("hasNext", false);
        res.add("myQuestions", list);
        res.add("data", obj("myQuestions", list));
        return json(res);
    }

    private static synchronized StubServer.Response messages(StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : MY_KEYS.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("title", "Gift key");
            m.addProperty("content", GIFTS.get(e.getKey()).name + ": " + e.getValue());
            m.addProperty("time", java.time.LocalDate.now().toString());
            list.add(m);
        }
        return ok(page(r, list));
    }

    // ---- content SDK (strategy pages)

    /** The game's articles, count a page; none for a game the content SDK does not know. */
    private static synchronized StubServer.Response strategyList(StubServer.Request r) {
        int total = STRATEGY_COUNTS.getOrDefault(r.param("package"), 0);
        int count = Integer.parseInt(r.param("count"));
        int from = (Integer.parseInt(r.param("page")) - 1) * count;
        JsonArray list = new JsonArray();
        for (int i = from + 1; i <= Math.min(from + count, total); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", "hj" + i);
            o.addProperty("title", "Strategy " + i + ": boss guide");
            o.addProperty("ctime", System.currentTimeMillis() - i * 3600000L);
            o.addProperty("imageUrl", ICON);
            list.add(o);
        }
        JsonObject data = obj("list", list);
        data.addProperty("hasNext", from + count < total);
        return ok(data);
    }

    private static StubServer.Response strategyDetail(StubServer.Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.param("id"));
        o.addProperty("title", "Strategy " + r.param("id"));
        o.addProperty("content", "<p>Dodge left, then strike.</p>");
        return ok(o);
    }

    // ---- helpers

    private static JsonObject page(StubServer.Request r, JsonArray list) {
        int page = 1;
        try {
            page = Integer.parseInt(r.param("page"));
        } catch (RuntimeException e) {
            page = 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("curpage", page);
        data.addProperty("curPage", page);
        data.addProperty("hasnext", false);
        data.addProperty("hasNext", false);
        data.addProperty("serverTime", System.currentTimeMillis() / 1000);
        data.add("list", page > 1 ? new JsonArray() : list);
        return data;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof com.google.gson.JsonElement) {
            o.add(key, (com.google.gson.JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    private static JsonArray array(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    private static StubServer.Response ok(JsonObject data) {
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("msg", "");
        res.add("data", data);
        return json(res);
    }

    private static StubServer.Response fail(String msg) {
        JsonObject res = new JsonObject();
        res.addProperty("success", false);
        res.addProperty("msg", msg);
        return json(res);
    }

    private static StubServer.Response json(JsonObject o) {
        return StubServer.Response.json(o.toString());
    }

    private static StubServer.Response png(int width, int height) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFF8F00));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StubServer.Response(200, out.toByteArray()).header("Content-Type", "image/png");
    }
}
