/*
 * Callback that takes one int through onInt, declared next to the constants FIRST and SECOND.
 */
package v9;

public interface IntListener {
    int FIRST = 1;
    int SECOND = 2;

    void onInt(int value);
}
