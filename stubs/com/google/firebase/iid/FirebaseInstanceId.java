// Stand-in for Firebase (not served; there is no Google Play services here): Instance ID; with no Play services there is no token.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The registration token, or null while there is none (always, here). */
    public String getToken() {
        return null;
    }
}
