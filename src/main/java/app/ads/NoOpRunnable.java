/*
 * Runnable whose run does nothing; the zzfvy constructor argument is ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfvy;

public final class NoOpRunnable
  implements Runnable
{
  public NoOpRunnable() {}

  public NoOpRunnable(zzfvy source) {}

  public final void run() {}
}
