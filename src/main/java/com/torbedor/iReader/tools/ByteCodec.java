package com.torbedor.iReader.tools;

import app.region.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Byte helpers for data kept in files and sent to the server: encode packs the bytes (gzip) and
 * decode unpacks them; and the unpacking of a plugin's libraries and assets from its APK.
 */
public class ByteCodec {

    private static final int BUFFER_SIZE = 8192;

    public static byte[] encode(byte[] data) {
        return ZipUtils.gzipBytes(data);
    }

    public static byte[] decode(byte[] data) {
        return ZipUtils.gunzipBytes(data);
    }

    /**
     * Unpacks the entries of the APK whose names start with prefix (e.g. "lib/armeabi") into the
     * target directory, each under its own file name. currPath only names the plugin version the
     * target directory belongs to. False when the APK can't be read or holds no such entry.
     */
    public static boolean extractLibs(String apkPath, String targetPath, String prefix, String currPath) {
        ZipFile zip = null;
        boolean found = false;
        try {
            zip = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || !name.startsWith(prefix)) {
                    continue;
                }
                write(zip, entry, targetPath + FILE.getName(name));
                found = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            FILE.close(zip);
        }
        return found;
    }

    /**
     * Unpacks the directory of the APK (e.g. "assets") into the target directory, keeping the
     * paths of the entries ("assets/..." under the target). False when the APK can't be read.
     */
    public static boolean extractDirectory(String apkPath, String targetPath, String directory) {
        ZipFile zip = null;
        String prefix = directory.endsWith("/") ? directory : directory + "/";
        try {
            zip = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || !name.startsWith(prefix)
                        || ("/" + name.replace('\\', '/') + "/").contains("/../")) {
                    continue;
                }
                write(zip, entry, targetPath + name);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            FILE.close(zip);
        }
    }

    private static void write(ZipFile zip, ZipEntry entry, String path) throws IOException {
        FILE.createDirWithFile(path);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = zip.getInputStream(entry);
            out = new FileOutputStream(new File(path));
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            FILE.close(in);
            FILE.close(out);
        }
    }
}
