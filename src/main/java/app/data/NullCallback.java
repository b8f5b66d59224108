/*
 * Implements zzkh with no members of its own, adding no behaviour.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzkh;

public final class NullCallback implements zzkh {
}
