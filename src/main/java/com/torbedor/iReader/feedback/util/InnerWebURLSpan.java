/*
 * A URLSpan whose click opens its link inside the app instead of an external browser. The click
 * resolves an Activity, offers the URL to the router first, and only if the router declines does
 * it pick between the in-app online page and a custom tab.
 */
package com.torbedor.iReader.feedback.util;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;

import customtabs.CustomTabsUtil;

import com.torbedor.iReader.online.UrlRouter;

/**
 * 添加上跳转链接 class
 */
public class InnerWebURLSpan extends URLSpan {
	public InnerWebURLSpan(Parcel src) {
		super(src);
	}

	public InnerWebURLSpan(String url) {
		super(url);
	}

	@Override
	public void onClick(View widget) {
		if (widget == null) {
			return;
		}

		Context context = widget.getContext();
		Activity activity;
		// Spans in text shown outside an Activity context fall back to the app's current activity,
		// so the openers below still receive an Activity.
		if (context instanceof Activity) {
			activity = (Activity) context;
		} else {
			activity = APP.getCurrActivity();
		}
		String url = getURL();
		// 优先交给路由处理
		if (UrlRouter.routeUrl(url, "URLSpan")) {
			return;
		}
		// Links on the app's own host open in the online page; any other host opens in a custom
		// tab.
		if (URL.isOwnHost(url)) {
			Online.startOnlineURL(activity, url, false);
		} else {
			CustomTabsUtil.openUrl(activity, false, url);
		}
	}
}
