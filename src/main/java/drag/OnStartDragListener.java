package drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked by a list row's drag handle to start dragging that row; the host hands the holder to its
 * ItemTouchHelper.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
