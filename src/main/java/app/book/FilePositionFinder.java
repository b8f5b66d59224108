/*
 * Finds the row index of a section label in a bound FileListAdapter, serving LabelIndexAdapter's
 * lookup.
 */
package app.book;

import android.content.Context;

import java.util.ArrayList;

import com.torbedor.iReader.local.fileindex.LabelIndexAdapter;

import dialog.FileItem;

public class FilePositionFinder extends LabelIndexAdapter
{
	public FileListAdapter adapter;
	
	public FilePositionFinder(Context context)
	{
		super(context);
	}

	@Override
	public int getLabelPosition(String word)
	{
		// Returns the first label whose section matches word ignoring case, or -1 when no adapter
		// is bound, the list is empty or nothing matches.
		int position = -1;
		if (adapter != null && adapter.getCount() > 0)
		{
			ArrayList<FileItem> items = adapter.getItems();
			for(int i=0; i<items.size(); i++)
			{
				FileItem item = items.get(i);
				if (item.isLabel() && item.section.equalsIgnoreCase(word))
				{
					position = i;
					break;
				}
			}
		}
		return position;
	}

	public void bind(FileListAdapter adapter)
	{
		this.adapter = adapter;
	}

}
