/*
 * Backs a list of file rows and section-label rows from one list of FileItem, counts how many rows
 * are checked and reports that count to a Handler as message 808. getView builds type 0 rows for
 * files and folders, with icon, size and checkbox, and type 1 rows for label headers. Checks
 * change through the per-row ItemCheckListener and the bulk methods here, and each path has to
 * keep checkedCount in step with the items' mCheck flags. Sorting reorders the list in place, adds
 * or strips label rows, and stores the chosen sort in preferences.
 */
package com.torbedor.iReader.local.filelocal;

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
import dialog.FileItem;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LocalBookListAdapter extends BaseAdapter
{
    
    /**
     * The setters store the list they are given without copying it, so the adapter and the caller
     * share one list and removals here change the caller's list too.
     */
    private ArrayList<FileItem> items;

    private LayoutInflater inflater = null;

    /**
     * A plain file name, not a path, compared against item.file.getName() to colour and shake the
     * matching row.
     */
    private String highlightName;

    /**
     * Package-private so ItemCheckListener can change it directly; only subtractChecked clamps it
     * at zero.
     */
    int checkedCount;

    private Handler handler;

    /**
     * The inflater comes from the current activity, so the adapter has to be built while one
     * exists.
     */
    public LocalBookListAdapter(Handler handler, ArrayList<FileItem> items, String selectedName)
    {
        this.items = items;
        this.handler = handler;
        inflater = (LayoutInflater)APP.getCurrActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedCount = 0;
        highlightName = selectedName;
    }
    
    /**
     * Swaps the list and zeroes the count without a refresh, so the caller must call
     * notifyDataSetChanged. Items that already have mCheck set are not counted; recountChecked
     * rebuilds the count from the flags.
     */
    public void setItems(ArrayList<FileItem> items)
    {
        this.items = items;
        checkedCount = 0;
    }
    
    public String getHighlightName()
    {
        return highlightName;
    }
    
    public void setHighlightName(String name)
    {
        highlightName = name;
    }

    /**
     * Same as setItems but also refreshes the list.
     */
    public void replaceItems(ArrayList<FileItem> items)
    {
        this.items = items;

        checkedCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Same as setItems: no refresh and the count is zeroed.
     */
    public void resetItems(ArrayList<FileItem> items)
    {
        this.items = items;
        checkedCount = 0;
    }
    
    /**
     * Appends to the end without placing the item under a label, and creates the list when none is
     * held.
     */
    public void addItem(FileItem item)
    {
        if(item == null)
            return;
        
        if(items == null){
            items = new ArrayList<FileItem>();
        }
        
        items.add(item);
        notifyDataSetChanged();
    }
    
    /**
     * Removes by equals only, leaving neighbouring labels and checkedCount as they are.
     */
    public void removeItem(FileItem item)
    {
        if(items == null || item == null)
            return;
        
        items.remove(item);
        notifyDataSetChanged();
    }

    public ArrayList<FileItem> getItems()
    {
        return items;
    }

    /**
     * Clamps at zero, so a count of 2 minus 5 gives 0, not -3.
     */
    public void subtractChecked(int num)
    {

        checkedCount -= num;
        checkedCount = (checkedCount <= 0) ? 0 : checkedCount;
        notifyCheckedChanged();
    }
    
    /**
     * Removes the item together with a label that would be left empty, and lowers the count only
     * when the removed item was checked.
     */
    public void removeSelectedItem(FileItem item)
    {
        if(item == null)
            return;
        removeItemWithLabel(item);
        if (item.mCheck)
        {
            checkedCount--;
            notifyCheckedChanged();
        }
        notifyDataSetChanged();
    }
    
    /**
     * Counts rows that are not labels, not folders and not already included. isAllChecked compares
     * checkedCount against this.
     */
    public int countSelectable()
    {
        if (items == null)
        {
            return 0;
        }
        int num = items.size();
        int selectable = 0;
        FileItem item;
        for (int i = 0; i < num; i++)
        {
            item = items.get(i);
            if (item.isLabel() || item.isFolder() || item.included)
            {
                continue;
            }
            selectable++;
        }
        return selectable;
    }
    
    // Removes the item and also the section label that would be left without entries
    public void removeItemWithLabel(FileItem item)
    {
        if(items == null)
            return;
        
        final int STEP = 1;
        int index = items.indexOf(item);
        if(index == items.size()-1)
        {
            // Last item: look one row back. If there is none (index -1), the list held only this
            // item.
            index -= STEP;
            if(index < 0)
                items.remove(index+STEP);
            else
            {
                if(items.get(index).isLabel())
                {
                    items.remove(index+STEP);
                    items.remove(index);
                }
                else
                    items.remove(index+STEP);
            }
        }
        else
        {
            // First or middle item: the preceding label goes too only when both neighbours exist
            // and are labels. A first item has no preceding row, so only it is removed.
            index -= STEP;
            if(index >= 0 && (index+STEP*2) <= items.size()-1)
            {
                FileItem f1 = items.get(index);
                FileItem f2 = items.get(index+STEP*2);
                if(f1.isLabel() && f2.isLabel())
                {
                    items.remove(index+STEP*1);
                    items.remove(index);
                    return;
                }
            }
            items.remove(index+STEP);
        }
    }

    /**
     * Ignores a null item or an empty path; otherwise it reloads the item's fields from the new
     * path and refreshes.
     */
    public void updateItemFile(FileItem item, String path)
    {
        if(item == null || TextUtils.isEmpty(path))
            return;
        
        item.setFile(new File(path), null);
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position)
    {
        return getItemAt(position);
    }
    
    /**
     * Returns null when no list is held; a position outside the list throws from ArrayList.get.
     */
    public FileItem getItemAt(int position){
        return items == null ? null : items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Must return 0 or 1, because getViewTypeCount declares two types and getView switches on
     * exactly these values.
     */
    public int getItemViewType(int position)
    {
        return items == null ? 1 : items.get(position).viewType;
    }

    public int getViewTypeCount()
    {
        return 2;
    }

    /**
     * Recycles rows by view type, so a convertView passed in carries the holder type matching this
     * position's type.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // The shake is posted only for a newly inflated row, not when a recycled view is bound
        // again.
        boolean needShake = convertView == null;

        switch (getItemViewType(position))
        {
            case 0:

                View itemView = convertView;
                ItemViewHolder itemHolder;
                if (convertView == null)
                {
                    itemHolder = new ItemViewHolder();
                    itemView = inflater.inflate(R.layout.file_browser_edititem, null);
                    itemHolder.nameText = (TextView)itemView.findViewById(R.id.text);
                    itemHolder.icon = (ImageView)itemView.findViewById(R.id.icon);
                    itemHolder.typeText = (TextView)itemView.findViewById(R.id.item_type);
                    itemHolder.sizeText = (TextView)itemView.findViewById(R.id.item_size);
                    itemHolder.checkBox = (CheckBox)itemView.findViewById(R.id.selectBox);
                    itemHolder.includeText = (TextView)itemView.findViewById(R.id.tvinclude);
                }
                else
                {
                    itemHolder = (ItemViewHolder)itemView.getTag();
                }
                FileItem item = getItemAt(position);
                itemHolder.item = item;

                // New item holders are tagged only here, so this must stay after both branches.
                itemView.setTag(itemHolder);

                int imgR = 0;

                if (item.isFolder())
                {
                    imgR = R.drawable.file_type_folder;
                }
                else
                {
                    imgR = getFileIconRes(item);
                }

                itemHolder.icon.setImageResource(imgR);
                itemHolder.nameText.setText(item.displayName);
                // The highlight matches on file name, and the shake runs 500 ms after the row is
                // built.
                if (item.file != null && !LocalUtil.Text.isEmpty(highlightName)
                        && highlightName.equals(item.file.getName()))
                {
                    itemHolder.nameText.setTextColor(itemView.getContext().getResources().getColor(R.color.barcode_corner_color));
                    if (needShake)
                    {
                        handler.postDelayed(new ShakeRunnable(this, itemView), 500);
                    }
                }
                else
                {
                    // The plain colour has to be set explicitly, because a recycled row keeps the
                    // highlight colour from its previous binding.
                    itemHolder.nameText.setTextColor(0xff333333);
                }
                
                // A file shows its type and formatted size, with an empty format result shown as
                // "0B". An already-included file hides its checkbox and shows the include text.
                // Other rows show item.size as a count followed by the item string, and have no
                // checkbox.
                if (item.isFile())
                {
                    itemHolder.typeText.setVisibility(View.VISIBLE);
                    itemHolder.sizeText.setVisibility(View.VISIBLE);
                    itemHolder.typeText.setText(item.typeName);
                    String size = Util.getFileSizeFormatStr(item.size);
                    if (size.equals(""))
                    {
                        size = "0B";
                    }
                    itemHolder.sizeText.setText(size);
                    if (item.included)
                    {
                        itemHolder.checkBox.setVisibility(View.INVISIBLE);
                        itemHolder.includeText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        itemHolder.checkBox.setVisibility(View.VISIBLE);
                        itemHolder.includeText.setVisibility(View.INVISIBLE);
                    }
                }
                else
                {
                    itemHolder.sizeText.setVisibility(View.GONE);
                    itemHolder.typeText.setText(String.format("%d %s", item.size,
                            APP.getString(R.string.item)));
                    itemHolder.checkBox.setVisibility(View.INVISIBLE);
                    itemHolder.includeText.setVisibility(View.INVISIBLE);
                }
                // State and listener are bound again on every row, even when the box is hidden, so
                // a recycled box never shows or toggles another row's item.
                itemHolder.checkBox.setChecked(item.mCheck);
                itemHolder.checkBox.setOnClickListener(new ItemCheckListener(this, item));
                convertView = itemView;
                break;

            case 1:

                View labelView = convertView;
                LabelViewHolder labelHolder;
                if (labelView == null)
                {
                    labelHolder = new LabelViewHolder();
                    labelView = inflater.inflate(R.layout.file_browser_label_layout, null);
                    labelHolder.titleText = (TextView)labelView
                            .findViewById(R.id.file_list_label_text);
                    labelView.setTag(labelHolder);
                }
                else
                {
                    labelHolder = (LabelViewHolder)labelView.getTag();
                }
                FileItem label = getItemAt(position);
                labelHolder.item = label;
                labelView.setTag(labelHolder);
                labelHolder.titleText.setText(label.labelName);
                convertView = labelView;
                break;
        }

        return convertView;
    }
    
    /**
     * Rebuilds the count from scratch. Checkable items that are not included are checked and
     * counted, and every other item is forced unchecked. Then it notifies the handler and
     * refreshes the list. On an empty list only the count is zeroed.
     */
    public void checkAll()
    {
        checkedCount = 0;
        if (items != null && items.size() > 0)
        {
            int size = items.size();
            FileItem item;
            for (int i = 0; i < size; i++)
            {
                item = items.get(i);
                if (item.isCheckable() && !item.included)
                {
                    item.mCheck = true;
                    checkedCount++;
                }
                else
                {
                    item.mCheck = false;
                }
            }
            notifyCheckedChanged();
            notifyDataSetChanged();
        }
    }

    /**
     * Both branches clear the flag, so every item ends unchecked. An empty list leaves
     * checkedCount unchanged.
     */
    public void uncheckAll()
    {
        if (items != null && items.size() > 0)
        {
            int size = items.size();
            FileItem item;
            for (int i = 0; i < size; i++)
            {
                item = items.get(i);
                if (item.isCheckable() && !item.included)
                {
                    item.mCheck = false;
                }
                else
                {
                	item.mCheck = false;
                }
            }
            checkedCount = 0;
            notifyCheckedChanged();
            notifyDataSetChanged();
        }
    }
    
    /**
     * True when every selectable row is checked; for example, 3 checked out of 3 selectable files.
     * An empty list gives 0 == 0, so it is true.
     */
    public boolean isAllChecked()
    {
        return checkedCount == countSelectable();
    }

    // Reports the current number of checked items to the handler
    final void notifyCheckedChanged()
    {
        if (handler == null)
        {
            return;
        }
        // what 808 lets the receiving handler tell this message apart, and arg1 carries the count.
        Message msg = new Message();
        msg.what = 808;
        msg.arg1 = checkedCount;
        handler.sendMessage(msg);
    }

    /**
     * Counts items that are both checked and checkable, for example after setItems or resetItems
     * has zeroed the count. It notifies and refreshes only when the list is non-empty.
     */
    public void recountChecked(){
    	checkedCount = 0;
        if (items != null && items.size() > 0)
        {
            int size = items.size();
            FileItem item;
            for (int i = 0; i < size; i++)
            {
                item = items.get(i);
                if (item.mCheck && item.isCheckable())
                {
                    checkedCount++;
                }
            }
            notifyCheckedChanged();
            notifyDataSetChanged();
        }
    }
    
    /**
     * Same end state as uncheckAll: the count is zero and every flag is false. An empty list only
     * resets the count and sends no notification.
     */
    public void clearChecked(){
    	checkedCount = 0;
        if (items != null && items.size() > 0)
        {
            int size = items.size();
            FileItem item;
            for (int i = 0; i < size; i++)
            {
                item = items.get(i);
                if (item.mCheck)
                {
                    item.mCheck = false;
                }
            }
            notifyCheckedChanged();
            notifyDataSetChanged();
        }
    }
    
    /**
     * Zeroes the count, then clears mCheck on the first checked item whose path differs from name
     * and stops there. It sends no notification and does not refresh.
     */
    public void uncheckExcept(String name)
    {
        checkedCount = 0;
        if (items == null || items.size() <= 0)
        {
            return;
        }
        int size = items.size();
        FileItem item;
        for (int i = 0; i < size; i++)
        {
            item = items.get(i);
            if (!item.getPath().equals(name) && item.mCheck)
            {
                item.mCheck = false;
                break;
            }
        }
    }

    /**
     * Cached subviews of a file row, kept in the row's tag so recycled rows skip findViewById.
     */
    private static class ItemViewHolder
    {
        public TextView nameText;
        public TextView typeText;
        public TextView sizeText;
        public TextView detailText;
        public TextView infoText;
        public CheckBox checkBox;
        public ImageView icon;
        public FileItem item;
        public TextView includeText;
    }

    public static class LabelViewHolder
    {
        public TextView titleText;
        public CheckBox checkBox;
        public FileItem item;
    }

    /**
     * Maps fileType to a drawable. A null item or type 3 gives 0, meaning no icon, and types
     * without a case fall back to the txt icon. Folders get their icon in getView before this is
     * called.
     */
    private int getFileIconRes(FileItem item)
    {
        if (item == null)
        {
            return 0;
        }
        int id = 0;
        switch (item.fileType)
        {
            case 3:
                // no icon for this type
                break;
            case 2:
                id = R.drawable.file_type_chm;
                break;
            case 5:
                id = R.drawable.file_type_umd;
                break;
            case 10:
                id = R.drawable.file_type_epub;
                break;
            case 13:
                id = R.drawable.file_type_doc;
                break;
            case 14:
                id = R.drawable.file_type_docx;
                break;
            case 19:
                id = R.drawable.file_type_ppt;
                break;
            case 20:
                id = R.drawable.file_type_pptx;
                break;
            case 16:
                id = R.drawable.file_type_xls;
                break;
            case 17:
                id = R.drawable.file_type_xlsx;
                break;
            case 12:
                id = R.drawable.file_type_pdf;
                break;
            case 18:
                id = R.drawable.file_type_et;
                break;
            case 15:
                id = R.drawable.file_type_wps;
                break;
            case 21:
                id = R.drawable.file_type_dps;
                break;
            case 8:
            case 11:
                id = R.drawable.file_type_ebk;
                break;
            case 22:
                id = R.drawable.file_type_mobi;
                break;
            default:
                id = R.drawable.file_type_txt;
                break;
        }
        return id;
    }
    
    /**
     * Each case returns early, without saving, when the stored sort already equals the requested
     * one, and the stored sort defaults to 1. Sort 1 sorts and then has LocalFileManager insert
     * section headers. Sorts 2 and 3 strip labels first and sort a flat list. Any other value
     * sorts nothing but is still saved.
     */
    public void sortItems(int sortType){
        switch(sortType){
            case 1:
                if(SPHelper.getInstance().getInt("fileSortType", 1) == 1){
                    return;
                }
                ArrayList<FileItem> items = getItems();
                Comparator comparator = FileSortComparators.createComparator(1, true);
                if(items != null && !items.isEmpty() && comparator != null){
                    Collections.sort(items, comparator);
                    LocalFileManager.getInstance().insertSectionHeaders(items);
                }
                notifyDataSetChanged();
                break;
            case 2:
                if(SPHelper.getInstance().getInt("fileSortType", 1) == 2){
                    return;
                }
                removeLabels();
                items = getItems();
                comparator = FileSortComparators.createComparator(2, true);
                if(items != null && !items.isEmpty() && comparator != null){
                    Collections.sort(items, comparator);
                }
                notifyDataSetChanged();
                break;
            case 3:
                if(SPHelper.getInstance().getInt("fileSortType", 1) == 3){
                    return;
                }
                removeLabels();
                items = getItems();
                comparator = FileSortComparators.createComparator(3, true);
                if(items != null && !items.isEmpty() && comparator != null){
                    Collections.sort(items, comparator);
                }
                notifyDataSetChanged();
                break;
        }
        SPHelper.getInstance().setInt("fileSortType", sortType);
    }
    
    /**
     * i advances only when nothing was removed, because remove shifts the next item into slot i.
     * For example, [L, L, a] loses both labels.
     */
    public void removeLabels(){
        if(items == null)
            return;
        
        for (int i = 0; items != null && i < items.size();) {
            if(items.get(i).isLabel()){
                items.remove(i);
                continue;
            }
            i++;
        }
    }
}
