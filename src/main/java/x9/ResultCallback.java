/*
 * Callback that receives a result object and a flag marking it empty.
 */
package x9;

public interface ResultCallback {
    void onResult(Object object, boolean empty);
}
