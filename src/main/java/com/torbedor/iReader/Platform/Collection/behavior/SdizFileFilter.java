/*
 * Filter that SdizUploadTask.collect passes to File.listFiles, used for its side effects: each
 * accepted file is appended to the shared list and its length added to task.totalSize.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

class SdizFileFilter implements FileFilter {
    final SdizUploadTask task;
    final String prefix;
    final List files;

    SdizFileFilter(SdizUploadTask task, String prefix, List files) {
        this.task = task;
        this.prefix = prefix;
        this.files = files;
    }

    @Override
    public boolean accept(File file) {
        if (file.length() <= 0) {
            return false;
        }

        // The sum is checked before it is kept: with totalSize 900, sizeLimit 1000 and a 150-byte
        // file, 1050 is not below 1000, so the file is skipped and a later 50-byte file still
        // fits.
        long newTotal = task.totalSize + file.length();
        long size = file.length();
        String filename = file.getName();
        if (!(filename.startsWith(prefix)
                && file.canRead()
                && size > 0
                && newTotal < task.sizeLimit
                && !file.getAbsolutePath().endsWith(task.SDIZ_SUFFIX))) {
            return false;
        }

        task.totalSize = newTotal;
        files.add(file);
        return true;
    }
}
