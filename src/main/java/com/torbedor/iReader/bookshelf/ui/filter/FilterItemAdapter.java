/*
 * Backs one horizontal row of filter chips with a list of FilterItem objects. At most one row is
 * tracked as selected through selectedPosition, which is kept in step with each item's isSelected
 * flag. A tap moves the selection and then calls the registered OnItemSelectedListener. The
 * filterEnabled switch sits above every item's own isEnable flag: turning it off greys out every
 * row, blocks clicks and sends the selection back to position 0, the "all" entry.
 */
package com.torbedor.iReader.bookshelf.ui.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ItemShelfFilterCommonBinding;

import java.util.List;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.FilterItemHolder> {

	/**
	 * May be null until setItems is called; getItem and getItemCount then return null and 0
	 * instead of failing.
	 */
	public List<FilterItem> items = null;
	public int selectedPosition = 0;
	public Context context;
	public boolean filterEnabled = true;
	public OnItemSelectedListener listener;

	public FilterItemAdapter(Context context, List<FilterItem> items) {
		this.context = context;
		if (items != null) {
			this.items = items;
		}
	}

	public FilterItem getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * The list is held by reference, not copied, so later changes the caller makes to it show up
	 * here after a notify call.
	 */
	public void setItems(List<FilterItem> items) {
		this.items = items;
		// The selection follows the item marked selected, or falls back to "all".
		selectedPosition = 0;
		for (int i = 0; i < getItemCount(); i++) {
			if (items.get(i).isSelected) {
				selectedPosition = i;
				break;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	@NonNull
	public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shelf_filter_common, parent, false);
		return new FilterItemHolder(view);
	}

	/**
	 * Both the current selectedPosition and position must be valid indexes into a non-null list,
	 * because getItem is dereferenced directly. Reselecting the same row clears and then sets the
	 * same flag, so it stays selected.
	 */
	public void setSelectedPosition(int position) {
		// 取消当前选中项
		getItem(selectedPosition).isSelected = false;
		notifyItemChanged(selectedPosition);

		// 设置新的选中项
		getItem(position).isSelected = true;
		notifyItemChanged(position);

		selectedPosition = position;
	}

	@Override
	public void onBindViewHolder(@NonNull FilterItemHolder holder, int position) {
		// The row's look is set on every bind, so reused holders never keep a previous row's
		// colour, alpha or enabled state.
		final FilterItem item = getItem(position);
		if (item != null) {
			holder.binding.tvFilterItem.setText(item.filterItemName);
			// 设置选中状态样式：只要 filterEnabled 为 true，就根据 isSelected 设置样式
			if (item.isSelected && filterEnabled) {
				holder.binding.tvFilterItem.setTextColor(APP.getColor(R.color.app_theme_color));
				holder.binding.tvFilterItem.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				holder.binding.tvFilterItem.setTextColor(APP.getColor(R.color.font_gray_666));
				holder.binding.tvFilterItem.setTypeface(Typeface.DEFAULT);
			}

			// filterEnabled 与 item.isEnable 同时为 true 时才可点击
			boolean isItemEnabled = filterEnabled && item.isEnable;

			// 设置文案可点击状态
			if (isItemEnabled) {
				holder.binding.tvFilterItem.setAlpha(1.0f);
			} else {
				holder.binding.tvFilterItem.setAlpha(0.3f);
			}

			// 设置点击事件
			holder.itemView.setEnabled(isItemEnabled);
			// The position is read when the row is clicked, not taken from the bind, so it is
			// still right if rows moved after binding. NO_POSITION means the holder is not
			// currently tied to adapter data.
			holder.itemView.setOnClickListener(v -> {
				int pos = holder.getAbsoluteAdapterPosition();
				if (pos == RecyclerView.NO_POSITION) {
					return;
				}
				setSelectedPosition(pos);
				if (listener != null) {
					// This fires on every tap, even when the tapped row was already selected.
					listener.onItemSelected(selectedPosition);
				}
			});
		}
	}

	/**
	 * Only the adapter's own state is reset here; the listener is not called.
	 */
	public void resetSelection() {
		setSelectedPosition(0);
		if (!filterEnabled) {
			// 只有当状态真的改变时才更新所有项
			filterEnabled = true;
			notifyDataSetChanged();
		}
	}

	public FilterItem getSelectedItem() {
		return getItem(selectedPosition);
	}

	public void setItemEnabled(int position, boolean enabled) {
		// Position 0, the "all" entry, cannot be disabled, and out-of-range positions are ignored.
		if (items == null || position <= 0 || position >= items.size()) {
			return; // 无效位置 或是全部选项
		}

		FilterItem item = items.get(position);
		if (item.isEnable != enabled) { // 只有当状态真正改变时才更新
			item.isEnable = enabled;
			notifyItemChanged(position);
		}
	}

	/**
	 * 设置筛选功能总开关状态
	 * 
	 * @param enabled true: 开启筛选功能，选项根据各自状态可点击
	 *                false: 关闭筛选功能，所有选项不可点击
	 */
	public void setFilterEnabled(boolean enabled) {
		// A null list or an unchanged value does nothing, so repeated calls cost no refresh.
		if (items == null || enabled == filterEnabled) {
			return;
		}

		// A full refresh follows, because every row's colour, alpha and clickability depend on
		// this flag.
		filterEnabled = enabled;

		if (!enabled) {
			// 如果禁用筛选功能，则重置为"全部"选项
			setSelectedPosition(0);
		}

		// 仅当启用状态发生变化时才刷新
		notifyDataSetChanged();
	}

	public class FilterItemHolder extends RecyclerView.ViewHolder {
		public ItemShelfFilterCommonBinding binding;

		public FilterItemHolder(@NonNull View itemView) {
			super(itemView);
			binding = ItemShelfFilterCommonBinding.bind(itemView);
		}
	}

	public void setListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnItemSelectedListener {
		void onItemSelected(int position);
	}
}
