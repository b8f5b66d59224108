/*
 * Wraps a zzfst source and, on each IReader() call, builds a new CountedMap over the source's map,
 * paired with a CapacityFactory created with 2.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfsc;
import com.google.android.gms.internal.ads.zzfsr;
import com.google.android.gms.internal.ads.zzfst;

import java.util.Map;

public final class CountedMapWrapper extends zzfsr {
  public final zzfst source;
  public CountedMapWrapper(zzfst source, int capacity) {
    this.source = source;
  }

  @Override
  public final zzfsc IReader() {
    // The source map is fetched on every call rather than captured at construction.
    Map map = this.source.IReader();
    CapacityFactory factory = new CapacityFactory(2);
    return new CountedMap(map, factory);
  }
}
