/*
 * Builds a tabbed online page whose tab list comes from a JSON request: the constructor shows a
 * loading view and starts an HttpChannel GET. The listener posts each result to the UI thread. A
 * failure shows an error view. A text body is parsed into OnlineTab entries, then the tabs and
 * pager are built and the first tab's page is loaded. The processer given to setLoadUrlProcesser
 * reaches the web views only in that success step.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.net.HttpChannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.region.TabLayoutHelper;

import tab.OnlineTab;

public class OnlineTabCoverView extends OnlineCoverView {

	public HttpChannel loader;
	
	public View loadingView;
	
	public View errorView;
	
	public OnlineTabCoverView(Context context, String url) {
		super(context);
		setOrientation(VERTICAL);
		initLoader(url);
	}
	
	private void initLoader(String url) {
		// The list exists before the request, so getProgressWebView can check it while loading.
		webViews = new ArrayList<ProgressWebView>();
		initView(false);
		showLoading();
		if (loader == null) {
			loader = new HttpChannel();
			loader.setOnHttpEventListener(new OnHttpEventListener() {
				@Override
				public void onHttpEvent(HttpChannel event, final int type, final Object data) {
					// Results are posted to the UI thread because handling them changes views.
					post(new Runnable() {
						
						@Override
						public void run() {
							// Type 0 is treated as failure and type 5 as a finished load carrying
							// the body; other types are ignored.
							switch (type) {
							case 0:
								showError();
								break;
							case 5:
								if (type == 0) {
									showError();
								} else if (data instanceof String) {
									try {
										String json = (String) data;
										List<OnlineTab> chapters = new ArrayList<OnlineTab>();
										// Expects an array of objects with title and url; a
										// missing key gives optString's default.
										JSONArray array = new JSONArray(json);
										for (int i = 0; i < array.length(); i++) {
											JSONObject obj = array.optJSONObject(i);
											OnlineTab chapter = new OnlineTab();
											chapter.setTitle(obj.optString("title"));
											chapter.setUrl(obj.optString("url"));
											chapters.add(chapter);
										}
										OnlineTabCoverView.this.chapters = chapters;
										hideLoading();
										initTabLayout();
										initViewPager();
										
										// 首次加载第一页
										if (!chapters.isEmpty() && !webViews.isEmpty()) {
											webViews.get(0).loadUrl(URL.appendParams(chapters.get(0).getUrl()));
											// Only the first tab is marked as loaded; the others
											// keep their flag.
											chapters.get(0).setNeedReload(false);
										}
										
										// 给每个页面设置urlProcesser
										for (ProgressWebView webView : webViews) {
											webView.setLoadUrlProcesser(urlProcesser);
										}
										
									} catch (JSONException e) {
										// A malformed body is only logged, leaving the loading
										// view up.
										e.printStackTrace();
									}
								}
								break;

							default:
								break;
							}
						}
					});
				}
			});
			loader.get(url);
		}
	}
	
	private void showLoading() {
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
		if (loadingView == null) {
			// Inflated once and added at full size; later calls show it again and hide any error
			// view.
			loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_layout, null);
			addView(loadingView, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
					LinearLayoutCompat.LayoutParams.MATCH_PARENT));
		}
		loadingView.setVisibility(View.VISIBLE);
	}
	
	private void hideLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}
	
	private void showError() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		if (errorView == null) {
			errorView = LayoutInflater.from(getContext()).inflate(R.layout.online_error, null);
			addView(errorView, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
					LinearLayoutCompat.LayoutParams.MATCH_PARENT));
			// With the retry button hidden, this view offers no reload.
			errorView.findViewById(R.id.online_error_btn_retry).setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public ProgressWebView getProgressWebView() {
		// Before the tab list arrives, each call creates a standalone ProgressWebView and keeps it
		// in progressWebView; afterwards the web view at the pager's current index is returned.
		if (webViews == null || webViews.size() == 0) {
			progressWebView = new ProgressWebView(getContext());
			return progressWebView;
		}
		return webViews.get(viewPager.getCurrentItem());
	}
	
	@Override
	public void setLoadUrlProcesser(ProgressWebView.LoadUrlProcesser urlProcesser) {
		this.urlProcesser = urlProcesser;
	}
	
	public ProgressWebView.LoadUrlProcesser urlProcesser;

	@Override
	public void initTabLayout() {
		super.initTabLayout();
		// Applies TabLayoutHelper's setup after the base class builds tabLayout.
		TabLayoutHelper.setup(tabLayout);
	}
}
