/*
 * Callback base with empty hooks; subclasses override only the ones they need.
 */
package app.bookstore;

public class ItemUpdater<T> {
    public void onStart() {
    }

    public void onFailure() {
    }

    public void onError(String objectId) {
    }

    public void onSuccess(T object, boolean show) {
    }
}
