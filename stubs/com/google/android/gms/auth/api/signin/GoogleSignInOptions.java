// Stand-in for Google Sign-In (Play services auth, not served; sign-in is not rebuilt here): every sign-in
// ends cancelled, so no account is ever given.
// The options of a sign-in; e and f are DEFAULT_SIGN_IN under the names the app's code uses.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions e = new GoogleSignInOptions(null);
    public static final GoogleSignInOptions f = e;

    private final String serverClientId;

    GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static class Builder {
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
        }

        /** requestIdToken. */
        public Builder IReader(String clientId) {
            serverClientId = clientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId);
        }
    }

    /** The Builder under the obfuscated name that the app's code uses. */
    public static class a_2 {
        private final Builder builder;

        public a_2(GoogleSignInOptions options) {
            builder = new Builder(options);
        }

        /** requestIdToken. */
        public a_2 a(String clientId) {
            builder.IReader(clientId);
            return this;
        }

        /** build. */
        public GoogleSignInOptions d() {
            return builder.build();
        }
    }
}
