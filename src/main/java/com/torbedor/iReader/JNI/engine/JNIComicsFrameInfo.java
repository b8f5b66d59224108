/*
 * Holds one image path and the rectangles added for it, kept in insertion order. getFrameRects
 * returns the live list, so any changes made through it are seen by this object.
 */
package com.torbedor.iReader.JNI.engine;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class JNIComicsFrameInfo {

    public String mImagePath;
    public List<RectF> mFrameRects;
	
    public JNIComicsFrameInfo() {
        mFrameRects = new ArrayList<RectF>();
    }

    public void setFrameImage(String imgPath) {
        mImagePath = imgPath;
    }
    
    public void addFrameRect(float left, float top, float right, float bottom) {
        RectF r = new RectF(left, top, right, bottom);
        mFrameRects.add(r);
    }
    
    public String getFrameImagePath() {
        return mImagePath;
    }
    
    public List<RectF> getFrameRects() {
        return mFrameRects;
    }
}
