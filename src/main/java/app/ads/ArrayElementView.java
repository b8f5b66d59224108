/*
 * Presents the elements array of an ArrayContainer as a read-only list, resolving each get against
 * the container's current array.
 */
package app.ads;

public final class ArrayElementView extends AbstractArrayList {
    public ArrayElementView(ArrayContainer container) {
        super(container, null);
        this.delegate = container;
    }

    @Override
    public final Object get(int index) {
        Object[] elements = this.delegate.elements;
        // Forces a NullPointerException if the container has no array yet; an index outside the
        // array throws ArrayIndexOutOfBoundsException.
        elements.getClass();
        return elements[index];
    }

    public final ArrayContainer delegate;
}
