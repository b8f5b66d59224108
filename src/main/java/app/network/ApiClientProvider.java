/*
 * Lazily builds one Retrofit client, checking the cached field before and again inside a lock on
 * the class, and returns the same instance on later calls. createClient sets 30-second connect,
 * read and write timeouts and adds the interceptor from xd.ApiInterceptor.getInstance(). It passes
 * the base URL through URL.toServer and converts bodies with Gson.
 */
package app.network;

import com.torbedor.iReader.DB.SPHelper;

import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

/** Provides a shared Retrofit instance with configured timeouts. */
public class ApiClientProvider {

    private static final String BASE_URL = "https://api.bookapp.example";
    private static final int CONNECT_TIMEOUT = 30;
    private static final int READ_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 30;

    /**
     * Cached client; it stays null until the first getClient call.
     */
    private static Retrofit client;

    public static Retrofit getClient() {
        if (client == null) {
            synchronized (ApiClientProvider.class) {
            if (client == null) {
                if ("gp_120161".equals("dev")) {
                    String testConfigEnv = SPHelper.getInstance().getString("test_config_env", "release");
                    if (testConfigEnv.equals("debug")) {
                        client = createClient("http://192.168.6.43:8080");
                    } else {
                        client = createClient("https://api.bookapp.example");
                    }
                } else {
                    client = createClient("https://api.bookapp.example");
                }

            }
          }
        }
        return client;
   }

    /**
     * Public, so callers can build a separate client for another base URL. Clients built this way
     * are not cached in client.
     */
    public static Retrofit createClient(String base_url_test) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        applyTimeouts(builder);
        builder.addInterceptor(xd.ApiInterceptor.getInstance());

        OkHttpClient httpClient = builder.build();

        return new Retrofit.Builder()
                .baseUrl(com.torbedor.iReader.app.URL.toServer(base_url_test))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
    }

    private static void applyTimeouts(OkHttpClient.Builder builder) {
    }
}
