package stubs.server;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Enumeration;

/**
 * Stand-in for the device's CA store (KeyStore type "AndroidCAStore"), which the account SDK's
 * trust manager reads; the JVM has none. It holds the certificates of the trust store this run is
 * given (-Djavax.net.ssl.trustStore), the stand-in server's among them.
 */
final class AndroidCAStore extends KeyStoreSpi {
    private final KeyStore store;

    private AndroidCAStore() throws Exception {
        store = KeyStore.getInstance("JKS");
        String path = System.getProperty("javax.net.ssl.trustStore");
        try (InputStream in = path == null ? null : new FileInputStream(path)) {
            store.load(in, System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray());
        }
    }

    /** Makes KeyStore.getInstance("AndroidCAStore") work in this JVM. */
    static synchronized void install() {
        if (Security.getProvider("StubAndroidCAStore") != null) return;
        Provider provider = new Provider("StubAndroidCAStore", "1.0", "device CA store stand-in") {
            {
                putService(new Service(this, "KeyStore", "AndroidCAStore", AndroidCAStore.class.getName(), null, null) {
                    @Override
                    public Object newInstance(Object parameter) {
                        try {
                            return new AndroidCAStore();
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        };
        Security.addProvider(provider);
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        return null;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        try {
            return store.getCertificate(alias);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineDeleteEntry(String alias) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Enumeration<String> engineAliases() {
        try {
            return store.aliases();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        try {
            return store.containsAlias(alias);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int engineSize() {
        try {
            return store.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return false;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return engineContainsAlias(alias);
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        try {
            return store.getCertificateAlias(cert);
        } catch (Exception e) {
            return null;
        }
    }
}
