/*
 * Shows the outcome of an account bind on the application handler. It always hides the progress
 * dialog first. On success it toasts, reloads the bind status and logs an analytics event for the
 * chosen platform. On failure it toasts an error message built from the result code.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

class BindResultRunnable implements Runnable {
    final AccountBindCallback owner;

    final boolean success;
    final int errorCode;

    BindResultRunnable(AccountBindCallback accountBindCallback, boolean success2, int errorCode2) {
        owner = accountBindCallback;
        success = success2;
        errorCode = errorCode2;
    }

    @Override
    public void run() {
        owner.owner.hideProgressDialog();
        if (success) {
            APP.showToast(R.string.bind_status_success);
            owner.owner.loadBindStatus();

	    // The platform name is compared constant-first, so a null currentPlatform matches nothing
	    // and no event is logged; names outside these four also log nothing.
	    if ("weixin".equals(owner.owner.currentPlatform)) {
	    	BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Wechat", null);
	    } else if("facebook".equals(owner.owner.currentPlatform)) {
	    	BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_FB", null);
	    } else if("google_plus".equals(owner.owner.currentPlatform)) {
	    	BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_G+", null);
	    } else if("line".equals(owner.owner.currentPlatform)) {
	    	BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Line", null);
	    }
        } else {
            // The toast joins the fail text and the message that ThirdPartyLogin maps from
            // errorCode with ", " between them.
            APP.showToast(APP.getString(R.string.bind_status_fail)
                    + ", " + ThirdPartyLogin.getLoginErrorMessage(owner.owner.loginViewHelper, errorCode));
        }
    }
}
