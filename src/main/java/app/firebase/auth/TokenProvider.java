/*
 * Contract for supplying an access-token task, which can be forced to refresh, and the current
 * token, which may be null.
 */
package app.firebase.auth;

import android.support.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TokenProvider {

    Task<com.google.firebase.auth.a_2> getAccessToken(boolean forceRefresh);

    @Nullable
    String getToken();
}
