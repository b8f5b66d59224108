/*
 * Delivers one string result; its parameter is named region.
 */
package app.widget2;

public interface StringCallback {
    void onResult(String region);
}
