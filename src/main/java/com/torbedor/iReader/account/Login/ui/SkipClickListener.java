/*
 * Forwards a skip-button tap to LoginActivity.onClickSkip; the ButterKnife debouncing base filters
 * rapid repeat taps before doClick is called.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 跳过按钮点击事件监听器。
 */
class SkipClickListener extends DebouncingOnClickListener {

    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    SkipClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickSkip();
    }
}
