// Stand-in for Firebase (not served; there is no Google Play services here): Cloud Messaging; with no Play services, fetching a token and subscribing fail.
package com.google.firebase.messaging;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final int SERVICE_MISSING = 1;
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new ApiException(SERVICE_MISSING, "SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new ApiException(SERVICE_MISSING, "SERVICE_NOT_AVAILABLE"));
    }
}
