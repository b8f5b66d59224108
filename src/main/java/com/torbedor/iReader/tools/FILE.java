package com.torbedor.iReader.tools;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * File and path helpers shared by the whole app. Paths are plain strings; directory paths end in
 * "/" where the callers build them that way. No method throws: failures come back as false, -1,
 * null or an empty value.
 */
public class FILE {

    private static final int BUFFER_SIZE = 8192;

    public static boolean isExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    public static boolean isDirExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.exists() && dir.isDirectory();
    }

    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Renames the file first, so a reader that still holds the old name never sees a half-deleted
     * file, then deletes it.
     */
    public static boolean deleteFileSafe(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File toDelete = new File(file.getAbsolutePath() + System.currentTimeMillis());
        if (file.renameTo(toDelete)) {
            return toDelete.delete();
        }
        return file.delete();
    }

    /**
     * Deletes the directory with everything under it; a plain file is simply deleted.
     */
    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDirectory(child);
                }
            }
        }
        return dir.delete();
    }

    /**
     * Deletes the files directly in the directory and leaves the directory and its sub
     * directories in place.
     */
    public static void deleteFilesInDirectory(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File[] children = new File(dir).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isFile()) {
                child.delete();
            }
        }
    }

    public static boolean createDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        if (dir.exists()) {
            return dir.isDirectory();
        }
        return dir.mkdirs();
    }

    /**
     * Creates the directories that the file path lies in, not the file itself.
     */
    public static boolean createDirWithFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File parent = new File(filePath).getParentFile();
        if (parent == null) {
            return false;
        }
        return parent.exists() || parent.mkdirs();
    }

    /**
     * Creates the file, and the directories it lies in, when it does not exist yet.
     */
    public static boolean createEmptyFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }
        createDirWithFile(filePath);
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do with a stream that will not close
        }
    }

    public static long getSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    /**
     * The size of the file as shown to the user, e.g. "1.25M".
     */
    public static String getFileSize(String path) {
        return Util.getFileSizeFormatStr(getSize(path));
    }

    public static long getLastModified(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return new File(path).lastModified();
    }

    /**
     * "/a/b/book.txt" gives "book.txt".
     */
    public static String getName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    /**
     * "/a/b/book.txt" gives "book".
     */
    public static String getNameNoPostfix(String path) {
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? name : name.substring(0, dot);
    }

    /**
     * "/a/b/book.txt" gives "txt"; a name without a dot gives "".
     */
    public static String getExt(String path) {
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * "/a/b/book.txt" gives "/a/b/".
     */
    public static String getPath(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash + 1);
    }

    public static boolean isApk(String path) {
        // a downloaded package is kept as NAME.apki (FileDownloadConfig.getDownloadFilePath)
        return path != null && ("apk".equals(getExt(path)) || "apki".equals(getExt(path)));
    }

    /**
     * Moves the file to its new name, replacing a file that already stands there.
     */
    public static boolean rename(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        File src = new File(from);
        if (!src.exists()) {
            return false;
        }
        File dest = new File(to);
        if (dest.exists() && !from.equals(to)) {
            dest.delete();
        }
        createDirWithFile(to);
        return src.renameTo(dest);
    }

    /**
     * Writes the stream into the file and closes the stream. Returns the number of bytes written,
     * or -1 when it failed.
     */
    public static int copy(InputStream in, String to) {
        if (in == null || TextUtils.isEmpty(to)) {
            close(in);
            return -1;
        }
        createDirWithFile(to);
        FileOutputStream out = null;
        int total = 0;
        try {
            out = new FileOutputStream(to);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                total += len;
            }
            out.flush();
            return total;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Copies the file; the number of bytes copied, or -1 when it failed.
     */
    public static int copy(String from, String to) {
        if (!isExist(from)) {
            return -1;
        }
        try {
            return copy(new FileInputStream(from), to);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean copyByNIO(File from, File to) {
        if (from == null || to == null || !from.exists()) {
            return false;
        }
        createDirWithFile(to.getAbsolutePath());
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            FileChannel src = in.getChannel();
            FileChannel dest = out.getChannel();
            long size = src.size();
            long done = 0;
            while (done < size) {
                done += src.transferTo(done, size - done, dest);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean writeFile(byte[] data, String path) {
        if (data == null || TextUtils.isEmpty(path)) {
            return false;
        }
        createDirWithFile(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean writeFile(InputStream in, String path) {
        return copy(in, path) >= 0;
    }

    public static boolean writeStringToFile(String content, String path) {
        if (content == null) {
            return false;
        }
        try {
            return writeFile(content.getBytes("UTF-8"), path);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static byte[] readToByte(String path) {
        if (!isExist(path)) {
            return null;
        }
        try {
            return readToByte(new FileInputStream(path));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readToByte(InputStream in) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * The whole file as UTF-8 text, or null when it can't be read.
     */
    public static String read(String path) {
        byte[] data = readToByte(path);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads len bytes from offset of the file into buffer at dstPos. False when the file is
     * shorter or can't be read.
     */
    public static boolean readData(String path, long offset, int len, byte[] buffer, int dstPos) {
        if (!isExist(path) || buffer == null || dstPos + len > buffer.length) {
            return false;
        }
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, "r");
            file.seek(offset);
            file.readFully(buffer, dstPos, len);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(file);
        }
    }

    public static void chmod(String mode, String path) {
        try {
            Runtime.getRuntime().exec(new String[]{"chmod", mode, path}).waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the cached chapters of one book: the files named bookId_chapter.* in the chapter
     * directories.
     */
    public static void clearChapCache(long bookId) {
        clearChapCache(bookId, PATH.getChapDir());
        clearChapCache(bookId, PATH.getPrivateChapDir());
    }

    public static void clearChapCache(long bookId, String chapDir) {
        if (TextUtils.isEmpty(chapDir)) {
            return;
        }
        File[] files = new File(chapDir).listFiles();
        if (files == null) {
            return;
        }
        String prefix = bookId + "_";
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith(prefix)) {
                file.delete();
            }
        }
    }

    /**
     * The version folders of a resource directory are named by their number ("3/", "4/").
     * Returns the highest number, or -1 when there is none.
     */
    public static int getMaxVersion(String dir) {
        int max = -1;
        File[] files = TextUtils.isEmpty(dir) ? null : new File(dir).listFiles();
        if (files == null) {
            return max;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                max = Math.max(max, parseVersion(file.getName()));
            }
        }
        return max;
    }

    /**
     * The highest number among the files named "number" + ext in the directory (e.g. "3.zip"),
     * or -1 when there is none.
     */
    public static int getMaxVersion(String dir, String ext) {
        int max = -1;
        File[] files = TextUtils.isEmpty(dir) ? null : new File(dir).listFiles();
        if (files == null || ext == null) {
            return max;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && name.endsWith(ext)) {
                max = Math.max(max, parseVersion(name.substring(0, name.length() - ext.length())));
            }
        }
        return max;
    }

    /**
     * The path of the highest version folder, ending in "/", or null when there is none.
     */
    public static String getMaxVersionDir(String dir) {
        int max = getMaxVersion(dir);
        if (max < 0) {
            return null;
        }
        return withSlash(dir) + max + "/";
    }

    /**
     * The paths of every version folder below the highest one.
     */
    public static ArrayList<String> getVersionDirBelowMax(String dir) {
        ArrayList<String> list = new ArrayList<String>();
        int max = getMaxVersion(dir);
        File[] files = TextUtils.isEmpty(dir) ? null : new File(dir).listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                int version = parseVersion(file.getName());
                if (version >= 0 && version < max) {
                    list.add(withSlash(dir) + version + "/");
                }
            }
        }
        return list;
    }

    private static int parseVersion(String name) {
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String withSlash(String dir) {
        return dir.endsWith("/") ? dir : dir + "/";
    }
}
