/*
 * Single no-argument onCall hook, the same shape as SimpleCallback.
 */
package p9;

public interface ShowCallback {

    void onCall();
}
