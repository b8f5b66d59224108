// Stand-in for android.arch.lifecycle (Architecture Components 1.x, not served), needed by the support
// library's LoaderManager: a value holder that hands each new value to the observers whose owner is started.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, ObserverWrapper> mObservers = new LinkedHashMap<>();
    private Object mData = NOT_SET;
    private int mVersion = -1;
    private int mActiveCount;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || mObservers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(owner.getLifecycle(), observer);
        mObservers.put(observer, wrapper);
        owner.getLifecycle().addStateListener(wrapper);
        wrapper.onStateChanged(owner.getLifecycle().getCurrentState());
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper wrapper = mObservers.remove(observer);
        if (wrapper != null) {
            wrapper.lifecycle.removeStateListener(wrapper);
            wrapper.setActive(false);
        }
    }

    protected void setValue(T value) {
        mVersion++;
        mData = value;
        for (ObserverWrapper wrapper : new ArrayList<>(mObservers.values())) {
            wrapper.deliver();
        }
    }

    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return mData == NOT_SET ? null : (T) mData;
    }

    public boolean hasActiveObservers() {
        return mActiveCount > 0;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private class ObserverWrapper implements Lifecycle.StateListener {
        final Lifecycle lifecycle;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        ObserverWrapper(Lifecycle lifecycle, Observer<? super T> observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(Lifecycle.State state) {
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            setActive(state.isAtLeast(Lifecycle.State.STARTED));
        }

        void setActive(boolean newActive) {
            if (active == newActive) {
                return;
            }
            active = newActive;
            if (active) {
                if (mActiveCount++ == 0) {
                    onActive();
                }
                deliver();
            } else if (--mActiveCount == 0) {
                onInactive();
            }
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (!active || lastVersion >= mVersion || mData == NOT_SET) {
                return;
            }
            lastVersion = mVersion;
            observer.onChanged((T) mData);
        }
    }
}
