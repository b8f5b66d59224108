/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. A long press starts a drag;
 * grid layouts allow four directions and other layouts only up and down, and swiping is off. Items
 * whose view tag is null or Boolean true can neither be dragged nor dropped onto. Each accepted
 * move goes to the ItemMoveListener as a pair of adapter positions. Holders that implement
 * SortTabSelectListener hear when their drag starts and ends, and the OnClearListener is told when
 * such a drag ends.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import drag.ItemMoveListener;

import static androidx.recyclerview.widget.ItemTouchHelper.DOWN;
import static androidx.recyclerview.widget.ItemTouchHelper.LEFT;
import static androidx.recyclerview.widget.ItemTouchHelper.RIGHT;
import static androidx.recyclerview.widget.ItemTouchHelper.UP;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Alpha given back to an item when its drag ends; it is also the full value that swipe fading
     * starts from.
     */
    public static final float DEFAULT_ALPHA = 1f;

    public final ItemMoveListener moveListener;
    public OnClearListener clearListener;

    public SimpleItemTouchHelperCallback(ItemMoveListener moveListener, OnClearListener clearListener) {
        this.moveListener = moveListener;
        this.clearListener = clearListener;
    }

    /**
     * 当长按一个Item开始拖拽的时候,这个Item对应的ViewHolder状态会发生变化， 所以会调用这个方法
     *
     * @param viewHolder   与长按的Item位置关联的ViewHolder
     * @param actionState Item拖拽的状态： ItemTouchHelper.ACTION_STATE_IDLE  静止状态
     *                                    ItemTouchHelper.ACTION_STATE_SWIPE  滑动状态
     *                                    ItemTouchHelper.ACTION_STATE_DRAG   拖拽状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any state other than idle calls onDragStart; holders that do not implement
        // SortTabSelectListener are passed straight to the base class.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof SortTabSelectListener) {
                SortTabSelectListener viewHolder1 = (SortTabSelectListener) viewHolder;
                viewHolder1.onDragStart();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 拖拽结束后恢复透明度并通知监听
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(DEFAULT_ALPHA);
        if (viewHolder instanceof SortTabSelectListener) {
            SortTabSelectListener viewHolder1 = (SortTabSelectListener) viewHolder;
            // The clear listener runs before onDragEnd, and only for holders that implement
            // SortTabSelectListener.
            clearListener.onClear();
            viewHolder1.onDragEnd();
        }
    }

    /**
     * 指定可以拖动的位置
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The tag works as a lock flag: null or Boolean true means fixed, while false or any other
        // object makes the item movable.
        if(viewHolder.itemView.getTag()!=null && !viewHolder.itemView.getTag().equals(true)) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(UP | DOWN | LEFT | RIGHT, 0);
            } else {
                return makeMovementFlags(UP | DOWN, 0);
            }
        }
        // With zero flags, ItemTouchHelper never starts a drag or a swipe for this holder.
        return makeMovementFlags(0,0);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades with horizontal distance: on a 400 px wide item, dX = -100 gives alpha 1 -
            // 100/400 = 0.75. This branch runs only for swipes, which isItemViewSwipeEnabled keeps
            // off.
            float alpha = DEFAULT_ALPHA - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * 拖拽切换Item的回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Only the target's tag is checked here, because getMovementFlags already decided whether
        // the source may move. Returning false leaves fixed items in their slots; on true, the
        // listener is expected to reorder the adapter data.
        if(target.itemView.getTag()!=null && !target.itemView.getTag().equals(true)) {
            moveListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }else{
            return false;
        }
    }

    /**
     * 滑动已关闭，无需处理
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * 当长按Item的时候拖拽开关是否开启，我们这里选择true  开启
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * 是否可以被滑动， 我们这里选择false
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public interface OnClearListener {
        void onClear();
    }

}
