/*
 * A Gallery whose item transitions finish instantly and whose children are drawn without any
 * per-child transformation.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryEx extends Gallery {

	public GalleryEx(Context context) {
        super(context);
        // A zero duration makes Gallery's settle and snap animations complete at once; each
        // constructor repeats this so every creation path gets it.
        super.setAnimationDuration(0); 
    }
	
    public GalleryEx(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    super.setAnimationDuration(0); 
    }
	
    public GalleryEx(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);    
	    super.setAnimationDuration(0); 
    }
	
	@Override
    protected boolean getChildStaticTransformation(View child, Transformation transformation) {
    	// Clearing resets the transformation to identity, and returning true makes Gallery use it
    	// for every child.
    	transformation.clear();
    	return true;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	// Flings keep Gallery's default handling.
    	return super.onFling(e1, e2, velocityX, velocityY);
    }
   
}
