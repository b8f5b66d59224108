package xd;

import com.torbedor.iReader.app.URL;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's common account and device parameters to each request for one of its own hosts,
 * the way URL.addCommonParamsIfNeeded does for the app's other requests; other requests pass
 * unchanged.
 */
public final class ApiInterceptor implements Interceptor {

    private static final ApiInterceptor INSTANCE = new ApiInterceptor();

    public static ApiInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = HttpUrl.parse(URL.addCommonParamsIfNeeded(request.url().toString()));
        if (url == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
