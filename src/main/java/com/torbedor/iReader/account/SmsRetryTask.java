/*
 * Worker-thread task started after the SMS is sent; it blocks in requestSms while waiting out the
 * poll interval.
 */
package com.torbedor.iReader.account;

class SmsRetryTask implements Runnable {

    final SmsSendCallback owner;

    SmsRetryTask(SmsSendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // cancel the pending timeout message
        owner.outer.handler.removeMessages(200);
        // From here on, only isTimedOut inside requestSms enforces the 30 s limit.
        owner.outer.requestSms(owner.outer.uniqueId);
    }
}
