/*
 * Relays background-state changes to a GoogleApiManager through the handler returned by
 * GoogleApiManager.novel.
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class BackgroundChangeListener implements BackgroundDetector.BackgroundStateChangeListener {
	public final GoogleApiManager manager;

    public BackgroundChangeListener(GoogleApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        // Posts message code 1 with the flag boxed as a Boolean; sendMessage only queues it, so
        // the manager handles the change later on that handler's thread, not inside this callback.
        GoogleApiManager.novel(manager).sendMessage(GoogleApiManager.novel(manager).obtainMessage(1, Boolean.valueOf(background)));
    }
}
