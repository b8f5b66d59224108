/*
 * A TimeoutException that skips stack capture. fillInStackTrace installs an empty trace, so
 * getStackTrace returns an empty array while the message is kept.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfwm;

import java.util.concurrent.TimeoutException;

public final class QuietTimeoutException extends TimeoutException {
    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public QuietTimeoutException(String str, zzfwm zzfwm) {
        super(str);
    }
}
