/*
 * Runs ClientState.update while holding the lock from ClientState.getLock, and releases that lock
 * in a finally block even if update throws.
 */
package api.client.internal;

public final class  LockedRunnable implements Runnable {
    public final ClientState googleApiActivity;

    public LockedRunnable(ClientState googleApiActivity) {
        this.googleApiActivity = googleApiActivity;
    }

    @Override
    public final void run() {
        ClientState.getLock(googleApiActivity).lock();
        try {
            ClientState.update(googleApiActivity);
        } finally {
            ClientState.getLock(googleApiActivity).unlock();
        }
    }
}
