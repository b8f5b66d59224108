/*
 * zzgpa check that accepts a number exactly when zzgub.IReader maps it to a non-zero value;
 * INSTANCE is one shared instance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;
import com.google.android.gms.internal.ads.zzgub;

public final class ValueChecker implements zzgpa {
  public static final zzgpa INSTANCE = new ValueChecker();

  @Override
  public boolean reading(int number) {
    return zzgub.IReader(number) != 0;
  }
}
