/*
 * Single no-argument onCall hook, the same shape as ShowCallback.
 */
package p9;

public interface SimpleCallback {

    void onCall();
}
