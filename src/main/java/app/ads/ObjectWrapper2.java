/*
 * Holder for a single object reference that is set once in the constructor.
 */
package app.ads;

public final class ObjectWrapper2 {
    public final Object value;

    public ObjectWrapper2(Object obj) {
        this.value = obj;
    }
}
