/*
 * Adapts a list of FileItem entries for an Android list, with label rows acting as section headers
 * above file rows. Label rows are bound by getLabelView and all other rows by getEditView, and
 * each reuses a recycled view only when it has that row kind's layout. Selection lives on each
 * item's selected flag, while selectedCount keeps a running total that the selection methods and
 * checkbox clicks update. After each such change the mode and count are posted to the handler
 * given at construction. Removing an entry also removes its label once no entry would remain under
 * it.
 */
package filebrowser;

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

import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;

import dialog.FileItem;

public class FileListAdapter extends BaseAdapter
{
    /**
     * The items list is kept as passed, not copied, so the caller and the adapter share it; the
     * inflater comes from the context.
     */
    public FileListAdapter(Context context, Handler selectionHandler, ArrayList<FileItem> items, int mode)
    {
        this.items = items;
        this.mode = mode;
        this.context = context;
        this.handler = selectionHandler;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Creates the list on first use when none was given; the view is not notified.
     */
    public void addItem(FileItem item)
    {
        if (items == null)
            items = new ArrayList<FileItem>();
        items.add(item);
    }

    /**
     * Replaces the shared list without notifying the view or recounting the selection.
     */
    public void setItems(ArrayList<FileItem> items)
    {
        this.items = items;
    }

    public ArrayList<FileItem> getItems()
    {
        return items;
    }

    /**
     * item must be in the list. The count drops by one only when the removed item was selected,
     * and that message is sent before notifyDataSetChanged.
     */
    public void removeItem(FileItem item)
    {
        if (items == null || items.size() <= 0)
            return;

        removeWithNeighbors(item);

        if (item.selected)
        {
            selectedCount--;
            sendSelectionMessage();
        }

        notifyDataSetChanged();
    }

    /**
     * Removes the item, together with its label when no other entry would remain under that label.
     */
    private void removeWithNeighbors(FileItem item)
    {
        int index = items.indexOf(item);
        // Each branch removes the higher index first, so prev still points at the same entry when
        // it is removed next. Example: in [label A, x, label B, y], removing y takes label B with
        // it, giving [label A, x].
        if (index == items.size() - 1)
        {
            int prev = index - 1;
            if (prev >= 0)
            {
                if (items.get(prev).isLabel())
                {
                    items.remove(index);
                    items.remove(prev);
                }
                else
                {
                    items.remove(index);
                }
            }
            else
            {
                items.remove(index);
            }
        }
        else
        {
            // A middle entry takes its label with it only when labels sit on both sides. Example:
            // removing x from [label A, x, label B, y] gives [label B, y], while removing x from
            // [label A, x, z] leaves [label A, z].
            int prev = index - 1;
            if (prev >= 0)
            {
                int next = index + 1;
                if (next <= items.size() - 1)
                {
                    FileItem before = items.get(prev);
                    FileItem after = items.get(next);
                    if (before.isLabel() && after.isLabel())
                    {
                        items.remove(index);
                        items.remove(prev);
                        return;
                    }
                    items.remove(index);
                    return;
                }
            }
            // An entry at index 0 has no preceding label, so only that entry is removed.
            items.remove(index);
        }
    }

    /**
     * Looks for any entry with item's full path and, at the first match, reloads item itself (the
     * argument) from the given file path; the view is refreshed whether or not a match was found.
     */
    public void setFileForItem(FileItem item, String file)
    {
        if (items == null || items.size() <= 0)
            return;

        for (int i = 0; i < items.size(); i++)
        {
            FileItem item2 = items.get(i);
            if (item.getFullPath().equals(item2.getFullPath()))
            {
                item.load(new File(file), null);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only stored; rows pick up the new mode on their next bind, and the next selection message
     * carries it.
     */
    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public int getMode()
    {
        return mode;
    }

    /**
     * Selects every file that is not imported and deselects all other entries, so the count equals
     * the number selected. Example: three files, one of them imported, plus one label give a count
     * of 2. An empty list zeroes the count without sending a message.
     */
    public void selectAll()
    {
        selectedCount = 0;
        if (items == null || items.size() <= 0)
        {
            return;
        }

        int len = items.size();
        for (int i = 0; i < len; i++)
        {
            FileItem item = items.get(i);
            if (item.isFile() && !item.imported)
            {
                item.selected = true;
                selectedCount++;
            }
            else
            {
                item.selected = false;
            }
        }

        sendSelectionMessage();
        notifyDataSetChanged();
    }

    /**
     * Flips each selectable file and recounts from scratch; labels, non-files and imported files
     * keep their flags and are not counted. Example: with three selectable files of which one is
     * selected, two end up selected and the count is 2.
     */
    public void toggleAll()
    {
        if (items == null || items.size() <= 0)
        {
            return;
        }

        int len = items.size();
        selectedCount = 0;
        for (int i = 0; i < len; i++)
        {
            FileItem item = items.get(i);
            if (item.isFile() && !item.imported)
            {
                // The assignment yields the flipped value, so only files that end up selected are
                // counted.
                if (item.selected = !item.selected)
                    selectedCount++;
            }
        }
        sendSelectionMessage();
        notifyDataSetChanged();
    }

    /**
     * Unlike selectAll and toggleAll, this sends a message even for an empty list, and it
     * refreshes with notifyDataSetInvalidated.
     */
    public void clearSelection()
    {
        selectedCount = 0;
        if (items != null && items.size() > 0)
        {
            int len = items.size();
            for (int i = 0; i < len; i++)
            {
                FileItem item = items.get(i);
                if (item.selected)
                    item.selected = false;
            }
        }

        sendSelectionMessage();
        notifyDataSetInvalidated();
    }

    /**
     * Lowers only the counter, not any item flags, and clamps at zero. Example: a count of 2 minus
     * 5 gives 0.
     */
    public void decreaseSelected(int count)
    {
        selectedCount = selectedCount - count;
        selectedCount = (selectedCount <= 0) ? 0 : selectedCount;
        sendSelectionMessage();
    }

    /**
     * Zeroes the counter, then clears the flag on the first selected entry whose path differs from
     * selectedBook and stops there; no message is sent and the view is not refreshed.
     */
    public void deselectOthers(String selectedBook)
    {
        selectedCount = 0;
        if (items == null || items.size() <= 0)
            return;
        int len = items.size();
        for (int i = 0; i < len; i++)
        {
            FileItem item = items.get(i);
            if (!item.getFullPath().equals(selectedBook) && item.selected)
            {
                item.selected = false;
                break;
            }
        }
    }

    /**
     * Walks back from the entry's own index, so a label passed in is returned itself; returns null
     * when the entry is absent (indexOf gives -1) or no label precedes it.
     */
    public FileItem findPrecedingHeader(FileItem historyBookFile)
    {
        if (items == null)
            return null;

        int index = items.indexOf(historyBookFile);
        while (index >= 0)
        {
            FileItem f = items.get(index);
            if (f.isLabel()){
                return f;
            }
            index--;
        }

        return null;
    }

    /**
     * Counts entries that are not labels, not directories and not imported.
     */
    public int countSelectable()
    {
        if (items == null)
            return 0;

        int count = 0;
        int len = items.size();
        for (int i = 0; i < len; i++)
        {
            FileItem f = items.get(i);
            if (!f.isLabel() && !f.isDirectory() && !f.imported)
                count++;
        }

        return count;
    }

    public int getCount()
    {
        if (items == null || items.size() <= 0)
        {
            return 0;
        }
        return items.size();
    }

    /**
     * Positions past the end give null instead of throwing.
     */
    public Object getItem(int position)
    {
        if (items == null)
            return null;
        if (position >= items.size())
        {
            return null;
        }

        return items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Non-label rows use the edit row view in every mode.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // When the list is empty or the position is past the end, the recycled view is returned as
        // it is, which may be null.
        View view = convertView;

        if (items != null && items.size() > 0)
        {
            if (position < items.size())
            {
                FileItem f = items.get(position);
                if (f.isLabel())
                {
                    view = getLabelView(position, convertView, parent);
                }
                else
                {
                    view = getEditView(position, convertView, parent);
                }
            }
        }

        return view;
    }

    public void removeMarked()
    {
        if (items == null)
            return;
        // Removes every label row; i advances only when nothing was removed, because a removal
        // shifts the next entry into slot i.
        for (int i = 0; i < items.size();)
        {
            FileItem item = items.get(i);
            if (item.isLabel())
                items.remove(i);
            else
                i++;
        }
    }

    /**
     * Mode 1 makes bindEditItem set the path, checkbox and tvinclude views; the starting mode is
     * 2.
     */
    public int mode = 2;
    public ArrayList<FileItem> items;
    /**
     * Running total kept in step with the item flags by the selection methods and checkbox clicks;
     * only selectAll and toggleAll recompute it from the items.
     */
    public int selectedCount;

    public LayoutInflater inflater = null;
    public Context context;

    /**
     * Receives selection messages; when null, none are sent.
     */
    public Handler handler;

    public View getLabelView(int position, View convertView, ViewGroup parent)
    {
        // Out-of-range positions give null.
        if (position < getCount() && position >= 0)
        {
            FileItem item = (FileItem)getItem(position);
            // A recycled view is reused only if it has the label text view, since the same list
            // also recycles edit rows; the tag lets callers read the item back from the view.
            if (convertView == null || convertView.findViewById(R.id.file_list_label_text) == null)
                convertView = inflater.inflate(R.layout.file_browser_label_layout, null);
            ((TextView)convertView.findViewById(R.id.file_list_label_text)).setText(item.name);
            convertView.setTag(item);
            return convertView;
        }
        return null;
    }

    /**
     * Builds a fresh label view on every call, without recycling or setting a tag.
     */
    public View createLabelView(FileItem item)
    {
        View labelView = inflater.inflate(R.layout.file_browser_label_layout, null);
        ((TextView)labelView.findViewById(R.id.file_list_label_text)).setText(item.name);
        return labelView;
    }

    public View getEditView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        final FileItem item = (FileItem)getItem(position);
        try
        {
            // Reused only when it has the checkbox, so a recycled label row is never bound as a
            // file row.
            if (convertView == null || convertView.findViewById(R.id.selectBox) == null)
                view = inflater.inflate(R.layout.file_browser_edititem, null);

            bindEditItem(position, view, item);
            view.setTag(item);
        } catch (Exception e)
        {
            // Any binding error is printed, and the view is returned as far as it was bound.
            e.printStackTrace();
        }

        return view;
    }

    private void bindEditItem(int position, View convertView, final FileItem item)
    {
        ImageView icon = (ImageView)convertView.findViewById(com.torbedor.read.R.id.icon);
        TextView size = (TextView)convertView.findViewById(R.id.item_size);
        CheckBox selectBox = (CheckBox)convertView.findViewById(R.id.selectBox);

        TextView text = (TextView)convertView.findViewById(com.torbedor.read.R.id.text);
        String rename = item.name;

        int resID = 0;
        TextView path = (TextView)convertView.findViewById(R.id.item_type);
        TextView inc = (TextView)convertView.findViewById(R.id.tvinclude);

        // Visibility is set only in mode 1; in other modes the path, checkbox and tvinclude views
        // keep whatever state the inflated or recycled view had.
        if (mode == 1)
        {
            if (item.isFile())
            {
                path.setVisibility(View.VISIBLE);
                selectBox.setChecked(item.selected);
                path.setText(item.getPath().toLowerCase());

                // An imported file shows the tvinclude view and hides its checkbox, so it cannot
                // be ticked from this row.
                if (item.imported)
                {
                    inc.setVisibility(View.VISIBLE);
                    selectBox.setVisibility(View.INVISIBLE);
                }
                else
                {
                    inc.setVisibility(View.INVISIBLE);
                    selectBox.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Non-files hide the checkbox and the tvinclude view, and GONE removes the path
                // view from the layout.
                inc.setVisibility(View.INVISIBLE);
                path.setVisibility(View.GONE);
                selectBox.setVisibility(View.INVISIBLE);
            }
        }
        // Types without a case fall to the default icon; the cases that leave resID at 0 make
        // setImageResource leave the icon empty, which also clears a recycled row's old icon.
        switch (item.type)
        {
            case 2:
                resID = R.drawable.file_type_chm;
                break;

            // these types get no icon
            case 3:
            case 6:
                break;

            case 5:
                resID = R.drawable.file_type_umd;
                break;

            case 8:
            case 11:
                resID = R.drawable.file_type_ebk;
                break;

            case 10:
                resID = R.drawable.file_type_epub;
                break;
            case 12:
                resID = R.drawable.file_type_pdf;
                break;
            case 13:
                resID = R.drawable.file_type_doc;
                break;
            case 14:
                resID = R.drawable.file_type_docx;
                break;
            case 15:
                resID = R.drawable.file_type_wps;
                break;
            case 16:
                resID = R.drawable.file_type_xls;
                break;
            case 17:
                resID = R.drawable.file_type_xlsx;
                break;
            case 18:
                resID = R.drawable.file_type_et;
                break;
            case 19:
                resID = R.drawable.file_type_ppt;
                break;
            case 20:
                resID = R.drawable.file_type_pptx;
                break;
            case 21:
                resID = R.drawable.file_type_dps;
                break;

            default:
                resID = R.drawable.file_type_txt;
                break;
        }
        icon.setImageResource(resID);
        text.setText(rename);
        if (selectBox != null)
        {
            // The listener is replaced on every bind, so a recycled checkbox toggles the row's
            // current item; each click moves the count by exactly one and reports it.
            selectBox.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    item.selected = !item.selected;
                    if (item.selected)
                    {
                        selectedCount++;
                    }
                    else
                    {
                        selectedCount--;
                    }

                    sendSelectionMessage();
                }
            });
        }
    }

    /**
     * Receivers must match what 808 and read the mode from obj as a boxed Integer.
     */
    private void sendSelectionMessage()
    {
        if (handler == null)
            return;

        // tells the handler the current mode and number of selected items
        Message msg = new Message();
        msg.what = 808;
        msg.obj = mode;
        msg.arg1 = selectedCount;
        handler.sendMessage(msg);
    }
}
