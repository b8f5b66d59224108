/*
 * Callback for a click that carries no arguments.
 */
package com.torbedor.iReader.account.Login.ui;

public interface ClickCallback {
    void onClick();
}
