/*
 * Shows the authorization page in a WebView that fills a title-less dialog, and watches each page
 * load for a URL that starts with the redirect URI. When one appears, the dialog closes and the
 * redirect URL's query and fragment parameters are parsed into a Bundle. The listener then gets
 * onSuccess, or onError if an "error" parameter is present. A load failure also closes the dialog
 * and reports onError. The constructor rejects an empty redirect URI, since that value is used as
 * a prefix match.
 */
package oauth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class AuthDialog extends Dialog implements View.OnTouchListener {
	public WebView webView;
	public AuthListener listener;
	public RelativeLayout container;
	public String url;
	public String redirectUri;
	
	public AuthDialog(Context context, String url, String redirectUri, AuthListener listener) {
		super(context);
		this.listener = listener;
		this.url = url;
		this.redirectUri = redirectUri;
		if (TextUtils.isEmpty(redirectUri)) {
			throw new IllegalArgumentException("redirectBase empty");
		}
		setupWindow(context);
		setupWebView(context);
	}
	
	@Override
	public void onBackPressed() {
		// Back moves through the WebView's history first and closes the dialog only when there is
		// no earlier page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	public class RedirectClient extends WebViewClient {
		@Override
	    public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		    webView.setVisibility(View.VISIBLE);
		}
		
		/**
		 * Blocks a second redirect callback, so this client notifies the listener at most once.
		 */
		public boolean handled = false;
		@Override
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			if (url.startsWith(redirectUri) && !handled) {
				handled = true;
				AuthDialog.this.dismiss();
				handleRedirect(view, url);
				view.stopLoading();
			} else {
				super.onPageStarted(view, url, favicon);
			}
		}

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
			AuthDialog.this.dismiss();
            if (listener != null) {
                listener.onError();
            }
        }
    }
	
	private void setupWindow(Context context) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		container = new RelativeLayout(getContext());
		addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView(Context context) {
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSavePassword(false);
		webView.setWebViewClient(new RedirectClient());
		webView.loadUrl(url);
		webView.requestFocus();
		webView.setScrollBarStyle(0);
		// Stays invisible until the first onPageFinished, so an empty view is not shown while the
		// page loads.
		webView.setVisibility(View.INVISIBLE);
		container.addView(webView);
	}
	
	private void handleRedirect(WebView view, String url) {
		Bundle bundle = UrlParser.parseUrl(url);
		String error = bundle.getString(OAuthConstants.ERROR);
		// Without a listener, an error redirect is dropped, because the second check fails as
		// well.
		if (error != null && listener != null) {
			listener.onError();
			return;
		}
		if (listener != null) {
			listener.onSuccess(bundle);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
