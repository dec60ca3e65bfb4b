/*
 * Sends HTTP or HTTPS POST requests and turns each reply into a string map that callers read by
 * key. The string-content overloads convert text to UTF-8 bytes and pass it to the byte-array
 * overload. That overload opens the connection, applies the shared static timeouts and the
 * caller's headers, and writes the body. It then fills the map with "responseCode" and, for 200 or
 * 401 replies, "content", "contentType" and any requested response headers. Exceptions are logged
 * and swallowed, so callers get whatever the map held when the failure happened.
 */
package com.obtatec.account.sdk.core;

import android.text.TextUtils;

import com.obtatec.gamesdk.floatwindow.net.MyHostnameVerifier;
import com.obtatec.account.sdk.core.https.MyX509TrustManager;
import com.obtatec.account.sdk.core.utils.PortraitUtil;
import com.obtatec.account.sdk.core.utils.ResponseUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

public class HttpRequest {

    private static final String TAG = "HttpRequest";
    // 读取超时
    private static int READ_TIMEOUT = 9950;
    // 连接超时
    private static int CONNECT_TIMEOUT = 9950;

    public static int getREAD_TIMEOUT() {
        return READ_TIMEOUT;
    }

    /**
     * Changes the read timeout for all later requests made by any HttpRequest; connections already
     * open keep their value.
     */
    public static void setREAD_TIMEOUT(int readTimeout) {
        READ_TIMEOUT = readTimeout;
    }

    public static int getCONNECT_TIMEOUT() {
        return CONNECT_TIMEOUT;
    }

    public static void setCONNECT_TIMEOUT(int connectTimeout) {
        CONNECT_TIMEOUT = connectTimeout;
    }

    /**
     * Case-insensitive substring match, so "Application/JSON; charset=utf-8" gives true; null or
     * empty gives false.
     */
    private boolean isJsckonData(String cType) {
        return !TextUtils.isEmpty(cType) && cType.toLowerCase().contains("application/json");
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1; for example, 2500
     * bytes arrive as 1024, 1024 and 452. It closes the given stream itself before returning.
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * https getHttpURLConnection; the port depends on the environment (443 in production, 6443 otherwise)
     */
    private static URLConnection getHttpsConnection(String baseUrl) throws NoSuchAlgorithmException,
            KeyManagementException, IOException, MalformedURLException {
        // The socket factory built from this trust manager is set only on the connection returned
        // below.
        TrustManager[] tm = new TrustManager[1];
        tm[0] = new MyX509TrustManager();
        SSLContext sslContext;
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, tm, new SecureRandom());
        SSLSocketFactory ssf = sslContext.getSocketFactory();
        // This sets the process-wide default verifier, so it also affects later
        // HttpsURLConnections opened elsewhere.
        HttpsURLConnection.setDefaultHostnameVerifier(new MyHostnameVerifier());
        URL url = new URL(baseUrl);
        int port = GNAccountSDKApplication.isPRO_ENV() ? 443 : 6443;
        URL httpsUrl = new URL(url.getProtocol(), url.getHost(), port, url.getFile());
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpsUrl.openConnection();
        httpsURLConnection.setSSLSocketFactory(ssf);
        return httpsURLConnection;
    }

