/*
 * Drives the stack of OnlineCoverView pages held in an OnlineCoverViewContainer. It decides from
 * link URLs and web view state whether a click loads in the current page, goes to the listener, or
 * pushes a new cover view. It keeps the listener's back-button state in step with hasPreviousPage,
 * and it handles toolbar operations. Its package-visible fields (context, container, listener,
 * popup, guideWindow and the two guide flags) are shared with the guide and icon runnables in this
 * package. The constructor must receive the container first, because initContainer registers this
 * manager on it and loads the guide flags.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.guide.FrameAnimPopupWindow;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.read.R;

import java.util.HashMap;

public class OnlineCoverManager implements OnlineCoverView.CoverViewOperationListener, OnlineCoverViewContainer.ViewContainerListener, ProgressWebView.LoadUrlProcesser {
	
	private static final int DEFAULT_MODE = 0;
    private static final String BUTTON_PRESS_EVENT = "button_press";
    private static final String ACTIVITY_ONLINE_TAG = "ActivityOnline";
    public static final int INDEX_FIRST = 0;
    public static final int INDEX_INVALID = -1;
	
	Context context;
	private OnlineCoverView currentView;
	OnlineCoverListener listener;
	FrameAnimPopupWindow guideWindow;
	PopupWindow popup;
	OnlineCoverViewContainer container;
    /**
     * A single runnable instance is shared by every cover view. bindTitleRunnable retargets it to
     * the newest view, and onWebViewAction cancels its pending post.
     */
    private ShowTitleBarRunnable titleRunnable = new ShowTitleBarRunnable();
	
	/**
	 * Set from preferences in loadPreferences and set to true by the guide runnables once they
	 * show their guide.
	 */
	boolean homeGuideShown;
	boolean gestureBackGuideShown;
	
	public OnlineCoverManager(Context ctx, OnlineCoverViewContainer container) {
		context = ctx;
		this.container = container;
		initContainer();
	}
	
	@Override
	public void onViewChanged(View view) {
		// A null view, or a container with no children, leaves the current view and back state
		// unchanged.
		OnlineCoverView currentview = (OnlineCoverView) view;
		if (currentview == null) {
			return;
		}
		
		int count = container.getChildCount();
		if (count == 0) {
			return;
		}
		
        if (GuideUtil.isNewUser()
                && (container.pageStack.size() >= 1 || container.getChildCount() >= 2)
                && !homeGuideShown) {
            currentView = (OnlineCoverView) container.getChildAt(
                    count - 1);
        }
		
		// The current view is always the last, top-most child of the container.
		currentView = (OnlineCoverView) container.getChildAt(count - 1);
		if (listener != null && currentView != null) {
			listener.onWebViewChanged(currentView.getProgressWebView().webView);
		}
		if (listener != null) {
			boolean hasPrevious = hasPreviousPage();
			
			// The listener receives the inverse of hasPreviousPage: when there is a page to go
			// back to, the external back control is disabled.
			listener.setBackEnabled(!hasPrevious);
			if (count > 0) {
				currentview = (OnlineCoverView) container.getChildAt(count - 1);
				if (currentview != null) {
					currentview.refreshScrollLock();
				}
			}
		}
	}

	@Override
	public boolean shouldOverrideUrl(ProgressWebView progresswebview, String url) {
		CustomWebView webview;
		webview = progresswebview.getWebView();
		if (null == progresswebview || null == webview) {
			return false;
		}
		WebView.HitTestResult hittestresult = webview.getHitTestResult();
		if (hittestresult == null)
			return false;
		int type = hittestresult.getType();
		String target;
		if (type == 7 || type == 0 || type == 5 || type == 8) {
			target = url;
			if (TextUtils.isEmpty(target))
				target = webview.getHitTestResult().getExtra();
			if (TextUtils.isEmpty(target))
				return false;
		} else {
			return false;
		}
		// While the web view reports isSkipReload, the URL is loaded directly in it and no routing
		// happens.
		if(webview.isSkipReload()) {
			webview.loadUrl(url);
			return false;
		}
		boolean isbookShelf = target.contains("tab=gobackbookshelf");
		
		// A link to the page already shown is reloaded in place and returns true.
		if (target.equals(webview.getUrl())) {
			webview.loadUrl(url);
			return true;
		}
		// Example: a target containing "launch=inpage", or the bookshelf tab parameter, is marked
		// skip-reload and passed to the listener as an in-page open, and the call returns false.
		// The bookshelf case clears the web view's history first.
		if (target.contains("launch=inpage") || isbookShelf) {
			if(isbookShelf) {
				webview.clearHistory();
			}
			webview.markSkipReload();
			openInPage(target);
			return false;
		}
		// Targets containing "launch=newtabpage" or "launch=newpage" push a new cover view through
		// openPage and return true. createCoverView builds an OnlineTabCoverView for the tab
		// variant.
		if (target.contains("launch=newtabpage")) {
			openPage(target);
			return true;
		}
		if (target.contains("launch=newpage")) {
			openPage(target);
			return true;
		}
		// When no launch parameter decides, the web view's URL type flags are checked. A no-type
		// URL opens in page and a load-type URL opens a new page. Anything else falls through to
		// an in-page open.
		if (webview.isUrlNoType()) {
			webview.markSkipReload();
			openInPage(target);
			return false;
		}
		if (webview.isUrlLoadType()) {
			openPage(target);
			return true;
		}
		webview.markSkipReload();
		openInPage(target);
		return false;
	}
	
	private void openInPage(String url) {
		openUrl(url, true);
	}
	
	/**
	 * Every URL open goes through the listener. With no listener set, the request is dropped.
	 */
	private void openUrl(String url, boolean flag) {
		if (listener != null) {
			listener.onOpenUrl(url, flag);
		}
	}
	
	public void loadUrl(String url) {
		if (listener != null) {
			listener.onOpenUrl(url, true);
		}
	}

	public OnlineCoverView createCoverView(String url, boolean returned,boolean isBook) {
		OnlineCoverView view;
		// Example: for "...cLevel=2&id=123&p=1", index points just past "&id=" and the id taken is
		// "123". If no "&" follows the id, substring throws, the exception is printed, and the
		// view is built with the initial empty id.
		if (!returned && url.contains("cLevel=2")) {
                    int index = url.indexOf("&id=") + 4;
		    String coverId = "";
                    try {
			coverId = url.substring(index,
					url.indexOf("&", index));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
			view = new OnlineCoverView(context, coverId);
        } else if (url.contains("launch=newtabpage")) {
            view = new OnlineTabCoverView(context, url);
        } else {
			view = new OnlineCoverView(context, returned,isBook);
		}
		view.setLoadUrlProcesser(this);
		view.setCoverViewOperationListener(this);
        bindTitleRunnable(view);
		// The view is marked skip-reload before its first load, so shouldOverrideUrl loads the
		// first URL directly instead of routing it again.
		view.getProgressWebView().getWebView().markSkipReload();
		view.setWebViewCacheMode(-1);
		view.setShouldShowProgressBar(true);
		view.loadUrl(url);
		// The view is pushed onto the container before becoming current, so hasPreviousPage below
		// already counts it.
		container.addCoverView(view, returned);
		currentView = view;
		if (listener != null) {
			listener.onWebViewChanged(view.getProgressWebView().webView);
		}
		if (listener != null) {
			boolean hasPrevious = hasPreviousPage();
			listener.setBackEnabled(!hasPrevious);
			// When there is a previous page, the new view refreshes its own scroll lock. Otherwise
			// the container is allowed to scroll right.
			if (hasPrevious) {
				view.refreshScrollLock();
			}else{
				container.setCanScrollRight(true);
			}
		}
		return view;
	}

	@Override
	public void updateBackEnabled(boolean enabled) {
		if (listener != null) {
			// A true argument is passed through as is. A false one is replaced by the inverse of
			// hasPreviousPage.
			listener.setBackEnabled(enabled ? true : !hasPreviousPage());
		}
	}

	public OnlineCoverView openPage(String url) {
		return createCoverView(url, false,false);
	}

	/**
	 * Returns true when the back press was consumed here. While the home guide popup is showing,
	 * back is swallowed but the popup stays open. A showing gesture guide is dismissed instead.
	 */
	public boolean handleBack() {
		if (popup!=null&&popup.isShowing()) {
			return true;
		}
		if(guideWindow != null && guideWindow.isShowing()){
			guideWindow.dismiss();
			return true;
		}
		if(hasPreviousPage()){
			// While the container is still scrolling, back is consumed without popping, so a pop
			// never starts in the middle of an animation.
			if (!container.isScrollSettled()) {
				return true;
			}
			int count = container.getChildCount();
			View view = container.getChildAt(count - 1);
			if (view instanceof OnlineCoverView) {
				// The top page is popped only when its progress web view reports no progress to
				// show. Either way, the press counts as handled.
				if (((OnlineCoverView) view).getProgressWebView()
						.showProgressIfNeeded() == false)
					container.popCoverView();
				return true;
			}
		}
		return false;
	}

	public void setListener(OnlineCoverListener onlinecoverlistener) {
		listener = onlinecoverlistener;
	}
	
	public void openSearch(){
		HashMap<String, String> hashmap = new HashMap<String, String>();
		// The analytics position is always "online#0" here and in openShoppingCart.
		hashmap.put("pos", "online" + "#" + 0);
		BEvent.event("search", hashmap);
		PluginFactory.openSearch(context);
	}
	
	public void openUserCenter(){
        // A logged-in user opens the user page as a new cover view. Anyone else gets the login
        // activity.
        if(Account.getInstance().hasToken()){
            openPage("http://abs.bookstore.example/zyhw/u/p/user.php?key=1U1");
			return;
		}
		Intent intent = new Intent(context, LoginActivity.class);
		APP.startActivity(intent);
	}
	
	public void openShoppingCart(){
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("pos", "online" + "#" + 0);
		BEvent.event("shopping_cart", hashmap);
		String user = Account.getInstance().getUserName();
        // A device type of -1 shows the network error toast and stops before the login check.
        if (Device.getDeviceType() == -1) {
            APP.showToast(R.string.online_net_error_tip);
            return;
        }
		// Only a non-empty user name together with a token opens the cart page. Otherwise the
		// listener's onCartRequested handles it.
		if(!TextUtils.isEmpty(user) && Account.getInstance().hasToken()){
			String url = "http://abs.bookstore.example/zyhw/app/app.php?ca=Cart.Index&key=GW1&usr=" + user;
			openPage(url);
		} else {
			if(listener != null){
				listener.onCartRequested();
			}
		}
	}
	
	/**
	 * True only when the current web view is not on a back-action URL (or there is no current web
	 * view) and there is something to go back to. Example: an empty page stack with
	 * APP.useAnimation true and two children gives true; with useAnimation false it gives false.
	 */
	public boolean hasPreviousPage(){
		boolean isBackAction = false;
		if(currentView != null && currentView.getProgressWebView() != null && currentView.getProgressWebView().webView != null){
			isBackAction = !currentView.getProgressWebView().webView.isUrlBackAction();
		}else{
			isBackAction = true;
		}
		return isBackAction && ((container != null && container.pageStack != null && container.pageStack.size() > 0) || (APP.useAnimation && container != null && container.getChildCount() > 1));
	}
	
	public void onWebViewAction(AbsDownloadWebView absdownloadwebview, int action, int value) {
		if(container != null && container.getChildCount() > 0){
			int count = container.getChildCount();
			View view = container.getChildAt(count - 1);
			if(view instanceof OnlineCoverView){
				OnlineCoverView currentView = (OnlineCoverView) view;
                                // Only an action from the web view of the top-most page counts.
                                // Its pending title runnable is removed, and ShowEditIconRunnable
                                // is posted to apply the icon change.
                                if (currentView != null && currentView.getProgressWebView().getWebView() == absdownloadwebview) {
                            currentView.removeCallbacks(titleRunnable);
					currentView.post(new ShowEditIconRunnable(this,currentView,action,value));
				}
			}
		}
	}

	@Override
	public void onOperation(OnlineCoverView coverView, int operation, Object data) {
		switch (operation) {
		case 1: // back
			if (listener!=null) {
				listener.onBackRequested();					
			}
			break;
		case 2: // home page
			if(container!=null){
				container.backToHome();
			}
			break;
		case 8: // search
			openSearch();
			BEvent.gaEvent(ACTIVITY_ONLINE_TAG, BUTTON_PRESS_EVENT, "online_search", null);
			break;
		case 4: // user center
			openUserCenter();
			BEvent.gaEvent(ACTIVITY_ONLINE_TAG, BUTTON_PRESS_EVENT, "user_center", null);
			break;
        // The last case needs no break. It runs spaceUrl on the current view, which assumes
        // currentView is already set.
        case 128: // scroll back to top
            currentView.loadUrl(("javascript:spaceUrl()"));
        }
	}
	
	private void bindTitleRunnable(OnlineCoverView view) {
        if (view != null) {
            // Retargeting the shared runnable before posting it means the title bar shown is
            // always that of the most recently bound view.
            titleRunnable.setView(view);
            view.post(titleRunnable);
        }
        
    }
	
	private void initContainer() {
        // Left scrolling starts disabled, and this manager becomes the container's view-state
        // listener before the guide flags are read.
        container.setCanScrollLeft(false);
		container.setOnViewStateChangeListener(this);
		loadPreferences();
    }

    public void loadPreferences() {
        homeGuideShown = SPHelperTemp.getInstance().getBoolean("online_home", false);
        gestureBackGuideShown = SPHelperTemp.getInstance().getBoolean("online_gesture_back", false);
    }
    
    private void showHomeGuide() {
        if (!GuideUtil.isNewUser()) {
            return;
        }
        container.post(new BackHomeGuideRunnable(this));
    }
    
    private void showGestureBackGuide() {
        if (!GuideUtil.isNewUser()) {
            return;
        }
        // The gesture guide waits 500 ms, while the home guide is posted without delay. Both are
        // posted only for new users.
        container.postDelayed(new GestureBackGuideRunnable(this), 500);
    }
    
    /**
     * Callbacks to the hosting screen. isBusy stops either guide from appearing, and
     * setBackEnabled receives the inverse of hasPreviousPage.
     */
    public interface OnlineCoverListener {
		public void onWebViewChanged(CustomWebView customwebview);

		boolean isBusy();

		public void setBackEnabled(boolean enabled);
		
		public void onOpenUrl(String url, boolean inPage);
		
		public void onCartRequested();

		public void onBackRequested();
	}
    
    /**
     * Shows the back icon and title of the bound view once the container's scroll has settled,
     * checking again every 20 ms until then.
     */
    class ShowTitleBarRunnable implements Runnable {
        private OnlineCoverView currentView;

        public ShowTitleBarRunnable() {
            super();
        }
        
        public void setView(OnlineCoverView view) {
            currentView = view;
        }
        
        @Override
        public void run() {
            if (currentView == null) {
                return;
            }
            if (!container.isScrollSettled()) {
                currentView.postDelayed(this, 20);
            } else {
                currentView.setBackIconVisiable(View.VISIBLE);
                currentView.setTitleTextVisiable(View.VISIBLE);
            }
        }

    }


}
