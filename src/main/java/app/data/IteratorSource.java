/*
 * Iterable whose iterator always comes from EmptyIterators.emptyIterator.
 */
package app.data;

import java.util.Iterator;

public final class IteratorSource implements Iterable {
  @Override
  public final Iterator iterator() { return EmptyIterators.emptyIterator(); }
}
