/*
 * List adapter over a list of FileItem rows, in which label rows head groups of files. It keeps a
 * running selectedCount alongside each item's selected flag. Selection changes (select all,
 * toggle, clear, removal, and checkbox clicks through SelectBoxListener) adjust that count and
 * post message 808 to the handler. Removing an item also removes a label that would be left with
 * no items under it. Label rows are drawn as label views, and in view mode 1 other rows become
 * editable file rows whose icon depends on the item type.
 */
package app.filebrowser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ResourceIds;
import dialog.FileItem;

import java.io.File;
import java.util.ArrayList;

public class FileBrowserAdapter extends BaseAdapter
{
	protected ArrayList<FileItem> items;
	/**
	 * The default is replaced by the constructor argument.
	 */
	private int viewMode = 2;
	protected LayoutInflater inflater = null;
	protected Context context;
	protected Handler handler;
	/**
	 * Count of selected items kept by this adapter and by SelectBoxListener, which changes it
	 * directly in the same package. It is adjusted step by step, not recomputed from the items.
	 */
	int selectedCount;

	public FileBrowserAdapter(Context context, Handler handler, ArrayList<FileItem> items, int viewMode)
	{
		this.items = items;
		this.viewMode = viewMode;
		this.context = context;
		this.handler = handler;
		// The context must be non-null, because the inflater is taken from its system service
		// here.
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItems(ArrayList<FileItem> items)
	{
		this.items = items;
	}

	public ArrayList<FileItem> getItems()
	{
		return items;
	}
	
	/**
	 * Lowers the count by sis after items are removed elsewhere, clamps it at zero and reports the
	 * result; for example, 3 minus 5 gives 0.
	 */
	public void reduceSelectedCount(int sis){
		selectedCount -= sis;
		selectedCount = selectedCount <= 0 ? 0 : selectedCount;
		notifySelectionChanged();
	}

	/**
	 * Does nothing on a null or empty list. The count drops only if the item is still marked
	 * selected, so call this before clearing its flag.
	 */
	public void removeItem(FileItem item)
	{
		if (items != null && items.size() > 0)
		{
			removeItemWithLabel(item);
			if(item.selected)
			{
				selectedCount--;
				notifySelectionChanged();
			}
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Counts only rows that are files and not yet imported, skipping labels and directories.
	 */
	public int countFiles(){
		
		if (items == null){
			return 0;
		}
		int c = 0;
		FileItem fi = null;
		for (int i=0,m=items.size();i<m;i++)
		{
			fi = items.get(i);
			if (fi.isLabel() || fi.isDirectory() || fi.imported){
				continue;
			}
			c++;
		}
		
		return c;
	}
	
	/**
	 * The item must be in the list. For example, with [L1, a, L2, b], removing b (the last row,
	 * after L2) leaves [L1, a], and removing a (between L1 and L2) also drops L1.
	 */
	private void removeItemWithLabel(FileItem item){
		int itemIndex = items.indexOf(item);
		
		if(itemIndex == items.size() - 1){ //如果是最后一项item
			int indexBefore = itemIndex - 1;
			if(indexBefore >= 0){ //上一项存在
				if(items.get(indexBefore).isLabel()){ //上一项是label，将label和当前项都移除
					// The higher index is removed first so that indexBefore still points at the
					// label.
					items.remove(itemIndex);
					items.remove(indexBefore);
				} else {
					items.remove(itemIndex);
				}
			} else {
				items.remove(itemIndex);
			}
		} else {
			// A row at position 0 has no label before it and is removed alone; otherwise the
			// preceding label also goes when the next row is a label. Because the item is not last
			// here, a next row always exists.
			int indexBefore = itemIndex - 1;
			if(indexBefore >= 0){
				int indexAfter = itemIndex + 1;
				if(indexAfter <= items.size() - 1){
					FileItem itemBefore = items.get(indexBefore);
					FileItem itemAfter = items.get(indexAfter);
					if(itemBefore.isLabel() && itemAfter.isLabel()){ //上一项和下一项都是label，移除当前项和相邻的label
						items.remove(itemIndex);
						items.remove(indexBefore);
					} else {
						items.remove(itemIndex);
					}
				} else {
					items.remove(itemIndex);
				}
			} else {
				items.remove(itemIndex);
			}
		}
	}

	/**
	 * Matches by path, but it reloads the item passed in, not the list element. If nothing
	 * matches, no item is reloaded, yet the list is still refreshed.
	 */
	public void moveItem(FileItem item, String newPath)
	{
		if (items != null && items.size() > 0)
		{
			for (int i = 0; i < items.size(); ++i)
			{
				if (item.getPath().equals(items.get(i).getPath()))
				{
					item.load(new File(newPath), null);
					break;
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * The list is created on demand. No change notification is sent here, so the caller must
	 * refresh the view.
	 */
	public void addItem(FileItem item)
	{
		if (items == null)
			items = new ArrayList<FileItem>();
		items.add(item);
	}

	public int getCount()
	{
		if (items != null && items.size() > 0)
		{
			return items.size();
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Positions past the end give null instead of throwing.
	 */
	public Object getItem(int position)
	{
		if (items == null)
			return null;
		if (position >= items.size())
			return null;
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Label rows are drawn in every mode. File rows are built only in view mode 1; otherwise the
	 * recycled view comes back unchanged.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if ((items == null || items.size() <= 0) || (position >= items.size()))
			return convertView;
		if (items.get(position).isLabel())
		{
			return getLabelView(position, convertView, parent);
		}
		else
		{
			if (viewMode == 1)
				return getFileItemView(position, convertView, parent);
		}
		return convertView;
	}

	/**
	 * Walks backwards from the item's own index, so a label item returns itself. An item not in
	 * the list has index -1, so the result is null.
	 */
	public FileItem findLabelBefore(FileItem item)
	{
		if (items == null)
			return null;
		int index = items.indexOf(item);
		while (index >= 0)
		{
			FileItem fi = items.get(index);
			if (fi.isLabel())
			{
				return fi;
			}
			index--;
		}
		return null;
	}
	
	/**
	 * Counts from zero. Imported and non-selectable items are forced to unselected, so the count
	 * equals the number of items marked selected.
	 */
	public void selectAll(){
		selectedCount = 0;
		if (items != null && items.size() > 0)
		{
		    FileItem item = null;
			for (int i=0, m=items.size(); i<m; i++)
			{
				item = items.get(i);
				if(item.isSelectable() && !item.imported){
					item.selected = true;
					selectedCount++;
				} else {
					item.selected = false;
				}
			}
			
			notifySelectionChanged();
			notifyDataSetChanged();
		}
	}

	/**
	 * The view mode goes in obj and the selected count in arg1; nothing is sent when there is no
	 * handler.
	 */
	final void notifySelectionChanged(){
		if (handler == null)
			return;

		Message m = new Message();
		m.what = 808;
		m.obj=viewMode;
		m.arg1 = selectedCount;
		handler.sendMessage(m);
	}
	
	/**
	 * Flips every selectable item, imported ones included, and counts those that end up selected;
	 * for example, 2 selected out of 5 selectable becomes 3.
	 */
	public void toggleAll()
	{
		if (items != null && items.size() > 0)
		{
			FileItem item = null;
			selectedCount = 0;
			for (int i = 0,m=items.size(); i < m; ++i)
			{
				item = items.get(i);
				if(item.isSelectable()){
					item.selected = !item.selected;
					if(item.selected){
						selectedCount++;
					}
				}
			}
			notifySelectionChanged();
			notifyDataSetChanged();
		}
	}

	/**
	 * Reports a zero count even when the list is null or empty, and invalidates the data set
	 * instead of only signalling a change.
	 */
	public void clearSelection(){
		this.selectedCount = 0;
		if (items != null && items.size() > 0)
		{
		    FileItem item = null;
			for (int i=0, m=items.size(); i<m; i++)
			{
				item = items.get(i);
				if (item.selected)
				{
					item.selected = false;
				}
			}
		}
		notifySelectionChanged();
		notifyDataSetInvalidated();
	}

	
	
	/**
	 * Sets the count to zero and unselects only the first selected item whose path differs from
	 * path, then stops. No message or refresh is sent; ImageItemClickListener calls this after
	 * toggling the clicked item.
	 */
	public void deselectOthers(String path)
	{
			this.selectedCount = 0;
		if (items != null && items.size() > 0)
		{
		    FileItem item = null;
			for ( int i=0, m=items.size(); i<m; i++)
			{
				item = items.get(i);
				if (!item.getPath().equals(path) && item.selected)
				{
					item.selected = false;
					break;
				}
			}
		} 
	}

	public int getViewMode()
	{
		return viewMode;
	}

	public void setViewMode(int viewMode)
	{
		this.viewMode = viewMode;
	}

	/**
	 * i advances only when nothing was removed, because a removal shifts the next row into
	 * position i.
	 */
	public void removeLabels()
	{
		if (items == null)
			return;
		int i = 0;
		while (items != null && i < items.size())
		{
			if (items.get(i).isLabel())
			{
				items.remove(i);
			}
			else
			{
				++i;
			}
		}
	}

	/**
	 * A recycled view is reused only if it contains the select box, so a recycled label view is
	 * never rebound as a file row. Any exception while inflating or binding is printed, and the
	 * current view is returned.
	 */
	protected View getFileItemView(int position, View convertView, ViewGroup parent)
	{
		FileItem file = (FileItem) getItem(position);
		try
		{
			if (convertView != null
					&& convertView.findViewById(ResourceIds.viewIds.selectBox) != null)
			{
				bindFileItem(position, convertView, file);
			}
			else
			{
				convertView = inflater.inflate(
						ResourceIds.layoutIds.file_browser_edititem, null);
				bindFileItem(position, convertView, file);
			}
			convertView.setTag(file);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * In view mode 1, a selectable item shows its lower-case suffix and either the checkbox or,
	 * when imported, the tvInclude text; non-selectable items hide all three.
	 */
	private void bindFileItem(int position, View convertView, FileItem file)
	{
		ImageView imgIcon = (ImageView) convertView.findViewById(com.torbedor.read.R.id.icon);
		TextView sizeText = (TextView) convertView.findViewById(ResourceIds.viewIds.item_size);
		CheckBox checkBox = (CheckBox) convertView.findViewById(ResourceIds.viewIds.selectBox);
		TextView nameText = (TextView) convertView.findViewById(com.torbedor.read.R.id.text);
		TextView typeText = (TextView) convertView.findViewById(ResourceIds.viewIds.item_type);
		TextView tvInclude = (TextView) convertView.findViewById(ResourceIds.viewIds.tvinclude);
		int res = 0;
		if (viewMode == 1)
		{
			if(file.isSelectable()){
				typeText.setVisibility(View.VISIBLE);
				checkBox.setChecked(file.selected);
				typeText.setText(file.suffix.toLowerCase());
				
				if(file.imported){
					tvInclude.setVisibility(View.VISIBLE);
					checkBox.setVisibility(View.INVISIBLE);
				}else{
					tvInclude.setVisibility(View.INVISIBLE);
					checkBox.setVisibility(View.VISIBLE);
				}
			} else {
				tvInclude.setVisibility(View.INVISIBLE);
				typeText.setVisibility(View.GONE);
				checkBox.setVisibility(View.INVISIBLE);
			}

		}

		// Types 3 and 6 leave res at 0, and any type not listed falls back to the txt icon.
		switch (file.type)
		{
		case 2:
			res = ResourceIds.drawableIds.file_type_chm;
			break;
		case 3:
		case 6:
			// these types get no icon
			break;
		case 5:
			res = ResourceIds.drawableIds.file_type_umd;
			break;
		case 8:
		case 11:
			res = ResourceIds.drawableIds.file_type_ebk;
			break;
		case 10:
			res = ResourceIds.drawableIds.file_type_epub;
			break;
		case 12:
			res = ResourceIds.drawableIds.file_type_pdf;
			break;
		case 13:
			res = ResourceIds.drawableIds.file_type_doc;
			break;
		case 14:
			res = ResourceIds.drawableIds.file_type_docx;
			break;
		case 15:
			res = ResourceIds.drawableIds.file_type_wps;
			break;
		case 16:
			res = ResourceIds.drawableIds.file_type_xls;
			break;
		case 17:
			res = ResourceIds.drawableIds.file_type_xlsx;
			break;
		case 18:
			res = ResourceIds.drawableIds.file_type_et;
			break;
		case 19:
			res = ResourceIds.drawableIds.file_type_ppt;
			break;
		case 20:
			res = ResourceIds.drawableIds.file_type_pptx;
			break;
		case 21:
			res = ResourceIds.drawableIds.file_type_dps;
			break;
		default:
			res = ResourceIds.drawableIds.file_type_txt;
		}

		imgIcon.setImageResource(res);
		nameText.setText(file.displayName);

		// A new listener is made on every bind so the checkbox acts on the item now shown, because
		// recycled views move between items.
		if (checkBox != null)
		{
			checkBox.setOnClickListener(new SelectBoxListener(this, file));
		}
	}

	/**
	 * Always inflates a new view, whereas getLabelView reuses a recycled one when it fits.
	 */
	public View createLabelView(FileItem file)
	{
		View convertView = inflater.inflate(ResourceIds.layoutIds.file_browser_label_layout, null);
		TextView labelText = (TextView) convertView.findViewById(ResourceIds.viewIds.file_list_label_text);
		labelText.setText(file.displayName);
		return convertView;
	}

	/**
	 * Out-of-range positions give null. A recycled view is reused only if it contains the label
	 * text view.
	 */
	protected View getLabelView(int position, View convertView, ViewGroup parent)
	{
		if (position >= getCount() || position < 0)
		{
			return null;
		}
		FileItem file = (FileItem) getItem(position);
		if (convertView != null
				&& convertView.findViewById(ResourceIds.viewIds.file_list_label_text) != null)
		{
			TextView labelText = (TextView) convertView.findViewById(ResourceIds.viewIds.file_list_label_text);
			labelText.setText(file.displayName);
		}
		else
		{
			convertView = inflater.inflate(ResourceIds.layoutIds.file_browser_label_layout, null);
			TextView labelText = (TextView) convertView.findViewById(ResourceIds.viewIds.file_list_label_text);
			labelText.setText(file.displayName);
		}
		convertView.setTag(file);
		return convertView;
	}

}
