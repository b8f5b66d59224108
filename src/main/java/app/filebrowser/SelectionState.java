/*
 * Plain holder that pairs a FileItem with a public selected flag.
 */
package app.filebrowser;

import dialog.FileItem;

public class SelectionState
{
	public FileItem item;
	public boolean selected;
}
