/*
 * Frame that hosts the book page. It forwards touches to a slide-up handler and reports size
 * changes to a listener. Touch events first go to the children in the usual way. Then, unless the
 * read config's effect mode is 3, the same event goes to a lazily created SlideUpHandler. Size
 * changes reach the SizeChangeListener either at once or posted to the view's queue, depending on
 * the defer flag.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.torbedor.iReader.read.Config.ConfigMgr;

import app.dorrenix.SlideUpHandler;

public class BookView extends FrameLayout {
    public interface SizeChangeListener {
        void onSizeChange(int w, int h);
    }

    public SizeChangeListener sizeListener;
    public boolean deferSizeChange;


    public SlideUpHandler touchHandler;

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The children's result is returned as-is, and the handler's result is ignored, so the
        // handler watches gestures without changing which view consumes them.
        boolean consume=super.dispatchTouchEvent(event);
        // Mode 3 is read on every event, so a change to it takes effect on the next touch.
        if(ConfigMgr.getInstance().getReadConfig().mBookEffectMode !=3){
            if (touchHandler==null){
                touchHandler=new SlideUpHandler(this);
            }
            touchHandler.onTouch(this,event);
        }
        return consume;
    }

    public void setSizeListener(SizeChangeListener l) {
        sizeListener = l;
    }

    public void setCallOnJNIEventBookOpenSuccess(boolean defer) {
        deferSizeChange = defer;
    }

    /**
     * With defer set, the listener runs in a later message on the UI thread instead of inside this
     * layout pass. For a 1080x1920 resize, the listener still receives 1080 and 1920 from the
     * captured parameters.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeListener != null) {
            if (!deferSizeChange) sizeListener.onSizeChange(w, h);
            else post(new Runnable() {
                public void run() {
                    sizeListener.onSizeChange(w, h);
                }
            });
        }
    }

    public void requestLayout() {
        super.requestLayout();
    }
}
