/*
 * Shows a full-screen, bottom-gravity dialog with the new-user welfare layout. It closes on a tap
 * of the close icon, the background view or outside the window, and on back.
 */
package com.torbedor.iReader.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.read.R;

public class NewUserWelfareDialog extends Dialog implements View.OnClickListener {


    public NewUserWelfareDialog(@NonNull Context context) {
        super(context, R.style.style_dialog_full_screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Must run before setContentView, which comes later in this method, or the feature request
        // is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        setContentView(R.layout.dialog_new_user_welfare);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.v_bg).setOnClickListener(this);
        // Registering a null listener still marks the panel clickable, so taps on it are consumed
        // instead of closing the dialog.
        findViewById(R.id.linearLayout).setOnClickListener(null);

    }

    @Override
    public void onClick(View v) {
        // Only iv_close and v_bg route here, so each of their clicks closes the dialog.
        dismiss();
    }

}
