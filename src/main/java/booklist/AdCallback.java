/*
 * Callback with one action hook, in two forms, one taking an int position.
 */
package booklist;

public interface AdCallback {
    void onAction();
    void onAction(int pos);
}
