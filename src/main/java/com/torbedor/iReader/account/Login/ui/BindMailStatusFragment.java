/*
 * Shows the result screen after an email address is bound, naming that address in its tip text.
 * The confirm button and the back key both end the host activity with RESULT_OK, so leaving by
 * either route reports success.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class BindMailStatusFragment extends LoginMailBaseFragment {
    public static final String TAG = "BindMailStatusFragment";

    public Button confirmButton;
    public TextView statusTipView;

    public static BindMailStatusFragment newInstance() {
        return new BindMailStatusFragment();
    }

    public String mailAccount = "";

    /**
     * Returning true consumes the back key after the activity has been finished with RESULT_OK.
     */
    @Override
    public boolean shouldInterceptBack() {
        finishWithSuccess();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The address comes from the "mailAccount" argument; it stays empty only when there is no
        // arguments bundle.
        if (args != null) {
            mailAccount = args.getString("mailAccount");
        }
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        titleBar.setTitleText(R.string.account_mail_bind_title);
        statusTipView = root.findViewById(R.id.bind_status_tip1);
        confirmButton = root.findViewById(R.id.bind_status_confirm);
        statusTipView.setText(String.format(APP.getString(R.string.bind_mail_status_tip1), mailAccount));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSuccess();
            }
        });
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    public String getPageSubtitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_mail_status_layout;
    }

    /**
     * Does nothing while the activity reference is null.
     */
    public void finishWithSuccess() {
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
