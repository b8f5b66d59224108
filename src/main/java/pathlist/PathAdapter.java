package pathlist;

import android.content.Context;

import com.torbedor.iReader.local.fileindex.LabelIndexAdapter;

import java.util.ArrayList;

import dialog.FileItem;
import filebrowser.FileListAdapter;

/**
 * The label grid of the local browser: finds the row of a label in the file list it is given.
 */
public class PathAdapter extends LabelIndexAdapter {
	public FileListAdapter source;

	public PathAdapter(Context context) {
		super(context);
	}

	public void setSource(FileListAdapter source) {
		this.source = source;
	}

	/**
	 * The first label row whose section matches, ignoring case; -1 when there is none.
	 */
	public int findPosition(String label) {
		return getLabelPosition(label);
	}

	@Override
	public int getLabelPosition(String label) {
		if (source == null || source.getCount() <= 0 || label == null) {
			return -1;
		}
		ArrayList<FileItem> items = source.getItems();
		for (int i = 0; i < items.size(); i++) {
			FileItem item = items.get(i);
			if (item != null && item.isLabel() && label.equalsIgnoreCase(item.section)) {
				return i;
			}
		}
		return -1;
	}
}
