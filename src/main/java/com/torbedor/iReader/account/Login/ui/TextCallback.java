/*
 * Callback that receives one submitted string from a view.
 */
package com.torbedor.iReader.account.Login.ui;

public interface TextCallback {
    void onSubmit(String str);
}
