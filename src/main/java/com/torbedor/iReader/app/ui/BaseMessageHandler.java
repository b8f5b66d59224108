/*
 * Dispatches messages sent to a base activity by msg.what. The handled codes show toasts built
 * from strings, resource ids or spanned text, update or close the progress dialog, open a book, or
 * show alert dialogs from a string array. Codes without a case go to the activity's
 * onHandleMessage. Each case casts msg.obj or reads the bundle as a fixed type, so senders must
 * match it.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.view.Gravity;

import com.torbedor.iReader.Entrance.BookEntrance;
import com.torbedor.iReader.app.APP;
import app.host.SmsSender;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

class BaseMessageHandler extends Handler {

    final ActivityBase activity;

    BaseMessageHandler(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Alerts attach to the parent activity when this one has a parent, otherwise to the
        // activity itself.
        Activity ac = activity;
        if (activity.getParent() != null) {
            ac = activity.getParent();
        }

        switch (msg.what) {
            case 2:
                String tip = (String) msg.obj;
                ToastUtil.showToast(tip);
                break;
            // The completion text is built twice from the same parts, once for the toast and once
            // for the log line.
            case 123:
                String toastText = FILE.getNameNoPostfix((String) msg.obj)
                        + activity.getResources()
                        .getString(R.string.download_complete);
                APP.showToast(toastText);
                UiKeyConstants.logInfo("toast2Log", FILE.getNameNoPostfix((String) msg.obj)
                        + activity.getResources()
                        .getString(R.string.download_complete));

                break;

            case 9:
                int resId = (Integer) msg.obj;
                ToastUtil.showToastRes(resId);
                break;
            case 20:
                ToastUtil.showSpannedToast((Spanned) msg.obj);
                break;
            // A failed download also hides the progress dialog before its toast, unlike the
            // completion case.
            case 120:
                APP.hideProgressDialog();
                String toastText2 = FILE.getNameNoPostfix((String) msg.obj)
                        + activity.getResources().getString(
                        R.string.download_fail);
                APP.showToast(toastText2);
                break;
            // The bundle carries the book path, chapter id and two online flags; the progress
            // dialog is hidden and pendingOpen is set before BookEntrance.openBook runs.
            case 110:
                Bundle bundle = msg.getData();
                String filePathName = bundle
                        .getString("BookPathName");
                int nChapID = bundle
                        .getInt("ChapID");
                boolean isWebFile = bundle
                        .getBoolean("OnlineRead");
                boolean fromWeb = bundle.getBoolean("FromWeb");
                activity.hideProgressDialog();
                Activity_BookBrowser_TXT.pendingOpen = true;
                BookEntrance.openBook(filePathName, nChapID, isWebFile, false, fromWeb);
                break;
            case 3:
                activity.setProgressText((String) msg.obj);
                break;
            case 4:
                activity.hideProgressDialog();
                break;
            case 5:
                activity.cancelProgressDialog();
                break;
            case 6:
                SmsSender.complete();
                break;

            // The alert cases pass objs[1] and then objs[0], so the array needs at least two
            // entries; without a dialog helper nothing is shown.
            case 3100:
                String[] objs = (String[]) msg.obj;

                if (activity.mDialogHelper != null)
                    activity.mDialogHelper.showAlert(ac,
                            objs[1], objs[0]);

                break;

            case 3101:
                String[] objs1 = (String[]) msg.obj;
                if (activity.mDialogHelper != null)
                    activity.mDialogHelper.showAlertWithMode(ac,
                            objs1[1], objs1[0], R.array.btn_ok,
                            Gravity.CENTER);

                break;
            case 3102:
                String[] objs2 = (String[]) msg.obj;
                if (activity.mDialogHelper != null)
                    activity.mDialogHelper.showAlertWithMode(ac,
                            objs2[1], objs2[0], R.array.btn_cancel,
                            Gravity.CENTER);
                break;

            case 3103:
                // An arg2 of 0 or less asks the full alert to close the activity, and a positive
                // arg2 keeps it open; arg1 is passed straight through.
                boolean needCloseActivity = msg.arg2 <= 0;
                String[] objs4 = (String[]) msg.obj;
                if (activity.mDialogHelper != null)
                    activity.mDialogHelper.showAlertFull(ac,
                            objs4[1], objs4[0], msg.arg1, Gravity.CENTER, needCloseActivity);
                break;
            default:
                activity.onHandleMessage(msg);
        }
    }
}
