/*
 * Callback through which a view hands one submitted string to its owner.
 */
package com.torbedor.iReader.account.Login.ui;

public interface AccountCallback {
    void onSubmit(String str);
}
