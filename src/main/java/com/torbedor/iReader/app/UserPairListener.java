package com.torbedor.iReader.app;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.PairListener;
import com.torbedor.iReader.tools.LOG;

/**
 * The app's profile listener: told each time the account's nick or avatar is set. A new avatar
 * is marked as modified, so the screens showing it load it again.
 */
class UserPairListener implements PairListener {

    @Override
    public void onPairReady(String key, String value) {
        LOG.I("account", "profile " + key + " = " + value);
        if (key != null && key.contains("avatar")) {
            SPHelper.getInstance().setBoolean(CONSTANT.KEY_AVATAR_MODIFIED, true);
        }
    }
}
