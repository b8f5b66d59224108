/*
 * Reports the chosen verification channel, phone or sms.
 */
package app.widget2;

public interface VerifyCallback {

    enum Channel {
        phone,
        sms
    }

    void onVerify(Channel channel);
}
