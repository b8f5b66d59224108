/*
 * Entry that holds one string read from a zzfd input and reports it under a fixed type code.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfol;

public final class NamedStringValue
  implements TypedEntry
{
  public final String value;

  public static NamedStringValue create(zzfd input)
  {
    return new NamedStringValue(input.IReader(input.reading(), zzfol.read));
  }

  public NamedStringValue(String value)
  {
    this.value = value;
  }

  /**
   * The code is a constant, so every instance reports the same type whatever string it holds.
   */
  public final int getType()
  {
    return 1852994675;
  }
}
