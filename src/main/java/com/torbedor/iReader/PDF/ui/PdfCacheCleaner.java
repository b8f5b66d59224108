/*
 * Runs on a background thread started by clearCacheAsync; any exception, such as a missing
 * annotation directory making listFiles return null, is printed and ends the run.
 */
package com.torbedor.iReader.PDF.ui;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

/**
 * Deletes annotation cache folders whose name contains the PDF's name.
 */
class PdfCacheCleaner implements Runnable {
    final BookmarkDatabase helper;
    final String path;

    PdfCacheCleaner(BookmarkDatabase helper, String path) {
        this.helper = helper;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // Builds a lowercase token: "/books/《My Book》.PDF" becomes "my book", and lowercasing
            // first lets ".PDF" be stripped too.
            String token = new File(path).getName().toLowerCase().replace("《", "").replace("》", "").replace(".pdf", "");
            File[] files = new File(PATH.getPdfAnnoDir()).listFiles();
            for (File file : files) {
                // The empty check matters because every name contains the empty string, which
                // would delete every folder.
                if (!token.isEmpty() && file.isDirectory() && file.getName().toLowerCase().contains(token)) {
                    FILE.deleteDirectory(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
