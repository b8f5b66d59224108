package host;

/**
 * A screen that hosts the shake actions: it says whether the book store is in front (shaking then
 * goes to the store instead of the shelf) and whether the shelf may be sorted by a shake now.
 */
public interface ShakeHost {

    boolean isBookStoreShowing();

    boolean canShakeSort();
}
