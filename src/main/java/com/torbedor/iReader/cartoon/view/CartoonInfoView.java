/*
 * The reader's bottom info strip. It inflates its layout into itself and keeps the chapter, time,
 * network and battery children found there. Measuring keeps the normal width but always forces the
 * height to 16dp. Callers push updates: chapter text, network text (which also makes that view
 * visible), the current time from TimeUtil, and a battery reading scaled to a percentage for
 * BatteryView.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import timeutil.TimeUtil;

public class CartoonInfoView extends LinearLayout
{
    public TextView chapterText;
    public TextView timeText;
    public TextView networkText;
    public BatteryView batteryView;
    
    public CartoonInfoView(Context context)
    {
        super(context);
        init(context);
    }
    
    private void init(Context context){
        setBackgroundColor(getResources().getColor(R.color.cartoon_bottom_info_bg));
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as the root adds the children to this layout. The findViewById
        // lookups below work only after this call.
        inflate(context, R.layout.cartoon_bottom_info_layout, this);
        
        chapterText = (TextView)findViewById(R.id.cartoon_bottom_info_chapter_tv);
        timeText = (TextView)findViewById(R.id.cartoon_bottom_info_time_tv);
        networkText = (TextView)findViewById(R.id.cartoon_bottom_info_network_tv);
        batteryView = (BatteryView)findViewById(R.id.cartoon_bottom_info_battery);
        // The time is filled in once here. Later refreshes happen only when updateTime is called.
        timeText.setText(TimeUtil.getCurrentTime());
    }
    
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }
    
    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured normally first. Then only this view's own height is replaced,
        // whatever heightMeasureSpec asked for.
        setMeasuredDimension(getMeasuredWidth(), Util.dipToPixel2(getContext(), 16));
    }
    
    public void setNetworkText(String networkSpeed){
        // Visibility is changed only when needed, so the first text update reveals the view.
        if(networkText.getVisibility() != View.VISIBLE)
            networkText.setVisibility(View.VISIBLE);
        networkText.setText(networkSpeed);
    }
    
    public CartoonInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    
    public void setChapterText(String chapter){
        chapterText.setText(chapter);
    }
    
    public void updateTime(){
        if(timeText != null)
            timeText.setText(TimeUtil.getCurrentTime());
    }
    
    public void setBattery(int level, int scale){
        // Float maths, then truncation. For example, level 37 and scale 50 give 74. A scale of 0
        // gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        int value = (int)(level * 100f / scale);
        if(batteryView != null) batteryView.setValue(value);
    }
}
