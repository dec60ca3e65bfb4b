/*
 * Builds Apache HttpClient instances with a bounded connection pool, 15-second timeouts, retries
 * and a custom keep-alive policy. getInstance lazily creates one shared factory, whose constructor
 * ignores its Context. Each createClient call runs configure, which replaces the shared params and
 * connectionManager fields with fresh ones, so each client normally gets its own pool. The
 * keep-alive strategy prefers a timeout supplied by the server and otherwise falls back to a fixed
 * duration chosen by the target host.
 */
package com.obnerel.comm.http;

import android.content.Context;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class HttpClientFactory {
    /**
     * Created on the first getInstance call and reused afterwards; the Context given to later
     * calls is ignored.
     */
    private static HttpClientFactory instance;

    private HttpParams params;

    /**
     * Rebuilt on each configure call; if scheme setup fails it keeps its previous value, which is
     * null before the first success.
     */
    ClientConnectionManager connectionManager;

    /**
     * 默认 15秒超时
     */
    private static final int CONNECTION_TIMEOUT = 15000;

    public HttpClientFactory(Context context) {

    }

    public static HttpClientFactory getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClientFactory(context);
        }

        return instance;
    }

    private void configure() {

        params = new BasicHttpParams();
        // At most 10 connections across all routes, and a caller waits up to 15000 ms for a free
        // pooled connection before the pool gives up.
        ConnManagerParams.setMaxTotalConnections(params, 10);
        ConnManagerParams.setTimeout(params, 15000);

        // The default per-route limit is 30 and localhost:80 is raised to 50, but the total cap of
        // 10 binds first, so no route can hold more than 10.
        ConnPerRouteBean connPerRoute = new ConnPerRouteBean(30);
        ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
        ConnPerRouteBean connPerRouteBean = connPerRoute;
        HttpHost localhost = new HttpHost("localhost", 80);
        HttpRoute httpRoute = new HttpRoute(localhost);
        connPerRouteBean.setMaxForRoute(httpRoute, 50);

        // Both connecting and waiting for data time out after 15 seconds.
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, CONNECTION_TIMEOUT);

        // 注册http和https的Scheme
        try {
            SSLSocketFactory httpsSocketFactory = SSLSocketFactory.getSocketFactory();
            SchemeRegistry registry = new SchemeRegistry();
            SchemeRegistry schemeRegistry = registry;
            Scheme httpScheme = new Scheme("http", PlainSocketFactory.getSocketFactory(), 80);
            registry.register(httpScheme);
            Scheme scheme = new Scheme("https", httpsSocketFactory, 443);
            registry.register(scheme);
            // The manager is replaced only when both schemes register; an exception here is
            // swallowed and createClient goes on with whatever connectionManager already held.
            connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        } catch (Exception e) {
        }

    }

    public HttpClient createClient() {

        configure();

        DefaultHttpClient client = new DefaultHttpClient(connectionManager, params);

        // Retries a failed request up to 3 times, including requests whose data was already sent.
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));

        client.setKeepAliveStrategy(new ConnectionKeepAliveStrategy() {

            @Override
            public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
                HeaderElementIterator it = new BasicHeaderElementIterator(
                        response.headerIterator(HTTP.CONN_KEEP_ALIVE));
                while (it.hasNext()) {
                    HeaderElement element = it.nextElement();
                    String param = element.getName();
                    String value = element.getValue();
                    // A header such as "Keep-Alive: timeout=5" yields 5000 ms; a non-numeric value
                    // or a missing timeout parameter falls through to the host-based default.
                    if ((value != null) && (param.equalsIgnoreCase("timeout"))) {
                        try {
                            return Long.parseLong(value) * 1000;
                        } catch (NumberFormatException ignore) {

                        }
                    }
                }
                HttpHost target = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
                // The host comparison ignores case; this one host keeps idle connections for 60
                // seconds, and every other host for 30.
                if ("hispaceclt.hicloud.com".equalsIgnoreCase(target.getHostName())) {
                    return 60 * 1000;
                } else {
                    return 30 * 1000;
                }

            }
        });

        return client;
    }
}
