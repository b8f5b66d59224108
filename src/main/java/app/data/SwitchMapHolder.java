/*
 * Holds a seven-entry int table built once during class initialization, after first calling
 * zzkd.IReader(). Indices 0 through 6 each receive a distinct value from 1 to 7. Each assignment
 * sits in its own try that catches NoSuchFieldError.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzkd;

public final class SwitchMapHolder {
  // Maps ordinals of the zzkd constants to switch case numbers.
  public static final int[] switchMap;

  static {
    zzkd.IReader();
    switchMap = new int[7];
    try {
      switchMap[3] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[4] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[5] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[6] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[0] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[1] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
