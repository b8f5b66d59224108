package app.ads;

import javax.annotation.CheckForNull;

public final class HashHelper
{
  // Scrambles the bits of a hash code with Murmur3-style constants.
  public static int mixHash(int value)
  {
    return Integer.rotateLeft(value * -862048943, 15) * 461845907;
  }

  public static int hash(@CheckForNull Object value)
  {
    // Null hashes as 0, so null and a zero hash code mix identically.
    return mixHash(value == null ? 0 : value.hashCode());
  }
}
