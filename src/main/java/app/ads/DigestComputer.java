/*
 * Runnable that gets an MD5 MessageDigest, passes it to DigestWarmup.warmUp, and then counts down
 * DigestWarmup.latch.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapd;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestComputer implements Runnable {
  public DigestComputer() {}

  @Override
  public void run() {
    try {
      DigestWarmup.warmUp(MessageDigest.getInstance("MD5"));
    } catch (NoSuchAlgorithmException ignored) {
    } finally {
      // Because this is in finally, the latch is released even when MD5 is unavailable or warmUp
      // throws.
      DigestWarmup.latch.countDown();
    }
  }

  public DigestComputer(zzapd owner) {}
}
