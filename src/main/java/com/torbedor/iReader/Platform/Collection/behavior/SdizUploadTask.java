package com.torbedor.iReader.Platform.Collection.behavior;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads files from one directory whose names start with "sdfile_" plus the prefix, excluding
 * .sdiz files, within the size limit of the parent class.
 */
public class SdizUploadTask extends upload.UploadTask {
    public static final String SDIZ_SUFFIX = ".sdiz";
    private String directory;
    private String filePrefix;
    /**
     * Bytes of the files taken so far, and the most one upload may carry (the configured message
     * size, as BehaviorUploadTask's maxSize); SdizFileFilter keeps the sum below the limit.
     */
    long totalSize;
    long sizeLimit;

    public void configure(
            String filePrefix, String sdHolder, String directory, String feature, long size,
            int bookType, int testParam, String testUser) {
        super
                .setup("android.ireader.user.static", feature, size, testParam, testUser, bookType);
        this.directory = directory;
        this.filePrefix = filePrefix;
        this.sizeLimit = bookType;
    }

    @Override
    public List<File> collect() {
        // Returns null, not an empty list, when the directory does not exist; callers must handle
        // both.
        File file = new File(directory);

        if (!file.exists()) {
            return null;
        }

        List<File> files = new ArrayList<File>();
        String dsPrefix = "sdfile_" + filePrefix;
        FileFilter fileFilter = new SdizFileFilter(this, dsPrefix, files);
        // The result of listFiles is unused; the filter itself fills files and adds to the running
        // total.
        file.listFiles(fileFilter);
        return files;
    }
}
