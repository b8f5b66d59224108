package com.torbedor.iReader.Platform.Collection.behavior;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import upload.UploadTask;
import util.StringUtil;

/**
 * Behavior upload task
 */
class BehaviorUploadTask extends UploadTask {

    /**
     * Files ending in this suffix are excluded from upload by UploadFileFilter.
     */
    public static final String FILE_SUFFIX = ".iz";
    String prefix;
    /**
     * Bytes collected for the current upload, and the most one upload may carry (the configured
     * message size); UploadFileFilter keeps the sum below the limit.
     */
    long totalSize;
    long maxSize;
    private String dir;
    private String sessionId;
    private String sequence;

    public void configure(String appName, String sessionId, String sequence, String directory, String host, long reserveDays, int messageSize, int uploadTime, String lastFileSuffix) {

        super.setup("android.ireader.user.behavior", host, reserveDays, uploadTime, lastFileSuffix, messageSize);

        this.prefix = appName;
        this.maxSize = messageSize;
        this.dir = directory;
        this.sequence = sequence;
        this.sessionId = sessionId;
    }

    @Override
    public void upload() {
        // The live session file is renamed first, so the filter, which matches on the prefix,
        // picks up its contents as well.
        renameSessionFile();
        super.upload();
    }

    @Override
    public List<File> collect() {
        File folder = new File(dir);
        if (!folder.exists()) {
            // Returns null, not an empty list, when the directory is missing.
            return null;
        }
        List<File> files = new ArrayList<File>();
        FileFilter filter = new UploadFileFilter(this, files);
        folder.listFiles(filter);
        return files;
    }

    /**
     * Moves the current session file to a name carrying the sequence, so it gets picked up for upload.
     */
    private void renameSessionFile() {

        try {
            String oldFilePath = BehaviorFiles.buildPath(dir, prefix, sessionId);
            String newFilePath = BehaviorFiles.buildPath(dir, prefix, sessionId, sequence);

            File oldFile = new File(oldFilePath);
            File newFile = new File(newFilePath);
            if (oldFile.exists() && !newFile.exists()) {
                // This is a copy followed by a delete, not a rename. If the delete fails, the data
                // stays in both files.
                StringUtil.copyFile(oldFile, newFile);
                oldFile.delete();
            }
        } catch (Exception e) {
        }
    }
}
