/*
 * Routes messages for a MainBaseActivity. A message goes on to APP's current handler when that is
 * a different handler; otherwise it is handled here by its what code. Those codes show or hide
 * progress, open a book, show toasts or alert dialogs, or complete SmsSender. Codes not listed go
 * to activity.onHandleMessage.
 */
package com.torbedor.iReader.app.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.view.Gravity;

import com.torbedor.iReader.app.APP;
import app.host.SmsSender;
import com.torbedor.iReader.Entrance.BookEntrance;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

class MainMessageHandler extends Handler {

	final MainBaseActivity activity;

	MainMessageHandler(MainBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// 当前处理者不是本 Handler 时，把消息转交给它
		Handler subHandler = APP.getCurrHandler();
		// Comparing against activity.mHandler keeps a message from being forwarded back to this
		// same handler in a loop.
		if (subHandler != null && subHandler != activity.mHandler) {
			// Message.obtain(msg) sends a copy, because the looper recycles the original once this
			// handleMessage returns, and resending that instance would fail as already in use.
			subHandler.sendMessage(Message.obtain(msg));
			return;
		}
		// With no current handler the message is dispatched here.
		if (subHandler == null)
			subHandler = activity.mHandler;

		switch (msg.what) {
		case 110:
			activity.hideProgress();
			// 打开文件
			Activity_BookBrowser_TXT.pendingOpen = true;
			// Reads BookPathName, ChapID, OnlineRead and FromWeb from the bundle, where missing
			// keys give null, 0 and false. Activity_BookBrowser_TXT.pendingOpen is set just before
			// the book is opened.
			BookEntrance.openBook(msg.getData().getString("BookPathName"),
					msg.getData().getInt("ChapID"),
					msg.getData().getBoolean("OnlineRead"), false,
					msg.getData().getBoolean("FromWeb"));
			break;

		case 4:
			activity.hideProgress();
			break;

		case 5:
			activity.showProgress();
			break;
		case 6:
			SmsSender.complete();
			break;
		case 123:
			// msg.obj must be a file path String; its name without extension is put in front of
			// the completion text, and the same line is logged in debug builds.
			APP.showToast(FILE.getNameNoPostfix((String) (msg.obj)) + activity.getResources().getString(R.string.download_complete));
			UiKeyConstants.logInfo("toast2Log", FILE.getNameNoPostfix((String) (msg.obj)) + activity.getResources().getString(R.string.download_complete));
			break;
		case 120:
			APP.hideProgressDialog();
			APP.showToast(FILE.getNameNoPostfix((String) (msg.obj)) + activity.getResources().getString(R.string.download_fail));
			break;
		case 3:
			activity.showMessage((String) msg.obj);
			break;
		case 20:
			ToastUtil.showSpannedToast((Spanned) msg.obj);
			break;
		case 2:
			ToastUtil.showToast((String) msg.obj);
			break;
		case 9:
			ToastUtil.showToastRes(((Integer) msg.obj).intValue());
			break;
		case 3100:
			String title1[] = (String[]) msg.obj;
			// For codes 3100 to 3103, obj must be a String array of at least two entries, and
			// element 1 is passed before element 0.
			activity.mAlertDialog.showAlert(activity, title1[1], title1[0]);
			break;
		case 3103:
			String title3[] = (String[]) msg.obj;
			int bts = msg.arg1;
			// arg1 is passed through as the button setting. arg2 above zero sets hasCancel, and
			// showAlertFull receives its negation.
			boolean hasCancel = msg.arg2 > 0;
			activity.mAlertDialog.showAlertFull(activity, title3[1], title3[0], bts, Gravity.CENTER, !hasCancel);
			break;
		case 3101:
			String title4[] = (String[]) msg.obj;
			activity.mAlertDialog.showAlertWithMode( activity, title4[1], title4[0], R.array.btn_ok,  Gravity.CENTER);
			break;
		case 3102:
			String title5[] = (String[]) msg.obj;
			activity.mAlertDialog.showAlertWithMode( activity, title5[1], title5[0], R.array.btn_cancel,  Gravity.CENTER);
			break;

		default:
			activity.onHandleMessage(msg);
			break;
		}
	}

}
