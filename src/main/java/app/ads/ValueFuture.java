/*
 * zzfwb future typed by its value V, adding no methods.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfwb;

public interface ValueFuture<V> extends zzfwb<V> {}
