/*
 * Receives whether a resend was requested by phone or by sms.
 */
package com.torbedor.iReader.account.Login.ui;

public interface ResendListener {
    public static enum ResendType {
        phone,
        sms
    }

    void onResend(ResendType resendType);
}
