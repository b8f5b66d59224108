/*
 * Process-wide singleton that coordinates the local file index. It starts the background scan,
 * inserts header rows into sorted scan results, and launches worker threads for adding to the
 * shelf, deleting, syncing with the shelf and renaming. The public isAdding and isDeleting flags
 * are shared with the worker tasks, which set them and stop their loops when they are cleared.
 * Deletion runs in two steps: confirmDelete registers a DeleteConfirmListener, and only a
 * confirmed answer reaches deleteItems. The worker tasks call their callbacks on the worker
 * thread.
 */
package com.torbedor.iReader.local.fileindex;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.local.filelocal.LocalFileUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import dialog.FileItem;
import app.filebrowser.ExtensionFilter;
import app.resources.ResourceIds;

import java.util.ArrayList;

public class FileIndexManager {
    private static FileIndexManager instance;
    public boolean isDeleting;
    public boolean isAdding;

    private FileIndexManager() {
        super();
        this.isDeleting = false;
        this.isAdding = false;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static FileIndexManager getInstance() {
        if(FileIndexManager.instance == null) {
            synchronized(FileIndexManager.class) {
                if(FileIndexManager.instance == null) {
                    FileIndexManager.instance = new FileIndexManager();
                }
            }
        }

        return FileIndexManager.instance;
    }

    public void reset() {
    }

    /**
     * Scans every readable storage path for all book extensions on a new thread, unless a scan is
     * already flagged as running. Results arrive through FileIndexScanner's static listener, not
     * from this method.
     */
    public void startIndexing() {
        String[] scanPaths = LocalFileUtil.getReadableStoragePaths();
        String[] scanTypes = ExtensionFilter.allBookExtensions;
        if(!FileIndexScanner.isScanning) {
            Thread t = new Thread(new FileIndexScanner(scanPaths, scanTypes));
            t.setName("Thread_Index_create");
            t.start();
        }
    }

    /**
     * Works on a list already sorted by modification time. It gives each item a range letter from
     * LocalFileUtil and inserts a header row before each run of equal letters, changing the list
     * in place. Example: letters A, A, B become header A, A, A, header B, B.
     */
    public void addSectionHeaders(ArrayList<FileIndexItem> items) {
        FileIndexItem item_temp = null;
        FileIndexItem current;
        if(items == null || items.size() <= 0) {
            return;
        }

        int i = 0;
        try {
            long[] timeRanges = LocalFileUtil.getTimeBoundaries();
            while(i < items.size()) {
                current = items.get(i);
                current.sectionLetter = LocalFileUtil.getTimeRangeType(timeRanges, current.modifiedTime);
                if(item_temp == null || current.sectionLetter != item_temp.sectionLetter) {
                    item_temp = new FileIndexItem();
                    item_temp.sectionLetter = current.sectionLetter;
                    item_temp.rowType = 1;
                    // After inserting the header at i, the extra increment moves past it so the
                    // same item is not handled twice; the final increment then moves to the next
                    // item.
                    items.add(i, item_temp);
                    i++;
                }

                i++;
            }

        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups by the uppercased first pinyin letter, in place, and returns the same list; null or
     * empty input returns null. Letters 'A' to 'Z' keep their letter, and anything else, including
     * empty pinyin, is grouped under '#'. Example: pinyin "an", "bo", "" gives A, B, #.
     */
    public ArrayList<FileIndexItem> addLetterHeaders(ArrayList<FileIndexItem> items) {
        FileIndexItem previous;
        FileIndexItem value;
        if(items == null || items.size() <= 0) {
            return null;
        }

        try {
            int i = 0;
            previous = null;
            while(i < items.size()) {
                value = items.get(i);
                // 35 is '#'; the range check below accepts 65 to 90, which are 'A' to 'Z'.
                char prefix = 35;
                if(!TextUtils.isEmpty(value.pinyin)) {
                    char upper = Character.toUpperCase(value.pinyin.charAt(0));
                    LOG.I("lisiTest", "tmpChar:" + upper);
                    if(upper >= 65 && upper <= 90) {
                        prefix = upper;
                    }
                }

                value.sectionLetter = prefix;
                if(previous == null || value.sectionLetter != previous.sectionLetter) {
                    previous = new FileIndexItem();
                    previous.sectionLetter = value.sectionLetter;
                    previous.rowType = 1;
                    items.add(i, previous);
                    i++;
                }

                i++;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * Reached from DeleteConfirmListener after confirmation. A null or empty list starts no
     * thread, so the callback never fires.
     */
    void deleteItems(ArrayList<FileIndexItem> items, DeleteCallback listener, boolean deleteFromDisk) {
        if(items == null || items.size() <= 0) {
            return;
        }

        new Thread(new DeleteTask(this, listener, items, deleteFromDisk)).start();
    }

    /**
     * Deletes nothing itself. It registers the confirm listener, then posts message 3100 to the
     * activity's handler, carrying the confirm text and the delete text in that order. The
     * activity must be an ActivityBase, or the cast throws.
     */
    public void confirmDelete(Activity activity, ArrayList<FileIndexItem> items, FileIndexManager.DeleteCallback listener,
                              boolean deleteFromDisk) {
        if(items == null || items.size() == 0) {
            return;
        }

        R.string confirmStrings = ResourceIds.stringIds;
        String confirmText = APP.getString(R.string.public_remove_confirm);
        R.string deleteStrings = ResourceIds.stringIds;
        String deleteText = APP.getString(R.string.file_delete);
        ((ActivityBase)activity).setDialogEventListener(new DeleteConfirmListener(this, items, listener, deleteFromDisk), null);
        Message message = ((ActivityBase)activity).getHandler().obtainMessage();
        message.what = 3100;
        String[] texts = new String[] {confirmText, deleteText};
        message.obj = texts;
        ((ActivityBase)activity).getHandler().sendMessage(message);
    }

    /**
     * fileItems becomes ShelfSyncTask's shelfItems and items its scannedBooks. ShelfSyncTask
     * returns without calling back if either list is null or empty.
     */
    public void syncWithShelf(ArrayList<FileIndexItem> items, ArrayList<FileItem> fileItems, DeleteCallback callback) {
        new Thread(new ShelfSyncTask(this, fileItems, items, callback)).start();
    }

    /**
     * showDialog is passed on as AddToShelfTask's forceAdd, so true imports every item rather than
     * only pendingAdd ones; isOnlyCopy becomes keepSource.
     */
    public void addToShelf(ArrayList<FileIndexItem> items, IndexCallback listener, boolean showDialog, boolean isOnlyCopy) {
        if(items == null || items.size() <= 0) {
            return;
        }

        new Thread(new AddToShelfTask(this, listener, items, showDialog, isOnlyCopy)).start();
    }

    /**
     * Opens a RenameDialog with the absolute path, the parent directory and the name without
     * extension. On a rename, RenameListener passes the item and the new path to the callback; the
     * item's own fields are not updated here.
     */
    public void renameItem(Context context, FileIndexItem item, RenameCallback callback) {
        if(item == null) {
            return;
        }

        String path = item.getParentPath();
        String abs = item.path;
        String name = FILE.getNameNoPostfix(abs);
        new RenameDialog(context, abs, path, name, new RenameListener(this, callback, item));
    }

    /**
     * Does nothing for an empty oldPath or list. Otherwise a worker thread finds the item with
     * that path and points it at newPath.
     */
    public void renamePath(String oldPath, ArrayList<FileIndexItem> items, String newPath, FileIndexManager.RenameCallback listener) {
        if(TextUtils.isEmpty(oldPath)) {
            return;
        }

        if(items == null || items.size() == 0) {
            return;
        }

        new Thread(new RenameTask(this, items, oldPath, newPath, listener)).start();
    }

    public interface RenameCallback {
        void onRenamed(FileIndexItem item, String newPath);
    }

    public interface SyncCallback {
        void onStart();

        void onLoaded(ArrayList<FileIndexItem> items);
    }

    public interface IndexCallback {
        void onStart();

        /**
         * Receives the items that were imported successfully and their count.
         */
        void onFinished(ArrayList<FileIndexItem> items, int count);
    }

    public interface DeleteCallback {
        void onStart();

        /**
         * Also used by syncWithShelf, where the count is the number of matched items still flagged
         * pendingAdd.
         */
        void onFinished(ArrayList<FileIndexItem> items, int count);
    }

}
