/*
 * Relays zzbsj results to an UpdateImpressionUrlsCallback: a list goes to onSuccess and a string
 * goes to onFailure.
 */
package app.ads;

import com.google.android.gms.ads.query.UpdateImpressionUrlsCallback;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbss;

import java.util.List;

public final class ImpressionUrlsCallbackBridge extends zzbsj {
    public final UpdateImpressionUrlsCallback callback;

    public ImpressionUrlsCallbackBridge(zzbss service, UpdateImpressionUrlsCallback updateImpressionUrlsCallback) {
        this.callback = updateImpressionUrlsCallback;
    }

    @Override
    public final void IReader(List list) {
        // The list is handed over as received, with no copying or filtering here.
        this.callback.onSuccess(list);
    }

    @Override
    public final void IReader(String str) {
        this.callback.onFailure(str);
    }
}
