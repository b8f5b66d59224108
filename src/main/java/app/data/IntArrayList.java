/*
 * Growable list of primitive ints, backed by an array whose first size slots hold the elements.
 * Boxed List calls unbox and delegate to int helpers. Every mutator calls ensureMutable first, and
 * structural changes bump modCount. book copies the elements into a new instance with a chosen
 * capacity, and addAll copies straight from another IntArrayList's array.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzkj;
import com.google.android.gms.internal.measurement.zzkm;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends AbstractArrayList implements RandomAccess, zzkj, LongListAccess {
  /**
   * Shared zero-capacity instance, with zzb() called on it once during class initialization.
   */
  public final static IntArrayList EMPTY_INSTANCE;
  static {
    EMPTY_INSTANCE = new IntArrayList(new int[0], 0);
    EMPTY_INSTANCE.zzb();
  }

  /**
   * Only indices below size hold elements. Slots from size up to values.length are spare capacity
   * and may keep stale values after removals.
   */
  public int[] values;
  public int size;

  public static IntArrayList getEmptyInstance() {
    return EMPTY_INSTANCE;
  }

  public IntArrayList() {
    this(new int[10], 0);
  }

  public IntArrayList(int[] values, int size) {
    this.values = values;
    this.size = size;
  }

  private final String outOfBoundsMsg(int index) {
    return "Index:" + index + ", Size:" + size;
  }

  private final void checkIndex(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(outOfBoundsMsg(index));
    }
  }

  @Override
  public final zzkj book(int size) {
    // Capacity may not drop below the element count. For example, with size 3, book(2) throws,
    // while book(8) gives a length-8 array whose first three slots are copied and the rest are
    // zero.
    if (size < this.size) {
      throw new IllegalArgumentException();
    }

    return new IntArrayList(
        Arrays.copyOf(values, size),this.size);
  }

  @Override
  public final void add(int index, Object element) {
    // Casts to Integer and unboxes, so a non-Integer throws ClassCastException and null throws
    // NullPointerException. Note that addInt takes the element before the index.
    addInt((Integer) element, index);
  }

  @Override
  public final boolean add(Object element) {
    addInt((int) (Integer) element);
    return true;
  }

  private final void addInt(int element, int index) {
    ensureMutable();
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(outOfBoundsMsg(index));
    }
    if (size < values.length) {
      // Shift everything over to make room
      System.arraycopy(values, index, values, index + 1, size - index);
    } else {
      // Resize to 1.5x the size
      int length = ((size * 3) / 2) + 1;
      // The new capacity is size*3/2+1, so 10 becomes 16 and an empty length-0 array becomes
      // length 1. The copy is split around index so the gap lands at index.
      int[] arr = new int[length];

      // Copy the elements to the left of the index
      System.arraycopy(values, 0, arr, 0, index);

      // Copy the elements to the right of the index
      System.arraycopy(values, index, arr, index + 1, size - index);
      values = arr;
    }

    values[index] = element;
    size++;
    modCount++;
  }

  @Override
  public final boolean addAll(Collection collection) {
    ensureMutable();
    zzkm.IReader(collection);

    // Another IntArrayList is copied directly from its backing array.
    if (!(collection instanceof IntArrayList)) {
      return super.addAll(collection);
    }

    IntArrayList list = (IntArrayList) collection;
    if (list.size == 0) {
      return false;
    }

    // Compared by subtraction so the sum cannot wrap past Integer.MAX_VALUE before the check.
    int overflow = Integer.MAX_VALUE - size;
    if (overflow < list.size) {
      // We can't actually represent a list this large.
      throw new OutOfMemoryError();
    }

    int newSize = size + list.size;
    // Here the array grows to exactly the needed length, not by the 1.5 factor used for single
    // adds.
    if (newSize > values.length) {
      values = Arrays.copyOf(values, newSize);
    }

    System.arraycopy(list.values, 0, values, size, list.size);
    size = newSize;
    modCount++;
    return true;
  }

  public final void addInt(int element) {
    addInt(element, size);
  }

  @Override
  public final boolean contains(Object element) {
    return indexOf(element) != -1;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof IntArrayList)) {
      return super.equals(o);
    }

    IntArrayList other = (IntArrayList) o;
    if (size != other.size) {
      return false;
    }

    final int[] arr = other.values;
    // Only the first size slots are compared, so differences in spare capacity or stale slots do
    // not affect equality.
    for (int i = 0; i < size; i++) {
      if (values[i] != arr[i]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final Object get(int index) {
    return getInt(index);
  }

  public final int getInt(int index) {
    checkIndex(index);
    return values[index];
  }

  @Override
  public final int hashCode() {
    int result = 1;
    for (int i = 0; i < size; i++) {
      // Same formula as List.hashCode over boxed Integers, because an Integer hashes to its value.
      // For example, [1, 2] gives 31*32+2 = 994.
      result = (31 * result) + values[i];
    }
    return result;
  }

  @Override
  public final int indexOf(Object element) {
    // null and any non-Integer, such as a Long with the same number, are never found.
    if (!(element instanceof Integer)) {
      return -1;
    }
    int unboxedElement = (int) (Integer) element;
    int size = this.size;
    for (int i = 0; i < size; i++) {
      if (values[i] == unboxedElement) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final Object remove(int index) {
    ensureMutable();
    checkIndex(index);
    int value = values[index];
    if (index < size - 1) {
      System.arraycopy(values, index + 1, values, index, size - index - 1);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public final void removeRange(int fromIndex, int toIndex) {
    ensureMutable();
    // Requires fromIndex <= toIndex. For example, with size 5, removeRange(1, 3) moves slots 3-4
    // down to 1-2 and leaves size 3.
    if (toIndex < fromIndex) {
      throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
    size -= (toIndex - fromIndex);
    modCount++;
  }

  @Override
  public final Object set(int index, Object element) {
    return setInt(index, (Integer) element);
  }

  private final int setInt(int index, int element) {
    ensureMutable();
    checkIndex(index);
    // Replacing a value is not a structural change, so modCount stays the same.
    int previousValue = values[index];
    values[index] = element;
    return previousValue;
  }

  @Override
  public final int size() {
    return size;
  }
}
