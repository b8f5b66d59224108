/*
 * Receives clicks from the three buttons of the SMS login view.
 */
package com.torbedor.iReader.account.Login.ui;

public interface SmsActionListener {
    void onFirstButtonClick();

    void onSecondButtonClick();

    void onThirdButtonClick();
}
