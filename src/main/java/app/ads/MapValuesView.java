/*
 * Collection view over an ArrayContainer. size and clear go straight to the container. Iteration
 * uses the values of the container's delegate map when delegateMap() returns one, and otherwise an
 * ArrayElementView over the container.
 */
package app.ads;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class MapValuesView extends AbstractCollection {
  public final ArrayContainer container;

  public MapValuesView(ArrayContainer map) {
    this.container = map;
  }

  @Override
  public final void clear() {
    this.container.clear();
  }

  @Override
  public final Iterator iterator() {
    // delegateMap() is checked on each iterator() call, so the choice follows the container's
    // current state.
    Map backingMap = this.container.delegateMap();
    return backingMap != null
        ? backingMap.values().iterator()
        : new ArrayElementView(this.container);
  }

  @Override
  public final int size() {
    return this.container.size();
  }
}
