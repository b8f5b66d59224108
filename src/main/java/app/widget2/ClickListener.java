/*
 * Callback reporting which of two choices, FIRST or SECOND, was clicked.
 */
package app.widget2;

public interface ClickListener {

    int FIRST = 0;
    int SECOND = 1;

    void onClick(int which);
}
