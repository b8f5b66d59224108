package com.torbedor.iReader.local.filelocal;

import java.util.Comparator;

import dialog.FileItem;

/**
 * Orders directories after plain files, and otherwise orders by ascending size (sort type 3, as the index tab sorts by size). Every item
 * must be a FileItem, or the cast throws ClassCastException.
 */
final class LocalEntryComparator implements Comparator {
    @Override
    public int compare(Object paramObject1, Object paramObject2) {
        FileItem localFileItem1 = (FileItem) paramObject1;
        FileItem localFileItem2 = (FileItem) paramObject2;
        return compareEntries(localFileItem1, localFileItem2);
    }

    public int compareEntries(FileItem paramFileItem1, FileItem paramFileItem2) {
        // Only one side being a directory decides the order here; two directories or two files
        // fall through to size.
        if ((paramFileItem1.isDirectory()) && (!paramFileItem2.isDirectory())) {
            return 1;
        }
        if ((paramFileItem2.isDirectory()) && (!paramFileItem1.isDirectory())) {
            return -1;
        }

        if (paramFileItem1.size > paramFileItem2.size)
            return 1;
        if (paramFileItem1.size < paramFileItem2.size)
            return -1;
        return 0;

    }
}
