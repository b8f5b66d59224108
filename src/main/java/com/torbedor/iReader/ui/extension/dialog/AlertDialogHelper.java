package com.torbedor.iReader.ui.extension.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * Shows the app's alert dialogs: a title, a message and one or two buttons taken from a string
 * array ({Cancel, OK} or a single button). The listener hears a button as EVENT_DEFAULT with
 * Boolean.TRUE for the right (OK) button and Boolean.FALSE for the left one, and the dialog
 * cancelled as EVENT_CANCEL; the tag comes back as the second parameter.
 */
public class AlertDialogHelper {

    private ListenerDialogEvent mListener;
    private Object mTag;
    private AlertDialog mDialog;
    private DialogInterface.OnKeyListener mKeyListener;

    public AlertDialogHelper() {
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void setListener(ListenerDialogEvent listener) {
        mListener = listener;
    }

    /**
     * Keys pressed while a dialog shows go here first (for example to handle back).
     */
    public void setKeyListener(DialogInterface.OnKeyListener keyListener) {
        mKeyListener = keyListener;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void showAlert(Context activity, String message, String title) {
        showAlertFull(activity, message, title, R.array.alert_btn_d, Gravity.CENTER, true);
    }

    public void showAlertWithMode(Context activity, String message, String title, int buttonsResId, int gravity) {
        showAlertFull(activity, message, title, buttonsResId, gravity, true);
    }

    public void showAlertFull(Context activity, String message, String title, int buttonsResId, int gravity,
                              boolean cancelable) {
        if (activity == null || (activity instanceof Activity && ((Activity) activity).isFinishing())) {
            return;
        }
        if (isShowing()) {
            mDialog.dismiss();
        }
        final ListenerDialogEvent listener = mListener;
        final Object tag = mTag;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        TextView messageView = new TextView(activity);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setGravity(gravity);
        messageView.setText(message);
        builder.setView(messageView);
        String[] buttons = activity.getResources().getStringArray(buttonsResId);
        if (buttons.length >= 2) {
            builder.setNegativeButton(buttons[0], new ButtonListener(listener, tag, false));
            builder.setPositiveButton(buttons[1], new ButtonListener(listener, tag, true));
        } else if (buttons.length == 1) {
            builder.setPositiveButton(buttons[0], new ButtonListener(listener, tag, true));
        }
        builder.setCancelable(cancelable);
        builder.setOnKeyListener(mKeyListener);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onEvent(ListenerDialogEvent.EVENT_CANCEL, null, tag, 0);
                }
            }
        });
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.show();
    }

    private static class ButtonListener implements DialogInterface.OnClickListener {
        private final ListenerDialogEvent mListener;
        private final Object mTag;
        private final boolean mPositive;

        ButtonListener(ListenerDialogEvent listener, Object tag, boolean positive) {
            mListener = listener;
            mTag = tag;
            mPositive = positive;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mListener != null) {
                mListener.onEvent(ListenerDialogEvent.EVENT_DEFAULT, Boolean.valueOf(mPositive), mTag, which);
            }
        }
    }
}
