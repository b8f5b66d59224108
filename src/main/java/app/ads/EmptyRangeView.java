/*
 * Range view of a fixed size. Every narrowing call returns the same instance unchanged, whether it
 * narrows by index, by bounds with a comparator or by inclusiveness.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrg;

import java.util.Comparator;

public final class EmptyRangeView extends zzfrg {
    public final int size;
    public EmptyRangeView(int size) {
        super(null);
        this.size = size;
    }

    /**
     * Reports the size given to the constructor: new EmptyRangeView(0) still reports 0 after any
     * narrowing, because narrowing never builds a new view.
     */
    @Override
    public final int IReader() {
        return size;
    }

    @Override
    public final zzfrg IReader(int fromPoint, int toPoint) {
        return this;
    }

    @Override
    public final zzfrg IReader(Object lowerBound, Object upperBound, Comparator comparator) {
        return this;
    }

    @Override
    public final zzfrg IReader(boolean lowInclusive, boolean highInclusive) {
        return this;
    }

    @Override
    public final zzfrg reading(boolean lowInclusive, boolean highInclusive) {
        return this;
    }
}
