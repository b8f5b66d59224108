/*
 * Pairs a FileItem with a selected flag; holds data only.
 */
package filebrowser;

import dialog.FileItem;

public class FileSelection
{
    public FileItem item;
    public boolean selected;
}
