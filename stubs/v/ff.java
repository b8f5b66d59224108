// Stand-in for the Facebook SDK (sign-in is not rebuilt here): CallbackManager.Factory under the obfuscated
// names (v.ff.IReader.IReader()) that the app's code calls.
package v;

import com.facebook.CallbackManager;

public final class ff {
    private ff() {
    }

    public static final class IReader {
        private IReader() {
        }

        /** create. */
        public static CallbackManager IReader() {
            return CallbackManager.Factory.create();
        }
    }
}
