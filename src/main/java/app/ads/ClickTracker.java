/*
 * Adapts zzbed calls to a zzdiy delegate. zzc clicks the container when the delegate's zzm map has
 * a non-null value for any key in zzdhy.h. Touch events and both JSON getters pass straight
 * through to the delegate.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzdhy;
import com.google.android.gms.internal.ads.zzdiy;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Forwards touch and click events to a {@link zzdiy}. */
public final class ClickTracker implements zzbed {
    public final zzdiy delegate;
    public final ViewGroup container;

    public ClickTracker(zzdiy delegate, ViewGroup container) {
        this.delegate = delegate;
        this.container = container;
    }

    @Override public void zzc() {
        List keys = zzdhy.h;
        Map map = delegate.zzm();
        // With no map, no click happens.
        if (map == null) return;
        // Clicks the container once any of the known keys has a value.
        for (int i = 0, n = keys.size(); i < n; i++) {
            // A key mapped to null counts as absent. The loop stops at the first match, so onClick
            // runs at most once per call; for keys [a, b] and map {b: x}, it clicks once, on b.
            if (map.get(keys.get(i)) != null) {
                delegate.onClick(container);
                return;
            }
        }
    }

    @Override public void IReader(final MotionEvent event) {
        // The view argument is always null; only the event reaches the delegate.
        delegate.onTouch(null, event);
    }

    @Override public JSONObject zza() {
        return delegate.zzo();
    }

    @Override public JSONObject zzb() {
        return delegate.zzp();
    }
}
