/*
 * Receives the text and error code strings of a failure.
 */
package app.widget2;

public interface FailCallback {

    void onFail(String text, String errorCode);
}
