/*
 * Searches a directory tree on its own thread for book files whose names match a keyword. The
 * matches are sorted by name and handed to a ShelfEventListener as a single event. LocalBookFilter
 * does the walking and also reports each match as it is found. cancel only sets the flag the
 * filter checks.
 */
package app.shelf.task;

import com.torbedor.iReader.bookshelf.ui.ShelfEventListener;
import dialog.FileItem;
import app.filebrowser.NameFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LocalBookSearchTask extends Thread
{
	private String path;
	private String keyword;
    private boolean exactMatch;
    boolean cancelled;
    ShelfEventListener listener;
    private Comparator comparator;
    
    public LocalBookSearchTask(String path, String keyword, boolean exactMatch)
    {
        super("ThreadSearchLocalBook");
        this.path = path;
        this.keyword = keyword;
        this.exactMatch = exactMatch;
        this.cancelled = false;
        comparator = new FileItem.NameComparator();
    }

    /**
     * This sets the listener and starts the thread, so it can be called only once per task.
     */
    public void search(ShelfEventListener listener)
    {
    	this.listener = listener;
        start();
    }
    
    public void setListener(ShelfEventListener listener)
    {
    	this.listener = listener;
    }

    @Override
    public void run()
    {
        // Thread.run without a Runnable target does nothing, so this call has no effect.
        super.run();
        // A trailing slash is added, for example "/sdcard" becomes "/sdcard/".
        if(!path.endsWith("/"))
        {
            path = path + "/";
        }

            ArrayList<FileItem> data = new ArrayList();
            collectBooks(data);
            if(data.size()>0){
				Collections.sort(data, comparator);
			} 
            // The list is delivered even after cancel, holding whatever was found before the flag
            // was set.
            if(listener != null)
            {
                listener.onEvent(1, data);
            }
    }

    /**
     * Lists the task's own path; the filter then lists each subdirectory it does not accept.
     */
    void collectBooks(ArrayList<FileItem> resultList)
    {
        File currentDir = new File(path);
        if(currentDir.exists())
        {
            currentDir.list(new LocalBookFilter(this, true, keyword, NameFilter.allBookExtensions, exactMatch, resultList));
        }
    }

    public void cancel()
    {
        cancelled = true;
    }

}
