/*
 * Builds and caches one shared Retrofit instance with Gson conversion. Its OkHttp client uses the
 * platform's default TLS trust, fixed timeouts, a shared connection pool, DNS through
 * ZYDnsOverHttps and a chain of interceptors. getRetrofit creates it lazily under a class lock. In
 * the dev flavour, the stored test_config_env preference picks the test host when it equals
 * "debug". reset drops the cached instance and builds a new one, so a changed preference takes
 * effect only after reset.
 */
package api;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.repository.interceptor.ZYDnsOverHttps;

import http.ApiInterceptor;
import http.CommonInterceptor;
import http.NetEventListener;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static final String BASE_URL = "https://api.books.example";

    public static Retrofit retrofit;

    public static final int READ_TIMEOUT_SECONDS = 60;
    public static final int WRITE_TIMEOUT_SECONDS = 60;
    public static final int CONNECT_TIMEOUT_SECONDS = 30;

    /**
     * Both null checks are needed: the outer one skips the lock once the instance is built, and
     * the inner one stops a thread that waited on the lock from building a second instance.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                if (retrofit == null) {
                    if (Util.isDevFlavour()) {
                        String ENV_DEBUG = "debug";
                        String ENV_RELEASE = "release";
                        // With no stored preference this defaults to release, so a dev build with
                        // no saved choice still uses BASE_URL.
                        String env = SPHelper.getInstance().getString("test_config_env", ENV_RELEASE);
                        if (env.equals(ENV_DEBUG)) {
                            retrofit = createRetrofit("https://api-test.books.example");
                        } else {
                            retrofit = createRetrofit(BASE_URL);
                        }
                    } else {
                        retrofit = createRetrofit(BASE_URL);
                    }
                }
            }
        }
        return retrofit;
    }

    public static void reset() {
        retrofit = null;
        getRetrofit();
    }

    public static Retrofit createRetrofit(String baseUrl) {
        // Both stay null if any trust setup step throws, and the client then keeps OkHttp's
        // default socket factory.
        TrustManager[] xtmArray = null;
        SSLContext sslContext = null;
        try {
            // Use the platform's default certificate validation
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            xtmArray = trustManagerFactory.getTrustManagers();
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, xtmArray, new SecureRandom());
        } catch (Exception e) {
        }


        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .eventListener(new NetEventListener())
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(new ZYDnsOverHttps())
                .connectionPool(new ConnectionPool(15, 1, TimeUnit.MINUTES));
        if (sslContext != null) {
            // Only the first trust manager is passed, because OkHttp needs one X509TrustManager
            // alongside the socket factory.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) xtmArray[0]);
        }

        addLogging(builder);

        // Interceptors run in the order added: logging (dev only), then CommonInterceptor, then
        // ApiInterceptor. The logger therefore sees requests before, and responses after, the two
        // that follow it.
        builder.addInterceptor(CommonInterceptor.create());
        builder.addInterceptor(ApiInterceptor.create());
        builder.addInterceptor(chain -> chain.proceed(chain.request()));
        OkHttpClient okHttpClient = builder.build();

        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public static void addLogging(OkHttpClient.Builder builder) {
        if (Util.isDevFlavour()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
    }

}
