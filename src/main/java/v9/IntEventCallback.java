/*
 * Callback that takes one int event, declared next to the constants FIRST and SECOND.
 */
package v9;

public interface IntEventCallback {
    int FIRST = 1;
    int SECOND = 2;

    void onEvent(int event);
}
