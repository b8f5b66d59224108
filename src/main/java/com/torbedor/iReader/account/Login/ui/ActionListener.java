/*
 * Callback that receives an integer action code when a view is clicked.
 */
package com.torbedor.iReader.account.Login.ui;

public interface ActionListener {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;

    void onAction(int i);
}
