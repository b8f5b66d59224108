/*
 * Callback that takes one int value, declared next to the constants FIRST and SECOND.
 */
package v9;

public interface IntCallback {
    int FIRST = 1;
    int SECOND = 2;

    void onValue(int value);
}
