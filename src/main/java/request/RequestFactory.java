package request;

import com.torbedor.net.HttpChannel;
import com.torbedor.net.HttpRequest;

import java.util.Map;

import store.request.RequestHeaders;
import store.request.RequestSigner;

/**
 * Builds the app's signed HTTP request: an HttpChannel carrying the X-ZY-Sign, X-ZY-Client and
 * X-ZY-Timestamp headers that RequestSigner makes for the given parameters (the timestamp is added
 * to them for signing; isEncryption signs with the account key instead of the plain hash).
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    public static HttpRequest create(boolean isEncryption, Map<String, String> params) {
        RequestHeaders headers = RequestSigner.buildRequestHeader(isEncryption, params);
        HttpChannel request = new HttpChannel();
        request.setRequestHeader("X-ZY-Sign", headers.sign);
        request.setRequestHeader("X-ZY-Client", headers.client);
        request.setRequestHeader("X-ZY-Timestamp", headers.timestamp);
        return request;
    }
}
