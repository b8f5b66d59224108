/*
 * Stores values in a SparseArray under non-decreasing int positions and finds the value covering a
 * position, meaning the entry with the largest key not above it. cursor remembers the slot of the
 * last lookup, so nearby lookups move only a few steps; -1 means nothing has been appended or
 * looked up since creation or clear(). Values dropped by clear, by replacing the last key and by
 * removeBefore are cast to ResponseHolder and passed to zzvb.IReader.
 */
package app.ads;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzec;
import com.google.android.gms.internal.ads.zzvb;
import com.google.android.gms.internal.ads.zzvh;

public final class SparseStack
{
    public final zzec source;
    public final SparseArray entries;
    public int cursor;

    public final boolean isEmpty()
    {
        return this.entries.size() == 0;
    }

    public final void clear()
    {
        for (int i = 0; i < this.entries.size(); ++i)
        {
            zzvb.IReader((ResponseHolder)this.entries.valueAt(i));
        }

        this.cursor = -1;
        this.entries.clear();
    }

    public final Object valueFor(int index)
    {
        if (this.cursor == -1)
        {
            this.cursor = 0;
        }

        // With keys 0, 10, 20 and cursor 0, index 15 moves forward past 10 but not 20 and returns
        // the value under 10; an index below the first key returns the first value.
        while (this.cursor > 0 && index < this.entries.keyAt(this.cursor))
        {
            --this.cursor;
        }

        while (this.cursor < this.entries.size() - 1 && index >= this.entries.keyAt(this.cursor + 1))
        {
            ++this.cursor;
        }

        return this.entries.valueAt(this.cursor);
    }
    public final void append(int position, Object value)
    {
        if (this.cursor == -1)
        {
            int size = this.entries.size();

            boolean wasEmpty = false;

            if (size == 0)
            {
                wasEmpty = true;
            }

            // On first use, zzdy.reading receives whether the array is empty.
            zzdy.reading(wasEmpty);
            this.cursor = 0;
        }

        if (this.entries.size() > 0)
        {
            SparseArray array = this.entries;
            int lastKey = array.keyAt(array.size() - 1);

            boolean ordered = true;

            if (position < lastKey)
            {
                ordered = false;
            }

            // zzdy.IReader receives whether position is at least the last key.
            zzdy.IReader(ordered);
            // An equal key replaces the last entry, so its old value is passed to zzvb.IReader
            // first.
            if (lastKey == position)
            {
                SparseArray current = this.entries;
                zzvb.IReader((ResponseHolder)current.valueAt(current.size() - 1));
            }
        }

        this.entries.append(position, value);
    }
    public final void removeBefore(int position)
    {
        int index = 0;
        // With keys 0, 10, 20 and position 15, the entry at 0 is removed because 15 is at least
        // 10, leaving 10 and 20.
        while (index < this.entries.size() - 1)
        {

            SparseArray array = this.entries;
            int next = index + 1;
            if (position >= array.keyAt(next))
            {
                zzvb.IReader((ResponseHolder)this.entries.valueAt(index));
                this.entries.removeAt(index);
                // Moving cursor back by one keeps it on the same entry after the removal shifts
                // the rest left.
                int currentCursor = this.cursor;
                if (currentCursor > 0)
                {
                    this.cursor = currentCursor - 1;
                }

                index = next;
            }
            else return;
        }
    }


    /**
     * Returns the value with the highest key.
     */
    public final Object peek() { SparseArray array = this.entries; return array.valueAt(array.size() - 1); }

    public SparseStack()
    {
        final zzvh defaultInstance = zzvh.IReader;
        throw null;
    }

    public SparseStack(final zzec source)
    {
        this.entries = new SparseArray<>();
        this.source = source;
        this.cursor = -1;
    }
}
