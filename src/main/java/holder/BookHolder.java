/*
 * Extends BaseHolder with one public book field of type T.
 */
package holder;

public class BookHolder<T> extends BaseHolder {
    public T book;
}
