/*
 * Handles HTTP events for the account settings screen. Type 0 only hides the progress dialog,
 * while type 5 also hands a non-null String result to the activity's bind-status parser and then
 * posts a refresh of the bind views.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.OnHttpsEventListener;

class AccountHttpListener implements OnHttpsEventListener {
    final ActivityAccountSetting owner;

    AccountHttpListener(ActivityAccountSetting activityAccountSetting) {
        owner = activityAccountSetting;
    }

    @Override
    public void onHttpEvent(int type, Object object) {
        switch (type) {
            case 0:
                APP.hideProgressDialog();
                break;
            case 5: {
                APP.hideProgressDialog();
                if (object == null)
                    break;
                String result = (String) object;
                owner.parseBindStatus(result);
                // Parsing runs on the calling thread; only the view refresh is posted to the
                // handler, and a null payload skips both.
                IreaderApplication.getInstance().getHandler().post(new RefreshAccountRunnable(this));
            }
        }
        return;
    }
}
