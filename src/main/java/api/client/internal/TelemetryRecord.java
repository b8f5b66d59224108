/*
 * Immutable record of a MethodInvocation together with a client id, a timestamp and an int code;
 * it holds these four values and nothing else.
 */
package api.client.internal;

import com.google.android.gms.common.internal.MethodInvocation;

public final class TelemetryRecord {
    public final MethodInvocation invocation;

    public final int clientId;

    public final long timestamp;

    public final int code;

    public TelemetryRecord(MethodInvocation invocation, int clientId, long timestamp, int code) {
        this.invocation = invocation;
        this.clientId = clientId;
        this.timestamp = timestamp;
        this.code = code;
    }
}
