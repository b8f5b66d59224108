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
        // Sorts newest first, so indexes 2000 and up are the oldest files. Returns 0 for equal
        // times.
        long t1 = another.lastModified();
        long t2 = another2.lastModified();
        return t1 > t2 ? -1 : (t1 < t2 ? 1 : 0);
    }

}
