/*
 * Touch listener that always returns true, so every touch event reaching the view is consumed
 * here.
 */
package app.bookshelf;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    ConsumeTouchListener(BookShelfFragment owner) {
        this.owner = owner;
    }
 final BookShelfFragment owner;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
};
