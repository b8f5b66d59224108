/*
 * Swaps an AgreeView's bitmap between two drawables based on its state, then schedules a redraw on
 * the next animation frame.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

import app.resources.ResourceIds;

class AgreeRefreshRunnable implements Runnable {
    final AgreeView agreeView;

    AgreeRefreshRunnable(AgreeView view) {
        this.agreeView = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        // State 1 selects book_detail_zan1, and any other state selects book_detail_zan2. Each run
        // fetches the bitmap through VolleyLoader.get instead of keeping one here.
        if (this.agreeView.state == 1) {
            AgreeView agreeView = this.agreeView;
            VolleyLoader instance = VolleyLoader.getInstance();
            Context context = this.agreeView.getContext();
            R.drawable drawableVar3 = ResourceIds.drawableIds;
            agreeView.bitmap = instance.get(context, R.drawable.book_detail_zan1);
        } else {
            AgreeView agreeView2 = this.agreeView;
            VolleyLoader instance2 = VolleyLoader.getInstance();
            Context context2 = this.agreeView.getContext();
            R.drawable drawableVar4 = ResourceIds.drawableIds;
            agreeView2.bitmap = instance2.get(context2, R.drawable.book_detail_zan2);
        }
        // Assigning the field does not repaint by itself. postInvalidateOnAnimation queues the
        // invalidate for the next frame, and it can also be called from a non-UI thread.
        ViewCompat.postInvalidateOnAnimation(this.agreeView);
    }
}
