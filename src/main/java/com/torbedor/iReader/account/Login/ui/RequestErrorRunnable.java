/*
 * Reports a failed request to the mail registration fragment using the generic request-error
 * string.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.read.R;

class RequestErrorRunnable implements Runnable {
    final LoginMailRegFragment owner;

    RequestErrorRunnable(LoginMailRegFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.onRequestFailed(R.string.login_mail_request_error);
    }
}
