/*
 * Gathers readable, nonempty files whose names end with ReportConstants.FILE_SUFFIX from the
 * folder given by PATH.hardk(). It keeps a running byte count in the inherited totalSize so the
 * batch stays under the inherited maxSize.
 */
package crash;

import com.torbedor.iReader.app.PATH;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import report.FileCollector;
import report.ReportConstants;

public class FileScanner extends FileCollector {
    public static final String SKIP_SUFFIX = ".cshiz";

    @Override
    public List<File> collectFiles() {
        File folder = new File(PATH.hardk());
        if (!folder.exists()) {
            // A missing folder gives null rather than an empty list, so callers must handle both.
            return null;
        }
        final List<File> result = new ArrayList<>();

        // The filter does the collecting as a side effect, and the array listFiles returns is
        // discarded. Files are taken in listing order, so with maxSize 100 and totalSize 60 a
        // 50-byte file is rejected (110 is not below 100), but a later 30-byte one still fits.
        folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File f) {
                if (f == null) return false;

                long fileSize = f.length();
                if(fileSize <= 0) return false;

                long sumLength = fileSize + totalSize;
                if (f.getName().endsWith(ReportConstants.FILE_SUFFIX)
                        && f.canRead() && sumLength < maxSize) {
                    // 成功则自增长度
                    if (f.getAbsolutePath().endsWith(SKIP_SUFFIX)) {
                        return false;
                    }
                    totalSize = sumLength;
                    result.add(f);
                    return true;
                }
                return false;
            }
        });

        return result;
    }
}
