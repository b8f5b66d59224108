/*
 * Checkbox click handler that flips its item's selection, changes the adapter's selectedCount by
 * one to match, and then reports the new count through the adapter.
 */
package app.filebrowser;

import android.view.View;

import dialog.FileItem;

class SelectBoxListener implements View.OnClickListener
{
	final FileItem item;
	final FileBrowserAdapter adapter;
	
	SelectBoxListener(FileBrowserAdapter adapter, FileItem item){
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v)
	{
		item.selected = !item.selected;
		
		if (item.selected)
		{
			adapter.selectedCount++;
		}
		else
		{
			adapter.selectedCount--;
		}
		adapter.notifySelectionChanged();
	}
}
