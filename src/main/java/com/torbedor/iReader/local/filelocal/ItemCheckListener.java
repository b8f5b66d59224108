/*
 * Flips one item's checked flag when its checkbox is clicked, moves the adapter's checked count up
 * or down to match, and has the adapter send the new count to its handler.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;

import dialog.FileItem;

class ItemCheckListener implements View.OnClickListener
{
    final FileItem item;
    final LocalBookListAdapter adapter;

    ItemCheckListener(LocalBookListAdapter adapter, FileItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v)
    {
        item.mCheck = !item.mCheck;
        if (item.mCheck)
        {
            adapter.checkedCount++;
        }
        else
        {
            adapter.checkedCount--;
        }
        adapter.notifyCheckedChanged();
    }
};
