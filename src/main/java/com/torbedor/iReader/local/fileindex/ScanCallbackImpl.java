/*
 * Receives the native scan events for one FileIndexScanner. onScanStart sets the shared isScanning
 * flag, and onFind appends one item per accepted file. onScanEnd sorts and marks the list,
 * delivers it to the static listener and clears the flag. The list belongs to this instance, so
 * each scan needs a new callback object.
 */
package com.torbedor.iReader.local.fileindex;

import com.torbedor.iReader.JNI.util.JNIScanDirCallback;

import java.util.ArrayList;

class ScanCallbackImpl implements JNIScanDirCallback {
    final FileIndexScanner scanner;
    private ArrayList<FileIndexItem> items;
    private FileIndexItem currentItem;

    ScanCallbackImpl(FileIndexScanner scanner) {
        super();
        this.scanner = scanner;
        this.items = new ArrayList();
    }

    public void onScanStart() {

        FileIndexScanner.isScanning = true;
    }

    public void onScanEnd() {
        this.scanner.sortAndMarkBooks(this.items);
        if(FileIndexScanner.listener != null) {
            FileIndexScanner.listener.onListReady(this.items);
        }

        FileIndexScanner.isScanning = false;
    }

    public void onFind(String path, String name, String pinyin, int typeCode, long time, long size) {
        // Example: a type-4 file of size 9000 is skipped, while one of size 10240 is kept; files
        // of other types are always kept.
        if(typeCode == 4 && size < FileIndexScanner.MIN_FILE_SIZE) {
            return;
        }

        this.currentItem = new FileIndexItem();
        this.currentItem.path = path;
        this.currentItem.name = name;
        this.currentItem.pinyin = pinyin;
        this.currentItem.fileType = typeCode;
        this.currentItem.fileSize = size;
        this.currentItem.onShelf = false;
        this.currentItem.rowType = 0;
        // The reported time is multiplied by 1000 before storage. This scaled value is what time
        // sorting and addSectionHeaders compare.
        this.currentItem.modifiedTime = time * 1000;
        this.items.add(this.currentItem);
    }
}
