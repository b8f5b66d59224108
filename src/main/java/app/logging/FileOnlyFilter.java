package app.logging;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files and excludes directories.
 */
class FileOnlyFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        return pathname.isFile();
    }
}
