/*
 * Picks the session files for one upload while keeping their combined size under the task's limit,
 * adding each pick to the shared list and to the task's running total.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

class UploadFileFilter implements FileFilter {

    final BehaviorUploadTask owner;

    final List collected;

    UploadFileFilter(BehaviorUploadTask behaviorUploadTask, List files) {
        this.owner = behaviorUploadTask;
        this.collected = files;
    }

    @Override
    public boolean accept(File file) {

        if (file.length() <= 0) {
            return false;
        }
        long size = owner.totalSize + file.length();
        long currFileSize = file.length();
        // With maxSize 1000 and totalSize 600, a 300-byte file brings the sum to 900 and is taken,
        // while a further 200-byte file would reach 1100 and is skipped; paths ending in .iz are
        // never taken.
        if (file.getName().startsWith(owner.prefix) && file.canRead() && currFileSize > 0 && size < owner.maxSize && !file.getAbsolutePath().endsWith(BehaviorUploadTask.FILE_SUFFIX)) {
            owner.totalSize = size;
            collected.add(file);
            return true;
        }
        return false;
    }
}
