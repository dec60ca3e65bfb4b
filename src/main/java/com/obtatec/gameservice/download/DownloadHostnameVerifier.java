/*
 * Passes each HTTPS hostname check to the platform's default verifier, so it accepts exactly the
 * hosts that verifier accepts.
 */
package com.obtatec.gameservice.download;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class DownloadHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
