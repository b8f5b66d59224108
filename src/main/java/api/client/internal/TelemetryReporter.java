/*
 * Reports one telemetry MethodInvocation per finished task to a GoogleApiManager. createIfNeeded
 * decides at call start whether a reporter is made and whether start times are captured;
 * onComplete rechecks the root and per-connection configuration, maps the task outcome to codes
 * and hands the invocation with three configuration values to the manager's IReader. Both use
 * getTelemetryConfig.
 */
package api.client.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TelemetryReporter<T> implements OnCompleteListener<T> {
    public final GoogleApiManager manager;

    public final int clientId;

    public final ApiKey<?> apiKey;

    public final long startTime;

    public final long startElapsed;

    /**
     * Returns null when the manager's reading is false, when a root configuration exists with
     * hardk false, when the client is not a BaseGmsClient, or when a connected client's telemetry
     * configuration rejects this client id; with no root configuration, times are kept and the
     * connection is not checked.
     */
    @Nullable
    public static <T> TelemetryReporter<T> createIfNeeded(GoogleApiManager manager, int clientId, ApiKey<?> apiKey) {
        if (!manager.reading()) {
            return null;
        }
        boolean includeTimes;
        RootTelemetryConfiguration config = RootTelemetryConfigManager.reading().IReader();
        if (config == null) {
            includeTimes = true;
        } else if (!config.hardk()) {
            return null;
        } else {
            includeTimes = config.public__2();
            zabq<?> connection = manager.IReader(apiKey);
            if (connection != null) {
                if (!(connection.story() instanceof BaseGmsClient)) {
                    return null;
                }
                BaseGmsClient<?> baseClient = (BaseGmsClient<?>) connection.story();
                // Only a client that has connection info and is not mid-connect is checked
                // further; otherwise the root configuration's public__2 decides whether times are
                // kept.
                if (baseClient.hasConnectionInfo() && !baseClient.isConnecting()) {
                    ConnectionTelemetryConfiguration telemetryConfiguration = getTelemetryConfig(connection, baseClient, clientId);
                    if (telemetryConfiguration == null) {
                        return null;
                    }
                    connection.sorry();
                    includeTimes = telemetryConfiguration.return__2();
                }
            }
        }
        // When times are excluded both start values are 0, and onComplete reads a start time of 0
        // as none, so no duration is reported even if a later configuration asks for one.
        return new TelemetryReporter<>(manager, clientId, apiKey, includeTimes ? System.currentTimeMillis() : 0L, includeTimes ? SystemClock.elapsedRealtime() : 0L, null, null);
    }

    @Override
    @WorkerThread
    public final void onComplete(@NonNull Task<T> task) {
        int statusCode;
        int errorCode;
        long endTime;
        long beginTime;
        int duration;
        boolean includeTimes;
        int version;
        int backOffTime;
        int batchSize;
        if (!this.manager.reading()) {
            return;
        }
        RootTelemetryConfiguration config = RootTelemetryConfigManager.reading().IReader();
        // Same root gate as createIfNeeded: a missing configuration or one with hardk true allows
        // reporting, while a missing connection or a non-BaseGmsClient client ends the method
        // without reporting.
        if (config == null || config.hardk()) {
            zabq<?> connection = this.manager.IReader(this.apiKey);
            if (connection != null) {
                if (!(connection.story() instanceof BaseGmsClient)) {
                    return;
                }
                BaseGmsClient<?> baseClient = (BaseGmsClient<?>) connection.story();
                boolean hasStartTime = this.startTime > 0L;
                int serviceId = baseClient.getGCoreServiceId();
                if (config != null) {
                    includeTimes = hasStartTime & config.public__2();
                    backOffTime = config.import__2();

                    batchSize = config.native__2();

                    version = config.getVersion();
                    // A connected client's telemetry configuration overrides includeTimes and
                    // batchSize but keeps version and backOffTime from the root; if it rejects the
                    // client id, nothing is reported.
                    if (baseClient.hasConnectionInfo() && !baseClient.isConnecting()) {
                        ConnectionTelemetryConfiguration telemetryConfiguration = getTelemetryConfig(connection, baseClient, this.clientId);
                        if (telemetryConfiguration == null) {
                            return;
                        }
                        includeTimes = telemetryConfiguration.return__2() && this.startTime > 0L;
                        batchSize = telemetryConfiguration.import__2();
                    }
                } else {
                    // Defaults when no root configuration exists: version 0, batchSize 100 and
                    // backOffTime 5000.
                    includeTimes = hasStartTime;
                    version = 0;
                    batchSize = 100;
                    backOffTime = 5000;
                }
                GoogleApiManager manager = this.manager;
                // Success gives codes 0 and 0, cancellation 100 and -1, an ApiException its status
                // code and its connection result's code (or -1 when that is null), and any other
                // failure 101 and -1.
                if (task.isSuccessful()) {
                    statusCode = 0;
                    errorCode = 0;
                } else if (task.isCanceled()) {
                    statusCode = 100;
                    errorCode = -1;
                } else {
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        Status status = ((ApiException) exception).getStatus();
                        statusCode = status.hardk();
                        ConnectionResult connectionResult = status.import__2();
                        errorCode = connectionResult == null ? -1 : connectionResult.import__2();
                    } else {
                        statusCode = 101;
                        errorCode = -1;
                    }
                }
                if (includeTimes) {
                    // Duration is the elapsed-clock difference cast to int, so a start at 10000 ms
                    // and completion at 10250 ms gives 250; without times it is -1 and both
                    // timestamps are 0.
                    duration = (int) (SystemClock.elapsedRealtime() - this.startElapsed);
                    endTime = System.currentTimeMillis();
                    beginTime = this.startTime;
                } else {
                    duration = -1;
                    endTime = 0L;
                    beginTime = 0L;
                }
                manager.IReader(new MethodInvocation(this.clientId, statusCode, errorCode, beginTime, endTime, null, null, serviceId, duration), version, backOffTime, batchSize);
            }
        }
    }

    /**
     * Returns the client's telemetry configuration only if it exists, its public__2 is true, the
     * method key passes the array checks and connection.read() is below import__2(); otherwise
     * null.
     */
    @Nullable
    public static ConnectionTelemetryConfiguration getTelemetryConfig(zabq<?> connection, BaseGmsClient<?> baseClient, int methodKey) {
        ConnectionTelemetryConfiguration telemetryConfig = baseClient.getTelemetryConfiguration();
        if (telemetryConfig == null || !telemetryConfig.public__2()) {
            return null;
        }
        int[] capability = telemetryConfig.native__2();
        // When native__2 is null, the key passes unless it appears in the hardk array; otherwise
        // the key must appear in native__2, so with {5, 7} key 7 passes and key 3 is rejected.
        if (capability == null) {
            int[] unsupportedMethods = telemetryConfig.hardk();
            if (unsupportedMethods != null && ArrayUtils.contains(unsupportedMethods, methodKey)) {
                return null;
            }
        } else if (!ArrayUtils.contains(capability, methodKey)) {
            return null;
        }
        // With read() at 2 and import__2() at 3 the configuration is returned; at 3 and 3 it is
        // not.
        return connection.read() < telemetryConfig.import__2() ? telemetryConfig : null;
    }

    @VisibleForTesting
    public TelemetryReporter(GoogleApiManager manager, int clientId, ApiKey<?> apiKey, long startTime, long startElapsed, @Nullable String package_name, @Nullable String api_description) {
        this.manager = manager;
        this.clientId = clientId;
        this.apiKey = apiKey;
        this.startTime = startTime;
        this.startElapsed = startElapsed;
    }
}
