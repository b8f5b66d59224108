// Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt here): every login and share ends
// cancelled, told to the registered callback.
// The callback manager: an activity result under a request code that a dialog registered is its own, and ends
// that dialog's callback cancelled.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
    private final Map<Integer, FacebookCallback<?>> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, FacebookCallback<?> callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<?> callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onCancel();
        return true;
    }
}
