package com.obtatec.gameservice.utils;

import android.net.Uri;
import android.text.TextUtils;

import app.sdk.core.net.HttpRequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Requests to the game servers: each carries the statistics parameters of GameUtils.buildUrl
 * (sp, client_pkg, brand) and a token signed for the URL. Answers are JSON objects
 * {"success":..., "data":...}; the checks below read them.
 */
public final class UrlSigner {
    private static String feedbackFaq = "true";

    private UrlSigner() {
    }

    /** The parameters of a request to url: the caller's plus the signing ones. */
    static Map<String, String> signParams(String url, Map<String, String> params) {
        Map<String, String> signed = new HashMap<String, String>();
        if (params != null) {
            signed.putAll(params);
        }
        String withStats = GameUtils.buildUrl(url, false);
        for (String pair : withStats.substring(withStats.indexOf('?') + 1).split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                // buildUrl encodes the values; HttpRequest encodes them again as it sends them.
                signed.put(pair.substring(0, index), Uri.decode(pair.substring(index + 1).replace("+", " ")));
            }
        }
        try {
            signed.put("token", GameUtils.getSignedToken(url));
        } catch (Exception e) {
            // No account yet: the request goes unsigned.
        }
        return signed;
    }

    // GET with signed parameters; all answer the body, or "" on failure.
    public static String sign(String url, Map params) {
        return HttpRequest.get(url, signParams(url, params));
    }

    public static String signUrl(String url) {
        return sign(url, null);
    }

    public static String signUrl(String url, Map params) {
        return sign(url, params);
    }

    public static String getSignedResponse(String url, Map params) {
        return sign(url, params);
    }

    public static String request(String url, Map params) {
        return sign(url, params);
    }

    public static String getSignedResponse(String url) {
        return sign(url, null);
    }

    // POST with signed form parameters.
    public static String post(String url, Map params) {
        return HttpRequest.post(url, signParams(url, params));
    }

    public static String postSigned(String url, Map params) {
        return post(url, params);
    }

    public static String requestData(String url, Map params) {
        return post(url, params);
    }

    /** The signed parameters of url as a query string, for pages opened in a WebView. */
    public static String sign(Map params, String url) {
        return HttpRequest.encode(signParams(url, params));
    }

    /** Merges the "data" objects of several answers into one answer; empty answers are skipped. */
    public static String sign(String[] responses) {
        JSONObject data = new JSONObject();
        try {
            for (String response : responses) {
                if (!isValidResponse(response)) {
                    continue;
                }
                JSONObject part = new JSONObject(response).optJSONObject("data");
                if (part == null) {
                    continue;
                }
                for (Iterator<String> keys = part.keys(); keys.hasNext();) {
                    String key = keys.next();
                    data.put(key, part.get(key));
                }
            }
            return new JSONObject().put("success", true).put("data", data).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Multipart POST of the file at path with the signed parameters. */
    public static String uploadFile(String url, Map params, String path) {
        String boundary = "----" + System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            Map<String, String> fields = signParams(url, params);
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            File file = new File(path);
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] bytes = new byte[4096];
            int n;
            while ((n = in.read(bytes)) > 0) {
                out.write(bytes, 0, n);
            }
            in.close();
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            InputStream body = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            while ((n = body.read(bytes)) > 0) {
                buffer.write(bytes, 0, n);
            }
            body.close();
            return buffer.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.warnWithThrowable("UrlSigner", LogUtils.getCallerMethod(), e);
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** True when the answer is a JSON object whose "success" is true. */
    public static boolean isValidResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            return new JSONObject(response).optBoolean("success", false);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean verify(String response) {
        return isValidResponse(response);
    }

    public static boolean isValid(String response) {
        return isValidResponse(response);
    }

    public static boolean isResponseValid(String response) {
        return isValidResponse(response);
    }

    public static boolean isResponseSuccess(String response) {
        return isValidResponse(response);
    }

    public static boolean isSignInvalid(String response) {
        return !isValidResponse(response);
    }

    /** A time field given in seconds, as milliseconds. */
    public static long getStartTime(JSONObject obj, String key) {
        return obj.optLong(key) * 1000L;
    }

    public static long getEndTime(JSONObject obj, String key) {
        return obj.optLong(key) * 1000L;
    }

    public static void setFeedbackFaq(String value) {
        feedbackFaq = value;
    }
}
