/*
 * Builds the bookshelf's bottom action bar. Each constructor inflates the bar content into this
 * LinearLayout, then binds the delete, move, share and detail TextViews and gives each an integer
 * tag, a resource label, a background and the same click handler. Callers register a
 * BottomClickListener and enable or disable buttons through the setters.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 书架UI相关类
 */
public class BottomRelativeLayout extends LinearLayout {

	TextView deleteView;

	TextView moveView;

	TextView shareView;

	TextView detailView;

	BookShelfListeners.BottomClickListener bottomClickListener;

	public BottomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public BottomRelativeLayout(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's children directly here, so the
		// findViewById calls below must come after this call.
		inflater.inflate(R.layout.bookshelf_bottom_bar_content, this);
		deleteView = (TextView) findViewById(R.id.tv_delete);
		moveView = (TextView) findViewById(R.id.tv_move);
		shareView = (TextView) findViewById(R.id.tv_share);
		detailView = (TextView) findViewById(R.id.tv_detail);
		// The tags let the shared handler tell buttons apart: delete is 1, move 2, detail 3 and
		// share 4, which is not the order in which they are assigned here.
		deleteView.setTag(1);
		moveView.setTag(2);
		shareView.setTag(4);
		detailView.setTag(3);
		deleteView.setText(APP.getString(R.string.public_remove));
		moveView.setText(APP.getString(R.string.bksh_move_to));
		shareView.setText(APP.getString(R.string.read_share));
		detailView.setText(APP.getString(R.string.bksh_detail));
		deleteView.setOnClickListener(clickHandler);
		moveView.setOnClickListener(clickHandler);
		shareView.setOnClickListener(clickHandler);
		detailView.setOnClickListener(clickHandler);
		deleteView.setBackgroundResource(R.drawable.bookshelf__bottom_btn__delete_background);
		moveView.setBackgroundResource(R.drawable.shelf__bottom_button__bg);
		shareView.setBackgroundResource(R.drawable.shelf__bottom_button__bg);
		detailView.setBackgroundResource(R.drawable.shelf__bottom_button__bg);

	}

	/**
	 * Field initializers run after super() returns but before the rest of the constructor body, so
	 * this handler already exists when initViews attaches it.
	 */
	private View.OnClickListener clickHandler = new BottomClickForwarder(this);

	/**
	 * 点击事件的监听器
	 */
	public void setIBottomClickListener(BookShelfListeners.BottomClickListener listener) {
		this.bottomClickListener = listener;
	}

	/**
	 * 设置 删除 的Text
	 */
	public void setDeleteViewText(String t) {
		deleteView.setText(t);
	}

	public void setMoreViewBg(boolean value) {

	}

	/**
	 * 移动
	 */
	public void setMoveViewBg(boolean value) {
		// Only toggles the enabled state; the background set in initViews is not changed.
		moveView.setEnabled(value);
	}

	/**
	 * 分享
	 */
	public void setShareViewBg(boolean value) {
		shareView.setEnabled(value);
	}

	/**
	 * 详情
	 */
	public void setDetailViewBg(boolean value) {
		detailView.setEnabled(value);
	}
}
