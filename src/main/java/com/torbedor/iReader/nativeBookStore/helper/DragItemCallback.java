/*
 * Drives long-press drag reordering of RecyclerView items, with swipe turned off. An item whose
 * view tag is null or true is locked: it cannot be picked up, and nothing can be dropped onto it.
 * Each time a free item moves over another free item, both adapter positions go to the move
 * listener. View holders implementing SortTabSelectListener hear when a drag starts and ends, and
 * at the end the clear listener runs just before them.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragItemCallback extends ItemTouchHelper.Callback {
    public final static float MAX_ALPHA = 1.0f;
    private final SortTabMoveListener moveListener;

    private DragClearListener dragListener;

    public DragItemCallback(SortTabMoveListener moveListener, DragClearListener dragListener) {
        this.moveListener = moveListener;
        this.dragListener = dragListener;
    }

    /**
     * 处理移动动作
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only a tag other than null and true, such as false, makes the item draggable.
        if (viewHolder.itemView.getTag() == null || viewHolder.itemView.getTag().equals(true)) {
            return makeMovementFlags(0, 0);
        } else {
            //gridview 处理动作的
            if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
                // A grid can reorder across rows and columns, so it gets all four drag directions.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }
            //ListView  处理动作的
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        if (target.itemView.getTag() == null || target.itemView.getTag().equals(true)) {
            return false;
        } else {
            // Returns true whatever canMoveItem answers, which tells ItemTouchHelper the move took
            // place.
            moveListener.canMoveItem(source.getAdapterPosition(),target.getAdapterPosition());
            return true;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder source, int direction) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder source, float
            dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float alpha = MAX_ALPHA - Math.abs(dX) / source.itemView.getWidth();
            source.itemView.setAlpha(alpha);
            source.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, source, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Holders hear only of non-idle states, that is, a drag starting; the end reaches them
        // through clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof SortTabSelectListener) {
            ((SortTabSelectListener) viewHolder).onDragStart();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Restores full opacity before the view can be reused.
        viewHolder.itemView.setAlpha(MAX_ALPHA);

        if (viewHolder instanceof SortTabSelectListener) {
            SortTabSelectListener selectListener = (SortTabSelectListener) viewHolder;
            dragListener.onClear();
            selectListener.onDragEnd();
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press picks an item up, so no separate drag handle is needed.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public interface DragClearListener {
        void onClear();
    }
}
