/*
 * Callback that receives a FileItem together with an integer action code.
 */
package filebrowser;

import dialog.FileItem;

public interface ItemActionListener
{
    public void onItemAction(FileItem item, int action);
}
