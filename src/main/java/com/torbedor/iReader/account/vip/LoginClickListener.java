/*
 * Click handler that opens LoginActivity from the VIP home fragment. The activity is started
 * through the fragment with request code 28672, so the fragment's own onActivityResult receives
 * the login result under that code.
 */
package com.torbedor.iReader.account.vip;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.account.Login.ui.LoginActivity;

/**
 * 登录按钮点击监听器
 *
 * - 登录按钮点击跳转到LoginActivity进行用户登录
 * - 使用requestCode 28672标识
 */
class LoginClickListener implements View.OnClickListener {

    final VipHomeFragment page;

    LoginClickListener(VipHomeFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(page.getActivity(), LoginActivity.class);
        page.startActivityForResult(intent, 28672);
    }
}
