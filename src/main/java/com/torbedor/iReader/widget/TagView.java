/*
 * Builds a selectable tag: a FrameLayout holding a centered, padded TextView with a shape
 * background and an ImageView pinned to the top-end corner. Clicking the text flips the checked
 * flag and swaps the icon between the selected and unselected drawables. Text and starting icon
 * come from the TagView attributes.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TagView extends FrameLayout implements View.OnClickListener {

	/**
	 * 模拟tag的TextView
	 */
	public TextView tagText;

	/**
	 * tag的状态图标
	 */
	public ImageView checkIcon;

	
	/**
	 * Starts false whatever icon the attributes set, and changes only through setChecked.
	 */
	public boolean checked;
	
	public TagView(Context context) {
		this(context, null);
	}

	public TagView(Context context,  AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagView);
		if(typedArray != null){
			String text = typedArray.getString(1);
			// Index 1 holds the tag text and index 0 the icon resource, which falls back to the
			// unselected icon.
			int icon = typedArray.getResourceId(0, R.drawable.icon_book_tag_unselected);
			if(tagText != null){
				tagText.setText(text);
			}
			if(checkIcon != null){
				checkIcon.setImageResource(icon);
			}
			typedArray.recycle();
		}
		
	}

	private void initView(Context context) {
		// Lets the children draw past their own bounds inside this layout.
		setClipChildren(false);
		ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setLayoutParams(rootParams);

		int tagPadding = Util.dipToPixel2(context, 8);
		int tagPadding2 = Util.dipToPixel2(context, 15);
		tagText = new TextView(context);
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tagText.setTextColor(getResources().getColor(R.color.black));
		tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tagText.setGravity(Gravity.CENTER);
		tagText.setPadding(tagPadding2, tagPadding, tagPadding2, tagPadding);
		// The 15dp top and right margins push the text away from the corner, while the icon sits
		// only 5dp from those edges, so it overlaps the text's top-right corner.
		layoutParams.topMargin = tagPadding2;
		layoutParams.rightMargin = tagPadding2;
		tagText.setBackgroundResource(R.drawable.shape_guide_tag);
		tagText.setOnClickListener(this);
		addView(tagText, layoutParams);

		int iconPadding = Util.dipToPixel2(context, 5);
		checkIcon = new ImageView(context);
		checkIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams ivParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ivParams.gravity = Gravity.END;
		ivParams.rightMargin = iconPadding;
		ivParams.topMargin = iconPadding;
		addView(checkIcon, ivParams);
	}
	
    public String getText() {
    	// Returns an empty string instead of null when there is no text view.
    	if(tagText == null) return "";
    	
		return tagText.getText().toString();
	}
    
    public boolean isChecked() {
		return checked;
	}

	@Override
	public void onClick(View v) {
		// Clicks count only when they come from the tag text, the one view this listener is
		// registered on.
		if(v == tagText){
			setChecked(!checked);
		}
	}
    
    public void setChecked(boolean checked){
    	// The flag is stored together with the icon change, so the two stay in step.
    	if(checkIcon != null){
    		if(checked){
        		checkIcon.setImageResource(R.drawable.icon_book_tag_selected);
        	}else {
        		checkIcon.setImageResource(R.drawable.icon_book_tag_unselected);
        	}
    		this.checked = checked;
    	}
    }
    
	public void setText(String text) {
		if(tagText != null){
			tagText.setText(text);
		}
	}
	
}
