package app.bookstore;

/**
 * Every method is a no-op, so subclasses override only what they need.
 */
public class ItemUpdater<T> {
    public void update() {
    }

    public void update(String objectId) {
    }

    public void update(T object, boolean show) {
    }
}
