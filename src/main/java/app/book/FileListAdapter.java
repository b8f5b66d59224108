/*
 * Backs a file-browser list with a list of FileItem rows of two kinds: file or folder entries
 * (itemType 0) and section label rows (itemType 1), each drawn through a recycled view holder.
 * Selection lives in each item's selected flag. checkedCount mirrors how many items are ticked and
 * is sent to the handler as message 808 after most changes. Sorting reads and writes the
 * "fileSortType" preference and uses FileComparators; date and size sorts first strip label rows
 * with removeMarked. removeItemAndLabel also drops a label that is left with no file beneath it.
 */
package app.book;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import dialog.FileItem;

import util.StringUtil;

/**
 * 文件、目录列表使用的适配器
 */
public class FileListAdapter extends BaseAdapter
{

    public LayoutInflater  inflater           = null;

    /**
     * Can be null; the readers here check for that, and getCount then reports zero. The list is
     * held by reference, so sorts and removals done here change the caller's list too.
     */
    public ArrayList<FileItem> items;

    /**
     * getView posts the highlight shake to it without a null check, so it is needed whenever a
     * highlighted row is inflated; sendCheckedCount tolerates null.
     */
    public Handler         handler;

    /**
     * 选中的数目
     */
    public int             checkedCount;

    /**
     * Matched in getView against item.file.getName(), the bare file name rather than a full path.
     */
    public String  highlightPath; // 需要高亮显示的文件

