package deeplink;

/**
 * The lock shared by work that waits for the home screen; the home screen notifies every waiter
 * when it is created and when it receives a new intent.
 */
public final class SyncGate {

    public static final SyncGate instance = new SyncGate();

    private final Object lock = new Object();

    public Object getLock() {
        return lock;
    }
}
