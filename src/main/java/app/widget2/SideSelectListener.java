/*
 * Reports whether the left or right side was selected.
 */
package app.widget2;

public interface SideSelectListener {

    enum Side {
        left,
        right
    }

    void onSideSelected(Side side);
}
