/*
 * Base window with a title bar and a bottom bar inflated from window_base, which subclasses fill
 * through addTitleBar and addButtom. init finds both bars, so they exist before build or any add
 * call. build turns on drawing and gives the bottom bar a default color unless setButtomBackground
 * stored a resource first. contains reports points outside the band between the two bars, and the
 * default enter and close animations play on the bottom bar only.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.torbedor.read.R;
import com.torbedor.iReader.app.APP;

public abstract class WindowBase extends AbsWindow
{
	public int mBackgroundId;
	public LinearLayout mTitleBarLayout;
	public LinearLayout mButtomLayout;

	public WindowBase(Context context, AttributeSet attrs, int style)
	{
		super(context, attrs, style);
	}

	public WindowBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WindowBase(Context context)
	{
		super(context);
	}

	/**
	 * Replaces the bottom bar's content with v and shows the bar; the indexed overload below
	 * inserts without clearing.
	 */
	public void addButtom(View v)
	{
		mButtomLayout.setVisibility(View.VISIBLE);
		mButtomLayout.removeAllViews();
		mButtomLayout.addView(v);
	}

	public void addButtom(View v, int index)
	{
		mButtomLayout.setVisibility(View.VISIBLE);
		mButtomLayout.addView(v, index);
	}

	public void addTitleBar(View v, LinearLayout.LayoutParams lp)
	{
		mTitleBarLayout.setVisibility(View.VISIBLE);
		mTitleBarLayout.removeAllViews();
		mTitleBarLayout.addView(v, lp);
	}

	public void addTitleBar(View v)
	{
		mTitleBarLayout.setVisibility(View.VISIBLE);
		mTitleBarLayout.removeAllViews();
		mTitleBarLayout.addView(v);
	}

	@Override
	public void build(int backgroundId)
	{
		// Clears the will-not-draw flag so that onDraw overrides in subclasses run for this view
		// group.
		setWillNotDraw(false);
		super.build(backgroundId);
		// mBackgroundId stays 0 until setButtomBackground is called, so the default read_menu_bg
		// color is skipped only after such a call.
		if (mBackgroundId == 0)
		{
			mButtomLayout.setBackgroundColor(APP.getResources().getColor(R.color.read_menu_bg));
		}

	}

	@Override
	public boolean contains(float x, float y)
	{
		// Example: a visible 120 px title bar, a bottom bar top of 1500 and top padding of 20 give
		// the band 120 to 1520. y 800 returns false, y 100 or 1600 returns true, and the band
		// edges count as contained. A hidden title bar leaves top at 0.
		int top = 0, bottom = 0;
		if (mTitleBarLayout.getVisibility() == VISIBLE)
		{
			top = mTitleBarLayout.getMeasuredHeight();
		}
		bottom = mButtomLayout.getTop() + mButtomLayout.getPaddingTop();
		return !(y > top && y < bottom);
	}

	@Override
	public void init(Context context)
	{
		super.init(context);
		// Without an APP theme the inflater comes from the system service, and inflation is
		// skipped if none is returned; otherwise mInflater must already be set.
		if (APP.getTheme() == null)
		{
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (mInflater != null)
			{
				mInflater.inflate(R.layout.window_base, this, true);
			}
		}
		else
		{
			mInflater.inflate(R.layout.window_base, this, true);
		}
		mTitleBarLayout = (LinearLayout) findViewById(R.id.window_title_bar);
		mButtomLayout = (LinearLayout) findViewById(R.id.window_buttom_bar);
	}

	@Override
	public void onCloseAnimation()
	{
		Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit);
		onCloseButtomAnimation(a);
	}

	public void onCloseButtomAnimation(Animation a)
	{
		// Only the bottom close animation carries mAnimationListener, so the listener sees the end
		// of that animation and not of the title's.
		a.setAnimationListener(mAnimationListener);
		mButtomLayout.startAnimation(a);
	}

	public void onCloseTitleAnimation(Animation a)
	{
		mTitleBarLayout.startAnimation(a);
	}

	@Override
	public void onEnterAnimation()
	{
		Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_enter);
		onStartButtomAnimation(a);
	}

	public void onStartButtomAnimation(Animation a)
	{
		mButtomLayout.startAnimation(a);
	}

	public void onStartTitleAnimation(Animation a)
	{
		mTitleBarLayout.startAnimation(a);
	}

	public void setButtomBackground(int id)
	{
		mBackgroundId = id;
		mButtomLayout.setBackgroundResource(id);
	}

	public void setTitleBarBackground(int id)
	{
		mTitleBarLayout.setBackgroundResource(id);
	}
}
