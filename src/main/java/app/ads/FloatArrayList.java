/*
 * Stores float values unboxed in a growable array and exposes them as a List of Float. count marks
 * the used prefix of elements; the slots past it are spare capacity. Mutators call checkMutable
 * first, and structural changes bump modCount, the inherited change counter. A FloatArrayList
 * passed to addAll takes a bulk array-copy path, while other collections go through the
 * superclass.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpf;
import com.google.android.gms.internal.ads.zzgpg;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractFloatList implements RandomAccess, zzgpf, EmptyMarker2 {
    /**
     * A shared zero-length instance, built with the flag false, so every mutator reaching
     * checkMutable is refused on it.
     */
    public static final FloatArrayList EMPTY = new FloatArrayList(new float[0], 0, false);

    /**
     * Only indices below count hold live values.
     */
    public float[] elements;
    public int count;

    public FloatArrayList() {
        // New lists start with room for 10 values.
        this(new float[10], 0, true);
    }

    /**
     * The valid range is 0 to count-1. For example, with count 3, index 3 fails with "Index:3,
     * Size:3".
     */
    private final void checkIndex(int index) {
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    private final String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + this.count;
    }

    @Override
    public final void add(int i, Object obj) {
        int size;
        // Unboxing runs before checkMutable and the bounds check, so a null or non-Float argument
        // fails with NullPointerException or ClassCastException first.
        float floatValue = ((Float) obj).floatValue();
        checkMutable();
        // i may equal count, which appends.
        if (i < 0 || i > (size = this.count)) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        float[] array = this.elements;
        if (size < array.length) {
            // There is room, so the tail shifts right by one in place; arraycopy handles the
            // overlap.
            System.arraycopy(array, i, array, i + 1, size - i);
        } else {
            // The array is full, so it grows by half plus one, e.g. 10 to 16. Copying the prefix
            // and then the tail one slot further leaves slot i free.
            float[] grown = new float[(((size * 3) / 2) + 1)];
            System.arraycopy(array, 0, grown, 0, i);
            System.arraycopy(this.elements, i, grown, i + 1, this.count - i);
            this.elements = grown;
        }
        this.elements[i] = floatValue;
        this.count++;
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        checkMutable();
        byte[] bytes = zzgpg.book;
        if (collection == null) {
            // A null collection throws NullPointerException.
            throw null;
        } else if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        } else {
            FloatArrayList other = (FloatArrayList) collection;
            int otherSize = other.count;
            if (otherSize == 0) {
                // An empty argument changes nothing and returns false without bumping modCount.
                return false;
            }
            int size = this.count;
            // The sum is computed in long so it cannot wrap. For example, size 2,000,000,000 plus
            // 200,000,000 exceeds Integer.MAX_VALUE and throws OutOfMemoryError.
            if (((long) Integer.MAX_VALUE) - ((long) size) >= ((long) otherSize)) {
                int newSize = size + otherSize;
                float[] array = this.elements;
                if (newSize > array.length) {
                    // Growth here is to exactly newSize, with no spare capacity.
                    this.elements = Arrays.copyOf(array, newSize);
                }
                System.arraycopy(other.elements, 0, this.elements, this.count, other.count);
                this.count = newSize;
                this.modCount++;
                return true;
            }
            throw new OutOfMemoryError();
        }
    }

    @Override
    public final zzgpf book(int i) {
        // Returns a mutable copy whose capacity is i, which must be at least count. For example,
        // with count 3, book(8) gives length 8 and count 3, while book(2) throws.
        if (i >= this.count) {
            return new FloatArrayList(Arrays.copyOf(this.elements, i), this.count, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList other = (FloatArrayList) obj;
        if (this.count != other.count) {
            return false;
        }
        float[] otherArray = other.elements;
        for (int i = 0; i < this.count; i++) {
            // Comparing bit patterns makes NaN equal NaN and keeps 0.0f apart from -0.0f, matching
            // hashCode.
            if (Float.floatToIntBits(this.elements[i]) != Float.floatToIntBits(otherArray[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Float.valueOf(this.elements[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int index = 0; index < this.count; index++) {
            // Float.hashCode is floatToIntBits, so this equals List.hashCode over the boxed
            // values; an empty list gives 1.
            i = (i * 31) + Float.floatToIntBits(this.elements[index]);
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Float)) {
            return -1;
        }
        float floatValue = ((Float) obj).floatValue();
        int size = size();
        for (int i = 0; i < size; i++) {
            // Primitive == is used here, unlike equals, so NaN is never found and -0.0f matches
            // 0.0f; contains inherits this.
            if (this.elements[i] == floatValue) {
                return i;
            }
        }
        return -1;
    }

    public final void addFloat(float f) {
        checkMutable();
        int size = this.count;
        float[] array = this.elements;
        // Same growth rule as add; a zero-capacity array grows to 1.
        if (size == array.length) {
            float[] grown = new float[(((size * 3) / 2) + 1)];
            System.arraycopy(array, 0, grown, 0, size);
            this.elements = grown;
        }
        float[] target = this.elements;
        int index = this.count;
        this.count = index + 1;
        target[index] = f;
    }

    @Override
    public final Object remove(int i) {
        checkMutable();
        checkIndex(i);
        float[] array = this.elements;
        float f = array[i];
        int size = this.count;
        // The tail is shifted only when the removed element is not the last one.
        if (i < size - 1) {
            System.arraycopy(array, i + 1, array, i, (size - i) - 1);
        }
        this.count--;
        this.modCount++;
        return Float.valueOf(f);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        checkMutable();
        // Only the order of the two indices is checked here, and the caller must keep them within
        // 0..count. For example, with count 5, removeRange(1,3) moves elements 3 and 4 to slots 1
        // and 2 and leaves count 3.
        if (toIndex >= fromIndex) {
            float[] array = this.elements;
            System.arraycopy(array, toIndex, array, fromIndex, this.count - toIndex);
            this.count -= toIndex - fromIndex;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        float floatValue = ((Float) obj).floatValue();
        checkMutable();
        checkIndex(i);
        float[] array = this.elements;
        float f = array[i];
        // The size is unchanged, so modCount is left alone.
        array[i] = floatValue;
        return Float.valueOf(f);
    }

    public FloatArrayList(float[] elements, int count, boolean z) {
        super(z);
        // The array is used as given, not copied, and count must not exceed its length.
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final boolean add(Object obj) {
        addFloat(((Float) obj).floatValue());
        return true;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
