/*
 * MAP is filled inside the static initializer, so any read of MAP sees all seven slots already set
 * and none left at 0.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

/**
 * Fixed lookup table of case numbers by index; zzgov is loaded first.
 */
public final class ProtoEnumMapA
{
  public static final int[] MAP;

  static
  {
    zzgov.IReader();
    MAP = new int[7];
    try {
      // Index 3 maps to 1, 4 to 2, 2 to 3, 5 to 4, 6 to 5, 0 to 6 and 1 to 7, so each value from 1
      // to 7 appears exactly once.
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
