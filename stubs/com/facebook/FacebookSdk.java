// Stand-in for the Facebook SDK's core settings (Facebook services are not rebuilt here): the switches
// are only kept, and starting it only marks it started; nothing is sent anywhere.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile boolean sdkInitialized;
    private static boolean autoInitEnabled;
    private static boolean advertiserIDCollectionEnabled;
    private static boolean fullyInitialized;

    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return sdkInitialized;
    }

    public static void sdkInitialize(Context applicationContext) {
        sdkInitialized = true;
    }

    public static void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
    }

    public static void fullyInitialize() {
        fullyInitialized = true;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean flag) {
        advertiserIDCollectionEnabled = flag;
    }
}
