package wd;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * desc   : 文件工具类
 */
public class FileUtils {
    /**
     * Buffer size in bytes; not used by the methods in this class.
     */
    public static final int BUFFER_SIZE = 4096;

    /***
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     * @return true:存在 false:不存在
     */
    public static boolean isFileExists(String filePath) {
        boolean result = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A directory path returns false even when it exists; null or empty paths return false
            // without touching the file system.
            result = !file.isDirectory() && file.exists();
        }
        return result;
    }

    /**
     * Closes the specified stream.
     *
     * @param stream The stream to close.
     */
    public static final void closeQuietly(Closeable stream) {
        try {
            if (stream != null) {
                // A null stream is ignored, and an IOException is printed rather than rethrown.
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
