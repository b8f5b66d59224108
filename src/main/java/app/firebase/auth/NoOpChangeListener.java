/*
 * Implements FirebaseApp's c_2 callback with an a(int) method that does nothing.
 */
package app.firebase.auth;

import com.google.android.gms.common.internal.Hide;

@Hide
public final class NoOpChangeListener
        implements com.google.firebase.FirebaseApp.c_2 {
    @Override
    public final void a(int i10) {
    }
}
