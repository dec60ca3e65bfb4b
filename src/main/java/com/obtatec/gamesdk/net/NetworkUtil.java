package com.obtatec.gamesdk.net;

import com.obtatec.gamesdk.utils.Constant;
import com.obtatec.gamesdk.utils.JSONParser;
import com.obtatec.gamesdk.utils.LogUtils;
import com.obtatec.gamesdk.utils.UrlConstant;
import com.obtatec.gsp.common.GnCommonConfig;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The game SDK's requests: a form POST, the login info sent after a login (its answer brings the
 * unread versions and the notice), and the gift tickets fetched a while after a pay.
 */
public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    private static final long TICKET_DELAY_MILLIS = 5000;
    private static Timer sTimer;

    /** Posts params as a form; the answer's text, or null when the request fails. */
    public static String postData(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), Constant.UTF_8))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), Constant.UTF_8));
            }
            conn = (HttpURLConnection) new URL(UrlTranslator.translateUrl(url)).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            out = conn.getOutputStream();
            out.write(body.toString().getBytes(Constant.UTF_8));
            out.close();
            in = conn.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString(Constant.UTF_8);
        } catch (Exception e) {
            LogUtils.logd(TAG, "post " + url + " failed: " + e);
            return null;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Sends the login info of the account just logged in; the answer holds versions and notice. */
    public static void onLoginSuccess() {
        new Thread() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("apiKey", GnCommonConfig.sAppId);
                params.put("uname", Constant.sAccount);
                params.put("puuid", Constant.sUuid);
                params.put("playerId", Constant.sPlayerId);
                JSONParser.parseLoginAddInfo(postData(UrlConstant.SUBMIT_LOGIN_INFOR_URL, params));
            }
        }.start();
    }

    /** Fetches the gift tickets of type (e.g. "consume" after a pay) a few seconds later. */
    public static synchronized void checkGiftTicketDelay(final String type) {
        if (sTimer == null) {
            sTimer = new Timer(true);
        }
        sTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("apiKey", GnCommonConfig.sAppId);
                params.put("puuid", Constant.sUuid);
                params.put("playerId", Constant.sPlayerId);
                params.put("type", type);
                JSONParser.parseGiftTicketInfo(postData(UrlConstant.GIFT_ATICKET_URL, params));
            }
        }, TICKET_DELAY_MILLIS);
    }
}
