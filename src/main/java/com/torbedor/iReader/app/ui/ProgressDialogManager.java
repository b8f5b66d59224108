/*
 * Owns one TextProgressDialog per manager, created by initDialog with listeners that route the
 * back key and cancel results back to this object. Callers set a cancel callback and argument;
 * dismiss clears them under the same lock that ProgressCancelListener holds while running them.
 * initDialog must run first, because it creates both the lock and the dialog.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.TextProgressDialog;
import com.torbedor.read.R;

import java.util.concurrent.locks.ReentrantLock;

public class ProgressDialogManager {
    TextProgressDialog dialog = null;
    APP.CancelCallback cancelCallback = null;
    Object cancelArg = null;
    /**
     * Replaced on every initDialog call, even when the dialog already exists.
     */
    ReentrantLock lock=null;
    boolean cancelable = true;

    /**
     * Before initDialog has built the dialog this does nothing, and cancelable keeps its default
     * of true.
     */
    public void setCancelable(boolean enable) {
        if (dialog != null) {
            this.cancelable = enable;
            dialog.setCancelable(enable);
        }
    }

    public void initDialog(Activity activity) {
        lock=new ReentrantLock();
        if (dialog != null)
            return;

        try {
            dialog = new TextProgressDialog(activity);
            dialog.setResultCallback(new ProgressCancelListener(this));
            dialog.setOnKeyListener(new ProgressBackKeyListener(this));
        } catch (Exception e) {
        }

    }

    public void dismiss() {
        if (dialog == null)
            return;

        try {
            lock.lock();
            dialog.dismiss();
            cancelCallback = null;
            cancelArg=null;
            lock.unlock();
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty message shows the loading text resource instead; show is called only when
     * the dialog isn't already visible.
     */
    public void showMessage(String strMessage) {
        LOG.I("ireader2", "ProgressDialog show");

        try {
            if (strMessage == null || strMessage.equals("")) {
                LOG.E("ireader", "show:null");
                dialog.setMessageRes(R.string.tip_loading);
            } else
                dialog.setMessage(strMessage);

            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
        }
    }


    public void cancel() {
        if (dialog == null)
            return;

        dialog.cancel();
    }

    /**
     * Unlike dismiss, this takes no lock and leaves the cancel callback and argument set.
     */
    public void hide() {
        if (dialog == null)
            return;

        LOG.I("ireader2", "ProgressDialog hide");
        dialog.dismiss();
    }

    public void setCancelCallback(APP.CancelCallback cb, Object arg) {
        cancelCallback = cb;
        cancelArg = arg;
    }
}
