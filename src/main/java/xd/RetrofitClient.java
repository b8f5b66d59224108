/*
 * Builds and caches one process-wide Retrofit instance, which ApiHolder subclasses turn into
 * service proxies. getRetrofit creates it on first use under a class lock, choosing the host from
 * the build flavour and, in dev builds, from a stored preference. resetRetrofit drops the instance
 * and rebuilds it, so a changed preference takes effect. createRetrofit wires timeouts, logging
 * and ApiInterceptor into the OkHttp client behind the chosen base URL.
 */
package xd;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.Util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit.
 */

public class RetrofitClient {
    public static final String BASE_URL        = ApiHosts.API_HOST;
    // 设置超时时间
    public static final int   CONNECT_TIMEOUT = 30;
    /**
     * All timeouts are in seconds and are applied in createRetrofit.
     */
    public static final int   WRITE_TIMEOUT   = 60;
    public static final int   READ_TIMEOUT    = 30;

    public static Retrofit retrofit;

    /**
     * Double-checked: the outer null test skips the lock once the instance exists, and the inner
     * test stops two threads that both saw null from building it twice.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                if (retrofit == null) {
                    // Dev builds default "test_config_env" to "debug", which selects API_HOST_HK;
                    // any other stored value selects API_HOST. Store builds ignore the preference.
                    if (Util.isDevFlavour()) {
                        //开发环境
                        String env = SPHelper.getInstance().getString("test_config_env", "debug");
                        if (env.equals("debug")) {
                            retrofit = createRetrofit(ApiHosts.API_HOST_HK);
                        } else {
                            retrofit = createRetrofit(ApiHosts.API_HOST);
                        }
                    } else {
                        //商店环境
                        retrofit = createRetrofit(ApiHosts.API_HOST);
                    }

                }
            }
        }
        return retrofit;
    }

    /**
     * Rebuilds at once instead of waiting for the next getRetrofit call.
     */
    public static void resetRetrofit() {
        retrofit = null;
        getRetrofit();
    }

    public static Retrofit createRetrofit(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        // Interceptors run in the order added: logging, then ApiInterceptor, then a pass-through
        // that forwards the request unchanged.
        addLogging(builder);

        builder.addInterceptor(ApiInterceptor.getInstance());
        OkHttpClient okHttpClient = builder.addInterceptor((chain) -> {
            return chain.proceed(chain.request());
        }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.torbedor.iReader.app.URL.toServer(url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    public static void addLogging(OkHttpClient.Builder builder) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Dev builds use BODY level, which logs the full headers and bodies of every request and response.
        interceptor.setLevel(Util.isDevFlavour() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptor);
    }

}
