package com.torbedor.iReader.cartoon;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {
    final CartoonDiskCacheThread owner;

    FileModifiedComparator(CartoonDiskCacheThread owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareLastModified((File) o1, (File) o2);
    }

    public int compareLastModified(File another, File another2) {
        // Sorts newest first, so indexes 2000 and up are the oldest files. Never returns 0, even
        // for equal times.
        return another.lastModified() > another2.lastModified() ? -1 : 1;
    }

}
