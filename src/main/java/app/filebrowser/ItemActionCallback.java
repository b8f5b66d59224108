/*
 * Callback that receives a FileItem together with an integer action code.
 */
package app.filebrowser;

import dialog.FileItem;

public interface ItemActionCallback{
	void onItemAction(FileItem file, int action);
}
