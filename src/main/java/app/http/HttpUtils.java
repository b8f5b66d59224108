/*
 * Static helpers for the HTTP code: file checks, deletion, renaming, parent-directory creation and
 * writing, blank-string tests, UTF-8 stream reading, MIME lookup, IPv4 resolution and null-safe
 * callback dispatch. Each method stands alone, and several return false, 0 or null for an empty
 * path instead of throwing.
 */
package app.http;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;

public class HttpUtils {

    /**
     * 关闭流或响应实例
     * 
     * @param closeable 需要关闭的io
     */
    public final static void closeQuietly(Closeable closeable) {
        // A null closeable is skipped; an IOException from close is printed, not thrown.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static long getFileLength(String path) {
        // Returns 0 for an empty path, a missing file or a directory; otherwise returns the size
        // in bytes.
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        if (file.isFile()) {
            return file.length();
        }
        return 0;
    }

    /**
     * 文件是否存在
     * 
     * @param path
     * @return
     */
    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        File file = new File(path);
        // A directory counts as absent, so a folder at the path gives false.
        return !file.isDirectory() && file.exists();
    }

    /**
     * 判断字符串是否为空
     * 
     * @param string
     *@return boolean
     */
    public static boolean isBlank(String string) {
        return string == null || string.trim().length() == 0;
    }

    /**
     * 判断字符串是否为空或为"null"
     * 
     * @param string
     *@return boolean
     */
    public static boolean isNullString(String string) {
        // isBlank runs first, so string is non-null when compared: Null gives true, blank text
        // gives true, and null with surrounding spaces gives false.
        return isBlank(string) || string.equalsIgnoreCase("null");
    }

    /**
     * Returns the first IPv4 address of the host. If there is none, it returns the last address
     * examined. A failed lookup or an empty name gives null.
     */
    public static InetAddress resolveIpv4Address(String hostName) throws UnknownHostException {
        if (TextUtils.isEmpty(hostName)) {
            return null;
        }

        InetAddress address = null;
        InetAddress[] addresses = null;
        try {
            addresses = InetAddress.getAllByName(hostName);
        } catch (Exception e) {
        }
        if (addresses != null) {
            for (int i = 0; i < addresses.length; i++) {
                address = addresses[i];
                if (address != null && address instanceof Inet4Address) {
                    return address;
                }
            }
        }
        return address;
    }

    /**
     * 删除文件
     * 
     * @param filePath
     * @return
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return false;
        File f = new File(filePath);
        // Only existing regular files are deleted; directories and missing paths give false.
        return f.isFile() && f.exists() ? f.delete() : false;
    }

    /**
     * 获取文件的MimeType类型
     * 
     * @param url
     * @return
     */
    public static String getMimeType(String url) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = null;
        try {
            // The path is URL-encoded before lookup, and a name the map does not know falls back
            // to application/octet-stream.
            type = fileNameMap.getContentTypeFor(URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }

    /**
     * 二进制写入文件
     * 
     * @param bytes 二进制
     * @param file 路径
     * @return
     */
    public static boolean writeBytesToFile(byte[] bytes, String file) {
        OutputStream ous = null;
        try {
            File f = new File(file);
            // An existing file is deleted and a missing one is created, then the stream writes the
            // file fresh; any exception returns false.
            if (f.exists()) {
                f.delete();
            } else {
                f.createNewFile();
            }
            ous = new BufferedOutputStream(new FileOutputStream(file));
            ous.write(bytes);
            ous.flush();
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (ous != null) {
                    ous.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return true;
    }

    public static void dispatchFirst(StringPairHandler callback, String chu_string, String cheng_string) {
        // Forwards the two strings only when a callback is given; dispatchSecond does the same for
        // handleSecond.
        if (callback != null) {
            callback.handleFirst(chu_string, cheng_string);
        }
    }

    public static void dispatchSecond(StringPairHandler callback, String chu_string, String cheng_string) {
        if (callback != null) {
            callback.handleSecond(chu_string, cheng_string);
        }
    }

    /**
     * 重命名文件
     * 
     * @param originFile 原文件
     * @param targetFile 目标文件
     * @return
     */
    public static boolean renameFile(String originFile, String targetFile) {

        if (TextUtils.isEmpty(originFile)) {
            return false;
        }

        if (TextUtils.isEmpty(targetFile)) {
            return false;
        }

        // The target is removed first, so any existing file at targetFile is gone even if renameTo
        // then returns false.
        deleteFile(targetFile);

        File mFile = new File(originFile);
        File nFile = new File(targetFile);

        // 不存在父目录时创建
        File parentFile = nFile.getParentFile();
        // A bare file name has no parent, so nothing is created for it.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }

        return mFile.renameTo(nFile);
    }

    /**
     * 从 {@link InputStream} 中读取字符串，采用 UTF-8编码
     * 
     * @param is
     * @return
     * @throws IOException
     */
    public static String readString(InputStream is) throws IOException {
        // Reads in 2048-char chunks until the end of the stream; the stream is left open for the
        // caller to close.
        char[] buff = new char[2048];
        Reader r = new InputStreamReader(is, "UTF-8");
        StringBuilder builder = new StringBuilder();
        while (true) {
            int amt = r.read(buff);
            if (amt < 0)
                break;
            builder.append(buff, 0, amt);
        }
        return builder.toString();
    }

    /**
     * 递归创建文件夹，并返回父目录
     * 
     * @param filePath
     * @return
     */
    public static File ensureParentDir(String filePath) {
        // A path ending in / is treated as the directory itself; otherwise its parent is used,
        // taken from the absolute form for bare names. For example, a/b/c.txt gives a/b, logs/
        // gives logs, and c.txt gives the working directory.
        File dir = new File(filePath);
        if (!filePath.endsWith("/"))
            dir = dir.getParentFile() != null ? dir.getParentFile() : dir.getAbsoluteFile().getParentFile();
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }
}