    /**
     * Null or empty content leaves contentBytes null, so only postBytes, if any, is sent. No
     * crypto params are passed, so octet-stream replies get no "content" entry. An encoding
     * failure returns an empty map.
     */
    public Map<String, String> sendPostRequeset(String baseUrl, String charsetName, String content,
                                                Map<String, String> headerParams, String[] responseHeaders, byte[] postBytes) {
        try {
            byte[] contentBytes = null;
            LogUtil.i("content=" + content);
            if (!TextUtils.isEmpty(content)) {
                contentBytes = content.getBytes("utf-8");
            }
            return sendPostRequeset(baseUrl, charsetName, contentBytes, headerParams, responseHeaders, null, postBytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new HashMap<String, String>();
    }

    public Map<String, String> sendPostRequeset(String baseUrl, String charsetName, String content,
                                                Map<String, String> headerParams, String[] responseHeaders) {
        // Passing null postBytes means the body is the content as UTF-8 JSON, or no body at all
        // when content is empty.
        return sendPostRequeset(baseUrl, charsetName, content, headerParams, responseHeaders, null);
    }

    public Map<String, String> sendPostRequeset(String baseUrl, String charsetName, byte[] content,
                                                Map<String, String> headerParams, String[] responseHeaders,
                                                CryptoUtilityParams cryptoUtilityParams, byte[] postBytes) {
        LogUtil.e("baseUrl=" + baseUrl);
        HttpURLConnection connection = null;
        LogUtil.i("headerParams=" + headerParams);
        Map<String, String> responseInfo = new HashMap<String, String>();
        try {
            if (baseUrl.startsWith("https")) {
                connection = (HttpsURLConnection) getHttpsConnection(baseUrl);
            } else {
                connection = (HttpURLConnection) new URL(baseUrl).openConnection();
            }
            connection.setRequestMethod("POST");
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setDoInput(true);
            // Required before getOutputStream can be called below.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // Headers are applied before the body is written, so a caller can set the Content-Type
            // that goes with postBytes.
            if (headerParams != null && !headerParams.isEmpty()) {
                for (Map.Entry<String, String> entry : headerParams.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            LogUtil.i(TAG, "send request");

            // postBytes takes precedence over content; when both are null the POST is sent with no
            // body.
            if (postBytes != null) {
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(postBytes);
                outputStream.flush();
                outputStream.close();
            } else if (content != null) {
                // Replaces any Content-Type the caller set in headerParams, and must come before
                // getOutputStream opens the request.
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(content);
                outputStream.flush();
                outputStream.close();
            }

            // This call sends the request if needed and reads the status line. The code is stored
            // as a decimal string such as "200". Codes other than 200 and 401 leave only this
            // entry in the map.
            int responseCode = connection.getResponseCode();
            LogUtil.i(TAG, "receive response,reponseCode=" + responseCode);
            responseInfo.put("responseCode", responseCode + "");
            String cType = connection.getHeaderField("Content-Type");
            LogUtil.i(TAG, "Content-Type: " + cType);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                if (responseHeaders != null) {
                    for (int i = 0; i < responseHeaders.length; i++) {
                        String responseHeader = responseHeaders[i];
                        // Absent headers come back as null, so the requested key is still present
                        // with a null value.
                        String headerInfo = connection.getHeaderField(responseHeader);
                        responseInfo.put(responseHeader, headerInfo);
                        LogUtil.i(TAG, "responseHeaders key=" + responseHeader);
                        LogUtil.i(TAG, "responseHeaders value=" + headerInfo);
                    }
                }

                String content1 = null;
                InputStream inputStream = connection.getInputStream();
                byte[] bytes = null;
                bytes = readInputStream(inputStream);
                // This match is case-sensitive, unlike isJsckonData. With null
                // cryptoUtilityParams, no "content" key is added.
                if (cType != null && !cType.isEmpty() && cType.contains("application/octet-stream")) {
                    if (cryptoUtilityParams != null) {
                        content1 = CryptoUtility.aesDecryptString(cryptoUtilityParams.getNonce(),
                                cryptoUtilityParams.getTs(), cryptoUtilityParams.getPassKey(),
                                cryptoUtilityParams.getIv(), bytes);
                        responseInfo.put("content", content1);
                        LogUtil.i(TAG, "content=" + content1);
                    } else {
                        LogUtil.i(TAG, "cryptoUtilityParams is null");
                    }
                } else if (isJsckonData(cType)) {
                    // The body is decoded with the caller's charsetName, not with any charset
                    // named in the header.
                    String jsonStr = new String(bytes, charsetName);
                    responseInfo.put("content", jsonStr);
                } else {
                    // Any other type, including a missing Content-Type, is passed to
                    // getBitmapPath. The returned path is wrapped as JSON like {"path":"..."}.
                    String path = ResponseUtil.getBitmapPath(PortraitUtil.PHONE_POTRAIT_PATH, bytes);
                    JSONObject json = new JSONObject();
                    json.put("path", path);
                    responseInfo.put("content", json.toString());
                }
                responseInfo.put("contentType", connection.getContentType());
                inputStream.close();
            } else if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // getErrorStream can return null; an empty byte array then makes "content" the
                // empty string.
                InputStream err = connection.getErrorStream();
                byte[] bytes = err != null ? readInputStream(err) : new byte[0];
                String error = new String(bytes, charsetName);
                responseInfo.put("content", error);
                // Always added in the 401 branch, with a null value if the server sent no such
                // header.
                responseInfo.put("WWW-Authenticate", connection.getHeaderField("WWW-Authenticate"));

                if (responseHeaders != null) {
                    for (int i = 0; i < responseHeaders.length; i++) {
                        String responseHeader = responseHeaders[i];
                        responseInfo.put(responseHeader, connection.getHeaderField(responseHeader));
                    }
                }
                responseInfo.put("contentType", connection.getContentType());
                if (err != null) {
                    err.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, e);
        } finally {
            if (connection != null) {
                // Runs on both success and failure, releasing the connection once the streams have
                // been read.
                connection.disconnect();
            }
        }
        LogUtil.i("responseInfo=" + responseInfo);
        return responseInfo;
    }

}
