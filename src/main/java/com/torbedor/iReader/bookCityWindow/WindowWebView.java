/*
 * Web view used inside the pop-up window. Both constructors configure JavaScript, caching and
 * file-access settings, expose a JavascriptAction bridge, and install clients that report page
 * events to an optional WebViewCallback as numeric codes, with this view as the source. Link
 * clicks are split between an external browser and in-place loading, and setSize sets a
 * bottom-aligned height as a fraction of the display.
 */
package com.torbedor.iReader.bookCityWindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.read.R;

import p9.WebViewCallback;

import util.AppUtil;

public class WindowWebView extends AbsDownloadWebView {
	public WebViewCallback progressListener;

	public WindowWebView(Context context) {
		super(context);
		initSettings();
	}

	public WindowWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	private void initSettings() {
		WebSettings webSettings = this.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		//停靠页-关闭不安全的file协议
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		// The bridge object receives this view and is reachable from page scripts under the given
		// name, since JavaScript is enabled above.
		addJavascriptInterface(new JavascriptAction(this), "TorbeDorJS");
		setWebViewClient(new WebViewClient() {
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 3: page finished
				if (progressListener != null)
					progressListener.onEvent(WindowWebView.this, 3, "");
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// 4: load error
				if (progressListener != null)
					progressListener.onEvent(WindowWebView.this, 4, "");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					// A URL goes to the external browser when it contains launch=outside in any
					// letter case, or when it is an http or https address whose host URL.isOwnHost
					// rejects. Other URLs, including own-host pages and non-http schemes, load in
					// this view. Any exception in the check or in opening the browser shows a
					// toast and still reports the URL as handled.
					if (url.toLowerCase().contains("launch=outside")
							|| ((url.startsWith("http://") || url.startsWith("https://")) && !URL.isOwnHost(url))) {
						AppUtil.openBrowser(getContext(), url);
						return true;
					}
				} catch (Exception e) {
					APP.showToast(APP.getString(R.string.need_web_browser));
					return true;
				}
				// Loading manually and returning true keeps the navigation inside this view.
				view.loadUrl(url);
				return true;
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// 2: title received
				if (progressListener != null)
					progressListener.onEvent(WindowWebView.this, 2, title);
				// The callback sees the title before the superclass handling runs.
				super.onReceivedTitle(view, title);
			}
		});
	}

	public void setmIWbViewProgListener(WebViewCallback listener) {
		progressListener = listener;
	}

	public void setSize(int size) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which pins the view to the parent's bottom edge.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		// Multiplying before dividing keeps integer precision: on a 1920 px tall display, size 1
		// gives 480, size 2 gives 5760 / 7 = 822, and size 3 or any other value gives 1200.
		switch (size) {
			case 1:
				layoutParams.height = DeviceInfor.DisplayHeight() * 1 / 4;
				break;
			case 2:
				layoutParams.height = DeviceInfor.DisplayHeight() * 3 / 7;
				break;
			case 3:
				layoutParams.height = DeviceInfor.DisplayHeight() * 5 / 8;
				break;
			default:
				layoutParams.height = DeviceInfor.DisplayHeight() * 5 / 8;
				break;
		}
		setLayoutParams(layoutParams);
	}
}
