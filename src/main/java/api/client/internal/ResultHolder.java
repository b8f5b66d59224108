/*
 * Holds one zadc result in a final field and has no other behavior.
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.zadc;

public final class ResultHolder {
    public final zadc result;

    public ResultHolder(zadc result) {
        this.result = result;
    }
}
