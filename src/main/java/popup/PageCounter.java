/*
 * Keeps a current count, a maximum and an error id in one shared Counter and passes that same
 * instance to the listener after every change. increment and reset both keep max at least current.
 * A listener must be set before any of these calls, since each calls it directly.
 */
package popup;

import com.torbedor.iReader.tools.LOG;

public class PageCounter {

    public Counter counter = new Counter();
    public Listener listener;

    public void increment(int val) {
        counter.current++;
        if (counter.current > counter.max) {
            counter.max = counter.current;
        }
        listener.onCounterChanged(counter);
    }

    public void setListener(Listener mListener) {
        listener = mListener;
    }

    public void setError(int res) {
        counter.errorId = res;
        listener.onCounterChanged(counter);
    }

    public Counter getCounter() {
        return counter;
    }

    /**
     * errorId is cleared; reset(10, 12) leaves current 12 and max 12.
     */
    public void reset(int max, int current) {
        counter.errorId = 0;
        counter.max = max;
        counter.current = current;
        if(current>max){
            counter.max = current;
        }
        listener.onCounterChanged(counter);
    }

    public class Counter {
        public int current;
        public int max;
        public int errorId;

        public void log() {
            LOG.E("LOG", String.format("[%d,%d],errorid:%s", current, max, errorId));
        }
    }

    public static interface Listener {
        public void onCounterChanged(Counter counter);
    }
}
