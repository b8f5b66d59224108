/*
 * Abstract subclass of zzjd that adds no members or behaviour.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzjd;

public abstract class ByteStringHolder extends zzjd {
}
