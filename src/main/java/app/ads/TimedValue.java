/*
 * Immutable record of a zzcx value, an int index and a long timeUs, all set at construction.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcx;

/** A timed value. */
public final class TimedValue {
  public final zzcx value;
  public final int index;
  public final long timeUs;

  public TimedValue(zzcx value, int index, long timeUs) {
    this.value = value;
    this.index = index;
    this.timeUs = timeUs;
  }
}
