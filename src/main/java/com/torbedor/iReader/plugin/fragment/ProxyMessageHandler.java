package com.torbedor.iReader.plugin.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.view.Gravity;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import app.host.SmsSender;
import com.torbedor.iReader.app.ui.UiKeyConstants;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

class ProxyMessageHandler extends Handler {
    final ProxyFragmentActivity activity;

    ProxyMessageHandler(ProxyFragmentActivity activity1) {
        activity = activity1;
    }

    /**
     * If getHandler is overridden to return a different handler, a copy of the message is
     * forwarded there and not handled here.
     */
    public void handleMessage(Message msg) {
        Handler handle = activity.getHandler();
        if (handle != null && handle != activity.handler) {
            handle.sendMessage(Message.obtain(msg));
            return;
        }
        if (handle == null)
            return;
        switch (msg.what) {
            // obj must be an Integer string resource id.
            case 9:
                com.torbedor.iReader.app.ui.ToastUtil.showToast(IreaderApplication.getInstance().getAppContext().getResources().getString(((Integer) msg.obj).intValue()));
                break;
            case 20:
                com.torbedor.iReader.app.ui.ToastUtil.showSpannedToast((Spanned) msg.obj);
                break;
            case 110:
                break;
            case 180:
                // Marks the plugin as not loaded, so a later finish() logs the other event.
                activity.pluginLoaded = false;
                break;
            case 123:
                APP.showToast((new StringBuilder(String.valueOf(FILE.getNameNoPostfix((String) msg.obj)))).append(APP.getResources()
                        .getString(R.string.download_complete)).toString());
                UiKeyConstants.logInfo("toast2Log", (new StringBuilder(String.valueOf(FILE.getNameNoPostfix((String) msg.obj)))).append(APP.getResources()
                        .getString(R.string.download_complete)).toString());
                break;
            case 120:
                APP.hideProgressDialog();
                APP.showToast((new StringBuilder(String.valueOf(FILE.getNameNoPostfix((String) msg.obj)))).append(IreaderApplication.getInstance().getAppContext().getResources()
                        .getString(R.string.download_fail)).toString());
                break;
            case 2:
                com.torbedor.iReader.app.ui.ToastUtil.showToast((String) msg.obj);
                break;
            case 3100:
                // obj must be a String array with the title at index 0 and the message at index 1;
                // dialogManager must already exist through showDialog.
                String alertMsgs[] = (String[]) (String[]) msg.obj;
                activity.dialogManager
                        .showAlert(activity.themeContext, alertMsgs[1], alertMsgs[0]);
                break;
            case 3101:
                String okMsgs[] = (String[]) (String[]) msg.obj;
                activity.dialogManager
                        .showAlertWithMode(activity.themeContext, okMsgs[1], okMsgs[0], R.array.btn_ok, 0x11);
                break;
            case 3102:
                String cancelMsgs[] = (String[]) (String[]) msg.obj;
                activity.dialogManager
                        .showAlertWithMode(activity.themeContext, cancelMsgs[1], cancelMsgs[0], R.array.btn_cancel, 0x11);
                break;
            case 3103: {
                boolean isFull = false;

                int res = msg.arg1;
                // An arg2 of zero or less selects the full-screen dialog; arg1 is the resource
                // passed to it.
                isFull = msg.arg2 <= 0;
                String[] msgs = (String[]) msg.obj;
                activity.dialogManager.showAlertFull(activity.themeContext, msgs[1], msgs[0], res, Gravity.CENTER, isFull);
                break;
            }
            // Codes not listed here go to handleExtraMessage, which subclasses may override.
            default:
            	activity.handleExtraMessage(msg);
                break;
            case 6:
                SmsSender.send();
                break;
            case 3:
            case 4:
            case 5:
                break;
        }
    }
}
