/*
 * Listener that checks each event against its zzcnu owner and schedules a zzcnq task on the
 * owner's executor only when that check passes.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcnq;
import com.google.android.gms.internal.ads.zzcnu;

import java.util.Map;

public final class ExecutorListener
  implements zzbii
{
  public final zzcnu owner;

  public final void IReader(Object source, Map event)
  {
    // If the owner's check returns false, the event is dropped and no task is scheduled.
    if (!zzcnu.IReader(owner, event)) {
      return;
    }
    zzcnu.reading(owner).execute(new zzcnq(this));
  }

  public ExecutorListener(zzcnu owner)
  {
    this.owner = owner;
  }
}
