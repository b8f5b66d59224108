// Stand-in for Firebase (not served; there is no Google Play services here): the app object; only its name is kept.
package com.google.firebase;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private final String name;

    FirebaseApp(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
