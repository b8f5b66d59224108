/*
 * ResultConverter that stores each Result into its Response via setResult and returns that same
 * Response, so every conversion yields the one shared Response object.
 */
package m2;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class ResponseConverter implements PendingResultUtil.ResultConverter {
    public final Response response;

    public ResponseConverter(final Response response) {
        this.response = response;
    }

    @Override
    public final Object convert(final Result statusResult) {
        this.response.setResult(statusResult);
        return this.response;
    }
}
