/*
 * Stateless static helpers for dates, string checks, file copying, zipping and MD5 hashing, plus
 * shared constants. No helper calls another and none keeps state between calls, so they can be
 * used in any order. The file helpers work on caller-supplied paths. zipFiles also deletes its
 * inputs.
 */
package app.prefs;

import android.text.format.DateFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AppUtils {
    public static final int MAX_RETRY = 5;
    public static final boolean FLAG_ENABLED = true;
    public static final String KEY_URL = "url";
    public static final String KEY_MAX_BOOK = "maxBook";
    public static final String KEY_SESSION = "s";
    public static final String KEY_SESSION_NAME = "sn";
    public static final String KEY_ACTION = "a";
    public static final String KEY_PAGE = "p";
    public static final String KEY_DATE = "d";

    public static int getTodayDate() {
        // Formats the current date in the device's default time zone and parses it as an int. Year
        // Y, month M and day D give Y*10000+M*100+D, which fits an int and sorts in date order.
        return Integer.parseInt(DateFormat.format("yyyyMMdd", new Date()).toString());
    }

    public static boolean isEmpty(String str) {
        // Also treats the literal text null, in any letter case, as empty, so "NULL" returns true.
        // Whitespace-only strings return false.
        return str == null || str.equals("") || str.equalsIgnoreCase("null");
    }

    /**
     * Copies through a 512-byte channel buffer. IOException and FileNotFoundException are printed
     * and swallowed, so the caller gets no return value or exception to signal failure.
     */
    public static void copyFile(File srFile, File dtFile) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(srFile);
            out = new FileOutputStream(dtFile);
            ByteBuffer buffer = ByteBuffer.allocate(512);
            FileChannel inChannel = in.getChannel();
            FileChannel outChannel = out.getChannel();
            while (inChannel.read(buffer) != -1) {
                ((Buffer) buffer).flip();
                outChannel.write(buffer);
                ((Buffer) buffer).clear();
            }
            inChannel.close();
            outChannel.close();
            in.close();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each existing file as one entry under its bare file name. Names must therefore be
     * unique across the list, since ZipOutputStream rejects a duplicate entry name. Files that do
     * not exist are skipped without error.
     */
    public static void zipFiles(List<File> srFiles, String zipPath) throws Exception {
        boolean created = false;
        File zipFile = new File(zipPath);
        // createNewFile leaves an existing file in place. The FileOutputStream below truncates it
        // anyway.
        zipFile.createNewFile();
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
        // A null list counts as zero files, which ends in the no-files exception at the bottom.
        int fileLen = srFiles == null ? 0 : srFiles.size();
        try {
            for (int i = 0; i < fileLen; i++) {
                File temp = srFiles.get(i);
                if (temp.exists()) {
                    ZipEntry entity = new ZipEntry(temp.getName());
                    FileInputStream in = new FileInputStream(temp);
                    try {
                        zos.putNextEntry(entity);
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = in.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            zos.write(buffer, 0, read);
                        }
                        zos.closeEntry();
                    } finally {
                        in.close();
                    }
                    // Set once at least one entry is written. It stays false for an empty list or
                    // when none of the files exist.
                    created = true;
                }
            }
            zos.finish();
        } finally {
            zos.close();
        }
        // Reached only if zipping finished without throwing. It deletes every listed source,
        // zipped or not, while an exception above leaves the sources in place.
        for (int i = 0; i < fileLen; i++) {
            srFiles.get(i).delete();
        }
        if (!created) {
            zipFile.delete();
            throw new Exception();
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset. Each digest byte is formatted
     * with %x, which prints a Byte as unsigned hex, so -1 gives ff.
     */
    public static final String md5(String str) {
        if (str != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(str.getBytes());
                byte[] digest = md.digest();
                StringBuilder sb = new StringBuilder(digest.length * 2);
                for (int i = 0; i < digest.length; i++) {
                    sb.append(String.format("%x", Byte.valueOf(digest[i])));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
            }
        }
        // Reached for null input and when MessageDigest has no MD5. Callers get an empty string,
        // never null.
        return new String("");
    }
}
