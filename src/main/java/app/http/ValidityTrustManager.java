/*
 * Decides server trust for LenientSslSocketFactory's TLS context. The leaf certificate must be
 * within its validity dates, and the full chain must then pass the platform's default X509 trust
 * manager. Either failure throws CertificateException, which aborts the handshake.
 */
package app.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class ValidityTrustManager implements X509TrustManager {
    final SSLSocketFactory sslFactory;
    final HttpRequest2 owner;

    ValidityTrustManager(HttpRequest2.LenientSslSocketFactory sslFactory, HttpRequest2 owner) {
        this.sslFactory = sslFactory;
        this.owner = owner;
    }

    /**
     * For the same lenient socket factory of another connection class (HttpConnection), which has
     * no HttpRequest2 owner.
     */
    public ValidityTrustManager(SSLSocketFactory sslFactory) {
        this.sslFactory = sslFactory;
        this.owner = null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        boolean valid = true;

        try {
            // Only chain[0] gets the date check. An empty or null chain also lands in the catch
            // and is rejected.
            chain[0].checkValidity();
        } catch (Exception ex) {
            valid = false;
        }

        if (valid) {
            // the chain must also be trusted by the system trust store
            getSystemTrustManager().checkServerTrusted(chain, authType);
            return;
        }
        throw new CertificateException("Certificate not valid or trusted.");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    /**
     * Builds a TrustManagerFactory on every call. Init with a null key store selects the platform
     * default trust store, and the first X509TrustManager found is returned.
     */
    private static X509TrustManager getSystemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException ex) {
            // Algorithm and key store errors surface as CertificateException, so callers see a
            // single failure type.
            throw new CertificateException(ex);
        }
        // Reached only when the factory offers no X509TrustManager.
        throw new CertificateException("Certificate not valid or trusted.");
    }
}
