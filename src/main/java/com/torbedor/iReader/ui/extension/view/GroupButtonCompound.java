/*
 * Builds a compound control with a title text, a left container and a button row, inflated from a
 * layout resource into itself. initButtons fills the row with one inflated CompoundButton_EX per
 * entry of a text array, shares the width equally, wires clickListener and gives the ends of the
 * row their own backgrounds.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.base.BaseGroupButton;
import com.torbedor.read.R;

public class GroupButtonCompound extends BaseGroupButton
{
    public LayoutInflater inflater;
    public TextView       contentText;
    public LinearLayout   leftLayout;
    public int color;
    public int colorLeft;
    public int colorMiddle;
    public int colorRight;

    private void initLayout(Context context)
    {
        // Inflating with attachToRoot true adds the layout's views under this view; both
        // containers are then emptied so only views added later remain.
        selectedIndex = -1;
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));       
        inflater.inflate(R.layout.default_group_compound_btn, this,true);
        contentText = (TextView) findViewById(R.id.setting_group_content_id);
        buttonContainer = (LinearLayout) findViewById(R.id.setting_compound_layout);
        leftLayout = (LinearLayout) findViewById(R.id.setting_left_layout);
        this.setBackgroundResourceId(android.R.color.transparent);
        buttonContainer.removeAllViews();
        leftLayout.removeAllViews();
    }

    public LinearLayout getBottomLayout()
    {
        return buttonContainer;
    }

    public LinearLayout getLeftLayout()
    {
        return leftLayout;
    }

    public void setTitleId(int id)
    {
        contentText.setText(id);
        contentText.setVisibility(VISIBLE);
    }

    public void initButtons(int id)
    {
        // itemTexts is replaced, but buttons already in the container are not removed, so a second
        // call appends more.
        itemTexts = getContext().getResources().getTextArray(id);
        // One params object with weight 1 is reused for every button, so all buttons share the row
        // width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;

        for (int i = 0; i < itemTexts.length; i++)
        {         
            // Inflated with no parent, so the params passed to addView supply the layout; the
            // layout root must be a CompoundButton_EX or the cast fails.
            CompoundButton_EX btn=(CompoundButton_EX) inflater.inflate(R.layout.default_compound_btn, null);
            btn.applyTextColor();
            btn.setOnClickListener(clickListener);
            // A single button gets the common background; otherwise the last button gets the right
            // one and the first the left one, and middle buttons keep the inflated default. Length
            // is checked first because a lone button is both first and last. Example: three items
            // give left, default, right.
            if(itemTexts.length==1)
                btn.setBackgroundResourceId(R.drawable.common_buttons_selector);
            else if(itemTexts.length-1==i)
                btn.setBackgroundResourceId(R.drawable.btn_right_selector);
            else if(i==0)
                btn.setBackgroundResourceId(R.drawable.btn_left_selector);

            btn.setText(itemTexts[i]);

            buttonContainer.addView(btn, params);
        }
    }

    /**
     * The colour setters only store their value, with no redraw.
     */
    public void setColor(int color) { 
    	this.color=color;
	}
    
    public void setColorLeft(int colorLeft) { 
    	this.colorLeft=colorLeft;
    }
    
    public void setColorMiddle(int colorMiddle) { 
    	this.colorMiddle=colorMiddle;
    }
    
    public void setColorRight(int colorRight) { 
    	this.colorRight=colorRight;
    }
    
	public GroupButtonCompound(Context context)
    {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here with null attrs, so both paths build the layout.
     */
    public GroupButtonCompound(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout(context);
    }

}
