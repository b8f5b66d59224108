// Stand-in for android.arch.lifecycle (Architecture Components 1.x, not served), needed by the support
// library's Fragment and FragmentActivity: the lifecycle that an owner moves by events.
package android.arch.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final WeakReference<LifecycleOwner> mOwner;
    private final List<StateListener> mListeners = new ArrayList<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = new WeakReference<>(owner);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void markState(State state) {
        moveTo(state);
    }

    public void handleLifecycleEvent(Event event) {
        moveTo(stateAfter(event));
    }

    private static State stateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    private void moveTo(State state) {
        if (mState == state) {
            return;
        }
        mState = state;
        for (StateListener listener : new ArrayList<>(mListeners)) {
            listener.onStateChanged(state);
        }
    }

    @Override
    void addStateListener(StateListener listener) {
        mListeners.add(listener);
    }

    @Override
    void removeStateListener(StateListener listener) {
        mListeners.remove(listener);
    }
}
