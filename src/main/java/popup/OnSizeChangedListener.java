/*
 * Callback receiving a new size together with the previous size.
 */
package popup;

public interface OnSizeChangedListener {
    void onSizeChanged(int curSize, int oldSize);
}
