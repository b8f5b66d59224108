/*
 * A FrameLayout bookshelf container whose three constructors only delegate to the superclass; its
 * empty postInvalidateOnAnimation override drops every request to redraw on the next animation
 * frame.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 书架的ViewGroup
 */
public class BookShelf_EX extends FrameLayout {

	public BookShelf_EX(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BookShelf_EX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BookShelf_EX(Context context) {
		super(context);
	}

	/**
	 * 不执行动画帧刷新
	 */
	@Override
	public void postInvalidateOnAnimation() {
	}

}
