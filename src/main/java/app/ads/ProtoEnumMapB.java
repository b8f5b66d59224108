/*
 * Holds the same seven-slot mapping as ProtoEnumMapA, filled during class loading, so MAP is
 * complete before any read.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

/**
 * Fixed lookup table of case numbers by index; zzgov is loaded first.
 */
public final class ProtoEnumMapB
{
  public static final int[] MAP;

  static
  {
    zzgov.IReader();
    MAP = new int[7];
    try {
      // Index 3 maps to 1, 4 to 2, 2 to 3, 5 to 4, 6 to 5, 0 to 6 and 1 to 7, covering every slot
      // with a distinct value.
      MAP[3] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      MAP[4] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      MAP[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      MAP[5] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      MAP[6] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      MAP[0] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      MAP[1] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
