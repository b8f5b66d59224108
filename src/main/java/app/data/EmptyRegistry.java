/*
 * Marker implementation of zzkh with no members of its own.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzkh;

public final class EmptyRegistry implements zzkh {
}
