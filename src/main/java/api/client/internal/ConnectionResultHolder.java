/*
 * Immutable pair of a ConnectionResult and an int value.
 */
package api.client.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResultHolder
{
    public final ConnectionResult result;
    public final int value;
    
    public ConnectionResultHolder(final ConnectionResult connectionResult, final int value) {
        // A null result makes Preconditions.checkNotNull throw here, so getResult never returns
        // null.
        this.result = Preconditions.checkNotNull(connectionResult);
        this.value = value;
    }
    
    public final ConnectionResult getResult() {
        return this.result;
    }
    
    public final int getValue() {
        return this.value;
    }
}
