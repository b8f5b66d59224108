/*
 * Implements zzeq with only an empty constructor, adding no state or behavior.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzeq;

public final class EmptyListener implements zzeq {

    public EmptyListener() {
    }
}
