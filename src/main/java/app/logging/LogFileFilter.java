package app.logging;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * Accepts non-empty readable entries and records each one in the supplied list as a side effect.
 */
class LogFileFilter implements FileFilter {
    final List collected;
    LogFileFilter(List collected) {
        this.collected = collected;
    }

    @Override
    public boolean accept(File file) {
        if (file == null) return false;

        // 文件大小为空，不接受
        if (file.length() <= 0) return false;

        String name = file.getName();
        // Every string ends with the empty string, so this check never rejects a name.
        if (!name.endsWith("")) return false;

        if (!file.canRead()) return false;

        // 添加MT文件列表
        collected.add(file);
        return true;
    }
}
