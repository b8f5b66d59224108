/*
 * Logs the outcome of recording impression urls. The error path logs the given message. The
 * success path logs the url list passed to the constructor, not the list handed to the callback.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbss;
import com.google.android.gms.internal.ads.zzbzt;

import java.util.List;

public final class ImpressionUrlCallback extends zzbsj {
    public final List urls;

    public ImpressionUrlCallback(
            zzbss owner,
            List
                    list) {
        this.urls = list;
    }

    @Override
    public final void IReader(String str) {
        // String.valueOf makes a null message log as the text null.
        zzbzt.zzg("Error recording impression urls: ".concat(String.valueOf(str)));
    }

    @Override
    public final void IReader(List list) {
        zzbzt.zzi("Recorded impression urls: ".concat(this.urls.toString()));
    }
}
