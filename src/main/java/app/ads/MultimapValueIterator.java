/*
 * Yields every value of a SizeCounter multimap by walking the entries of its backing map and,
 * within each entry, its value collection. remove deletes the last returned value, drops the entry
 * once its collection is empty, and lowers the multimap's stored total by one, keeping the total
 * in step with the map.
 */
package app.ads;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public class MultimapValueIterator implements Iterator {
  public final SizeCounter multimap;
  public final Iterator outer;
  @CheckForNull public Object key;
  @CheckForNull public Collection currentValues;
  public Iterator innerIterator;

  public MultimapValueIterator(SizeCounter multimap) {
    this.multimap = multimap;
    this.outer = SizeCounter.backingMap(multimap).entrySet().iterator();
    this.key = null;
    this.currentValues = null;
    // Starting with an empty inner iterator makes the first next() pull in the first entry.
    this.innerIterator = EmptyIterator2.INSTANCE;
  }

  @Override
  public final boolean hasNext() {
    // This relies on every entry holding a non-empty collection, so a remaining entry always means
    // a remaining value.
    return this.outer.hasNext() || this.innerIterator.hasNext();
  }

  @Override
  public final Object next() {
    // The iterator advances to the next entry only once the current collection is used up, and
    // updates key and currentValues for remove.
    if (!this.innerIterator.hasNext()) {
      Map.Entry nextEntry = (Map.Entry) this.outer.next();
      this.key = nextEntry.getKey();
      this.currentValues = (Collection) nextEntry.getValue();
      this.innerIterator = this.currentValues.iterator();
    }
    return this.innerIterator.next();
  }

  @Override
  public final void remove() {
    this.innerIterator.remove();
    Collection values = this.currentValues;
    // getClass() serves as a null check on currentValues.
    values.getClass();
    if (values.isEmpty()) {
      // Removing the empty entry through outer preserves the non-empty invariant that hasNext
      // depends on.
      this.outer.remove();
    }
    SizeCounter multimap = this.multimap;
    // For example, a stored total of 5 becomes 4 after one removal.
    SizeCounter.setTotalSize(multimap, SizeCounter.totalSize(multimap) - 1);
  }
}
