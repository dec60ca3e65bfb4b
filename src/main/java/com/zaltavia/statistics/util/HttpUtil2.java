/*
 * Builds Apache HttpClient instances and runs single requests on them, reporting the outcome
 * through an HttpCallback. executeRequest creates a fresh client per call, and in its finally
 * block aborts the request and shuts down that client's connection manager. A response is
 * therefore only usable inside onSuccess, where getResponseStream and readAll can turn it into
 * bytes. Only HTTP 200 counts as success everywhere in this class.
 */
package com.zaltavia.statistics.util;

import com.zaltavia.statistics.core.http.HttpCallback;
import com.zaltavia.statistics.crash.HttpStatusException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpUtil2 {

    /**
     * The client uses a 10 s connect timeout, a 15 s socket read timeout and a 2048-byte socket
     * buffer. Redirects are not followed, so a 3xx reply counts as a failure. The user agent is
     * built from the cached device id.
     */
    public static DefaultHttpClient createHttpClient() {
        String userAgent = DeviceInfoUtils.getUserAgent(DeviceInfoUtils.getCachedDeviceId());
        HttpParams param = new BasicHttpParams();
        HttpConnectionParams.setStaleCheckingEnabled(param, false);
        HttpConnectionParams.setConnectionTimeout(param, 10000);
        HttpConnectionParams.setSoTimeout(param, 15000);
        HttpConnectionParams.setSocketBufferSize(param, 2048);
        HttpClientParams.setRedirecting(param, false);
        HttpProtocolParams.setUserAgent(param, userAgent);
        return new DefaultHttpClient(param);
    }

    /**
     * Throws IOException unless the status is exactly 200 and an entity exists. When
     * Content-Encoding contains "gzip", the content is wrapped so callers read plain bytes.
     */
    public static InputStream getResponseStream(HttpResponse response) throws IOException {
        int httpStatusCode = getStatusCode(response);
        if (!isStatusOk(httpStatusCode)) {
            throw new IOException("error httpStatusCode = " + httpStatusCode);
        }

        HttpEntity httpEntity = response.getEntity();
        if (httpEntity == null) {
            throw new IOException("httpEntity is null");
        }

        InputStream inputStream = httpEntity.getContent();
        if (isGzipEncoded(httpEntity)) {
            inputStream = new BufferedInputStream(new GZIPInputStream(inputStream));
        }
        return inputStream;
    }

    private static boolean isGzipEncoded(HttpEntity httpEntity) {
        boolean isGzipEncoded = false;
        Header contentEncoding = httpEntity.getContentEncoding();
        if (contentEncoding == null) {
            isGzipEncoded = false;
        } else {
            // Matching is by substring after lowercasing, so "GZIP" and "x-gzip" both select
            // decompression.
            if (contentEncoding.getValue().toLowerCase(Locale.CHINESE).indexOf("gzip") != -1) {
                isGzipEncoded = true;
            } else {
                isGzipEncoded = false;
            }
        }
        return isGzipEncoded;
    }

    public static int getStatusCode(HttpResponse response) {
        // A null response maps to -1, which isStatusOk rejects.
        return response == null ? -1 : response.getStatusLine().getStatusCode();
    }

    public static String getStatusHeader(HttpResponse response) {
        // Returns "" when the response has no "status" header.
        Header header = response.getFirstHeader("status");
        return header == null ? "" : header.getValue();
    }

    public static void executeRequest(HttpRequestBase request, HttpCallback callback) {
        DefaultHttpClient httpClient = createHttpClient();
        try {
            HttpResponse response = httpClient.execute(request);
            int httpStatusCode = getStatusCode(response);
            // onSuccess runs inside the try, so an exception thrown by the callback itself reaches
            // the catch, and onFailure is then called after onSuccess.
            if (isStatusOk(httpStatusCode)) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(new HttpStatusException("httpStatusCode is wrong " + httpStatusCode));
            }
        } catch (Exception e) {
            callback.onFailure(e);
        } finally {
            // Runs after both callbacks, so the response stream is closed once they return.
            abortRequest(request);
            closeClient(httpClient);
        }
    }

    public static void abortRequest(HttpRequestBase request) {
        if (DeviceInfoUtils.isNull(request)) {
            return;
        }

        if (!request.isAborted()) {
            request.abort();
        }
    }

    /**
     * 关闭httpClient
     */
    public static void closeClient(DefaultHttpClient httpClient) {
        if (DeviceInfoUtils.isNull(httpClient)) {
            return;
        }
        ClientConnectionManager connectionManager = httpClient.getConnectionManager();
        connectionManager.shutdown();
    }

    /**
     * 读取流
     */
    public static byte[] readAll(InputStream inputStream) throws IOException {
        // Copies one byte at a time until -1, then closes the input stream in the finally block,
        // even if a read fails.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            int readByte;
            while ((readByte = inputStream.read()) != -1) {
                outputStream.write(readByte);
            }
            outputStream.flush();
            return outputStream.toByteArray();
        } finally {
            DeviceInfoUtils.closeQuietly(inputStream, outputStream);
        }
    }

    /**
     * Only 200 passes, so 201 or 204 are treated as errors.
     */
    public static boolean isStatusOk(int httpStatusCode) {
        return httpStatusCode == HttpStatus.SC_OK;
    }
}
