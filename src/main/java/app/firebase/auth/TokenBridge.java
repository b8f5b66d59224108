/*
 * Static helpers that forward token requests and ID-token listener registration to the given
 * FirebaseApp without adding any logic. Fetching an access-token task, reading the token, and
 * adding or removing a listener each map to a single FirebaseApp call.
 */
package app.firebase.auth;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Hide;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseApp;

@Hide
@KeepForSdk
public class TokenBridge {

    @KeepForSdk
    @Hide
    public static Task<com.google.firebase.auth.a_2> getAccessToken(FirebaseApp firebaseApp, boolean forceRefresh) {
        return firebaseApp.b(forceRefresh);
    }

    @KeepForSdk
    @Hide
    public static String getToken(FirebaseApp firebaseApp) throws FirebaseApiNotAvailableException {
        // Because the exception is declared here, a FirebaseApiNotAvailableException from e()
        // reaches callers unchanged.
        return firebaseApp.e();
    }

    @KeepForSdk
    @Hide
    public static void addIdTokenListener(FirebaseApp firebaseApp, FirebaseApp.a_3 listener) {
        firebaseApp.a(listener);
    }

    @KeepForSdk
    @Hide
    public static void removeIdTokenListener(FirebaseApp firebaseApp, FirebaseApp.a_3 listener) {
        firebaseApp.b(listener);
    }
}
