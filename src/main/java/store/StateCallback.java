/*
 * Single-method callback that receives an int state.
 */
package store;

public interface StateCallback {
    void onStateChanged(int state);
}
