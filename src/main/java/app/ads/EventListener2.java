/*
 * Listener called when a zzali session starts and with zzalo events for that session.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzali;
import com.google.android.gms.internal.ads.zzalo;

public interface EventListener2 {

  void onStart(zzali session);

  void onEvent(zzali session, zzalo event);
}
