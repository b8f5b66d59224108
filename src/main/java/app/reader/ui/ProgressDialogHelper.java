/*
 * Wraps one BaseContentDialog used as a progress indicator. create builds the dialog with its
 * result and key listeners, show sets the message and displays it, hide only dismisses it, and
 * close dismisses, resets and drops the pending callback. The ResultCallback and data object
 * stored by setCallback are handed to the callback when the dialog reports a result. That hand-off
 * runs under the same ReentrantLock that close holds while clearing them, so the two cannot
 * interleave.
 */
package app.reader.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.concurrent.locks.ReentrantLock;

import ob.ResultCallback;
import re.BaseContentDialog;
import re.DialogCallback;

public class ProgressDialogHelper {

    public BaseContentDialog dialog;
    public ResultCallback callback;
    public Object data;
    public ReentrantLock lock = null;
    /**
     * Read by the key listener: when false, key events pass through unhandled.
     */
    public boolean cancelable = true;

    /**
     * Does nothing before create has built the dialog, and then the flag keeps its old value too.
     */
    public void setCancelable(boolean cancelable) {
        if (dialog == null)
            return;
        this.cancelable = cancelable;
        dialog.setCancelable(cancelable);
    }

    public void close() {
        if (dialog == null) {
            return;
        }
        // Held while dismissing and clearing so that the result listener cannot pass data to
        // callback halfway through.
        lock.lock();
        try {
            dialog.dismiss();
            dialog.reset();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so a failing dismiss or reset still drops the callback; a later
            // result then reaches nothing until setCallback runs again.
            callback = null;
            data = null;
            lock.unlock();
        }
    }

    /**
     * Unlike close, keeps callback and data, so a result that arrives after hide still reaches
     * them.
     */
    public void hide() {
        if (dialog == null)
            return;
        LOG.I("ireader2", "ProgressDialog hide");
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void create(Activity activity) {
        // A new lock is assigned on every call, before the early return taken when a dialog
        // already exists.
        lock = new ReentrantLock();
        if (dialog != null)
            return;
        try {
            dialog = new BaseContentDialog(activity);
            dialog.init();

            dialog.setCallback(new DialogCallback() {
                @Override
                public void onResult(Object o) {
                    lock.lock();
                    try {
                        if (callback != null) {
                            callback.onResult(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        lock.unlock();
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Returning false leaves the key to the dialog's default handling.
                    if (!cancelable) {
                        return false;
                    }
                    // Back is consumed on its down event, which cancels the dialog; other keys and
                    // the up event return false.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.cancel();
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * A single space gives an empty, determinate dialog. Null or empty text shows the loading
     * string with an indeterminate indicator, and any other text is shown as given. Exceptions are
     * swallowed, including the one raised when create has not run and dialog is null.
     */
    public void show(String text) {
        LOG.I("ireader2", "ProgressDialog show");
        try {
            if (" ".equals(text)) {
                dialog.setMessage("");
                dialog.setIndeterminate(false);
            } else {
                dialog.setIndeterminate(true);
                if (text == null || text.equals("")) {
                    dialog.setMessage(R.string.tip_loading);
                } else {
                    dialog.setMessage(text);
                }
            }
            // Updating the text of a dialog that is already visible changes the message without
            // calling show again.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void cancel() {
        if (dialog == null)
            return;
        dialog.cancel();
    }

    /**
     * Stored without taking the lock; close later sets both back to null.
     */
    public void setCallback(ResultCallback callback, Object data) {
        this.callback = callback;
        this.data = data;
    }
}
