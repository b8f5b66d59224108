/*
 * Keeps one mutable progress state (current, max, error id) and passes that same object to the
 * listener after every change, so a listener holding it sees later updates. A listener must be set
 * before any setter runs.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.tools.LOG;

public class ReadProgressTracker {

    public interface ProgressListener {
        void onStateChanged(ProgressState progressState);
    }

    public class ProgressState {
        public int max;
        public int current;
        public int errorId;

        public void logState() {
            LOG.E("LOG", String.format("[%d,%d],errorid:%s", current, max, errorId));
        }
    }

    /**
     * max is raised to current when current exceeds it, so setProgress(10, 12) leaves max at 12.
     * Any earlier error id is cleared.
     */
    public void setProgress(int max, int current) {
        state.errorId = 0;
        state.max = max;
        state.current = current;
        if (state.current > state.max) {
            state.max = state.current;
        }
        listener.onStateChanged(state);
    }

    public void setErrorId(int errorId) {
        state.errorId = errorId;
        listener.onStateChanged(state);
    }

    /**
     * Advances current by one and raises max with it when needed; the argument is not read.
     */
    public void nextPage(int i) {
        state.current++;
        if (state.current > state.max) {
            state.max = state.current;
        }
        listener.onStateChanged(state);
    }

    public void setListener(ProgressListener progressListener) {
        listener = progressListener;
    }

    public ProgressState getState() {
        return state;
    }

    public ProgressState state = new ProgressState();
    private ProgressListener listener;
}
