/*
 * Connection-failure listener that logs each failed ConnectionResult under the tag
 * "AutoManageHelper" and then passes it, together with the client id given at construction, to the
 * zak handler's reading method.
 */
package api.client.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zak;

public final class AutoManageFailureListener implements GoogleApiClient.OnConnectionFailedListener {
    public final zak resultHandler;
    public final int clientId;
    public final GoogleApiClient client;
    @Nullable
    public final GoogleApiClient.OnConnectionFailedListener listener;
    
    @Override
	public final void onConnectionFailed(@NonNull ConnectionResult result) {
        String s = String.valueOf(result);
        final int length = s.length();
        // The capacity is the prefix length plus the text length, so the builder holds the whole
        // message without growing; String.valueOf above turns a null result into the text "null".
        final StringBuilder sb = new StringBuilder("beginFailureResolution for ".length() + length);
        sb.append("beginFailureResolution for ");
        sb.append(s);
        Log.d("AutoManageHelper", sb.toString());
        // Logging comes first, so the entry is written even if the handler throws.
        this.resultHandler.reading(result, this.clientId);
    }
    
    public AutoManageFailureListener(final zak resultHandler, final int clientId, @Nullable final GoogleApiClient client, final GoogleApiClient.OnConnectionFailedListener listener) {
        this.resultHandler = resultHandler;
        this.clientId = clientId;
        this.client = client;
        this.listener = listener;
    }
}
