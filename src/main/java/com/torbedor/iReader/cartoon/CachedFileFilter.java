/*
 * Collects into a caller-owned list the absolute paths of the files in a directory whose names
 * contain the string PATH.withUnderscore builds from the mode.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.PATH;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

final class CachedFileFilter implements FilenameFilter {
    final int mode;
    final ArrayList results;

    CachedFileFilter(int mode, ArrayList results) {
        this.mode = mode;
        this.results = results;
    }

    /**
     * return false 目的是不构建数组，这样内存消耗小
     */
    @Override
    public boolean accept(File dir, String filename) {
        // Matches the string anywhere in the file name, not only as a prefix.
        if (filename.indexOf(PATH.withUnderscore(String.valueOf(mode))) >= 0) {
            String path = dir.getAbsolutePath() + File.separator + filename;
            results.add(path);
        }
        return false;
    }
}
