package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbln;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

/**
 * Forwards each event to the delegate listener, passing the stored source
 * object in place of the one that received the event.
 */
public final class ForwardingListener
  implements zzbii
{
  public final zzbln source;
  public final zzbii delegate;

  public final void IReader(Object target, Map params)
  {
    zzcfb current = (zzcfb)target;
    // The delegate always receives the stored source, never the received target; params pass
    // through unchanged.
    delegate.IReader(source, params);
  }

  public ForwardingListener(zzbln source, zzbii delegate)
  {
    this.source = source;
    this.delegate = delegate;
  }

  /**
   * Static accessor for the delegate, for callers holding only the listener.
   */
  public static zzbii getDelegate(ForwardingListener listener)
  {
    return listener.delegate;
  }
}
