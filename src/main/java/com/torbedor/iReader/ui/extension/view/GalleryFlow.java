/*
 * Gallery that gives every child the same static matrix transformation: a horizontal camera
 * translation worked out from the first child's width and left padding, paddingLeftOffset and half
 * the view's width. onSizeChanged records the width and raises needsMeasure, and the next
 * transformation call samples the first child and clears the flag.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryFlow extends Gallery
{

    public Camera camera     = new Camera();
    public int    viewWidth;
    public int    paddingLeftOffset;
    /**
     * Static, so every GalleryFlow instance shares the sampled first-child size.
     */
    public static int childWidth, childPaddingLeft;
    public boolean needsMeasure = false;
    public GalleryFlow(Context context)
    {
        super(context);
        // Enables getChildStaticTransformation for the children.
        this.setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setStaticTransformationsEnabled(true);
    }

    // reads the paddingLeft attribute into paddingLeftOffset
    private void readPaddingLeftOffset(Context context,AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] { android.R.attr.paddingLeft });

		paddingLeftOffset = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }
    @Override
    public boolean getChildStaticTransformation(View child, Transformation t)
    {
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        // save and restore around the translate stop one call's offset from adding to the camera
        // state of the next.
        camera.save();
        Matrix imageMatrix = t.getMatrix();
        int imageHeight  = child.getLayoutParams().height;
        int imageWidth   = child.getLayoutParams().width;
        if(needsMeasure){
            childWidth=getChildAt(0).getWidth();
            childPaddingLeft=getChildAt(0).getPaddingLeft();
            needsMeasure=false;
        }
        // Example: child padding 0, child width 200, offset 0 and viewWidth 600 give a centre of
        // 100 against 300, so each child is translated by -200 along x.
        int centerChild = childPaddingLeft+childWidth / 2+paddingLeftOffset;
        int width = viewWidth / 2;

        camera.translate(centerChild - width, 0.0f, 0.0f);


        camera.getMatrix(imageMatrix);
        camera.restore();

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY)
    {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY)
    {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) { 
    	// The width is taken only while needsMeasure is clear, so a second size change before the
    	// next transformation call keeps the earlier width; the new width is also written into the
    	// layout params.
    	if(!needsMeasure){
    		this.viewWidth = w; 
        	this.getLayoutParams().width =viewWidth;
        	needsMeasure=true;	
    	}
        
        super.onSizeChanged(w, h, oldw, oldh);

    }
}
