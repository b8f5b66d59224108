/*
 * Callback that receives a single submitted string.
 */
package com.torbedor.iReader.account.Login.ui;

public interface PhoneCallback {
    void onSubmit(String str);
}
