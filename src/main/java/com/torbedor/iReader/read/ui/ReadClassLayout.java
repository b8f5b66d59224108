/*
 * Lists ClassItem entries as rows inside the child view with id class_body and passes a tapped
 * row's item to an ImageActionListener. The caller sets the items and listener, then calls
 * populateItems, which rebuilds every row from the current list. Each row carries its item as its
 * view tag, which both the binding and the click handler read.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import popup.ImageActionListener;

import category.ClassItem;

public class ReadClassLayout extends LinearLayout  {
	public List<ClassItem> items;
	public ImageActionListener callBack;
	public LinearLayout classBody;
	public LayoutInflater inflater;

	
	public ReadClassLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ReadClassLayout(Context context) {
		super(context);
	}
	
	public ImageActionListener getClassCallBack() {
		return callBack;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Expects the row's tag to be set before it is called; populateItems sets it just before.
	 */
	private void bindItemView(ViewGroup itemView){
		TextView name = (TextView) itemView.findViewById(R.id.item_name);
		ClassItem item = (ClassItem) itemView.getTag();
		name.setTextColor(APP.getResources().getColor(R.color.color_class_font));
		name.setText(item.name);
	}
	
	public void setClassItem(ArrayList<ClassItem> lists) {
		items = lists;
	}
	
	public void setListener_ItemCallBack(ImageActionListener result) {
		this.callBack = result;
	}
	
	/**
	 * Needs class_body to exist in this layout's inflated children. A null list produces no rows
	 * but still clears old ones.
	 */
	public void populateItems(){
		inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		classBody = (LinearLayout)findViewById(R.id.class_body);
		
		int nLen = items == null?0:items.size();
		
		classBody.removeAllViews();
		for(int i = 0; i < nLen; i++){
			final ClassItem item = items.get(i);
			ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
			// Overwrites each item's index with its row position.
			item.index = i;
			itemView.setTag(item);
			classBody.addView(itemView);
			bindItemView(itemView);
			itemView.setOnClickListener(itemClickListener);
		}
	}
	
	/**
	 * Items are read back from the tag; with no listener set, clicks do nothing.
	 */
	public OnClickListener itemClickListener = new OnClickListener(){
		@Override
		public void onClick(View view) {
			ClassItem item = (ClassItem)view.getTag();
			if(callBack != null && item != null)
				callBack.onItemClick(item);
		}
	};
}
