/*
 * A BasePopup with two text options, open and close, whose clicks go through
 * SwitchPopupClickListener to an optional SwitchClickListener set by the caller. Every constructor
 * binds the two TextViews right after the base constructor. highlightOpen and highlightClose swap
 * which option gets the darker background. A touch down outside the popup's bounds dismisses it.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.ui.base.BasePopup;
import com.torbedor.read.R;

public class CartoonFragment extends BasePopup
{
	/** 开启文字*/
	private TextView openTextView;
	/** 关闭文本*/
	private TextView closeTextView;
	/* 返回关闭文本*/
	public TextView getCloseTextView()
	{
		return this.closeTextView;
	}

	/* 返回开启文本*/
	public TextView getOpenTextView()
	{
		return this.openTextView;
	}

	public CartoonFragment(View paramView)
	{
		super(paramView);
		// Field initializers, including clickListener, run after super returns, so the listener is
		// non-null when it is attached here.
		onViewAttached(paramView);
	}
	
	 public CartoonFragment(View view, int w, int h)
	  {
	    super(view, w, h);
	    onViewAttached(view);
	  }

	  public CartoonFragment(View view, int w, int h, boolean focusable)
	  {
	    super(view, w, h, focusable);
	    onViewAttached(view);
	  }

	  /* 
	   * 初始化连接视图
	   * @see com.torbedor.iReader.ui.base.BasePopup#onViewAttached(android.view.View)
	   */
	  @Override
	  public void onViewAttached(View view)
	  {
	    // The view must contain both ids. If either is missing, findViewById returns null and
	    // setting the click listener throws.
	    this.openTextView = ((TextView)view.findViewById(R.id.switch_open_tv));
	    this.closeTextView = ((TextView)view.findViewById(R.id.switch_close_tv));
	    this.openTextView.setOnClickListener(clickListener);
	    this.closeTextView.setOnClickListener(clickListener);
	  }
	
	/* 设置打开漫画文字*/
	public void setOpenText(String text) {
		openTextView.setText(text);
	}
	/* 设置关闭漫画文字*/
	public void setCloseText(String text) {
		closeTextView.setText(text);
	}
	/* 按下位置在弹窗外部时关闭*/
	  @Override
	  public void onViewTouch(View view, MotionEvent event) {
		    // Only reacts to ACTION_DOWN while the popup is showing.
		    if ((!isShowing()) || (event.getAction() != MotionEvent.ACTION_DOWN)) {
		      return;
		    }
		    int y = (int)event.getY();
		    int x = (int)event.getX();
		    // Coordinates are taken relative to the touched view. Note that isOutside takes y
		    // before x.
		    if (isOutside(y, x)) {
		      dismiss();
		    }
	  }
	  /* 触摸点是否在弹窗外部*/
	  public boolean isOutside(int y, int x){
		  // Points on the right or bottom edge still count as inside. With a width of 300, x = 300
		  // keeps the popup open and x = 301 dismisses it.
		  return 
			x < 0	|| y < 0 
			|| x > getWidth() 
			|| y > getHeight();
		  
	  }
	  
	  // 事件监听器接口
	  static abstract interface SwitchClickListener  {
		  /**
		   * Receives the clicked view, which the caller compares with getOpenTextView or
		   * getCloseTextView.
		   */
		  public abstract void onItemClick(View v);
	  }
	  // 开关点击监听器
	  SwitchClickListener listener;
	  
	  /* 点击监听器*/
	  public void setListener(SwitchClickListener listener) {
		// Until this is set, or if it is set to null, taps on either option do nothing.
		this.listener = listener;
	}
	/* 点击监听器*/
	  private View.OnClickListener clickListener = new SwitchPopupClickListener(this);
	 
	   /* 选区开启*/
	public void highlightOpen(){
		// An alpha of aa (170 of 255) is darker than 66 (102), so the opaque background marks the
		// selected option.
		openTextView.setBackgroundColor(Color.parseColor("#aa000000"));
		closeTextView.setBackgroundColor(Color.parseColor("#66000000"));
	}
	 /*  选取关闭*/
	public void highlightClose(){
		openTextView.setBackgroundColor(Color.parseColor("#66000000"));
		closeTextView.setBackgroundColor(Color.parseColor("#aa000000"));
	}
	  
	@Override
	public void refresh(){
		
	}
	  
	
}
