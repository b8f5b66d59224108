/*
 * Raised for an unusable content range; String.valueOf puts "null" in the message when range is
 * null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgc;
import com.google.android.gms.internal.ads.zzgq;

public final class InvalidContentRangeException extends zzgq
{
    public InvalidContentRangeException(final String range, final zzgc dataSpec)
    {
        super("Invalid content range: ".concat(String.valueOf(range)), dataSpec, 2000, 1);
    }
}
