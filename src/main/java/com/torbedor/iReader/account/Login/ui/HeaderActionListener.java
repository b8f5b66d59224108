/*
 * Receives which side of a login header, left or right, was clicked.
 */
package com.torbedor.iReader.account.Login.ui;

public interface HeaderActionListener {
    public static enum Side {
        left,
        right
    }

    void onHeaderClick(Side side);
}
