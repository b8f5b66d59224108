/*
 * Runs on the main thread after a create error. When code is 0 and msg equals the network-error
 * string, msg is shown as a toast. Otherwise the error goes to the caller's CreateCallback, or is
 * dropped when callback is null.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class CreateErrorRunnable implements Runnable {
    final int code;
    final String msg;
    final CreateBookListCallback parent;
    CreateErrorRunnable(CreateBookListCallback parent, int code, String msg) {
        this.parent = parent;
        this.code = code;
        this.msg = msg;
    }
    
    public void run() {
        if (code == 0 && APP.getString(R.string.tip_net_error).equals(msg)) {
            APP.showToast(msg);
        } else if (parent.callback != null) {
            parent.callback.onFailure(code, msg);
        }       
    }
}
