// Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt here): every login and share ends
// cancelled, told to the registered callback.
// LoginManager under the obfuscated name (ac_2) and member names that the app's code calls.
package com.facebook.login;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.CallbackManager;

import java.util.Collection;

public class ac_2 {
    private static ac_2 instance;

    private final LoginManager manager = new LoginManager();

    private ac_2() {
    }

    /** getInstance. */
    public static synchronized ac_2 c() {
        if (instance == null) {
            instance = new ac_2();
        }
        return instance;
    }

    /** logOut. */
    public void f() {
        manager.logOut();
    }

    /** setDefaultAudience. */
    public ac_2 a(c_2 audience) {
        manager.setDefaultAudience(DefaultAudience.valueOf(audience.name()));
        return this;
    }

    /** setLoginBehavior. */
    public ac_2 a(u_2 behavior) {
        manager.setLoginBehavior(LoginBehavior.valueOf(behavior.name()));
        return this;
    }

    /** registerCallback. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(CallbackManager callbackManager, FacebookCallback callback) {
        manager.registerCallback(null, callback);
    }

    /** logIn. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(Activity activity, Collection permissions) {
        manager.logIn(activity, permissions);
    }
}
