/*
 * Static helpers: today's date as an int, a null-or-empty test, a channel-based file copy, zipping
 * a list of files and then deleting them, and an MD5 hex string.
 */
package util;

import android.text.format.DateFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil {
    public static final boolean ENABLED = true;

    public static final String KEY_D = "d";
    public static final String KEY_S = "s";
    public static final String KEY_URL = "url";
    public static final String KEY_PATH = "a";
    public static final String KEY_SN = "sn";
    public static final String KEY_P = "p";

    public static final int COUNT_LIMIT = 5;

    public static final String MAX_BOOK_KEY = "maxBook";

    /**
     * 获取当天日期，eg：20090822
     */
	public static int getTodayDate() {
		CharSequence dateformat = "yyyyMMdd";
		CharSequence date = DateFormat.format(dateformat, new Date());
		// The yyyyMMdd pattern gives eight digits, which fit in an int.
		return Integer.parseInt(date.toString());
	}
	
	/*
	 * 判断一个字符串为null或者为""时，返回true
	 */
	public static boolean isNullOrEmpty(String str) {
		// Also true for the text null in any case, e.g. "NULL". A blank string such as " " returns
		// false.
		return str == null || str.equals("") || str.equalsIgnoreCase("null");
	}
	
	public static void copyFile(File source, File dest) {
		// Create channel on the source

		FileInputStream fis;
		try {
			fis = new FileInputStream(source);
			FileOutputStream fos = new FileOutputStream(dest);
			// Each pass reads up to 512 bytes. flip sets the limit for writing, and clear readies
			// the buffer for the next read.
			ByteBuffer buffer = ByteBuffer.allocate(512);

			FileChannel srcChannel = fis.getChannel();
			// Create channel on the destination
			FileChannel dstChannel = fos.getChannel();

			// Copy file contents from source to destination
			while (srcChannel.read(buffer) != -1) {
				buffer.flip();

				dstChannel.write(buffer);

				buffer.clear();
			}
			srcChannel.close();
			dstChannel.close();
			fis.close();
			fos.close();

		} catch (FileNotFoundException e) {
			// Errors are printed and not rethrown, so callers get no failure signal.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	public static void zipFiles(List<File> files, String output) throws Exception {
		File zipFile = new File(output);
		zipFile.createNewFile();
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
		// A null list counts as empty, which leaves an archive with no entries that is deleted
		// before the exception below.
		int size = files == null ? 0 : files.size();
		boolean isZipped = false;
		try {
			for (int i = 0; i < size; i++) {
				File file = files.get(i);
				// Missing files are skipped. Entries use the bare file name, without directories.
				if (file.exists()) {
					ZipEntry zipEntry = new ZipEntry(file.getName());
					FileInputStream in = new FileInputStream(file);
					try {
						zos.putNextEntry(zipEntry);
						byte[] buffer = new byte[4096];
						int bytesRead;
						while ((bytesRead = in.read(buffer)) != -1) {
							zos.write(buffer, 0, bytesRead);
						}
						zos.closeEntry();
					} finally {
						in.close();
					}
					isZipped = true;
				}
			}
			zos.finish();
		} finally {
			zos.close();
		}
		// Every listed file is deleted after the archive is closed, whether or not it was added.
		for (int i = 0; i < size; i++) {
			files.get(i).delete();
		}
		
		// Thrown when no listed file existed. For example, three files with one present give a
		// one-entry zip and no exception.
		if(!isZipped) {
			zipFile.delete();
			throw new Exception();
		}
	}
	
	public static String md5(String string) {
		// Null input and a missing MD5 algorithm both return an empty string.
		if (string == null) {
			return "";
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset.
			digest.update(string.getBytes());
			byte[] result = digest.digest();
			StringBuilder hex = new StringBuilder(result.length * 2);
			// Each byte is formatted with %x and no padding, so bytes below 0x10 give one digit
			// and the result can be shorter than 32 characters.
			for (int i = 0; i < result.length; i++)
				hex.append(String.format("%x",result[i]));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}
}
