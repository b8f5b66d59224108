/*
 * Delivers one text string as a result.
 */
package app.widget2;

public interface TextCallback {

    void onResult(String text);
}
