package com.obtatec.gamesdk.floatwindow.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Gives the same answer as the platform default verifier.
 */
public class MyHostnameVerifier implements HostnameVerifier {
    // The default at creation: once this verifier is made the default, asking the default would
    // ask itself again without end.
    private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return defaultVerifier.verify(hostname, session);
    }
}
