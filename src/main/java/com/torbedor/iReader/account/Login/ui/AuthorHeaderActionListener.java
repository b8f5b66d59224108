/*
 * Handles header clicks for AuthorActivity; only the left side acts, ending the activity with a
 * false result.
 */
package com.torbedor.iReader.account.Login.ui;

class AuthorHeaderActionListener implements HeaderActionListener {
    final AuthorActivity activity;

    AuthorHeaderActionListener(AuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderClick(HeaderActionListener.Side side) {
        if (side == HeaderActionListener.Side.left) {
            // The pending message is removed first, so it cannot mark step 1 after the activity
            // has finished.
            this.activity.timeoutHandler.removeMessages(196608);
            this.activity.token.setState(-10);
            AuthorActivity.finishWithResult(this.activity, false);
        }
    }
}
