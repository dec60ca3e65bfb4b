package stubs.server;

import com.zaltavia.statistics.util.GzipUtil;
import com.zaltavia.statistics.util.Rc4Cipher;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the statistics server: config sync (/stats/sysncfg) and upload (/stats/uploadData).
 * Both bodies are RC4 (the agent's key, through its Rc4Cipher) over gzip. The upload is read back
 * into one line per thing that arrived (device, session, activity, page, event, error), kept in
 * memory for {@link #received()}. The answer's "status" header: 4001 for an empty app key, 900 when
 * the agent's config version is older than this server's (upload taken, sync the config), else 901.
 */
public final class StatsStub {
    /** Config version and values sent by the sync, in the order ConfigReader reads them. */
    static final int CONFIG_VERSION = 2;
    static final int MIN_FLOW_WIFI = 0, WIFI_MAX_UPLOAD = 5 << 20, MIN_FLOW_MOBILE = 0, GPRS_MAX_UPLOAD = 1 << 20;
    static final int MAX_DATABASE_STORE = 5, TABLE_MAX_NUMBER = 5000, EVENT_COUNT_CHECK_UPLOAD = 3, ENABLE_ACTIVITY = 1;

    private static final String RECEIVED = "stubs.stats.received";

    private StatsStub() {
    }

    static void register(StubServer server) {
        server.route("/stats/sysncfg", StatsStub::config);
        server.route("/stats/uploadData", StatsStub::upload);
    }

    /** What the uploads brought so far, one line each; shared by every class loader through System properties. */
    @SuppressWarnings("unchecked")
    public static List<String> received() {
        synchronized (System.getProperties()) {
            Object list = System.getProperties().get(RECEIVED);
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<String>());
                System.getProperties().put(RECEIVED, list);
            }
            return (List<String>) list;
        }
    }

    private static StubServer.Response config(StubServer.Request req) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(CONFIG_VERSION);
        writeInt(out, MIN_FLOW_WIFI, 4);
        writeInt(out, WIFI_MAX_UPLOAD, 4);
        writeInt(out, MIN_FLOW_MOBILE, 4);
        writeInt(out, GPRS_MAX_UPLOAD, 4);
        out.write(MAX_DATABASE_STORE);
        writeInt(out, TABLE_MAX_NUMBER, 2);
        writeInt(out, EVENT_COUNT_CHECK_UPLOAD, 2);
        out.write(ENABLE_ACTIVITY);
        received().add("config asked: v=" + req.param("v") + " appkey=" + req.param("appkey") + " imei=" + req.param("imei"));
        return new StubServer.Response(200, Rc4Cipher.crypt(GzipUtil.compress(out.toByteArray())));
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int size) {
        for (int i = size - 1; i >= 0; i--) out.write(value >> (8 * i));
    }

    private static StubServer.Response upload(StubServer.Request req) {
        Reader in = new Reader(GzipUtil.decompress(Rc4Cipher.crypt(req.body)));
        List<String> lines = new ArrayList<>();
        String appId;
        int cfgVersion;
        if ("1".equals(req.param("d"))) {
            in.expect(0x13);
            appId = in.text();
            in.expect(1);
            cfgVersion = in.u8();
            String imei = in.text(), model = in.text(), system = in.text(), rom = in.text();
            in.skip(8);
            String opA = in.text(), opB = in.text(), channel = in.text(), sdk = in.text();
            int width = in.u16(), height = in.u16(), phoneType = in.u8();
            in.skip(12);
            String androidId = in.text(), timeZone = in.text(), software = in.text(), pkg = in.text();
            lines.add("device app=" + appId + " imei=" + imei + " model=" + model + " android=" + system + " rom=" + rom
                    + " sim=" + opA + "/" + opB + " channel=" + channel + " sdk=" + sdk + " screen=" + width + "x" + height
                    + " phoneType=" + phoneType + " androidId=" + androidId + " tz=" + timeZone + " build=" + software
                    + " package=" + pkg);
        } else {
            in.expect(0x13);
            appId = in.text();
            in.expect(2);
            cfgVersion = in.u8();
            in.text(); // imei
        }
        String net = in.fixed(2), protocol = in.text(), appVersion = in.text();
        int chunks = in.u16();
        for (int c = 0; c < chunks; c++) {
            String version = in.text(), chunkNet = in.fixed(2);
            in.skip(12);
            String cell = in.text();
            int records = in.u16();
            for (int r = 0; r < records; r++) {
                long seconds = in.u8() | in.u8() << 8 | in.u8() << 16 | (long) in.u8() << 24;
                int type = in.u8();
                String text = in.fixed(in.u16());
                lines.add(describe(type, text) + " (at " + seconds + ", app " + version + ", net " + chunkNet
                        + (cell.isEmpty() ? "" : ", cell " + cell) + ")");
            }
        }
        received().addAll(lines);
        int status = appId.isEmpty() ? 4001 : cfgVersion < CONFIG_VERSION ? 900 : 901;
        received().add("upload from " + appId + " (net " + net + ", protocol " + protocol + ", app " + appVersion
                + ", config v" + cfgVersion + "): " + lines.size() + " lines, answered " + status);
        return new StubServer.Response(200, new byte[0]).header("status", String.valueOf(status));
    }

    /** One record as the agent wrote it (a comma inside a value came as "#*##"). */
    private static String describe(int type, String text) {
        String[] f = text.split(",", -1);
        for (int i = 0; i < f.length; i++) f[i] = f[i].replace("#*##", ",");
        switch (type) {
            case 1:
                return "session " + f[1] + " duration=" + f[2] + "s launch=" + f[3] + " interval=" + f[4] + "s";
            case 2:
                return "activity " + f[1] + " duration=" + f[2] + "s session=" + f[3] + " refer=" + f[4];
            case 3:
                String params = String.join(",", java.util.Arrays.copyOfRange(f, 3, f.length));
                return ("newPage".equals(f[0]) ? "page " : "event " + f[0] + " label=" + f[1] + " ") + "session=" + f[2]
                        + " " + params;
            case 4:
                String stack;
                try {
                    stack = new String(Base64.getMimeDecoder().decode(f[0]), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    stack = f[0];
                }
                return "error " + stack.split("\n")[0] + " repeat=" + f[1];
            default:
                return "record type " + type + ": " + text;
        }
    }

    /** Reads the upload's fields in order. */
    private static final class Reader {
        private final byte[] data;
        private int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        int u8() {
            return data[pos++] & 0xff;
        }

        int u16() {
            return u8() << 8 | u8();
        }

        void skip(int n) {
            pos += n;
        }

        void expect(int value) {
            int got = u8();
            if (got != value) throw new IllegalArgumentException("byte " + (pos - 1) + " is " + got + ", not " + value);
        }

        String fixed(int n) {
            String s = new String(data, pos, n, StandardCharsets.UTF_8);
            pos += n;
            return s;
        }

        String text() {
            return fixed(u8());
        }
    }
}
