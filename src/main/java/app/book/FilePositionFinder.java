package app.book;

import android.content.Context;

import java.util.ArrayList;

import indexer.PositionFinder;

import dialog.FileItem;

public class FilePositionFinder extends PositionFinder
{
	public FileListAdapter adapter;
	
	public FilePositionFinder(Context context)
	{
		super(context);
	}

	@Override
	public int findPosition(String word)
	{
		int position = -1;
		if (adapter != null && adapter.getCount() > 0)
		{
			ArrayList<FileItem> items = adapter.getItems();
			for(int i=0; i<items.size(); i++)
			{
				FileItem item = items.get(i);
				// Matches only label rows, ignoring case, and returns the first match; -1 means
				// not found.
				if (item.isLabel() && item.section.equalsIgnoreCase(word))
				{
					position = i;
					break;
				}
			}
		}
		return position;
	}

	public void setAdapter(FileListAdapter adapter)
	{
		this.adapter = adapter;
	}

}