    /**
     * 构造函数
     */
    public FileListAdapter(Handler handler, ArrayList<FileItem> items, String highlightPath)
    {
        this.items = items;
        this.handler = handler;
        Context context = APP.getCurrActivity();
        if (context == null)
        {
            context = APP.getAppContext();
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedCount = 0;
        this.highlightPath = highlightPath;
    }

    /**
     * 删除后 刷新
     */
    public void removeItem(FileItem item)
    {
        // Drops the row without touching checkedCount or neighbouring labels;
        // removeItemUpdatingCount handles both.
        if (items == null || item == null)
            return;
        items.remove(item);
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    /**
     * Resets checkedCount but sends no message and does not refresh the list, the same as
     * setItemsNoNotify.
     */
    public void setItems(ArrayList<FileItem> items)
    {
        this.items = items;
        checkedCount = 0;
    }

    public FileItem getItem(int position)
    {
        return items == null ? null : items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Must cover every itemType value so the list only hands back a convertView of the same kind,
     * which keeps the ItemHolder and LabelHolder casts in getView valid.
     */
    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        return items == null ? 1 : items.get(position).itemType;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        // True only when a fresh view is inflated. The shake below runs only then, so scrolling a
        // recycled highlighted row back into view does not replay it.
        boolean isNewButton = (view == null);

        int type = getItemViewType(position);
        switch (type)
        {
        case 0: // 文件/文件夹项
            ItemHolder holder;
            if (view == null)
            {
                holder = new ItemHolder();
                view = inflater.inflate(R.layout.file_browser_edititem, null);
                holder.name = (TextView) view.findViewById(com.torbedor.read.R.id.text);
                holder.icon = (ImageView) view.findViewById(com.torbedor.read.R.id.icon);
                holder.typeText = (TextView) view.findViewById(R.id.item_type);
                holder.sizeText = (TextView) view.findViewById(R.id.item_size);
                holder.selectBox = (CheckBox) view.findViewById(R.id.selectBox);
                holder.includeText = (TextView) view.findViewById(R.id.tvinclude);
            }
            else
            {
                holder = (ItemHolder) view.getTag();
            }
            final FileItem item = getItem(position);
            holder.item = item;
            view.setTag(holder);

            int iconId = 0;
            if (item.isDirectory()) // 文件夹
            {
                iconId = R.drawable.file_type_folder;
            }
            else
            {
                iconId = getIconRes(item);
            }

            holder.icon.setImageResource(iconId);
            holder.name.setText(item.displayName);

            // Needs a non-empty highlightPath and a backing file. The name then turns the accent
            // colour and, for a newly inflated view, shakes after a 500 ms delay through the
            // handler.
            if (item.file != null && !StringUtil.isNullString(highlightPath) && highlightPath.equals(item.file.getName()))
            {
                holder.name.setTextColor(view.getContext().getResources().getColor(R.color.barcode_corner_color));
                if (isNewButton)
                {
                    final View cl = view;
                    handler.postDelayed(new Runnable() {
                        public void run()
                        {
                            cl.startAnimation(AnimationUtils.loadAnimation(cl.getContext(), R.anim.shake));
                        }
                    }, 500);

                }
            }
            else
            {
                // Resetting the colour matters because views are recycled: a row reused from a
                // highlighted one would otherwise keep the accent colour.
                holder.name.setTextColor(0xff333333);
            }

            if (item.isFile())
            {
                holder.typeText.setVisibility(View.VISIBLE);
                holder.sizeText.setVisibility(View.VISIBLE);

                holder.typeText.setText(item.suffix);

                String size = Util.getFileSizeFormatStr(item.size);
                if (size.equals(""))
                {
                    size = "0B";
                }

                holder.sizeText.setText(size);
                if (item.imported) // 文件已导入到程序中
                {
                    // Imported files hide the checkbox and show the includeText marker instead.
                    // This matches selectAllNormal and countNormalFiles, which both skip imported
                    // files.
                    holder.selectBox.setVisibility(View.INVISIBLE);
                    holder.includeText.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.selectBox.setVisibility(View.VISIBLE);
                    holder.includeText.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                holder.sizeText.setVisibility(View.GONE);
                // Folders show no size and no checkbox; their size value is printed as a number
                // followed by the localized R.string.item text.
                holder.typeText.setText(String.format("%d %s", item.size, APP.getString(R.string.item)));
                holder.selectBox.setVisibility(View.INVISIBLE);
                holder.includeText.setVisibility(View.INVISIBLE);
            }

            // The checked state and listener are reapplied on every bind, and the listener
            // captures this row's item, so a recycled checkbox never acts on a previous row.
            holder.selectBox.setChecked(item.selected);
            holder.selectBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // Toggles the model flag and moves checkedCount by one in step, then reports
                    // the new count through the handler.
                    item.selected = !item.selected;
                    if (item.selected)
                    {
                        ++checkedCount;
                    }
                    else
                    {
                        --checkedCount;
                    }
                    sendCheckedCount();
                }
            });

            break;
        case 1: // 标签项
            LabelHolder labelHolder;
            if (view == null)
            {
                labelHolder = new LabelHolder();
                view = inflater.inflate(R.layout.file_browser_label_layout, null);
                labelHolder.labelText = (TextView) view.findViewById(R.id.file_list_label_text);
                view.setTag(labelHolder);
            }
            else
            {
                labelHolder = (LabelHolder) view.getTag();
            }

            FileItem lbItem = labelHolder.item = getItem(position);

            view.setTag(labelHolder);
            labelHolder.labelText.setText(lbItem.section);
            break;

        default:
            break;

        }
        return view;
    }

    /**
     * Sends a fresh Message with what 808 and the current count in arg1; nothing is sent when no
     * handler is set.
     */
    private void sendCheckedCount()
    {
        if (null == handler)
            return;
        Message msg = new Message();
        msg.what = 808;
        msg.arg1 = checkedCount;
        handler.sendMessage(msg);

    }

    public static class ItemHolder
    {

        public FileItem item;

        public ImageView icon;

        public TextView name;

        public TextView typeText;

        public TextView sizeText;

        public CheckBox selectBox;

        public TextView readText;

        public TextView bookText;

        public TextView includeText;

    }

    /**
     * 每个标签的数据结构<br>
     */
    public static class LabelHolder
    {

        public FileItem item;

        public TextView labelText;

