// Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt here): every login and share ends
// cancelled, told to the registered callback.
// The callback manager: no Facebook activity is ever started here, so no activity result is its own.
package com.facebook;

import android.content.Intent;

public final class CallbackManagerImpl implements CallbackManager, l_2 {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }
}
