/*
 * Adds a second shadow drawable at the bottom of ZYShadowLinearLayout, which still draws its own
 * top shadow. The bottom shadow's visibility, drawable and margin come from the bottomShadowLayout
 * attributes, read by index.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

public class ZYShadowBottomLinearLayout extends ZYShadowLinearLayout {
    public float bottomShadowMargin;
	public boolean bottomShadowVisible;
	public int shadowResId;
	public Drawable bottomShadowDrawable;
	public int bottomShadowY = 0;

	public ZYShadowBottomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 获取自定义属性和默认值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bottomShadowLayout, 0, 0);
        shadowResId = a.getResourceId(1, R.drawable.bottom_shadow);
        bottomShadowMargin = a.getDimension(2, 0);
        bottomShadowVisible = a.getBoolean(0, false);
        if(bottomShadowVisible) {
        	initDrawable();
        }
        a.recycle();
	}

	private void initDrawable() {
		// The drawable spans the display width, not the view's width. In the layout editor its
		// bounds are left unset.
		bottomShadowDrawable = getResources().getDrawable(shadowResId);
		if(!isInEditMode()){
			bottomShadowDrawable.setBounds(0, 0, DeviceInfor.DisplayWidth(), bottomShadowDrawable.getIntrinsicHeight());
		}
	}
	
	@Override
	public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        
        if(!bottomShadowVisible){
        	return;
        }
        // The offset is worked out on the first draw and reused after that, with 0 meaning not yet
        // known. For example, height 600, margin 10 and an 8 px shadow put it at 582.
        if(bottomShadowY==0){
        	bottomShadowY = (int) (getMeasuredHeight() - bottomShadowMargin
            	- bottomShadowDrawable.getIntrinsicHeight());
        }
        canvas.save();
        canvas.translate(0, bottomShadowY);
        bottomShadowDrawable.draw(canvas);
        canvas.restore();
    }
    
    public void setBottomShadowShow(boolean show){
    	bottomShadowVisible = show;
    	if(bottomShadowVisible){
    		// The drawable is loaded lazily, at most once, when the shadow is turned on after
    		// construction.
    		if(bottomShadowDrawable==null && shadowResId > 0){
    			initDrawable();
    		}
    	}
    }
}
