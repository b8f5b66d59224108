/*
 * Touch listener on a sort row's drag handle. When a finger goes down, it asks the adapter's
 * TabOrderListener to start dragging that row.
 */
package store.ui;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

class SortDragTouchListener implements View.OnTouchListener {

    final SortTabAdapter adapter;
    final SortTabAdapter.SortTabViewHolder holder;

    SortDragTouchListener(SortTabAdapter adapter, SortTabAdapter.SortTabViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            adapter.tabOrderListener.onStartDrag(holder);
        }
        // Returns false so the touch is not consumed and the view's other handling still sees it.
        return false;
    }
}
