/*
 * Dispatches messages to the activity by what-code: showing, hiding or cancelling its progress
 * dialog, showing toasts, opening a book from bundle data, starting the SMS monitor and showing
 * alerts through the activity's mAlertDialog. Any other code is passed to
 * activity.onHandleMessage. Each case casts msg.obj to the type it expects, so a sender must pair
 * the code with that type or the cast fails.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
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

class MainHandler extends Handler {
	final FragmentActivityBase activity;

	MainHandler(FragmentActivityBase context) {
		activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// When this activity is embedded in an activity group, alerts attach to the parent;
		// otherwise they attach to the activity itself.
		Activity act = activity;
		if (activity.getParent() != null) {
			act = activity.getParent();
		}
		switch (msg.what) {
		case 110: {
			activity.hideProgressDialog();
			Activity_BookBrowser_TXT.pendingOpen = true;
			// Reads the path, chapter ID and the online-read and from-web flags from the message's
			// Bundle; the fourth argument is fixed to false.
			BookEntrance.openBook(msg.getData().getString("BookPathName"), msg.getData().getInt("ChapID"), msg.getData().getBoolean("OnlineRead"), false, msg.getData().getBoolean("FromWeb"));
			break;
		}
		case 2: {
			String data = (String) msg.obj;
			ToastUtil.showToast(data);
			break;
		}
		case 20: {
			ToastUtil.showSpannedToast((Spanned) msg.obj);
			break;
		}
		case 123: {
			// obj is a file path, reduced by FILE.getNameNoPostfix and prefixed to the completion
			// text; the same text is also logged.
			String path = FILE.getNameNoPostfix((String) msg.obj);
			APP.showToast(path + activity.getResources().getString(R.string.download_complete));
			UiKeyConstants.logInfo("toast2Log", path + activity.getResources().getString(R.string.download_complete));
			break;
		}
		case 120: {
			APP.hideProgressDialog();
			String path = FILE.getNameNoPostfix((String) msg.obj);
			APP.showToast(path + activity.getResources().getString(R.string.download_fail));
			break;
		}
		case 3: {
			activity.showProgressDialog((String) (msg.obj));
			break;
		}
		case 4: {
			activity.hideProgressDialog();
			break;
		}
		case 5: {
			activity.cancelProgressDialog();
			break;
		}
		case 6: {
			SmsSender.startMonitor();
			break;
		}
		case 9: {
			final int resID = (Integer) (msg.obj);
			ToastUtil.showToastRes(resID);
			break;
		}
		case 3100: {
			// The String array must hold at least two items, and index 1 is passed before index 0.
			// Nothing is shown when mAlertDialog is null.
			String[] strList = (String[]) msg.obj;
			if (activity.mAlertDialog != null) {
				activity.mAlertDialog.showAlert(act, strList[1], strList[0]);
			}
			break;
		}
		case 3101: {
			String[] strList = (String[]) msg.obj;
			if (activity.mAlertDialog != null) {
				activity.mAlertDialog.showAlertWithMode(act, strList[1], strList[0], R.array.btn_ok, Gravity.CENTER);
			}
			break;
		}
		case 3102: {
			String[] strList = (String[]) msg.obj;
			if (activity.mAlertDialog != null) {
				activity.mAlertDialog.showAlertWithMode(act, strList[1], strList[0], R.array.btn_cancel, Gravity.CENTER);
			}
			break;
		}
		case 3103: {
			// arg1 supplies the button resource id. Any positive arg2 makes the dialog
			// non-cancelable; zero or a negative value keeps it cancelable.
			int iResId = msg.arg1;
			boolean cancel_able = msg.arg2 > 0 ? false : true;
			String[] strList = (String[]) msg.obj;
			if (activity.mAlertDialog != null) {
				activity.mAlertDialog.showAlertFull(act, strList[1], strList[0], iResId, Gravity.CENTER, cancel_able);
			}
			break;

		}
		default:
			activity.onHandleMessage(msg);

		}
	}
}
