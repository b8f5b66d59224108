// Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt here): every login and share ends
// cancelled, told to the registered callback.
// CallbackManager under the obfuscated name (l_2, with a_2 its Factory) that the app's code uses.
package com.facebook;

import android.content.Intent;

public interface l_2 {
    /** onActivityResult. */
    boolean a(int requestCode, int resultCode, Intent data);

    class a_2 {
        /** create. */
        public static l_2 a() {
            return new CallbackManagerImpl();
        }
    }
}
