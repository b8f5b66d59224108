/*
 * Ties the activity lifecycle to the shared BookStoreFragmentManager singleton. Its fragment stack
 * is cleared on create and on both finish paths. Keys go to the manager first, and removing a top
 * fragment, animated or not, calls its goBack. Swipe gestures are allowed only while the manager
 * holds at most one fragment.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

/**
 * 通过FragmentManager创建Activiy基类
 * 用于带有BookStoreFragment的页面
 * 
 */
public class CommonFragmentActivityBase extends FragmentActivityBase {

    @Override
    public void finish() {
        BookStoreFragmentManager.getInstance().clearFragments();
        super.finish();
    }

    @Override
    public void finishNoAnim() {
        BookStoreFragmentManager.getInstance().clearFragments();
        super.finishNoAnim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookStoreFragmentManager.getInstance().clearFragments();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the manager consumes stop here; only unhandled keys reach the base activity.
        if (BookStoreFragmentManager.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    


    @Override
    public void refreshGuesture() {
        // A count of 0 or 1 enables the gesture; 2 or more disables it.
        if(BookStoreFragmentManager.getInstance().getFragmentCount() <=1 ){
            setGuestureEnable(true);
        } else {
            setGuestureEnable(false);
        }
    }

    @Override
    public void removeTopFragment() {
        BookStoreFragmentManager.getInstance().goBack();
    }

    @Override
    public void removeTopFragmentNoAnim() {
        BookStoreFragmentManager.getInstance().goBack();
    }
    
    
    

}
