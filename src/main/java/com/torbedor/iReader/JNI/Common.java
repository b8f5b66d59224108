package com.torbedor.iReader.JNI;

import com.torbedor.iReader.tools.FILE;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small data helpers shared by the native-backed parts: files saved with a 2-byte CRC after the
 * data (callers size their buffer as file size - 2), and in-place encoding of a buffer with a key.
 */
public class Common {

    /**
     * Writes len bytes of data and their CRC-16 to the file. Returns the bytes written (len + 2),
     * or -1 when the file can't be written.
     */
    public static int FileSaveDataCRC(String path, byte[] data, int len) {
        if (path == null || data == null || len < 0 || len > data.length) {
            return -1;
        }
        FILE.createDirWithFile(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data, 0, len);
            int crc = crc16(data, len);
            out.write(crc & 0xFF);
            out.write((crc >> 8) & 0xFF);
            out.flush();
            return len + 2;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            FILE.close(out);
        }
    }

    /**
     * Reads len bytes into data and checks them against the CRC-16 that follows them. Returns len,
     * or -1 when the file is short, unreadable or its CRC doesn't match.
     */
    public static int FileLoadDataCRC(String path, byte[] data, int len) {
        if (path == null || data == null || len < 0 || len > data.length) {
            return -1;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            int read = 0;
            while (read < len) {
                int n = in.read(data, read, len - read);
                if (n < 0) {
                    return -1;
                }
                read += n;
            }
            int low = in.read();
            int high = in.read();
            if (low < 0 || high < 0) {
                return -1;
            }
            return ((high << 8) | low) == crc16(data, len) ? len : -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            FILE.close(in);
        }
    }

    /**
     * Encodes the first len bytes in place with the key; DataDecode with the same key restores
     * them.
     */
    public static void DataEncode(byte[] data, int len, String key) {
        xor(data, len, key);
    }

    public static void DataDecode(byte[] data, int len, String key) {
        xor(data, len, key);
    }

    private static void xor(byte[] data, int len, String key) {
        if (data == null || key == null || key.length() == 0) {
            return;
        }
        byte[] keyBytes = key.getBytes();
        int count = Math.min(len, data.length);
        for (int i = 0; i < count; i++) {
            data[i] ^= keyBytes[i % keyBytes.length];
        }
    }

    // CRC-16/CCITT
    private static int crc16(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
