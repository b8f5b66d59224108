/*
 * Callback that takes one int status, declared next to the constants FIRST and SECOND.
 */
package v9;

public interface StatusCallback {
    int FIRST = 1;
    int SECOND = 2;

    void onStatus(int status);
}
