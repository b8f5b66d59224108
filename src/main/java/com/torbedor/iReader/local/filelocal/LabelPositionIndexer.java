/*
 * Finds where a section label sits in the list of the adapter given through setAdapter, so the
 * label index can jump to that section.
 */
package com.torbedor.iReader.local.filelocal;

import android.content.Context;

import com.torbedor.iReader.local.fileindex.LabelIndexAdapter;
import dialog.FileItem;

import java.util.ArrayList;

public class LabelPositionIndexer extends LabelIndexAdapter
{

    private LocalBookListAdapter adapter;

    public LabelPositionIndexer(Context context)
    {
        super(context);
    }

    /**
     * Returns the index of the first label item whose name matches without regard to case. It
     * returns -1 when no adapter is set, the list is empty or no label matches. For example, with
     * items [label "A", file, label "B"], the name "b" gives 2.
     */
    @Override
    public int getLabelPosition(String labelName)
    {
        if (adapter == null || adapter.getCount() <= 0)
        {
            return -1;
        }
        int position = -1;
        ArrayList<FileItem> items = adapter.getItems();
        FileItem item;
        for (int i = 0; i < items.size(); i++)
        {

            item = items.get(i);
            if (item.isLabel() && item.labelName.equalsIgnoreCase(labelName))
            {
                position = i;
                break;
            }

        }
        return position;
    }

    public void setAdapter(LocalBookListAdapter adapter)
    {
        this.adapter = adapter;
    }

}
