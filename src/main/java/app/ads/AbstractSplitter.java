/*
 * Lazy iterator: a subclass supplies elements from computeNext and calls endOfData to signal the
 * end. hasNext runs a state machine on the state field, calls computeNext at most once per element
 * and caches the result in next. next hands out that cached value and resets the state, so the
 * following hasNext computes a fresh element.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.annotation.CheckForNull;

public abstract class AbstractSplitter implements Iterator {

    // 1 = element ready, 2 = not yet computed, 3 = done, 4 = computing.
    public int state = 2;

    @CheckForNull
    public Object next;

    public AbstractSplitter() {
    }

    @CheckForNull
    public abstract Object computeNext();

    /**
     * Subclasses return this value from computeNext. Setting state 3 is what stops hasNext from
     * marking an element ready.
     */
    @CheckForNull
    public final Object endOfData() {
        this.state = 3;
        return null;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to 2 makes the next hasNext call compute again. Clearing next drops the
        // iterator's reference to the returned element.
        this.state = 2;
        Object result = this.next;
        this.next = null;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        zzfoz.reading(this.state != 4);
        int previousState = this.state;
        int stateIndex = previousState - 1;
        if (previousState == 0) {
            throw null;
        }
        // State 1 returns true without recomputing, and state 3 returns false. State 2 switches to
        // 4 while computeNext runs, then becomes 1 only if computeNext did not call endOfData.
        if (stateIndex != 0) {
            if (stateIndex != 2) {
                boolean hasNext = false;
                this.state = 4;
                this.next = computeNext();
                if (this.state != 3) {
                    this.state = 1;
                    hasNext = true;
                }
                return hasNext;
            }
            return false;
        }
        return true;
    }
}
