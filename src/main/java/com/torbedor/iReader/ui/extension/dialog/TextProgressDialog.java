/*
 * Shows a line of text in a centered dialog that has no buttons and a transparent title bar. The
 * text can be supplied at any time. setMessage and setMessageRes store it in message and write it
 * to messageView only once that view exists. onCreate copies any stored non-empty text into
 * messageView, which initContentView looks up in the inflated layout. Touching outside the dialog
 * does not close it.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 文档内容: 文字弹框
 */

public class TextProgressDialog extends ZyBaseDialog {

    private String message;
    private TextView messageView;

    /**
     * Only this constructor picks the full-screen style and centers the dialog; the others leave
     * theme, size and gravity to the caller.
     */
    public TextProgressDialog(Context context) {
        super(context, R.style.DialogFullScreen);
        this.setGravity2(Gravity.CENTER);
    }

    public TextProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public TextProgressDialog(Context context, int layout_w, int layout_h) {
        super(context, layout_w, layout_h);
    }

    public TextProgressDialog(Context context, int layout_w, int layout_h, int gravity) {
        super(context, layout_w, layout_h, gravity);
    }

    public TextProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, int theme) {
        super(context, cancelable, cancelListener, theme);
    }

    @Override
    protected void initDialog(Context context) {
        super.initDialog(context);

    }

    @Override
    protected void initContentView(Context context) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.base_text_progress, null);
        // Hiding the button row and clearing the title bar color leave the inflated text layout as
        // the only visible content.
        setButtonLayoutVisibility(View.GONE);
        setTitleBarColor(context.getResources().getColor(R.color.transparent));
        messageView = layout.findViewById(R.id.alert_text_show_id);
        setGravity2(Gravity.CENTER);
        setCenterView(layout);
        // Zero padding on the center and root layouts lets the text layout fill the dialog edge to
        // edge.
        if (centerLayout != null)
            centerLayout.setPadding(0, 0, 0, 0);
        if (rootLayout != null) {
            rootLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty stored message is skipped, so the text defined in the layout stays.
        if (message != null && !message.equals("")) {
            messageView.setText(message);
        }
        setCanceledOnTouchOutside(false);
    }

    public void setMessageRes(int messageRes) {

        message = APP.getString(messageRes);
        if (messageView != null)
            messageView.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null)
            messageView.setText(this.message);
    }


}