        public CheckBox checkBox;
    }

    public ArrayList<FileItem> getItems()
    {
        return items;
    }

    /**
     * Unselects every item whatever its kind, zeroes the count, reports it and refreshes. A null
     * or empty list returns before anything is sent.
     */
    public void clearSelection()
    {
        if (items == null || items.size() <= 0)
            return;
        int size = items.size();
        for (int i = 0; i < size; ++i)
        {
            FileItem item = items.get(i);

            if (item.isNormalFile() && !item.imported)
            {
                // 普通文件
                item.selected = false;
            }
            else
            {
                // 其它正常
                item.selected = false;
            }
        }
        checkedCount = 0;
        sendCheckedCount();
        notifyDataSetChanged();
    }

    /**
     * 全选已经支持的文件
     */
    public void selectAllNormal()
    {
        // Ticks only normal files that are not imported and unticks everything else, so afterwards
        // checkedCount equals the number ticked. Example: three normal files, one imported file
        // and two folders give a count of 3. An empty list zeroes the count but returns before any
        // message or refresh.
        checkedCount = 0;
        if (items == null || items.size() <= 0)
            return;
        int size = items.size();
        for (int i = 0; i < size; ++i)
        {
            FileItem item = items.get(i);
            if (item.isNormalFile() && !item.imported)
            {
                // 普通文件
                item.selected = true;
                ++checkedCount;
            }
            else
            {
                // 其它正常
                item.selected = false;
            }
        }
        sendCheckedCount();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds checkedCount from the flags by counting selected normal files; unlike
     * selectAllNormal, it does not exclude imported ones.
     */
    public void recountChecked()
    {
        checkedCount = 0;
        if (items == null || items.size() <= 0)
            return;
        int size = items.size();
        for (int i = 0; i < size; ++i)
        {
            FileItem item = items.get(i);
            if (item.selected && item.isNormalFile())
            {
                ++checkedCount;
            }
        }
        sendCheckedCount();
        notifyDataSetChanged();
    }

    /**
     * Compares against countNormalFiles, which counts only the normal, not imported files that
     * selectAllNormal checks, so both counts must agree on which files can be checked.
     */
    public boolean isAllChecked()
    {
        if (checkedCount == countNormalFiles())
        {
            return true;
        }
        return false;
    }

    /**
     * Maps FileItem.type to a file-type drawable. Unlisted types fall back to the txt icon, while
     * a null item and type 3 return 0.
     */
    private int getIconRes(FileItem item)
    {
        int iconId = 0;

        if (item == null)
            return iconId;
        switch (item.type)
        {
        case 2:
            iconId = R.drawable.file_type_chm;
            break;
        case 3:
            break;
        case 5:
            iconId = R.drawable.file_type_umd;
            break;
        case 8:
        case 11:
            iconId = R.drawable.file_type_ebk;
            break;
        case 10:
            iconId = R.drawable.file_type_epub;
            break;
        case 12:
            iconId = R.drawable.file_type_pdf;
            break;
        case 13:
            iconId = R.drawable.file_type_doc;
            break;
        case 14:
            iconId = R.drawable.file_type_docx;
            break;
        case 15:
            iconId = R.drawable.file_type_wps;
            break;
        case 16:
            iconId = R.drawable.file_type_xls;
            break;
        case 17:
            iconId = R.drawable.file_type_xlsx;
            break;
        case 18:
            iconId = R.drawable.file_type_et;
            break;
        case 19:
            iconId = R.drawable.file_type_ppt;
            break;
        case 20:
            iconId = R.drawable.file_type_pptx;
            break;
        case 21:
            iconId = R.drawable.file_type_dps;
            break;
        case 22:
            iconId = R.drawable.file_type_mobi;
            break;
        default:
            iconId = R.drawable.file_type_txt;
            break;
        }

        return iconId;
    }

    /**
     * 用新的数据项集合替换原来的，并通知更新
     */
    public void replaceItems(ArrayList<FileItem> items)
    {
        // Unlike setItems, this refreshes the list; the new count of zero is still not sent to the
        // handler.
        this.items = items;
        checkedCount = 0;
        notifyDataSetChanged();
    }

    public String getHighlightPath()
    {
        return highlightPath;
    }

    public void setHighlightPath(String highlightPath)
    {
        this.highlightPath = highlightPath;
    }

    /**
     * 添加一个数据项并通知更新
     * 
     * @param item
     *            数据项
     */
    public void addItem(FileItem item)
    {
        // Appends at the end without placing the item under a label or re-sorting; a null list is
        // created first.
        if (item == null)
            return;
        if (items == null)
        {
            items = new ArrayList<FileItem>();
        }
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * 使用新的数据项集合，不通知更新
     */
    public void setItemsNoNotify(ArrayList<FileItem> items)
    {
        this.items = items;
        checkedCount = 0;
    }

    /**
     * 删除后 更新选中数目 刷新
     */
    public void removeItemUpdatingCount(FileItem item)
    {
        // The selected flag is read after removal, so the count drops only for an item that was
        // ticked.
        if (item == null)
            return;
        removeItemAndLabel(item);
        if (item.selected)
        {
            --checkedCount;
            sendCheckedCount();
        }
        notifyDataSetChanged();
    }

    /**
     * 如果文件项前后都没有文件/标签，则连同标签一同删除
     */
    public void removeItemAndLabel(FileItem item)
    {
        if (items == null)
        {
            return;
        }
        // Expects item to be present: an index of -1 from indexOf reaches remove(int), which
        // throws IndexOutOfBoundsException.
        int now = items.indexOf(item);
        // For the last row, a label directly before it is left with no files, so it goes too.
        // Example: [LabelA, f1, LabelB, f2] minus f2 becomes [LabelA, f1].
        if (now == items.size() - 1)
        {
            // 最后一项
            if (now - 1 >= 0)
            {
                FileItem nextItem = items.get(now - 1);
                if (nextItem.isLabel())
                {
                    // Removing the higher index first keeps now - 1 pointing at the label.
                    items.remove(now);
                    items.remove(now - 1);
                    return;
                }
                else
                {
                    items.remove(now);
                    return;
                }
            }
            else
            {
                items.remove(now);
                return;
            }
        }
        else if (now - 1 >= 0 && now + 1 <= items.size() - 1)
        {
            // A middle row between two labels would leave its label empty, so both go. Example:
            // [LabelA, f1, LabelB, f2] minus f1 becomes [LabelB, f2].
            FileItem previous = items.get(now - 1);
            FileItem next = items.get(now + 1);
            if (previous.isLabel() && next.isLabel())
            {
                items.remove(now);
                items.remove(now - 1);
                return;
            }
            else
            {
                items.remove(now);
                return;
            }
        }
        // Reached for index 0 when rows follow it. This method never calls notifyDataSetChanged,
        // so callers must refresh.
        items.remove(now);
    }

    /**
     * 调整checked 数目
     */
    public void adjustChecked(int delta)
    {
        // Subtracts delta, so a positive delta lowers the count, then clamps at zero. Example: a
        // count of 2 with delta 3 gives -1, stored as 0.
        checkedCount -= delta;
        checkedCount = checkedCount <= 0 ? 0 : checkedCount;
        sendCheckedCount();
    }

    /**
     * 获取除文件夹和导入的外其它文件数目
     */
    public int countNormalFiles()
    {
        // Label rows are also excluded, and items are not tested with isNormalFile here.
        if (items == null)
            return 0;
        int result = 0;
        int count = items.size();
        for (int i = 0; i < count; ++i)
        {
            FileItem item = items.get(i);
            if (!item.isLabel() && !item.isDirectory() && !item.imported)
            {
                ++result;
            }
        }
        return result;
    }

    public void setItemFile(FileItem item, String path)
    {
        if (item == null || TextUtils.isEmpty(path))
            return;
        // Reloads the existing item in place from the file at path and refreshes; a null item or
        // empty path does nothing.
        item.load(new File(path), null);
        notifyDataSetChanged();
    }

    /**
     * Unselects every item and sends the zero count. With a null or empty list the count is zeroed
     * but nothing is sent or refreshed.
     */
    public void clearChecked()
    {
        checkedCount = 0;
        if (items == null || items.size() <= 0)
            return;
        int size = items.size();
        for (int i = 0; i < size; ++i)
        {
            FileItem item = items.get(i);
            if (item.selected)
            {
                item.selected = false;
            }
        }
        sendCheckedCount();
        notifyDataSetChanged();
    }

    /**
     * Zeroes checkedCount without sending it or refreshing. It then unselects at most one item,
     * the first selected one whose path differs from path, and the loop stops there.
     */
    public void uncheckExcept(String path)
    {
        checkedCount = 0;
        if (items == null || items.size() <= 0)
            return;
        int size = items.size();
        for (int i = 0; i < size; ++i)
        {
            FileItem item = items.get(i);
            if (!item.getFilePath().equals(path) && item.selected)
            {
                item.selected = false;
                break;
            }
        }
    }
    
    /**
     * 根据指定的排序方式,排序已列出的文件列表
     * 
     * @param sortType
     *            sort code
     */
    public void sortItems(int sortType) {
        // A request equal to the stored "fileSortType" (default 1) returns early, so neither the
        // list nor the preference changes. The name sort hands the sorted list to
        // BookManager.groupByInitial; date and size sorts strip label rows first. A type outside 1
        // to 3 sorts nothing but is still saved.
        switch(sortType) {

            case 1:
                if (SPHelper.getInstance().getInt("fileSortType", 1) == 1)
                {
                    return;
                }

                ArrayList<FileItem> nameList = getItems();
                Comparator<FileItem> nameComparator = FileComparators.create(1, true);
                if (nameList != null && !nameList.isEmpty() && nameComparator != null)
                {
                    Collections.sort(nameList, nameComparator);
                    BookManager.getInstance().groupByInitial(nameList);
                }
                
                notifyDataSetChanged();
                break;

            case 2:
                if (SPHelper.getInstance().getInt("fileSortType", 1) == 2)
                {
                    return;
                }

                removeMarked();
                ArrayList<FileItem> dateList = getItems();
                Comparator<FileItem> dateComparator = FileComparators.create(2, true);
                if (dateList != null && !dateList.isEmpty() && dateComparator != null)
                {
                    Collections.sort(dateList, dateComparator);
                }
                
                notifyDataSetChanged();
                break;

            case 3:
                if (SPHelper.getInstance().getInt("fileSortType", 1) == 3)
                {
                    return;
                }

                removeMarked();
                ArrayList<FileItem> sizeList = getItems();
                Comparator<FileItem> sizeComparator = FileComparators.create(3, true);
                if (sizeList != null && !sizeList.isEmpty() && sizeComparator != null)
                {
                    Collections.sort(sizeList, sizeComparator);
                }
                notifyDataSetChanged();
                break;
        }
        // Saved only after a sort; FileScanner reads the same key for its next scan.
        SPHelper.getInstance().setInt("fileSortType", sortType);
    }

    
    
    /**
     * Deletes label rows in place without refreshing. The index only advances when nothing was
     * removed, because a removal shifts the next row into slot i. Example: [L, a, L, b] becomes
     * [a, b] as i visits 0, 0, 1, 1.
     */
    public void removeMarked()
    {
        if (items == null)
        {
            return;
        }
        // 删除当前已有的标签
        int i = 0;
        while(items != null && i < items.size() )
        {
            FileItem file = items.get(i);
            if(file.isLabel())
            {
                items.remove(i);
            }
            else
            {
                i++;
            }
        }
    }


}
