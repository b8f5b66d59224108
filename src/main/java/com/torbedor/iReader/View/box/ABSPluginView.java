/*
 * Base container that lays its children out horizontally and centres them vertically. It reads a
 * background resource and a colour from the plugin_attr styleable and keeps its horizontal padding
 * stable when the background changes. init captures the left and right padding from XML. Every
 * later setBackgroundResource call reapplies that padding, because setting a background drawable
 * can replace the view's padding with the drawable's own.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.torbedor.read.R;

/**
 * 抽象插件容器，真正容器继承并实现
 *
 */
public abstract class ABSPluginView extends LinearLayout {
	public int mBackgroundId;
	public int mSubjectColor;
	public int mPaddingLeft;
	public int mPaddingRight;
	public int mValueColor;

	/**
	 * Does not call init, so views built in code start with all fields zero and the default
	 * LinearLayout orientation.
	 */
	public ABSPluginView(Context context) {
		super(context);
	}

	public ABSPluginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public int dpToPx(int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 5 dp gives 7.5
		// + 0.5 = 8 px.
		return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	public void init(Context context, AttributeSet attrs, int defStyle) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
		if (array.hasValue(1)) {
			mBackgroundId = array.getResourceId(1, 0);
		}

		if (array.hasValue(2)) {
			mSubjectColor = array.getColor(2, 0);
		}
		mPaddingLeft = getPaddingLeft();
		mPaddingRight = getPaddingRight();

		setOrientation(LinearLayout.HORIZONTAL);// 设置横向布局
		setGravity(Gravity.CENTER_VERTICAL);

		array.recycle();
		
		if(mBackgroundId!=0){
			setBackgroundResource(mBackgroundId);// 背景放到这里进行初始化风格
			// Padding is restored only when both sides were nonzero; a zero on either side leaves
			// the background's padding in place.
			if(mPaddingLeft!=0&&mPaddingRight!=0){
				setPadding(mPaddingLeft, getPaddingTop(), mPaddingRight, getPaddingBottom());
			}
		}
	}

	@Override
	public void setBackgroundResource(int resid) {
		mBackgroundId = resid;
		super.setBackgroundResource(resid);
		
		if(mPaddingLeft!=0&&mPaddingRight!=0){
			setPadding(mPaddingLeft, getPaddingTop(), mPaddingRight, getPaddingBottom());
		}
	}

	public void setSubjectColor(int subjectColor) {
		mSubjectColor = subjectColor;
	}

}
