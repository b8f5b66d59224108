/*
 * Shows store tabs for the user to reorder by dragging and to show or hide with a switch. Touching
 * a row's handle asks the `OnStartDragListener` to start a drag. The drag helper calls
 * `onItemMove`, which swaps entries in the tab list. The adapter keeps the caller's list by
 * reference, so reordering and `setIsShow` changes appear in that list. `changed` records whether
 * either kind of edit happened, and callers read it through `isChanged`.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import drag.ItemMoveListener;
import drag.OnStartDragListener;
import com.torbedor.iReader.nativeBookStore.helper.SortTabSelectListener;

public class SortListAdapter extends RecyclerView.Adapter<SortListAdapter.ItemViewHolder> implements ItemMoveListener{
    public List<StoreTabBean> tabs = new ArrayList<>();
    public OnStartDragListener dragListener;
    //记录是否位置或者选择状态是否发生变化
    public boolean changed = false;

    public SortListAdapter(OnStartDragListener listener, List<StoreTabBean> tabs) {
        this.dragListener = listener;
        this.tabs = tabs;
    }


    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_sort_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        StoreTabBean tabBean = tabs.get(position);
        // The row view's tag carries whether the tab is pinned, so code holding only the view can
        // tell pinned rows apart.
        holder.itemView.setTag(tabBean.isTop());
        holder.titleView.setText(tabBean.getName());
        holder.handleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Starts a drag on finger-down on the handle. Returning false leaves the touch
                // event unconsumed.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragListener.onStartDrag(holder);
                }
                return false;
            }
        });
        // Pinned tabs cannot be hidden: their switch is invisible and their handle shows a lock
        // icon.
        if (tabBean.isTop()) {
            holder.switchView.setVisibility(View.INVISIBLE);
            holder.handleView.setImageDrawable(IreaderApplication.getInstance().getResources().getDrawable(R.drawable.icon_store_sort_lock));
        } else {
            //设置选择选中状态，针对每一个item来设置
            holder.switchView.setVisibility(View.VISIBLE);
            // Removing the listener first keeps `setChecked` on a reused holder from firing the
            // previous row's listener and wrongly setting `changed`.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(tabBean.isShow());
            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Any user toggle marks the adapter changed, writes the new state into the
                    // shared bean and logs an on or off event with the tab id.
                    changed = true;
                    tabBean.setIsShow(isChecked);
                    if (isChecked) {
                        BEvent.gaEvent("NativeStoreActivity","turnOnStoreLabel",tabBean.getId(),null);
                    } else {
                        BEvent.gaEvent("NativeStoreActivity","turnOffStoreLabel",tabBean.getId(),null);
                    }
                }
            });
            holder.handleView.setImageDrawable(IreaderApplication.getInstance().getResources().getDrawable(R.drawable.icon_store_sort_drag));
        }
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(tabs, fromPosition, toPosition);
        changed = true;
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    public boolean isChanged() {
        return changed;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements SortTabSelectListener {
        public final TextView titleView;

        /**手柄
         */
        public final ImageView handleView;

        public final SwitchCompat switchView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.torbedor.read.R.id.text);
            handleView = itemView.findViewById(R.id.handle);
            switchView = itemView.findViewById(R.id.store_switch);
        }

        @Override
        public void onDragStart() {
            itemView.setBackgroundColor(APP.getResources().getColor(R.color.click_press_bg));
        }

        @Override
        public void onDragEnd() {
            itemView.setBackgroundResource(R.drawable.bg_store_common_item);
        }
    }
}
