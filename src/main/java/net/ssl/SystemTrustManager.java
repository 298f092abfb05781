/*
 * X509TrustManager that passes every check to the platform's default trust manager, which is
 * looked up once for each instance when its field is initialized.
 */
package net.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemTrustManager implements X509TrustManager {
    // Certificate chains are validated by the platform's default trust manager
    private final X509TrustManager systemTrustManager = createSystemTrustManager();

    /**
     * Initializing the default factory with a null KeyStore loads the system trust store, and the
     * first X509TrustManager among its managers is used. If none is found, or a security exception
     * occurs, an IllegalStateException is thrown. Construction then fails instead of leaving the
     * delegate null.
     */
    private static X509TrustManager createSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("No X509TrustManager available");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // The accepted issuers come straight from the platform delegate.
        return systemTrustManager.getAcceptedIssuers();
    }
}
