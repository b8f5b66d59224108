// Stand-in for android.arch.lifecycle (Architecture Components 1.x, not served), needed by the support
// library's Fragment and FragmentActivity: the states and events of a lifecycle.
package android.arch.lifecycle;

public abstract class Lifecycle {

    public abstract State getCurrentState();

    /** Told of each change of state (used by LiveData). */
    interface StateListener {
        void onStateChanged(State state);
    }

    abstract void addStateListener(StateListener listener);

    abstract void removeStateListener(StateListener listener);

    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }
}
