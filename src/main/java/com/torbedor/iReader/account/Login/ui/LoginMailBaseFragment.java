/*
 * Base class for the mail login pages hosted in LoginMailActivity. onCreate caches the host
 * activity, and onCreateView inflates the subclass layout, where initViews binds the shared title
 * bar, tip text and bottom links. Subclasses then use showTip or showTipRes for shaking messages,
 * switchFragment and the back-stack helpers to move between pages, and sendLoginExitBroadcast to
 * end a successful login. The navigation helpers rely on the cached activity, which onDetach
 * clears, so once detached they return false or null and do nothing.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.account.EmailTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreFragment;

public abstract class LoginMailBaseFragment extends BaseStoreFragment
{

	/**
	 * 注册
	 */
	public static final int MODE_REGISTER = 1;
	/**
	 * 忘记密码
	 */
	public static final int MODE_FORGET = 2;
	/**
	 * 绑定
	 */
	public static final int MODE_BIND = 3;

	/**
	 * Holds one of the MODE_ constants; isValidMode rejects any other value, and getModeName
	 * returns a fallback name for it.
	 */
	protected int mode;
	protected ZYTitleBar titleBar;
	protected TextView tipText;
	protected View bottomLayout;
	protected TextView bottomTextTwo;
	protected TextView bottomTextThird;
	protected View rootView2;
	protected LoginMailActivity activity;

	/**
	 * True until showTip first switches the tip to the title colour; after that it stays false for
	 * this fragment instance.
	 */
	private boolean defaultTipColor = true;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = (LoginMailActivity) getActivity();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The layout comes from the subclass through getLayoutId, and initViews runs before the
		// view is returned, so subclasses that override initViews can look up their own views in
		// it.
		rootView2 = inflater.inflate(getLayoutId(), container, false);
		initViews(rootView2);
		return rootView2;
	}

	@Override
	public abstract String getPageName();

	/**
	 * The page name is the page id that the store fragment reports page starts under.
	 */
	@Override
	public String getPageId()
	{
		return getPageName();
	}

	public abstract int getLayoutId();

	protected void initViews(View rootView2)
	{
		titleBar = rootView2.findViewById(R.id.account_main_header);
		// Every subclass layout must contain account_main_header, because its left icon is wired
		// here with no null check.
		titleBar.getLeftIconView().setOnClickListener(new BackClickListener(this));

		tipText = rootView2.findViewById(R.id.input_tip_text);
		bottomLayout = rootView2.findViewById(R.id.login_mail_bottom);
		bottomTextTwo = rootView2.findViewById(R.id.bottom_text_two);
		bottomTextThird = rootView2.findViewById(R.id.bottom_text_third);

		// The bottom links are optional: a layout that lacks either text view gets no underlined
		// links. Otherwise the second text opens the provision screen and the third opens the
		// policy screen.
		if (bottomTextTwo != null && bottomTextThird != null)
		{
			bottomTextTwo.setText(Html.fromHtml("<u>" + getResources().getString(R.string.login_bottom_text_two) + "</u>&nbsp,&nbsp"));
			bottomTextThird.setText(Html.fromHtml("<u>" + getResources().getString(R.string.login_bottom_text_third) + "<u>"));
			bottomTextTwo.setOnClickListener(new ProvisionClickListener(this));
			bottomTextThird.setOnClickListener(new PolicyClickListener(this));
		}
	}

	protected void showTip(String tips)
	{
		if (tipText != null)
		{
			if (defaultTipColor)
			{
				tipText.setTextColor(getResources().getColor(R.color.color_font_default_title));
				defaultTipColor = false;
			}
			tipText.setText(tips);
			// Clearing the running animation first makes each new tip shake again from the start.
			tipText.clearAnimation();
			Animation anim = AnimationUtils.loadAnimation(APP.getAppContext(), R.anim.mail_tip_shake);
			tipText.startAnimation(anim);
		}
	}

	protected void showTipRes(int resId)
	{
		showTip(APP.getString(resId));
	}

	/**
	 * Shows the progress dialog while a mail request runs; the request's callback hides it again.
	 */
	protected void showLoading()
	{
		APP.showProgressDialog(APP.getString(R.string.progressing));
	}

	protected void clearTip()
	{
		if (tipText != null)
		{
			tipText.setText("");
		}
	}

	protected boolean goBack2()
	{
		if (activity != null)
		{
			// An empty back stack means this is the first page, so back closes the whole activity;
			// otherwise only the top page is popped.
			if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0)
			{
				activity.finish();
			}
			else
			{
				activity.getSupportFragmentManager().popBackStack();
			}
			return true;
		}
		return false;
	}

	protected boolean popBackStackTo(String fragmentTag)
	{
		if (activity != null)
		{
			// With flag 0, this pops every entry above the one tagged fragmentTag and leaves that
			// entry on top.
			activity.getSupportFragmentManager().popBackStack(fragmentTag, 0);
			return true;
		}
		return false;
	}

	protected boolean switchFragment(LoginMailBaseFragment toFragment, Bundle bundle)
	{
		if (activity != null)
		{
			activity.addFragment(toFragment, bundle);
			return true;
		}
		return false;
	}

	protected boolean popAllFragments()
	{
		if (activity != null)
		{
			// Pops one entry at a time, synchronously, until the stack is empty, returning to the
			// root page; popping this page detaches it, which clears activity.
			FragmentManager manager = activity.getSupportFragmentManager();
			while (manager.getBackStackEntryCount() > 0)
			{
				manager.popBackStackImmediate();
			}
			return true;
		}
		return false;
	}

	protected boolean isActivityAlive()
	{
		// Checks the app's current activity rather than the cached field, so it still gives an
		// answer after onDetach has cleared activity.
		return APP.getCurrActivity() != null && APP.getCurrActivity() instanceof LoginMailActivity && !APP.getCurrActivity().isFinishing();
	}

	protected void finishActivity()
	{
		if (activity != null)
		{
			activity.finish();
		}
	}

	protected void sendLoginExitBroadcast()
	{
		//保存-当次登录方式
		LoginRecordHelper.saveLoginRecord("email");
		// Sends the exit broadcast with loginStatus true and then finishes the host activity.
		// getActivity must still return the activity at this point for the broadcast manager.
		Intent intent = new Intent("com.torbedor.iReader.account.LoginActivity.exit");
		intent.putExtra("loginStatus", true);
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
		finishActivity();
	}

	protected EmailTask getLoginManager()
	{
		if (activity != null)
		{
			// Returns null once the fragment is detached, so callers must check the result before
			// they start mail requests.
			return activity.getAccountHelper();
		}
		return null;
	}

	protected boolean isValidMode()
	{
		return mode == MODE_REGISTER || mode == MODE_FORGET || mode == MODE_BIND;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		LOG.I("onDetach", "class=" + this.getClass().getName());
		activity = null;//防止内存泄露
	}

	/**
	 * Subclasses override this to take over back presses; the base class never does.
	 */
	public boolean shouldInterceptBack()
	{
		return false;
	}

	protected void hideKeyboard(View... view)
	{
		// A null varargs array is ignored, while each element of a non-null array is passed to
		// hideVirtualKeyboard as it is.
		if (view == null)
		{
			return;
		}
		for (View view1 : view)
		{
			UiUtil.hideVirtualKeyboard(APP.getAppContext(), view1);
		}
	}

	protected String getModeName()
	{
		// Maps the mode to a lowercase name: 1 gives "register", 3 gives "bind", 2 gives "forget",
		// and any other value gives the fallback string.
		if (mode == MODE_REGISTER)
		{
			return "register";
		}
		else if (mode == MODE_BIND)
		{
			return "bind";
		}
		else if (mode == MODE_FORGET)
		{
			return "forget";
		}
		return "unknow";
	}
}
