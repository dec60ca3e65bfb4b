/*
 * Checks server certificates by handing them to a platform trust manager that a
 * TrustManagerFactory builds from the device CA key store. The constructor picks that delegate
 * once, and checkServerTrusted relies on it on every call.
 */
package com.obtatec.account.sdk.core.https;

import android.os.Build;

import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Server checks are delegated to a platform trust manager built from the device CA store.
 */
public class MyX509TrustManager implements X509TrustManager {
	X509TrustManager tm;
	public MyX509TrustManager() {
		try {
			KeyStore ks;
			// The "AndroidCAStore" key store is requested only on API 14 and later.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				 ks = KeyStore.getInstance("AndroidCAStore");
			} else {
				ks = KeyStore.getInstance("BKS");
			}			
			// A null stream and password initialize the store without reading any file, which it
			// must be before the factory can use it.
			ks.load(null, null);
			String tmfAlgorithm = KeyManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			tmf.init(ks);
			TrustManager tms[] = tmf.getTrustManagers();
			
			// Keeps the first X509TrustManager the factory offers.
			for (int i = 0; i < tms.length; i++) {
		        if (tms[i] instanceof X509TrustManager) {
		        	tm = (X509TrustManager) tms[i];
		        	return;
		        }
			}
		} catch (Exception e) {
			// Failures are only logged, so construction still returns normally.
			LogUtil.e("Exception:" + e.toString());
		}
	}
	public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {

	}

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            tm.checkServerTrusted(chain, authType);
        } catch (CertificateException error) {
            // Certificate rejections pass through unchanged. Any other exception from the delegate
            // is wrapped, so callers only ever see CertificateException.
            throw error;
        } catch (Exception error) {
            throw new CertificateException(error);
        }
    }
 
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
