/*
 * Replies to each event by sending "nativeClickMetaReady" to the source. The payload is the JSON
 * from the source's zzbed, or an empty JSONObject when the zzbed or its JSON is null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

import org.json.JSONObject;

public final class NativeClickMetaListener
  implements zzbii
{
  public final void IReader(Object source, Map params)
  {
    zzcfb target = (zzcfb)source;
    Object meta = target.path();
    if (meta != null)
    {
      meta = ((zzbed)meta).zzb();
      if (meta != null)
      {
        target.IReader("nativeClickMetaReady", (JSONObject)meta);
        return;
      }
    }
    // Reached whenever either lookup gives null, so the receiver always gets a JSON object and
    // never null.
    target.IReader("nativeClickMetaReady", new JSONObject());
  }
}
