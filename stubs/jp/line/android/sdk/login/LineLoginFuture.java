// Stand-in for the LINE SDK (jp.line; sign-in is not rebuilt here): every login ends cancelled.
package jp.line.android.sdk.login;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import jp.line.android.sdk.model.AccessToken;

/** A login in progress; here it is cancelled as soon as it starts, and its listeners are told so. */
public final class LineLoginFuture {
    private final List<LineLoginFutureListener> listeners = new ArrayList<>();
    private ProgressOfLogin progress = ProgressOfLogin.STARTED;

    LineLoginFuture() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progress = ProgressOfLogin.CANCELED;
                for (LineLoginFutureListener listener : new ArrayList<>(listeners)) {
                    listener.loginComplete(LineLoginFuture.this);
                }
            }
        });
    }

    public void addFutureListener(LineLoginFutureListener listener) {
        listeners.add(listener);
    }

    public ProgressOfLogin getProgress() {
        return progress;
    }

    /** The token of a successful login; there is none here. */
    public AccessToken getAccessToken() {
        return null;
    }

    public enum ProgressOfLogin {
        STARTED, SUCCESS, CANCELED, FAILED
    }
}
