/*
 * Lists one directory, turns each entry the extension filter accepts into a FileItem and reports
 * it through onFileFound as it is found. Afterwards run sorts the result with the comparator for
 * the stored "fileSortType", and groups by initial for name sorting. It then marks listed files
 * whose path matches a stored book as imported and calls onScanComplete from a finally block.
 * Setting stopped makes the filter reject the remaining entries so listing ends early.
 */
package app.book;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.read.Book.BookItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import vb.ExtensionFilter;

import dialog.FileItem;

public class FileScanner implements Runnable
{
    public boolean          stopped = false;

    public String path;

    public String[]         filters;

    /**
     * Counts only normal files, though onFileFound fires for every accepted entry with the count
     * so far.
     */
    public int              fileCount;

    public static final long SIZE_THRESHOLD = 10240L;

    public Listener         listener;

    public interface Listener
    {
        public void onScanComplete(ArrayList<FileItem> fileList, boolean ret);

        public void onFileFound(FileItem file, int count);

        public void onScanStateChanged(boolean stopped);
    }

    public FileScanner(String path, String[] filters, Listener listener)
    {
        this.path = path;
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public void run()
    {

        // 去掉路径末尾的分隔符
        if (path.endsWith("/"))
            path = path.substring(0, path.length() - 1);

        ArrayList<FileItem> list = scanFiles();
        // Any exception from the preference, sort or database lookup is printed and swallowed. The
        // finally block still reports the list, possibly unsorted or partly marked, with ret true.
        try
        {
            int sortType = SPHelper.getInstance()
                                   .getInt("fileSortType", 1);
            Comparator<FileItem> comparator = FileComparators.create(sortType, true);
            // A null or empty list skips sorting and marking but is still reported.
            if (list != null && !list.isEmpty() && comparator != null)
            {
                Collections.sort(list, comparator);

                if (sortType == 1)
                {
                    BookManager.getInstance().groupByInitial(list);
                }
                // mark files that are already recorded in the book database as imported
                ArrayList<BookItem> bookItems = DBAdapter.queryALLBook();
                if (bookItems != null && bookItems.size() != 0) {
                    // For each book with a file path, the first listed file with the same path is
                    // marked imported, unless the book's mAddToShelf is 1. The cost grows with
                    // books times files.
                    for (BookItem b : bookItems) {
                        if (TextUtils.isEmpty(b.mFile))
                            continue;

                        for (FileItem f : list) {
                            if (!TextUtils.isEmpty(f.getFilePath()) && b.mAddToShelf != 1 && f.getFilePath().equals(b.mFile)) {
                                f.imported = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Called on success and on a caught failure alike; a failed listing passes null.
            if (listener != null)
                listener.onScanComplete(list, true);
        }

    }

    private ArrayList<FileItem> scanFiles()
    {
        try
        {
            fileCount = 0;
            File f = new File(path);
            if ((!f.exists() || !f.isDirectory()) && path.equals("/"))
            {
                return null;
            }
            else
            {
                final ArrayList<FileItem> files = new ArrayList<FileItem>();
                // The array returned by listFiles is ignored. Results are gathered by the accept
                // callback, which runs during listing, so a path that is not a directory yields an
                // empty list.
                f.listFiles(new ExtensionFilter(filters, true) {
                    @Override
                    public boolean accept(File dir, String name)
                    {
                        // Checked both before and after the superclass filter, so a stop request
                        // rejects entries at once.
                        if (FileScanner.this.stopped)
                            return false;

                        boolean ret = super.accept(dir, name);
                        if (ret)
                        {
                            if (FileScanner.this.stopped)
                                return false;
                            // currentFile comes from the ExtensionFilter superclass; unreadable
                            // entries are rejected and never reported.
                            if (!currentFile.canRead())
                                return false;
                            FileItem file = new FileItem(currentFile);
                            files.add(file);
                            if (file.isNormalFile())
                            {
                                ++fileCount;
                            }
                            if(listener!=null){
                            	listener.onFileFound(file, fileCount);
                            }

                        }
                        
                        return ret;
                    }
                });
                return files;
            }
        }
        catch (NullPointerException e)
        {
            // NullPointerException and SecurityException from listing are printed and turn into a
            // null result.
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
