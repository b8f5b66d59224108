/*
 * Single-method contract that receives one SendRequest together with a ScheduleCallback.
 */
package transport.config;

import transport.ScheduleCallback;

public interface BatchCallback {
    void send(SendRequest batch,
            ScheduleCallback callback);
}
