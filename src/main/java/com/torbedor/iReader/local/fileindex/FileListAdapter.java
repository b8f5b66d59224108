/*
 * Backs a list that mixes file rows (row type 0) with section header rows (row type 1), all held
 * in one list that is mutated in place. Each file row's checkbox toggles the item's pendingAdd
 * flag through a CheckBoxClickListener. That listener and the bulk methods here keep selectedCount
 * equal to the number of flagged selectable rows. Every count change goes to the Handler as a
 * message carrying the count and the mode. Removing, sorting and stripping headers all edit the
 * same list that getItems hands out. Header rows must therefore be removed or rebuilt together
 * with their files so no empty group is left.
 */
package com.torbedor.iReader.local.fileindex;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.local.filelocal.LocalFileUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FileListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private ArrayList<FileIndexItem> items;
	/**
	 * Package-private so CheckBoxClickListener can adjust it directly. recountSelected rebuilds it
	 * from the flags if they drift.
	 */
	int selectedCount;
	/**
	 * Only echoed back as arg2 of each selection message, so the receiving handler can tell which
	 * list sent it.
	 */
	private int mode;
	private Handler handler;

	public FileListAdapter(ArrayList<FileIndexItem> items, Handler handler, int mode) {
		// The inflater comes from the current activity, so an activity must be current when the
		// adapter is built.
		inflater = (LayoutInflater) APP.getCurrActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.handler = handler;
		this.mode = mode;
		selectedCount = 0;
	}

	public void setItems(ArrayList<FileIndexItem> items) {
		// The count is zeroed but flags already set on the new items are kept. Call
		// recountSelected if the new list may carry selections.
		selectedCount = 0;
		this.items = items;
		notifyDataSetChanged();
	}
	
	/**
	 * 替换 adapter 的数据源，谨慎使用，此方法不会 notifyDataSetChanged。
	 * @param items
	 */
	public void replaceItems(ArrayList<FileIndexItem> items) {
		// The caller must call notifyDataSetChanged itself before the list view redraws from the
		// new data.
		selectedCount = 0;
		this.items = items;
	}
	
	
	/**
	 * 更新列表项目的文件路径
	 * @param item
	 * @param path
	 */
	public void updateItemFile(FileIndexItem item, String path){
		// A null item or an empty path leaves the item unchanged and skips the refresh.
		if(item == null || TextUtils.isEmpty(path))
			return;
		item.setFile(new File(path));
		notifyDataSetChanged();
	}

	/**
	 * remove the specific item
	 * 
	 * @param item
	 */
	public void removeItem(FileIndexItem item) {

		if (item == null)
			return;
		// Removes the row together with a header that would otherwise be left with no files. The
		// selected count drops only if the removed item was flagged.
		removeItemWithLabel(item);

		if (item.pendingAdd) {
			selectedCount--;
			notifySelectionChanged();
		}
		notifyDataSetChanged();
	}
	
	public void decreaseSelectedCount(int count) {
		// The count is clamped at zero, e.g. 3 selected minus 5 gives 0 rather than -2.
		selectedCount = selectedCount - count;
		selectedCount = selectedCount <= 0 ? 0 : selectedCount;
		notifySelectionChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	public int countFiles(){
		if(items == null)
			return 0;
		int sizeInt = 0;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			FileIndexItem item = items.get(i);
			// Only selectable rows count: neither already on the shelf nor a header. isAllSelected
			// compares against this total.
			if (!item.isOnShelf()&&!item.isSectionHeader())
				sizeInt++;
		}
		return sizeInt;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public FileIndexItem getItemAt(int position) {
		// A null list gives null; a position outside the list throws from ArrayList.get.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		public CheckBox checkBox;
		public ImageView icon;
		public TextView nameView;
		public TextView typeView;
		public TextView sizeView;
		public TextView includeView;
		public FileIndexItem item;
		public TextView timeView;
		public TextView detailView;
	}

	public static class LabelViewHolder {
		public CheckBox checkBox;
		public TextView labelView;
		public FileIndexItem item;
	}
	
	@Override
	public int getViewTypeCount() {
		// Type 0 is a file row and type 1 a header row, so every item's rowType must be 0 or 1. A
		// null list reports type 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return items == null ? 1 : items.get(position).rowType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		int type = getItemViewType(position);
		switch (type) {
		case 0: {
			ViewHolder holder;
			if (rowView == null) {
				holder = new ViewHolder();
				rowView = inflater.inflate(R.layout.file_browser_edititem_index, null);
				holder.nameView = (TextView) rowView.findViewById(R.id.text);
				holder.icon = (ImageView) rowView.findViewById(R.id.icon);
				holder.typeView = (TextView) rowView.findViewById(R.id.item_type);
				holder.sizeView = (TextView) rowView.findViewById(R.id.item_size);
				holder.checkBox = (CheckBox) rowView.findViewById(R.id.selectBox);
				holder.includeView = (TextView) rowView.findViewById(R.id.tvinclude);
			} else {
				holder = (ViewHolder) rowView.getTag();
			}

			FileIndexItem fi = getItemAt(position);
			holder.item = fi;
			// The tag is set on every bind, so a recycled view always carries the holder for the
			// item it now shows.
			rowView.setTag(holder);
			int userImageId = iconForType(fi);
			holder.icon.setImageResource(userImageId);
			holder.nameView.setText(fi.name);

			String fileSizeString = Util.getFileSizeFormatStr(fi.fileSize);
			// An empty formatted size is shown as "0B" instead of a blank field.
			if (fileSizeString.equals("")) {
				fileSizeString = "0B";
			}
			holder.typeView.setText(fileSizeString);

			holder.sizeView.setText(LocalFileUtil.formatDate(fi.modifiedTime));

			// Items already on the shelf get no checkbox and show the include label instead.
			// INVISIBLE keeps the row's layout width unchanged.
			if (fi.isOnShelf()) {
				holder.checkBox.setVisibility(View.INVISIBLE);
				holder.includeView.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.includeView.setVisibility(View.INVISIBLE);
			}
			holder.checkBox.setChecked(fi.pendingAdd);
			// A new listener on every bind ties the checkbox to the current item, so a recycled
			// row never toggles the item it showed before.
			holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, fi));
			break;
		}
		case 1: {
			LabelViewHolder holder;
			if (rowView == null) {
				holder = new LabelViewHolder();
				rowView = inflater.inflate(R.layout.file_browser_label_layout_index,null);
				holder.labelView = (TextView) rowView.findViewById(R.id.file_list_label_text);
				rowView.setTag(holder);
			} else {
				holder = (LabelViewHolder) rowView.getTag();
			}

			FileIndexItem fi = getItemAt(position);
			holder.item = fi;
			rowView.setTag(holder);
			char sectionLetter = fi.sectionLetter;
			String labelText = "";
			// Values 1 to 4 are grouping codes shown as time-range labels; any other value is
			// shown as the character itself, e.g. 'A'.
			if (sectionLetter <= 4 && sectionLetter >= 1) {// 分组头部显示
				labelText = LocalFileUtil.getTimeRangeLabel(sectionLetter);
			} else {
				labelText =  String.valueOf(fi.sectionLetter);
			}
			holder.labelView.setText(labelText);
			break;
		}
		}
		return rowView;
	}

	/**
	 * Maps fileType to a drawable. A null item and type 3 give 0, which leaves the icon without an
	 * image. Types 8 and 11 share one icon, and any unlisted type gets the txt icon.
	 */
	private int iconForType(FileIndexItem fi) {
		if(fi == null)
			return 0;

		switch (fi.fileType) {
			case 2:
				return R.drawable.file_type_chm;
			case 3:
				return 0;
			case 5:
				return R.drawable.file_type_umd;
			case 8:
			case 11:
				return R.drawable.file_type_ebk;
			case 10:
				return R.drawable.file_type_epub;
			case 12:
				return R.drawable.file_type_pdf;
			case 13:
				return R.drawable.file_type_doc;
			case 14:
				return R.drawable.file_type_docx;
			case 15:
				return R.drawable.file_type_wps;
			case 16:
				return R.drawable.file_type_xls;
			case 17:
				return R.drawable.file_type_xlsx;
			case 18:
				return R.drawable.file_type_et;
			case 19:
				return R.drawable.file_type_ppt;
			case 20:
				return R.drawable.file_type_pptx;
			case 21:
				return R.drawable.file_type_dps;
			case 22:
				return R.drawable.file_type_mobi;
			default:
				return R.drawable.file_type_txt;
		}
	}

	public void removeItemWithLabel(FileIndexItem item) {
		if (items == null) {
			return;
		}
		int index = items.indexOf(item);
		// Last row case: in [H_A, a1, H_B, b1], removing b1 also removes H_B because it sits just
		// before, giving [H_A, a1].
		if (index == items.size() - 1) {// 如果删除的是最后一个元素，则需要判断最后一个元素的前面是不是分组头部
			int preIndex = index - 1;
			if (preIndex >= 0) {
				if (items.get(preIndex).isSectionHeader()) {
					// The later index is removed first, so the lower preIndex still points at the
					// header.
					items.remove(index);
					items.remove(preIndex);
				} else {
					items.remove(index);
				}
			} else {
				items.remove(index);
			}
			return;
		}
		int preIndex = index - 1;
		int nextIndex = index + 1;
		// Middle row case: a row wrapped by headers on both sides is a group's only file. Removing
		// a1 from [H_A, a1, H_B, b1] leaves [H_B, b1].
		if (preIndex >= 0&&nextIndex<=items.size()-1) {
			FileIndexItem preItem = items.get(preIndex);
			FileIndexItem nextItem = items.get(nextIndex);
			if (preItem.isSectionHeader() && nextItem.isSectionHeader()) {
				items.remove(index);
				items.remove(preIndex);
			} else {
				items.remove(index);
			}
		} else {
			// The first row has no predecessor and is removed alone.
			items.remove(index);
		}
	}

	/**
	 * select all the file items.
	 */
	public void selectAll()
	{
		// Only selectable rows are flagged and counted; shelf items and headers are cleared.
		// Afterwards the count equals countFiles, so isAllSelected returns true.
		selectedCount = 0;
		if (items == null || items.size() <= 0)
			return;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			FileIndexItem item = items.get(i);
			if (!item.isOnShelf()&&!item.isSectionHeader()) {
				item.pendingAdd = true;
				selectedCount++;
			} else {
				item.pendingAdd = false;
			}
		}
		notifySelectionChanged();
		notifyDataSetChanged();
	}

	/**
	 * deselect all the file items.
	 */
	public void deselectAll()
	{
		// Both branches clear the flag, so every row ends unflagged.
		selectedCount = 0;
		if (items == null || items.size() <= 0)
			return;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			FileIndexItem item = items.get(i);
			if (!item.isOnShelf()&&!item.isSectionHeader()) {
				item.pendingAdd = false;
			} else {
				item.pendingAdd = false;
			}
		}
		notifySelectionChanged();
		notifyDataSetChanged();
	}
	
	public void recountSelected()
	{
		selectedCount = 0;
		if (items == null || items.size() <= 0)
			return;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			FileIndexItem item = items.get(i);
			// Counts every flagged non-header row, including an on-shelf item if its flag was set.
			if (item.pendingAdd&&!item.isSectionHeader()) {
				selectedCount++;
			}
		}
		notifySelectionChanged();
		notifyDataSetChanged();
	}
	
	
	public void clearSelection() {
		selectedCount = 0;
		if (items == null || items.size() <= 0)
			return;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			FileIndexItem item = items.get(i);
			if (item.pendingAdd) item.pendingAdd = false;
		}
		notifySelectionChanged();
		notifyDataSetChanged();
	}

	/**
	 * Same effect as clearSelection but sends no selection message and does not refresh the list.
	 */
	public void clearSelectionQuietly() {
		selectedCount = 0;
		if (items == null || items.size() <= 0)
			return;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			FileIndexItem item = items.get(i);
			if (item.pendingAdd)
				item.pendingAdd = false;
		}
	}

	public boolean isAllSelected()
	{
		// With 3 selectable files and 3 flagged the result is true. An empty list with no
		// selection also returns true, since 0 equals 0.
		return selectedCount == countFiles();
	}

	public ArrayList<FileIndexItem> getItems() {
		return items;
	}
	
	/**
	 * 移除分组头部
	 */
	public void removeLabels(){
		if (items == null) {
			return;
		}
		int i = 0;
		// After a removal the next element shifts into index i, so i advances only when nothing
		// was removed.
		while (items!=null&&i<items.size()) {
			if(items.get(i).isSectionHeader()){
				items.remove(i);
				continue;
			}
			i++;
		}
	}
	
	final void notifySelectionChanged()
	{
		if (handler == null)
			return;
		// Nothing is sent without a handler. Receivers match on what and read the count from arg1
		// and the mode from arg2.
		Message msg = new Message();
		msg.what = 8160;
		msg.arg1 = selectedCount;
		msg.arg2 = mode;
		handler.sendMessage(msg);
	}
	
	
	/**
	 * 排序
	 * @param type 类型
	 */
	public void sortBy(int type){
		switch (type) {
		case 1:
			// The stored sort type defaults to 2. Asking for the type already stored returns at
			// once, so nothing is resorted and the preference is not rewritten.
			if (SPHelper.getInstance().getInt("fileSortTypeIndex", 2)==1) {
				return;
			}
			removeLabels();
			ArrayList<FileIndexItem> fileListData = getItems();
			 // Letter sort: headers are stripped, the rest is sorted, then letter headers are
			 // inserted for the new order.
			 Comparator comp = ComparatorFactory.createComparator(1, true);
			if (null != fileListData && !fileListData.isEmpty() && comp != null) {
				Collections.sort(fileListData, comp);
				FileIndexManager.getInstance().addLetterHeaders(fileListData);
			}
			notifyDataSetChanged();
			break;
		case 2:
			if (SPHelper.getInstance().getInt("fileSortTypeIndex", 2)==2) {
				return;
			}
			removeLabels();
			ArrayList<FileIndexItem> fileListData1 = getItems();
			 
			// Type 2 sorts the same way but inserts section headers instead of letter headers.
			Comparator comp1 = ComparatorFactory.createComparator(2, true);
			if (null != fileListData1 && !fileListData1.isEmpty() && comp1 != null) {
				Collections.sort(fileListData1, comp1);
				FileIndexManager.getInstance().addSectionHeaders(fileListData1);
			}
			notifyDataSetChanged();
			break;
		case 3:
			if (SPHelper.getInstance().getInt("fileSortTypeIndex", 2)==3) {
				return;
			}
			removeLabels();
			ArrayList<FileIndexItem> fileListData2 = getItems();
			Comparator comp2 = ComparatorFactory.createComparator(3, true);
			// Type 3 sorts without adding headers, so the list ends with file rows only.
			if (null != fileListData2) {
				Collections.sort(fileListData2, comp2);
			} 
			notifyDataSetChanged();
			break;
		default:
			break;
		}
		// Reached for any type not returned early, including unknown ones, which are stored though
		// nothing was sorted.
		SPHelper.getInstance().setInt("fileSortTypeIndex", type);
		
	}
	
}
