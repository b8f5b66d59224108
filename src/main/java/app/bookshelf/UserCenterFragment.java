/*
 * Builds the account screen: login state, avatar, name, coin and VIP-level figures, a message red
 * dot, and rows that open help, settings, cloud books, recharge, share, sign-in, tasks, gifts,
 * plugins and welfare. Name and login checks come from Account, while UserInfoFetcher delivers
 * VipInfo through onResult. Views refresh on creation, on becoming visible, after a successful
 * login result, and on resume after the profile or recharge screens. Red-dot state comes from
 * RedPointManager, pulled in refreshRedDot and pushed through a provider that initMessages
 * registers and onDestroy removes.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.Entrance.BookSelectListener;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.Slide.SlideLinks;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.active.welfare.ActivityUserWelfare;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.messageCenter.MessageCenterActivity;
import com.torbedor.iReader.messageCenter.RedPointManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.activity.ActivityUserEdit;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DotImageView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreBackFragment;
import app.bookstore.util.ChargeLauncher;
import app.shelf.ShelfListener;
import app.vip.VipInfo;
import bookshelf.presenter.UserInfoFetcher;
import notice.model.RemindInfo;

public class UserCenterFragment extends BaseStoreBackFragment implements View.OnClickListener,
		ShelfListener {

	private TextView userNameText;
	private Button loginButton;
	private LinearLayout userNameLayout;
	private SlideAccountView avatarView;
	/**
	 * Set by profile, header and recharge taps and consumed once by onResume to redraw the account
	 * view on return.
	 */
	private boolean needsRefresh = false;
	private View accountLayout;
	private TextView coinNumText, voucherNumText;
	private DotImageView messageIcon;
	/**
	 * Created in onCreateView with this fragment as callback; onDestroy clears its callback and
	 * sets it to null.
	 */
	private UserInfoFetcher presenter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGuestureEnabled(false);
	}
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A retained rootView is detached from its old parent so it can join the new container;
		// otherwise the layout is inflated and handed to attachGuesture.
		if (rootView != null) {
			ViewParent parent = rootView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(rootView);
			}
		}else {
			View view = inflater.inflate(R.layout.home_user_center_layout,container,false);
			attachGuesture(view);
		}
		// These steps run on every call, including when rootView is reused, so the presenter is
		// replaced each time; it must exist before refreshUserInfo uses it.
		initViews();
		presenter = new UserInfoFetcher(this);
		refreshUserInfo();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "me_home_page"));
	}
	private void initViews(){
		// The title bar loses its left icon and gets a left-padded title plus right-hand
		// notification (with dot) and settings icons, both routed to onClick.
		ZYTitleBar mTitlebar = (ZYTitleBar) findViewSafe(R.id.home_user_center_title);
		mTitlebar.getLeftIconView().setVisibility(View.GONE);
		mTitlebar.setTitleText(R.string.home_bottom_user);
		int padding = APP.getResources().getDimensionPixelOffset(R.dimen.home_title_padding);
		mTitlebar.getTitleView().setPadding(padding, 0, 0,0);
		messageIcon = mTitlebar.addRightDotImage(R.id.home_user_center_notification_icon, R.drawable.home_user_center_notification,this);
		mTitlebar.addRightImage(R.id.home_user_center_setting_icon, R.drawable.home_user_center_setting,this);
		loginButton = (Button) findViewSafe(R.id.person_login);
		userNameText = (TextView) findViewSafe(R.id.user_name_text);
		userNameLayout = (LinearLayout) findViewSafe(R.id.user_name_layout);
		// For saved languages starting with in-, the social row shows the Instagram icon and label
		// instead.
		if(LanguageUtil.getSavedLanguage().startsWith("in-")){
			((ImageView)findViewSafe(R.id.facebook_item_icon)).setImageResource(R.drawable.new_login_instagram);
			((TextView)findViewSafe(R.id.facebook_item_text)).setText(R.string.setting_account_ins);
		}
		avatarView = (SlideAccountView) findViewSafe(R.id.user_center_my_avatar);
		coinNumText = (TextView) findViewSafe(R.id.user_coin_num);
		voucherNumText = (TextView) findViewSafe(R.id.user_voucher_num);
		accountLayout = findViewSafe(R.id.user_center_my_account_layout);
		// initMessages relies on messageIcon being assigned above, because refreshRedDot and the
		// provider write to it.
		initMessages();
		findViewSafe(R.id.user_center_help_layout).setOnClickListener(this);
		findViewSafe(R.id.user_center_my_books_layout).setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		findViewSafe(R.id.found_share).setOnClickListener(this);
		findViewSafe(R.id.found_facebook).setOnClickListener(this);
		findViewSafe(R.id.user_center_recharge_item).setOnClickListener(this);
		findViewSafe(R.id.found_sign).setOnClickListener(this);
		findViewSafe(R.id.found_task).setOnClickListener(this);
		findViewSafe(R.id.found_gift).setOnClickListener(this);
		findViewSafe(R.id.found_plugin).setOnClickListener(this);
		findViewSafe(R.id.user_center_head_content).setOnClickListener(this);
		findViewSafe(R.id.found_welfare).setOnClickListener(this);
		avatarView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		// The cached file for the current avatar is deleted before updateAccountView may call
		// invalidateHeadPic.
		FILE.delete(PATH.getMd5CachePath(Account.getInstance().getUserAvatar()));
		updateAccountView();
	}
	private void initMessages() {
		refreshRedDot();
		// The provider receives RedPointManager's reminder map, updates the bell dot and returns
		// the count to show. It returns 1 for a plain dot, totalNum otherwise, and -1 when the
		// message reminder is absent or hidden; for example, type 3 with totalNum 7 returns 7.
		RedPointManager.getInstance()
				.setSlideItemProvider(map -> {
					RemindInfo remindInfo = map.get("open://message");
					if (remindInfo != null && remindInfo.isShow){
						// type 0 shows a plain dot, otherwise the unread count
						if (remindInfo.type == 0) {
							messageIcon.setRedDotDisplay(0);
						} else {
							messageIcon.setRedDotDisplay(remindInfo.totalNum);
						}
						return remindInfo.type == 0 ? 1 : remindInfo.totalNum;
					} else {
						messageIcon.hideDot();
						return -1;
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view id; each branch opens its screen and logs analytics, and
		// the branches guarded by checkLogin(true) send a logged-out user to login instead.
		int id = v.getId();
		if(id == R.id.user_center_help_layout){
			startActivity(new Intent(getActivity(),ActivityFeedBack.class));
			Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
			BEvent.umEvent("me_operation", UmengParams.buildParams("operation", "click_help"));
			BEvent.gaEvent("homepage", "me", "help", null);
		}else if(id == R.id.home_user_center_setting_icon){
			startActivity(new Intent(getActivity(),ActivitySettingAbroad.class));
			Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
			BEvent.gaEvent("homepage", "me", "set", null);
			BEvent.umEvent("me_operation", UmengParams.buildParams("operation", "click_setting"));
		}else if(id == R.id.user_center_my_books_layout){
			if (checkLogin(true)) {
				BookSelectListener.openCloud(getActivity(), true);
				Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
				BEvent.gaEvent("homepage", "me", "books", null);
				BEvent.umEvent("me_operation", UmengParams.buildParams("operation", "click_mybooks"));
			}
		}else if(id == R.id.person_login){
			// Uses the same request code as checkLogin, so onActivityResult refreshes after a
			// successful login.
			startActivityForResult(new Intent(getActivity(),LoginActivity.class), 28672);
			BEvent.gaEvent("homepage", "me", "loginBtn", null);
		}else if(id == R.id.user_center_my_avatar){
			// checkLogin(false) means a logged-out tap on the avatar does nothing.
			if (checkLogin(false)) {
				needsRefresh = true;
				ActivityUserEdit.launch(getActivity());
				BEvent.gaEvent("homepage", "me", "profile", null);
				BEvent.umEvent("me_operation", UmengParams.buildParams("operation", "click_profile"));
			}
		}else if(id == R.id.user_center_recharge_item){
			// Set before the login check, so onResume redraws the account view even when the tap
			// only led to the login screen.
			needsRefresh = true;
			if (checkLogin(true)) {
				ChargeLauncher.launchCharge(getActivity());
			}
			BEvent.umEvent("me_operation", UmengParams.buildParams("operation", "click_recharge"));
			BEvent.gaEvent("homepage", "me", "recharge", null);
		}else if(id == R.id.user_center_my_account_layout){
			if (checkLogin(true)) {
				// Shares the login request code, so a RESULT_OK from the account detail screen
				// triggers the same refresh as a login.
				startActivityForResult(new Intent(getActivity(), ActivityAccountDetail.class), 28672);
				Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
				BEvent.gaEvent("homepage", "me", "account", null);
			}
			// This umEvent fires whether or not the user is logged in, whereas the gaEvent above
			// fires only when logged in.
			BEvent.umEvent("me_operation", UmengParams.buildParams("operation", "click_account"));
		}else if(id == R.id.home_user_center_notification_icon){
			startActivity(new Intent(getActivity(), MessageCenterActivity.class));
			Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
			BEvent.gaEvent("homepage", "me", "news", null);
			BEvent.umEvent("me_operation", UmengParams.buildParams("operation", "click_news"));
		}else if(id == R.id.found_share){
			String locale = LanguageUtil.getCurrentLocaleCode();
			String sharePage;
			// A missing locale, or one not starting with th-, shares the default page; th- locales
			// share the Thai page.
			if (TextUtils.isEmpty(locale) || !locale.startsWith("th-")) {
				sharePage = "http://www.books-app.example/index.php?ca=lang.En&pca=lang.En";
			}else {
				sharePage = "https://th.social-page.example/";
			}
			MessageReqLink messageReqLink = new MessageReqLink(
					"Share Bookly",
					APP.getString(R.string.share_app_content),
					APP.getString(R.string.share_app_content),
					ShareUtil.getPosExp(),
					ShareUtil.getTypeExp(),
					sharePage,
					"http://abs.books-host.example/store/app/static/i/sign-in.jpg");
			// The share runs on the current app activity, and ShareCallback2 receives its status.
			Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, messageReqLink, new ShareCallback2(UserCenterFragment.this));
			BEvent.gaEvent("homepage", "discover", "share", null);
			BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_share"));
		}else if(id == R.id.found_facebook){
			// Saved languages starting with in- open a fixed social page through Online.openUrl;
			// all others open the Facebook page through SlideLinks.
			if(LanguageUtil.getSavedLanguage().startsWith("in-")){
				Online.openUrl("https://id.social-page.example/", -1, "", false);
			}else {
				SlideLinks.openFacebookPage(getActivity(),false);
			}
			BEvent.gaEvent("homepage", "discover", "fb", null);
			BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_fb"));
		}else if(id == R.id.found_sign){
			ActivitySign.startSignActivity((Context) getActivity());
			BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_sign"));
			BEvent.gaEvent("homepage", "discover", "sign", null);
		}else if(id == R.id.found_task){
			Online.openUrl(URL.appendURLParam("http://abs.books-host.example/store/app/app.php?ca=Task.Index"), -1, "");
			BEvent.gaEvent("homepage", "discover", "task", null);
			BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_task"));
			BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "discover_task_page"));
		}else if(id == R.id.found_plugin){
			ActivityLauncher.startPluginMainActivity(APP.getCurrActivity(), null);
			BEvent.gaEvent("homepage", "discover", "plugins", null);
			BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_plug-in"));
		}else if(id == R.id.user_center_head_content){
			// Same as the avatar tap but without analytics.
			if (checkLogin(false)) {
				needsRefresh = true;
				ActivityUserEdit.launch(getActivity());
			}
		}else if(id == R.id.found_gift){
			Online.openUrl(URL.appendURLParam("http://abs.books-host.example/store/app/app.php?ca=User_GiftCenter.Index"), -1, "");
			BEvent.gaEvent("homepage", "discover", "gift", null);
		}else if(id == R.id.found_welfare){
			if(checkLogin(true)){
				ActivityUserWelfare.start(getActivity(), 0);
			}
		}
	}

	/**
	 * Reads the message reminder directly and sets the bell icon the same way the provider does.
	 * When the reminder is shown, the resulting count (1 for a plain dot, otherwise totalNum) is
	 * posted to the application handler for notifyShelfSlide. A hidden reminder only hides the dot
	 * and sends no count.
	 */
	private void refreshRedDot() {
		RemindInfo remindInfo = RedPointManager.getInstance().getRedPoint("open://message");
		if (remindInfo != null && remindInfo.isShow) {
			if (remindInfo.type == 0) {
				messageIcon.setRedDotDisplay(0);
			}else{
				messageIcon.setRedDotDisplay(remindInfo.totalNum);
			}
			final int finalShowNum = remindInfo.type == 0 ? 1 : remindInfo.totalNum;
			IreaderApplication.getInstance().getHandler().post(()->{
				setMessageCount(finalShowNum);
			});
		}else {
			messageIcon.hideDot();
		}
	}

	private static void setMessageCount(int finalShowNum) {
		RedPointManager.getInstance().notifyShelfSlide(finalShowNum);
	}
	/**
	 * Fetches only when the user is logged in; results come back through onResult.
	 */
	private void refreshUserInfo(){
		if(checkLogin(false)){
			presenter.fetchUserInfo();
		}
	}
	/**
	 * Logged in: hides the login button, shows the name (the nickname when non-empty, else the
	 * user name) and invalidates the avatar. Logged out: shows only the login button. The account
	 * refresh flag is cleared in both cases.
	 */
	private void updateAccountView(){
		if(checkLogin(false)){
			loginButton.setVisibility(View.GONE);
			userNameLayout.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(Account.getInstance().getNickName())) {
				userNameText.setText(Account.getInstance().getNickName());
			} else {
				userNameText.setText(Account.getInstance().getUserName());
			}
			avatarView.invalidateHeadPic();
		}else{

			loginButton.setVisibility(View.VISIBLE);
			userNameLayout.setVisibility(View.GONE);

		}
		refreshAccount();
	}
	private void refreshAccount(){
		Account.getInstance().setRefreshFlag(false);
	}
	/**
	 * A user counts as logged in only with a non-empty user name and a token. When not logged in
	 * and webLogin is true, LoginActivity is also started for a result. The method still returns
	 * false, so callers skip their action and rely on onActivityResult.
	 */
	private boolean checkLogin(boolean webLogin) {
		if (TextUtils.isEmpty(Account.getInstance().getUserName()) || !Account.getInstance().hasToken()) {
			if(webLogin) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivityForResult(intent, 28672);
			}
			return false;
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for the login request code refreshes; a cancelled login changes nothing.
		if (requestCode == 28672) {
			if(resultCode == Activity.RESULT_OK){
				updateAccountView();
				refreshUserInfo();
				refreshRedDot();
			}
		}
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// Page start and end events fire only when the inherited visible flag changes. For
		// example, false to true logs a start, while true to true logs nothing.
		if(visible && !this.visible){
			BEvent.umOnPageStart(getPageId());
		}else if(!visible && this.visible){
			BEvent.umOnPageEnd(getPageId());
		}
		this.visible = visible;
		if(visible){
			// The refresh is posted instead of run inline, and it is skipped when the host
			// activity is finishing.
			if(isHostFinishing())
				return;
			handler.post(() -> refreshAll());
		}
	}

	private void refreshAll() {
		updateAccountView();
		refreshUserInfo();
		refreshRedDot();
	}

	@Override
	public void onAction() {

	}

	@Override
	public String getPageId() {
		return "me_home_page";
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hidden fragments skip page timing here, leaving the show and hide transitions to
		// onVisibilityChanged.
		if(!isHidden())
			BEvent.umOnPageStart(getPageId());
		if(needsRefresh){
			// The flag is cleared first, so each setting causes a single redraw.
			needsRefresh = false;
			updateAccountView();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		if(!isHidden())
			BEvent.umOnPageEnd(getPageId());
	}

	@Override
	public void onResult(VipInfo vipInfo) {
		// Views are updated from a runnable posted to the application handler instead of inside
		// the callback.
		IreaderApplication.getInstance().getHandler().post(() -> {
			updateAssets(vipInfo);
		});
	}

	private void updateAssets(VipInfo vipInfo) {
		// Skipped when the host activity is finishing; a null VipInfo leaves the previous figures
		// in place.
		if(isHostFinishing())
			return;
		if(vipInfo!= null) {
			Paint.FontMetrics fontMetrics = coinNumText.getPaint().getFontMetrics();
			float textHeight = (fontMetrics.bottom) - (fontMetrics.descent);
			// The coin text shows the score and the voucher text shows the VIP level, both as
			// decimal strings.
			coinNumText.setText(String.valueOf(vipInfo.getScore()));
			voucherNumText.setText(String.valueOf(vipInfo.getVipLevel()));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the presenter callback stops later onResult deliveries, and removing the
		// provider drops the lambda that writes to messageIcon.
		presenter.clearCallback();
		presenter = null;
		RedPointManager.getInstance().setSlideItemProvider(null);

	}
}
