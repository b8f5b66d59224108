/*
 * Name filter that collects book files matching a search into a shared list and reports each one
 * to the search task's listener. Directories the name filter rejects are listed with this same
 * filter, so the whole tree under the start path is walked. The cancelled flag is checked before
 * and after matching.
 */
package app.shelf.task;

import dialog.FileItem;
import app.filebrowser.NameFilter;

import java.io.File;
import java.util.ArrayList;

class LocalBookFilter extends NameFilter
{
    final ArrayList books;
    final LocalBookSearchTask task;

    LocalBookFilter(LocalBookSearchTask task, boolean includeDirs, String search, String[] extensions, boolean exactMatch, ArrayList books)
    {
        super(includeDirs, search, extensions, exactMatch);
        this.task = task;
        this.books = books;
    }

    @Override
    public boolean accept(File dir, String name)
    {
        if(task.cancelled)
            return false;
        boolean accept = super.accept(dir, name);
        if(accept)
        {
            if(task.cancelled)
                return false;

            FileItem fi = new FileItem(file);
            if(fi.isBookFile())
            {
                books.add(fi);
                if(task.listener != null)
                {
                    task.listener.onEventDone(1, fi);
                }
            }
        } else
        if(file.isDirectory())
        {
            // Recursion reuses this filter instance, so every level adds to the same books list.
            file.listFiles(this);
        }
        return accept;
    }
}
