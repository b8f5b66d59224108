/*
 * Compresses strings and byte arrays in memory, either as a single-entry zip or as gzip, and
 * inflates gzip data back. It also packs files and directory trees into a zip file and extracts
 * zip archives to disk in several ways. The in-memory helpers print any exception and return null.
 * The file helpers report the outcome as a boolean or as the list of files written. Packing
 * recurses through addToZip; unzipToParent, unzipTo and extractMatching skip any target that
 * isWithinDirectory places outside the destination, and they convert entry names that fit
 * ISO-8859-1 from 8859_1 bytes to GB2312.
 */
package util;

import com.torbedor.iReader.tools.FILE;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

	/**
	 * 将一个字符串按照zip方式压缩
	 * 
	 * @param str
	 *            压缩字符串
	 * @return byte[] 压缩后的数据
	 */
	public static final byte[] zipString(String str) {

		// When StringUtils.isEmpty holds, null is returned without compressing, so callers get
		// null both for empty input and for a failed encoding.
		if (StringUtils.isEmpty(str)) {
			return null;
		}
		try {
			return zipBytes(str.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 将一个byte[]方式压缩
	 * 
	 * @param bb
	 *            压缩的数据
	 * @return byte[] 压缩后的数据
	 */
	public static final byte[] zipBytes(byte[] bb) {
		ZipEntry zEntry;
		byte[] zbb = null;
		ZipOutputStream zos;
		ByteArrayOutputStream baos;
		// A null bb throws at bb.length inside the try, so the method prints it and returns null
		// instead of throwing.
		try {
			baos = new ByteArrayOutputStream();
			zos = new ZipOutputStream(baos);
			// The data always goes into one entry named "zip", so unpacking the result means
			// reading that single entry.
			zEntry = new ZipEntry("zip");
			zEntry.setSize(bb.length);
			zos.putNextEntry(zEntry);
			zos.write(bb);
			zos.closeEntry();
			// Closing zos writes the central directory into baos. Reading baos before this would
			// yield an archive with no directory that zip readers cannot list.
			zos.close();
			zbb = baos.toByteArray();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return zbb;
	}

	/**
	 * 将一个字符串按照gzip方式压缩
	 * 
	 * @param str
	 *            压缩字符串
	 * @return byte[] 压缩后的数据
	 */
	public static final byte[] gzipString(String str) {
		if (StringUtils.isEmpty(str)) {
			return null;
		}

		try {
			return gzipBytes(str.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 将一个byte[]按照gzip方式压缩
	 * 
	 * @param bb
	 *            压缩的数据
	 * @return byte[] 压缩后的数据
	 */
	public static final byte[] gzipBytes(byte[] bb) {

		byte[] zbb = null;
		GZIPOutputStream gos;
		ByteArrayOutputStream baos;
		try {
			baos = new ByteArrayOutputStream();
			gos = new GZIPOutputStream(baos);
			gos.write(bb);
			// finish() writes the gzip trailer, a CRC and the length, into baos before toByteArray
			// reads it; without it the data would fail its check when inflated.
			gos.finish();
			gos.close();
			zbb = baos.toByteArray();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return zbb;
	}

	/**
	 * 将一个byte[]解压
	 * 
	 * @param bb
	 *            压缩的数据
	 * @return byte[] 解压后的数据
	 */
	public static final byte[] gunzipBytes(byte[] bb) {
		byte[] result = null;
		try {

			// Null or non-gzip input makes the GZIPInputStream constructor throw, which is caught,
			// so null is returned.
			ByteArrayInputStream in = new ByteArrayInputStream(bb);
			GZIPInputStream gs = new GZIPInputStream(in);
			byte[] buffer = new byte[1024];
			int offset = -1;

			ByteArrayOutputStream ous = new ByteArrayOutputStream();
			// Each read returns up to 1024 inflated bytes; for 3000 bytes the loop appends chunks
			// until read returns -1, then ous holds all 3000.
			while ((offset = gs.read(buffer, 0, buffer.length)) != -1) {
				ous.write(buffer, 0, offset);
			}
			result = ous.toByteArray();
			ous.flush();
			ous.close();
			gs.close();
			in.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Description: 将多个文件压缩到zip文件中
	 * 
	 * @param files
	 *            源文件列表
	 * @param zipFile
	 *            目标Zip文件
	 * @return boolean 是否成功
	 */
	public static final boolean zipFiles(Collection<File> files, File zipFile) {
		ZipOutputStream zos = null;
		try {
			// Each element of files becomes a top-level entry, and directories are expanded by
			// addToZip. The first exception stops the loop and returns false after FILE.close(zos)
			// runs.
			zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), 4096));
			for (File file : files) {
				addToZip(file, zos, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			FILE.close(zos);
		}
		return true;
	}

	/**
	 * Description: 将多个文件压缩到zip文件中
	 * 
	 * @param files
	 *            源文件列表
	 * @param zipFile
	 *            目标Zip文件
	 * @param comment
	 *            注释
	 * @return boolean 是否成功
	 */
	public static final boolean zipFilesWithComment(Collection<File> files, File zipFile, String comment) {
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), 4096));
			for (File file : files) {
				addToZip(file, zos, "");
			}

			// The comment must be set before FILE.close(zos), since ZipOutputStream writes it with
			// the central directory when the stream finishes.
			if (!StringUtils.isBlank(comment))
				zos.setComment(comment);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			FILE.close(zos);
		}
		return true;
	}

	/**
	 * 列出zip种的所有文件
	 * 
	 * @param source
	 *            zip文件
	 * @return ArrayList 所有的文件名列表
	 */
	public static final ArrayList<String> listEntryNames(File source) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			Enumeration<?> e = getZipEntries(source);
			while (e.hasMoreElements()) {
				// Names are added exactly as stored, without the GB2312 conversion that the
				// extraction methods apply.
				ZipEntry zipEnt = (ZipEntry) e.nextElement();
				// Any failure, including a null enumeration, yields the list gathered so far.
				list.add(zipEnt.getName());
			}
		} catch (Exception f) {
		}
		return (list);
	}

	/**
	 * 获取所有的ZipEntry
	 * 
	 * @param source
	 *            zip文件
	 * @return Enumeration，打开失败时为null
	 * @throws ZipException
	 * @throws IOException
	 */
	public static final Enumeration<?> getZipEntries(File source) throws ZipException, IOException {
		ZipFile zipFile = null;

		try {
			// The finally block closes zipFile. An IOException from that close is not caught and
			// reaches the caller.
			zipFile = new ZipFile(source);
			// 关闭zip文件前先复制条目，关闭后原Enumeration不可再遍历
			return Collections.enumeration(Collections.list(zipFile.entries()));
		} catch (Exception e) {
		} finally {
			if (zipFile != null)
				zipFile.close();
		}
		return null;
	}

	/**
	 * 获取转码后的ZipEntry名称
	 * 
	 * @param ze
	 *            zip条目
	 * @return 转码后的名称
	 * @throws UnsupportedEncodingException
	 */
	public static final String getEntryName(ZipEntry ze) throws UnsupportedEncodingException {
		// The name is encoded to GB2312 bytes, and each byte is read back as one ISO-8859-1 char.
		// This reverses the 8859_1-to-GB2312 step used by the extraction methods.
		return new String(ze.getName().getBytes("GB2312"), "8859_1");
	}

	/**
	 * 将zip中指定目录下的文件解压到dir中（不保留子目录），失败时删除已解压的文件。
	 *
	 * @param file
	 *            压缩包。
	 * @param dir
	 *            存放的位置 。
	 * @param matcher
	 *            zip中要解压的目录名。
	 * @return 是否成功
	 */
	public static final boolean unzipWithPrefix(File file, String dir, String matcher) {
		File parent = new File(dir);
		if (!parent.exists())
			parent.mkdirs();// 创建全部

		ZipFile zip = null;
		try {
			zip = new ZipFile(file);
		} catch (ZipException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		boolean ret = true;
		OutputStream os = null;
		InputStream is = null;
		ArrayList<File> list = new ArrayList<File>();
		if (!matcher.endsWith("/")) {
			matcher = matcher + "/";// 补上斜杠，否则比如E:\\a\\5和E:\\a\\56中的a\5会与a\56中的a\5匹配
		}
		// prefix starts as matcher and becomes the full name of the latest directory entry that
		// ends with matcher. With matcher "a/5/", a directory entry "root/a/5/" means later files
		// must contain "root/a/5/". The indexOf test allows a match anywhere in the name.
		String prefix = matcher;
		Enumeration<? extends ZipEntry> entries = zip.entries();
		while (entries.hasMoreElements()) {
			ZipEntry zipEntry = entries.nextElement();
			try {
				is = zip.getInputStream(zipEntry);
				String entryName = zipEntry.getName();
				// Only FILE.getName(entryName) is joined to dir, not the entry path, so matching
				// files from different directories land in one place.
				String name = FILE.getName(entryName);
				if (Charset.forName("ISO-8859-1").newEncoder().canEncode(name))
					name = new String(name.getBytes("8859_1"), "GB2312");
				String prevName = dir + File.separator + name;
				File target = new File(prevName);
				// 如果是目录，就退出，需要在后面取文件时再次创建。
				if (zipEntry.isDirectory()) {
					if (entryName.endsWith(matcher)) {
						prefix = entryName;
					}
					continue;
				}

				if (entryName.indexOf(prefix) < 0) {
					continue;
				}

				System.out.println(entryName + "  " + prefix);
				// FileOutputStream truncates any existing file at target and then writes this
				// entry's bytes into it.
				os = new BufferedOutputStream(new FileOutputStream(target));
				int bytes;
				byte[] buf = new byte[4096];
				while ((bytes = is.read(buf)) > 0) {
					os.write(buf, 0, bytes);
				}
				list.add(target);
				FILE.close(is);
				FILE.close(os);
			} catch (IOException e) {
				e.printStackTrace();
				ret = false;
				break;
			}
		}

		// Every file written by this call before the failure is deleted, whether or not it existed
		// beforehand.
		if (!ret) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				File extracted = list.get(i);
				if (extracted.exists()) {
					extracted.delete();
				}
			}
		}

		try {
			zip.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * 解压到当前目录
	 *
	 *
	 * @param file
	 *            压缩包
	 * @return boolean
	 */
	public static final boolean unzipToParent(File file) {
		boolean ret = true;
		ZipFile zip = null;
		try {
			zip = new ZipFile(file);
		} catch (ZipException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// Entries keep their relative paths and are placed beside the archive, in its parent
		// directory.
		String dir = file.getParent();
		ArrayList<File> list = new ArrayList<File>();
		OutputStream os = null;
		InputStream is = null;

		Enumeration<? extends ZipEntry> entries = zip.entries();

		while (entries.hasMoreElements()) {
			ZipEntry zipEntry = entries.nextElement();
			try {
				is = zip.getInputStream(zipEntry);
				String prevName = zipEntry.getName();
				if (Charset.forName("ISO-8859-1").newEncoder().canEncode(prevName))
					prevName = new String(prevName.getBytes("8859_1"), "GB2312");
				prevName = dir + File.separator + prevName;
				File file1 = new File(prevName);
				// A name that resolves outside dir is skipped. With dir /data and entry "../x",
				// the canonical target is /x, which lacks the prefix /data/.
				if (!isWithinDirectory(dir, file1)) {
					FILE.close(is);
					continue;
				}

				// For a directory entry "a/b/", only dir/a is created here; dir/a/b appears once a
				// file inside it is extracted.
				if (!file1.exists()) {
					File aChild = file1.getParentFile();
					if (!aChild.exists())
						aChild.mkdirs();
				}

				// 如果是目录，就退出，需要在后面取文件时再次创建。
				if (zipEntry.isDirectory()) {
					continue;
				}

				// createNewFile returns true only if the file was absent, so an existing file is
				// overwritten below but never enters list.
				if (file1.createNewFile())
					list.add(file1);
				os = new BufferedOutputStream(new FileOutputStream(file1));

				int b;
				byte[] buf = new byte[4096];
				while ((b = is.read(buf)) > 0) {
					os.write(buf, 0, b);
				}

				FILE.close(is);
				FILE.close(os);

			} catch (IOException ex) {
				ex.printStackTrace();
				ret = false;
				break;
			}
		}

		if (!ret) {
			// On failure this removes only the files newly created by this extraction.
			for (File extracted : list) {
				extracted.delete();
			}
		}

		try {
			// Closing the ZipFile also closes any entry input streams still open from skipped
			// entries.
			zip.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * 解压到指定目录
	 *
	 * @param file
	 *            压缩包
	 * @param dirPath
	 *            目标目录
	 * @return boolean
	 */
	public static final boolean unzipTo(File file, String dirPath) {
		File aParent = new File(dirPath);
		if (!aParent.exists())
			aParent.mkdirs();// 创建全部

		ZipFile zip = null;
		try {
			zip = new ZipFile(file);
		} catch (ZipException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		boolean ret = true;
		OutputStream os = null;
		InputStream is = null;
		ArrayList<File> list = new ArrayList<File>();
		Enumeration<? extends ZipEntry> entries = zip.entries();
		while (entries.hasMoreElements()) {
			ZipEntry zipEntry = entries.nextElement();
			try {
				is = zip.getInputStream(zipEntry);
				String prevName = zipEntry.getName();
				if (Charset.forName("ISO-8859-1").newEncoder().canEncode(prevName))
					prevName = new String(prevName.getBytes("8859_1"), "GB2312");
				// Unlike unzipToParent, the destination comes from the caller and is created with
				// all missing ancestors before the archive is opened.
				prevName = dirPath + File.separator + prevName;
				File file1 = new File(prevName);
				if (!isWithinDirectory(dirPath, file1)) {
					FILE.close(is);
					continue;
				}
				if (!file1.exists()) {
					// aParent is reused for each entry's parent directory, since the destination
					// itself already exists.
					aParent = file1.getParentFile();
					if (!aParent.exists()) {
						aParent.mkdirs();

					}
				}

				// 如果是目录，就退出，需要在后面取文件时再次创建。
				if (zipEntry.isDirectory())
					continue;

				if (file1.createNewFile())
					list.add(file1);
				os = new BufferedOutputStream(new FileOutputStream(file1));

				int b;
				byte[] buf = new byte[4096];
				while ((b = is.read(buf)) > 0) {
					os.write(buf, 0, b);
				}

				FILE.close(is);
				FILE.close(os);

			} catch (IOException ex) {
				ex.printStackTrace();
				ret = false;
				break;
			}
		}

		if (!ret) {
			// On failure only the files newly created by this extraction are removed.
			for (File extracted : list) {
				extracted.delete();
			}
		}
		try {
			zip.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 从zip中提取想要的文件
	 * 
	 * @param source
	 *            压缩包
	 * @param targetPath
	 *            目标目录
	 * @param ext
	 *            条目名中须包含的内容
	 * @return 已提取的文件列表
	 */
	public static final ArrayList<File> extractMatching(File source, String targetPath, String ext) {
		ArrayList<File> ret = new ArrayList<File>();
		File path = new File(targetPath);
		if (!path.exists()) {
			// mkdir creates only the last level. If its parent is missing, targetPath stays absent
			// until the first extracted entry's mkdirs creates the whole chain.
			path.mkdir();
		}
		String prevName;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(source);
		} catch (ZipException e1) {
			e1.printStackTrace();
			return ret;
		} catch (IOException e1) {
			e1.printStackTrace();
			return ret;
		}
		Enumeration<? extends ZipEntry> e = zipFile.entries();
		while (e.hasMoreElements()) {
			ZipEntry zipEnt = e.nextElement();
			// ext is tested as a substring of the raw entry name, before name conversion, so
			// ".txt" also matches "a.txt.bak".
			if (zipEnt.getName().contains(ext)) {
				FileOutputStream out = null;
				InputStream in = null;
				try {
					in = zipFile.getInputStream(zipEnt);
					prevName = zipEnt.getName();
					if (Charset.forName("ISO-8859-1").newEncoder().canEncode(prevName))
						prevName = new String(prevName.getBytes("8859_1"), "GB2312");
					prevName = targetPath + File.separator + prevName;
					File targetFile = new File(prevName);
					if (!isWithinDirectory(targetPath, targetFile)) {
						// This continue still runs the finally block below, which passes in to
						// FILE.close.
						continue;
					}
					File file1 = null;
					if (!targetFile.exists()) {
						file1 = targetFile.getParentFile();
						if (!file1.exists()) {
							file1.mkdirs();
						}
					}
					// 如果是目录，就退出，需要在后面取文件时再次创建。
					if (zipEnt.isDirectory()) {
						continue;
					}
					targetFile.createNewFile();
					out = new FileOutputStream(targetFile);

					int b;
					byte[] buf = new byte[4096];
					while ((b = in.read(buf)) > 0) {
						out.write(buf, 0, b);
					}
					ret.add(targetFile);
				} catch (IOException e1) {
					e1.printStackTrace();
				} finally {
					FILE.close(out);
					FILE.close(in);
				}
			}
		}
		try {
			zipFile.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return ret;
	}

	/**
	 * 判断目标文件是否位于指定目录之内
	 *
	 * @param dir
	 *            目录
	 * @param target
	 *            目标文件
	 * @return 是否位于目录之内
	 * @throws IOException
	 */
	private static boolean isWithinDirectory(String dir, File target) throws IOException {
		// dir is kept as given, as the entry paths keep it, so both sides are compared in the
		// same form.
		String base = String.valueOf(dir);
		// Canonical paths resolve ".." and, where the file system has them, symbolic links, so
		// "dir/a/../../x" compares by where it really points.
		String basePath = new File(base).getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (targetPath.equals(basePath)) {
			return true;
		}
		// The trailing separator keeps sibling names out. For base /data, the path /data2/x starts
		// with /data but not with /data/. A base that already ends in a separator, such as the
		// root /, is used unchanged.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}

	/**
	 * Description: 递归添加文件夹中的文件到Zip文件中
	 * 
	 * @param file
	 *            要添加的文件或目录
	 * @param zos
	 *            zip输出流
	 * @param basePath
	 *            zip中的上级路径
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static void addToZip(File file, ZipOutputStream zos, String basePath) throws FileNotFoundException, IOException {
		BufferedInputStream bis = null;
		try {
			// A blank basePath yields the bare file name. Otherwise File.separator joins the
			// parts, so on Windows entry names contain backslashes rather than slashes.
			String newPath = basePath + (basePath.trim().length() == 0 ? "" : File.separator) + file.getName();
			// A name that fits in 8859_1 is converted from 8859_1 to GB2312 before it is written.
			if (Charset.forName("ISO-8859-1").newEncoder().canEncode(newPath))
				newPath = new String(newPath.getBytes("8859_1"), "GB2312");
			// A directory gets no entry of its own, so an empty directory leaves nothing in the
			// archive.
			if (file.isDirectory()) {
				// listFiles returns null for a directory it cannot read. The loop then throws
				// NullPointerException, which zipFiles catches and reports as false.
				File[] fl = file.listFiles();
				for (File f : fl) {
					addToZip(f, zos, newPath);
				}
			} else {
				byte[] buf = new byte[4096];
				int len;
				bis = new BufferedInputStream(new FileInputStream(file), 4096);
				ZipEntry ze = new ZipEntry(newPath);
				zos.putNextEntry(ze);
				while ((len = bis.read(buf)) != -1) {
					zos.write(buf, 0, len);
				}
				zos.flush();
				// closeEntry ends this entry before the caller's next putNextEntry. bis is passed
				// to FILE.close in finally even if a read or write throws.
				zos.closeEntry();
			}
		} finally {
			FILE.close(bis);
		}
	}

}
