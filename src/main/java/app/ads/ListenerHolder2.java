/*
 * Immutable pair of a Handler and a zztv listener, both fixed at construction.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.internal.ads.zztv;

public final class ListenerHolder2 {

    public final Handler handler;
    public final zztv listener;

    public ListenerHolder2(Handler handler, zztv listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
