/*
 * Callback that takes an int value and a String key together.
 */
package v9;

public interface IntStringCallback {
    int FIRST = 1;
    int SECOND = 2;

    void onValue(int value, String key);
}
