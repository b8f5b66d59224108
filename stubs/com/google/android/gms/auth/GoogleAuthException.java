// Stand-in for Google Play services (not served): a failure of Google authentication.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
