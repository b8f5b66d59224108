/*
 * Wires the login screen's views to the activity. The two-argument constructor finds the skip view
 * and the Zalo view under the given root, stores the skip view in the activity's mSkipTv field,
 * and sets click listeners that receive both this binding and the activity. unbind undoes all of
 * that and can succeed only once, because it clears the activity reference it checks.
 */
package com.torbedor.iReader.account.Login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbedor.read.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity activity;

    /**
     * 跳过
     */
    private View skipView;


    /**
     * Zalo登录
     */
    private View zaloView;


    @UiThread
    public LoginActivity_ViewBinding(LoginActivity activity) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set or the required-view lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.activity = target;

        View view;

        //跳过
        view = Utils.findRequiredView(source, R.id.login_new_skip, "field 'mSkipTv' and method 'onClickSkip'");
        target.mSkipTv = Utils.castView(view, R.id.login_new_skip, "field 'mSkipTv'", TextView.class);
        // The raw views are kept so that unbind can detach their listeners after the activity's
        // own field has been nulled.
        skipView = view;
        view.setOnClickListener(new LoginSkipClickListener(LoginActivity_ViewBinding.this, target));

        //Zalo登录
        view = Utils.findRequiredView(source, R.id.login_new_forth_btn, "method 'onClickZalo'");
        zaloView = view;
        view.setOnClickListener(new LoginZaloClickListener(LoginActivity_ViewBinding.this, target));

    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the views are released, so a second unbind call hits the
        // exception above instead of the nulled views.
        activity = null;

        target.mSkipTv = null;
        skipView.setOnClickListener(null);
        skipView = null;
        zaloView.setOnClickListener(null);
        zaloView = null;
    }
}
