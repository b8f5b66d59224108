/*
 * A one-shot layout listener. On the first global layout pass it has the fragment adjust its
 * bottom layout, then unregisters itself so later passes don't repeat the adjustment.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.ViewTreeObserver;

/**
 * 登录-输入邮箱-布局变化监听，动态调整底部文字位置
 * */
class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener
{

	final LoginMailFragment fragment;

	LayoutChangeListener(LoginMailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout()
	{
		fragment.adjustBottomLayout();
		fragment.bottomLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
