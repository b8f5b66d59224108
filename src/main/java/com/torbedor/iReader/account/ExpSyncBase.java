/*
 * Binds sync state to an account. setAccount stores the name, turning null or empty into "", and
 * points the static ReadStatConstants paths at backup files in the backup dir named by the MD5 of
 * that name.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.MD5;

public abstract class ExpSyncBase {

    protected String account;

    protected ExpSyncBase() {
    }

    public void setAccount(String accountName) {
        this.account = accountName;
        if (TextUtils.isEmpty(this.account)) {
            this.account = "";
        }
        String accountHash = MD5.getMD5(this.account);
        ReadStatConstants.statFilePath = PATH.getBackupDir() + accountHash + ".lexp";
        ReadStatConstants.statBackupPath = PATH.getBackupDir() + accountHash + ".sexp";
    }
}
