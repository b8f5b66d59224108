/*
 * Immutable count and timestamp pair whose static getters read the two fields; the zzafe
 * constructor argument is not kept.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzafe;

public final class TimedCount
{
  public final int count;
  public final long timestamp;

  public TimedCount(int count, long timestamp, zzafe source)
  {
    this.count = count;
    this.timestamp = timestamp;
  }

  public static int getCount(TimedCount value)
  {
    return value.count;
  }

  public static long getTimestamp(TimedCount value)
  {
    return value.timestamp;
  }
}
