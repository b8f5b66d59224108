/*
 * Runs one scan of storage directories for book files through the native ScanTool, collecting hits
 * in a ScanCallbackImpl. It then sorts the list, inserts header rows and flags files already on
 * the shelf before handing the list to the static listener. The sequence is: run trims the paths,
 * scanDirectories starts the tool, the callback receives onScanStart, one onFind per file and
 * onScanEnd, and onScanEnd calls sortAndMarkBooks and then onListReady. isScanning and listener
 * are static, so they are shared by every instance. The listener must be set with setListener
 * before a scan, or the results go nowhere.
 */
package com.torbedor.iReader.local.fileindex;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.util.ScanTool;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;

import dialog.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FileIndexScanner implements Runnable {
    private String[] paths;
    private String[] types;
    static ListReadyCallback listener;
    public static boolean isScanning;
    /**
     * ScanCallbackImpl drops files with type code 4 whose size is below this value.
     */
    public static final long MIN_FILE_SIZE = 10240L;
    /**
     * Passed to ScanTool together with the CPU core count.
     */
    public static final int THREAD_COUNT = 3;

    public FileIndexScanner(String[] scanPaths, String[] scanTypes) {
        super();
        this.paths = scanPaths;
        this.types = scanTypes;
    }

    public static void setListener(ListReadyCallback listener) {
        FileIndexScanner.listener = listener;
    }

    public void run() {
        // If a scan is already running, returns without calling the listener. An empty or null
        // path array sends null to the listener.
        if(FileIndexScanner.isScanning) {
            return;
        } else if(this.paths == null || this.paths.length == 0) {
            if(FileIndexScanner.listener != null) {
                FileIndexScanner.listener.onListReady(null);
            }

            return;
        } else {
            int i = 0;
            while(i < this.paths.length) {
                // Removes one trailing slash in place in the caller's array: "/a/b/" becomes
                // "/a/b".
                if(this.paths[i].endsWith("/")) {
                    this.paths[i] = this.paths[i].substring(0, this.paths[i].length() - 1);
                }

                ++i;
            }

            this.scanDirectories();
        }
    }

    /**
     * Each extension is turned into a FileItem type code at the same index, so types[i] and
     * typeCodes[i] always describe the same extension.
     */
    private synchronized void scanDirectories() {
        ScanTool scanner = new ScanTool(new ScanCallbackImpl(this), Util.getCpuCoreNum(), THREAD_COUNT);
        int[] typeCodes = new int[types.length];
        for(int i = 0; i < typeCodes.length; i++) {
            typeCodes[i] = FileItem.typeOf(types[i]);
        }

        scanner.scanPath(this.paths, this.types, typeCodes, 0);
    }

    /**
     * Sorts by the saved "fileSortTypeIndex" preference, which defaults to 2 (time), always
     * reversed: newest or largest first, and by name as NameComparator orders it once reversed.
     * Sort 1 adds letter headers, 2 adds time headers and 3 adds none. An unknown sort number
     * leaves the list unsorted and unmarked.
     */
    void sortAndMarkBooks(ArrayList<FileIndexItem> items) {
        if(items == null || items.size() == 0) {
            return;
        }

        int sortTypeIndex = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
        Comparator<FileIndexItem> comparator = ComparatorFactory.createComparator(sortTypeIndex, true);
        if(items == null || items.isEmpty() || comparator == null) {
            return;
        }

        Collections.sort(items, comparator);
        switch(sortTypeIndex) {
            case 1: {
                FileIndexManager.getInstance().addLetterHeaders(items);
                break;
            }

            case 2: {
                FileIndexManager.getInstance().addSectionHeaders(items);
                break;
            }
        }

        // Header rows have empty paths and are skipped by the isEmpty check in the inner loop.
        ArrayList<BookItem> allBooks = DBAdapter.queryALLBook();
        if(allBooks == null || allBooks.size() == 0) {
            return;
        }

        for(BookItem book : allBooks) {
            if(TextUtils.isEmpty(book.mFile)) {
                continue;
            }

            File bookFile = new File(book.mFile);
            String bookParent = bookFile.getParent();
            String bookName = bookFile.getName();
            // A shelf file name with exactly one underscore, such as "novel_2.txt" splitting into
            // "novel" and "2.txt", also marks a file in the same directory as on the shelf when
            // its name splits into two parts with the same first part, such as "novel_1.txt".
            boolean hasUnderscore = false;
            String[] baseNameParts = null;

            if(!TextUtils.isEmpty(bookName) && bookName.contains("_")) {
                baseNameParts = bookName.split("_");
                if(baseNameParts.length == 2) {
                    hasUnderscore = true;
                }
            }

            for(FileIndexItem item : items) {
                if(!TextUtils.isEmpty(item.path)) {
                    if(item.path.equals(book.mFile)) {
                        item.onShelf = true;
                        // An exact path match ends the inner loop only when the underscore rule
                        // does not apply; otherwise scanning continues to find same-prefix
                        // siblings.
                        if(!hasUnderscore) {
                            break;
                        }
                    } else {
                        File currentFile = new File(item.path);
                        String parentPath = currentFile.getParent();
                        if(parentPath.equals(bookParent)) {
                            String currentName = currentFile.getName();
                            if(!TextUtils.isEmpty(currentName) && !TextUtils.isEmpty(bookName)) {
                                String[] nameParts = currentName.split("_");

                                if(baseNameParts != null && nameParts.length == 2
                                        && baseNameParts.length == 2
                                        && nameParts[0].equals(baseNameParts[0])) {
                                    item.onShelf = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public interface ListReadyCallback {
        void onListReady(ArrayList<FileIndexItem> items);
    }
}
