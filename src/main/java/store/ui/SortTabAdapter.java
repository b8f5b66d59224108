/*
 * Backs the tab sorting list. Each row shows a tab name and a drag handle, and tabs that are not
 * top also get a switch for whether the tab is shown. A drag starts from the handle through
 * SortDragTouchListener and TabOrderListener, and the resulting moves arrive through onItemMove,
 * which swaps entries in the list in place. Switch toggles and moves both set the changed flag
 * that isChanged exposes.
 */
package store.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.helper.SortTabMoveListener;
import com.torbedor.iReader.nativeBookStore.helper.SortTabSelectListener;
import com.torbedor.iReader.nativeBookStore.helper.TabOrderListener;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tabs 排序的adapter
 */
public class SortTabAdapter extends RecyclerView.Adapter implements SortTabMoveListener {

    /**
     * The list given to the constructor is used directly, so moves also reorder the caller's list.
     */
    private List<StoreTabBean> tabs;

    /**
     * Package-visible so that SortSwitchListener can set it. Nothing shown here sets it back to
     * false.
     */
    boolean changed = false;

    TabOrderListener tabOrderListener;

    public SortTabAdapter(TabOrderListener listener, List<StoreTabBean> originTabs) {
        tabs = new ArrayList<>();
        tabOrderListener = listener;
        tabs = originTabs;
    }

    /**
     * Highlights the row when it is selected and restores the normal item background when the
     * selection clears.
     */
    public static class SortTabViewHolder extends RecyclerView.ViewHolder implements SortTabSelectListener {
        public final TextView title;
        public final ImageView handle;
        public final SwitchCompat switchView;

        public SortTabViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(com.torbedor.read.R.id.text);
            handle = (ImageView) itemView.findViewById(R.id.handle);
            switchView = (SwitchCompat) itemView.findViewById(R.id.store_switch);
        }

        @Override
        public void onSelected() {
            itemView.setBackgroundColor(APP.getResources().getColor(R.color.click_press_bg));
        }

        @Override
        public void onClearSelection() {
            itemView.setBackgroundResource(R.drawable.bg_store_common_item);
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       bindHolder((SortTabViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SortTabViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    public SortTabViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.store_sort_item_layout, parent, false);
        return new SortTabViewHolder(view);
    }

    public void bindHolder(SortTabViewHolder holder, int position) {
        StoreTabBean tabBean = tabs.get(position);
        // The root view's tag carries the tab's isTop value as a Boolean.
        holder.itemView.setTag(tabBean.isTop());
        holder.title.setText(tabBean.getName());

        // A new touch listener is set on every bind because the holder may now show a different
        // tab.
        holder.handle.setOnTouchListener(new SortDragTouchListener(this, holder));

        // Top tabs show a lock icon and hide the switch with INVISIBLE, which keeps its space in
        // the layout, unlike GONE.
        if (tabBean.isTop()) {
            holder.switchView.setVisibility(View.INVISIBLE);
            holder.handle.setImageDrawable(IreaderApplication.getInstance().getResources().getDrawable(R.drawable.icon_store_sort_lock));

        } else {
            holder.switchView.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked so that restoring a reused holder's
            // state does not fire SortSwitchListener. That call would mark the list changed and
            // log an event.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(tabBean.isShow());
            holder.switchView.setOnCheckedChangeListener(new SortSwitchListener(this, tabBean));
            holder.handle.setImageDrawable(IreaderApplication.getInstance().getResources().getDrawable(R.drawable.icon_store_sort_drag));

        }

    }


    /**
     * Example: a move from 2 to 3 swaps those two entries and sets changed. The method always
     * reports the move as accepted.
     */
    @Override public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(tabs, fromPosition, toPosition);
        changed = true;
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override public int getItemCount() {
        return tabs.size();
    }

    public boolean isChanged() {
        return changed;
    }
}
