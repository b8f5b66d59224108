/*
 * A scale animation that plays a five-step pulse instead of its base class's single from/to range,
 * each step taking a fifth of the timeline: grow to 1.2, shrink from 1.3 to 0.8, grow to 1.2,
 * shrink to 0.9, then settle to 1.0. applyTransformation rewrites the stored from/to factors on
 * entering each step and interpolates linearly inside it, so these fields are mutable state shared
 * across frames. The pivot is kept in absolute pixels and applied in the matrix.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.graphics.Matrix;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public class PulseScaleAnimation extends ScaleAnimation {

	 /**
	  * Own copies of the scale range, because applyTransformation overwrites them at each step
	  * through setFromScale and setToScale.
	  */
	 private float fromX;
	 private float toX;
	 private float fromY;
	 private float toY;
	 private float pivotX = 0.0F;
	 private float pivotY = 0.0F;
	 private int pivotXType = 1;
	 private int pivotYType = 1;
	 
	/**
	 * @param fromX
	 *            Starting horizontal scaling factor
	 * @param toX
	 *            Ending horizontal scaling factor
	 * @param fromY
	 *            Starting vertical scaling factor
	 * @param toY
	 *            Ending vertical scaling factor
	 * @param pivotX
	 *            Horizontal pivot point, in pixels
	 * @param pivotY
	 *            Vertical pivot point, in pixels
	 */
	public PulseScaleAnimation(float fromX, float toX, float fromY, float toY,
                               float pivotX, float pivotY) {
		// The base class receives the same values with absolute pivots, and ABSOLUTE is recorded
		// here too so that initialize keeps the pivot in pixels.
		super(fromX, toX, fromY, toY, pivotX, pivotY);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.pivotXType = ABSOLUTE;
		this.pivotYType = ABSOLUTE;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The 1.0 default applies whenever interpolatedTime falls outside [0, 1); at exactly 1 the
		// view ends at its natural size.
		float sx = 1.0f;
		float sy = 1.0f;
		//放大
        if(interpolatedTime>=0f && interpolatedTime<0.2){
            this.setToScale(1.2f, 1.2f);
            // Multiplying by 5 maps the 0.2-long step onto 0..1. For example, at 0.1 with fromX
            // 1.0 the scale is 1.0 + 0.2 × 0.5 = 1.1.
            sx = fromX + (toX-fromX)*interpolatedTime*5;
            sy = fromY + (toY-fromY)*interpolatedTime*5;
        }
        //缩小
        else if(interpolatedTime>=0.2 && interpolatedTime<0.4){
            if(interpolatedTime>=0.20) {
                this.setFromScale(1.3f, 1.3f);
            }
            this.setToScale(0.8f, 0.8f);
            // Subtracting the step's start keeps local progress within 0..1. At 0.3 the scale is
            // 1.3 + (0.8 − 1.3) × 0.5 = 1.05.
            sx = fromX + (toX-fromX)*(interpolatedTime-0.2f)*5;
            sy = fromY + (toY-fromY)*(interpolatedTime-0.2f)*5;
        }
        //放大
        else if(interpolatedTime>=0.4 && interpolatedTime<0.6){
            if(interpolatedTime>=0.40) {
            	this.setFromScale(0.8f, 0.8f);
            }
            this.setToScale(1.2f, 1.2f);
            sx = fromX + (toX-fromX)*(interpolatedTime-0.4f)*5;
            sy = fromY + (toY-fromY)*(interpolatedTime-0.4f)*5;
        }
        //缩小
        else if(interpolatedTime>=0.6 && interpolatedTime<0.8){
            if(interpolatedTime>=0.60) {
            	this.setFromScale(1.2f, 1.2f);
            }
            this.setToScale(0.9f, 0.9f);
            sx = fromX + (toX-fromX)*(interpolatedTime-0.6f)*5;
            sy = fromY + (toY-fromY)*(interpolatedTime-0.6f)*5;
        }
        //放大
        else if(interpolatedTime>=0.8 && interpolatedTime<1){
        	
            if(interpolatedTime>=0.80){
            	this.setFromScale(0.9f, 0.9f);
            }
            this.setToScale(1f, 1f);
            sx = fromX + (toX-fromX)*(interpolatedTime-0.8f)*5;
            sy = fromY + (toY-fromY)*(interpolatedTime-0.8f)*5;
        }
		
		// A pivot of exactly (0, 0) scales about the origin with the plain overload; any other
		// pivot is used as pixel coordinates.
		Matrix matrix = t.getMatrix();
		if (pivotX == 0.0f && pivotY == 0.0f)
			matrix.setScale(sx, sy);
		else
			matrix.setScale(sx, sy, pivotX, pivotY);

	}

	  @Override
	  public void initialize(int width, int height, int parentWidth, int parentHeight) {
	        super.initialize(width, height, parentWidth, parentHeight);

	        // The constructor sets ABSOLUTE, so the pivot stays in pixels.
	        pivotX = resolveSize(pivotXType, pivotX, width, parentWidth);
	        pivotY = resolveSize(pivotYType, pivotY, height, parentHeight);


	    }
	  
	  /**
	   * 设置结束时scale
	   * @param toX
	   * @param toY
	   */
      public void setToScale(float toX,float toY){
        // Changes only this class's fields; the base class keeps the range the constructor gave
        // it.
        this.toX = toX;
        this.toY = toY;
      }

      /**
       * 设置开始时scale
       * @param fromX
       * @param fromY
       */
      public void setFromScale(float fromX,float fromY){
          this.fromX = fromX;
          this.fromY = fromY;
      }
}
