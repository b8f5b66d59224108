package com.torbedor.iReader.app;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu/ (cpu0, cpu1, ...), so that their
 * number is the number of CPU cores.
 */
class AuthorCallback implements FileFilter {
    private static final Pattern CPU_PATTERN = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File file) {
        return CPU_PATTERN.matcher(file.getName()).matches();
    }
}
