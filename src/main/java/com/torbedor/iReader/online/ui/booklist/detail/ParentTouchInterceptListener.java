/*
 * Lets the touched view keep a gesture from its parent: on down the parent is told not to
 * intercept, and on up interception is allowed again.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.MotionEvent;
import android.view.View;

// 控制父组件是否拦截触摸事件
    class ParentTouchInterceptListener implements View.OnTouchListener {
        final ActivityDetailEdit activity;
        
    	ParentTouchInterceptListener(ActivityDetailEdit activity) {
        	super();
            this.activity = activity;
    	}
    
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 禁止父组件拦截触摸事件
                 v.getParent().requestDisallowInterceptTouchEvent(true);
                 break;
    
            case MotionEvent.ACTION_UP:
            	// 允许父组件拦截触摸事件             
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
            }
    		// Returning false leaves the event unconsumed, so the view still handles it itself.
    		return false;
        }
    }
