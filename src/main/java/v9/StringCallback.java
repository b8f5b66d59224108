/*
 * Callback that delivers a single String through onString.
 */
package v9;

public interface StringCallback {
    void onString(String str);
}
