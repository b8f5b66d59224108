/*
 * Runnable that records a user id in AppEventStore's shared static field and in the default
 * SharedPreferences. It holds AppEventStore's write lock across both steps, so no other holder of
 * that lock sees the field change midway.
 */
package app.appevents;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;

final class UserIdSaver implements Runnable {
    final String userId;

    UserIdSaver(String userId) {
        this.userId = userId;
    }

    @Override
    public void run() {
        AppEventStore.lock.writeLock().lock();
        try {
            AppEventStore.userId = userId;
            SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext()).edit();
            ed.putString("com.facebook.appevents.AnalyticsUserIDStore.userID", AppEventStore.userId);
            // apply writes to disk asynchronously, so the lock covers the in-memory edit but not
            // the end of the disk write.
            ed.apply();
        } finally {
            AppEventStore.lock.writeLock().unlock();
        }
    }
}
