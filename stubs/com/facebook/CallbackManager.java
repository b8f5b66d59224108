// Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt here): every login and share ends
// cancelled, told to the registered callback.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
