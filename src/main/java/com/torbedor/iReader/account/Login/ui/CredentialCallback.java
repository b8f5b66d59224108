/*
 * Callback that receives the old and new password on submit.
 */
package com.torbedor.iReader.account.Login.ui;

public interface CredentialCallback {
    void onSubmit(String oldPassword, String newPassword);
}
