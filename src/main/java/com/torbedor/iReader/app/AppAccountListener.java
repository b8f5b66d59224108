package com.torbedor.iReader.app;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountChangeListener;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.iReader.online.LocalOrderRecord;
import com.torbedor.iReader.tools.LOG;

/**
 * The app's account listener: a switch of user is always allowed, and afterwards the data kept
 * per user (the experience books, the local orders, the VIP state) is loaded for the new one.
 */
class AppAccountListener implements AccountChangeListener {

    @Override
    public boolean onBeforeAccountChange(String from, String to) {
        return true;
    }

    @Override
    public boolean onAfterAccountChange(String from, String to) {
        LOG.I("account", "account changed: " + from + " -> " + to);
        ExperienceOpenBookManager.getInstance().setUid(to);
        LocalOrderRecord.getInstance().load();
        Account.getInstance().refreshVipInfo();
        return true;
    }
}
