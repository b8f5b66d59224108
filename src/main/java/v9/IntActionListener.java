/*
 * Callback that takes one int action, declared next to the constants FIRST and SECOND.
 */
package v9;

public interface IntActionListener {
    int FIRST = 1;
    int SECOND = 2;

    void onAction(int action);
}
