/*
 * Extracts files from ZIP archives or streams into folders, reads single entries as text, and
 * builds ZIP and GZIP data from files, folders and byte arrays. The four instance extract methods
 * share the fileList field: each clears it first and then appends the absolute path of each file
 * it writes, so getFileList reflects only the most recent call. Wherever an entry name is joined
 * onto a destination folder to form a path, isInsideFolder checks the canonical result, and
 * entries that resolve outside the folder are skipped. The single-entry readers scan a
 * ZipInputStream in order until a name matches. unzipWithCharset instead enumerates entries
 * through ZipFile, and zipFolder walks a directory tree recursively through addToZip.
 */
package app.region;

import android.util.Log;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
	public static final String TAG = "Zip";
	/**
	 * Output of the instance extract methods: each of them clears this list on entry and adds a
	 * file's absolute path only after its bytes have been written and the stream closed.
	 */
	public ArrayList<String> fileList = new ArrayList<String>();
	public static final int BUFFER_SIZE = 8192;


	/**
	 * Returns the live list rather than a copy, so a later extract call on the same instance
	 * clears and refills what an earlier caller is holding.
	 */
	public final ArrayList<String> getFileList() {
		return fileList;
	}

	/**
	 * Containment test for extraction targets, done on canonical paths so that "..", "." and
	 * symbolic links are resolved before comparing.
	 */
	private static boolean isInsideFolder(String folderPath, File file) throws IOException {
		String base = new File(folderPath).getCanonicalPath();
		String target = file.getCanonicalPath();
		// Appending the separator stops sibling folders from matching by prefix. For example, with
		// base "/data/out" the prefix is "/data/out/", so "/data/outside/x" is rejected while
		// "/data/out/x" passes.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		// The folder itself also counts as inside. An entry named "../x" under "/data/out"
		// canonicalizes to "/data/x" and fails both tests.
		return target.equals(base) || target.startsWith(prefix);
	}

	/**
	 * Unzip an entry input stream to the folder, closing the stream when done.
	 * <p>
	 * 解压缩一个输入流条目到文件夹,该操作生成多个文件和目录
	 *
	 * @param zipEntryInputStream:ZIP input stream
	 * @param folderPath：unzip folder
	 * @param force:if the same file exists in the folder, true deletes and recreates it before writing.
	 * @return the decompression is completed
	 */
	public final boolean unzip(InputStream zipEntryInputStream, String folderPath, boolean force) {
		// Null or empty input is rejected before the field list is cleared, so an earlier result
		// stays readable in that case.
		if (zipEntryInputStream == null || folderPath == null)
			return false;

		if ("".equals(folderPath))
			return false;

		ZipInputStream inZip = null;
		OutputStream out = null;
		boolean bRet = false;
		boolean bZip = false;
		byte[] buffer = new byte[BUFFER_SIZE];
		int len;
		// Cleared only after the argument checks above pass.
		fileList.clear();
		try {
			inZip = new ZipInputStream(zipEntryInputStream);

			while (true) {
				ZipEntry ze;
				// bZip records that the whole archive was read to its end; an exception or a break
				// from the inner catch leaves it false.
				if ((ze = inZip.getNextEntry()) == null) {
					// all entries were read
					bZip = true;
					break;
				}
				String strFileName = ze.getName();
				try {
					File file = new File(folderPath + File.separator + strFileName);
					// An entry that escapes the folder is skipped before bRet is set, so an
					// archive whose entries are all skipped returns false.
					if (!isInsideFolder(folderPath + File.separator, file)) {
						continue;
					}
					if (ze.isDirectory()) {
						if (!file.exists() && !file.mkdirs())
							LOG.E("LOG", "unzipFile mkDirs Fail");
					} else {
						boolean bExist = file.exists();
						// Only files that already exist are deleted and recreated. The
						// FileOutputStream below truncates the file either way.
						if (force && bExist) {
							file.delete();
							file.createNewFile();
						}
						if (!bExist) {
							File fileFolder = file.getParentFile();
							fileFolder.mkdirs();
							file.createNewFile();
						}
						// Reading inZip after getNextEntry returns -1 at the end of the current
						// entry, not of the archive, so each file receives only its own bytes.
						out = new FileOutputStream(file);
						while ((len = inZip.read(buffer, 0, BUFFER_SIZE)) != -1) {
							out.write(buffer, 0, len);
						}
						out.close();
						fileList.add(file.getAbsolutePath());
					}
					// Set for both files and directories. This marks that at least one entry was
					// handled.
					bRet = true;
				} catch (IOException e) {
					e.printStackTrace();
					break;
				} 
			}
			inZip.close();
			zipEntryInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			bZip = false;
		}
		// True only when both flags are set. An empty archive leaves bRet false and returns false;
		// a failed entry breaks out with bZip false.
		if (bZip && bRet)
			return true;
		return false;
	}

    /**
     * Unzips the archive into the target folder. The first directory entry is taken as the root
     * and removed from the paths of the entries that follow.
     */
    public boolean unzipFile(String sourceFileFolder, String targetFolder, boolean force) {

        // Holds the first directory entry's name, such as "book/". Until one is seen, names are
        // used unchanged, apart from a leading separator.
        String root = "";
        InputStream inStream = null;
        ZipInputStream inZip = null;
        OutputStream out = null;

        boolean bRet = false;
        boolean bZip = false;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        fileList.clear();
        try {
            File file = new File(sourceFileFolder);
            inStream = new FileInputStream(file);
            inZip = new ZipInputStream(inStream);
            while (true) {
                ZipEntry ze;
                if ((ze = inZip.getNextEntry()) == null) {
                    // all entries were read
                    bZip = true;
                    break;
                }
                String strFileName = ze.getName();
                // Metadata entries added by macOS archivers are dropped by substring match
                // anywhere in the name.
                if (strFileName.contains("__MACOSX") || strFileName.contains(".DS_Store")) {
                    continue;
                }

                try {
                    // Only the first directory entry becomes the root. It is not extracted itself,
                    // and later entries go to the else branch.
                    if (ze.isDirectory() && root.equals("")) {
                        root = strFileName;
                    } else {
                        // String.replace removes every occurrence of the root. For example, with
                        // root "book/", the entry "book/ch1.txt" becomes "ch1.txt", which the next
                        // step turns into "/ch1.txt" under targetFolder.
                        strFileName = strFileName.replace(root, "");

                        // targetFolder is concatenated directly below, so the name must begin with
                        // a separator to form a child path.
                        if (!strFileName.startsWith(File.separator)) {
                            strFileName = File.separator + strFileName;
                        }
                        File targetFile = new File(targetFolder + strFileName);
                        // Containment is checked after the root is stripped, against the path that
                        // is actually written.
                        if (!isInsideFolder(targetFolder + File.separator, targetFile)) {
                            continue;
                        }
                        boolean bExist = targetFile.exists();
                        if (force && bExist) {
                            targetFile.delete();
                            targetFile.createNewFile();
                        }
                        if (!bExist) {
                            File fileFolder = targetFile.getParentFile();
                            if (fileFolder != null && !fileFolder.exists()) {
                                fileFolder.mkdirs();
                            }
                            targetFile.createNewFile();
                        }
                        out = new FileOutputStream(targetFile);
                        while ((len = inZip.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        out.close();
                        fileList.add(targetFile.getAbsolutePath());
                    }
                    bRet = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
            inZip.close();
            inStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            bZip = false;
        }
        // Same result rule as unzip: true only after reading to the end with at least one entry
        // handled. sourceFileFolder is opened as the archive file itself.
        return !bZip || !bRet ? false : true;
    }

    /**
	 *
	 * @param zipFilePath unzip file name (absolute path)
	 * @param destPath  unzip destination folder (absolute path)
	 * @param force the same file exists in the folder, true deletes and recreates it before writing.
	 * @return the decompression is completed
	 *
	 */
    public boolean unzipRenamingApk(String apkFileName, String epsFileName, String zipFilePath, String destPath,
			boolean force, String apkPrefix) {
		byte[] buffer = new byte[BUFFER_SIZE];
		InputStream inStream = null;
		ZipInputStream inZip = null;
		OutputStream out = null;
		boolean bRet = false;
		boolean bZip = false;
		int len;
		fileList.clear();
		try {
			File file = new File(zipFilePath);
			inStream = new FileInputStream(file);
			inZip = new ZipInputStream(inStream);
			while (true) {
				ZipEntry ze;
				if ((ze = inZip.getNextEntry()) == null) {
					// all entries were read
					bZip = true;
					break;
				}
				String strFileName = ze.getName();

				// Every entry ending in ".apk" maps to the same name epsFileName + apkPrefix. For
				// example, "x" and "_y" give "x_y", so a later APK entry overwrites an earlier
				// one.
				if (strFileName.endsWith(".apk")) {
					strFileName = epsFileName + apkPrefix;
				}

				try {
					File targetFile = new File(destPath + File.separator + strFileName);
					// The check uses the renamed path, so the result of the rename must still lie
					// inside destPath.
					if (!isInsideFolder(destPath + File.separator, targetFile)) {
						continue;
					}
					if (!ze.isDirectory()) {
						boolean bExist = targetFile.exists();
						if (force && bExist) {
							targetFile.delete();
							targetFile.createNewFile();
						}
						if (!bExist) {
							File fileFolder = targetFile.getParentFile();
							fileFolder.mkdirs();
							targetFile.createNewFile();
						}
						out = new FileOutputStream(targetFile);
						while ((len = inZip.read(buffer, 0, BUFFER_SIZE)) != -1) {
							out.write(buffer, 0, len);
						}
						out.close();
						fileList.add(targetFile.getAbsolutePath());

					} else {
						if (!targetFile.exists() && !targetFile.mkdirs())
							LOG.E("LOG", "unzipFile mkDirs Fail");
					}
					bRet = true;
				} catch (IOException e) {
					e.printStackTrace();
					break;
				} 
			}
			inZip.close();
			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			bZip = false;
		}
		// True only if the archive was read to its end and at least one entry was handled.
		return !bZip || !bRet ? false : true;
	}

    /**
     * Extracts the archive at filePath into destFolder, keeping each entry's path as given.
     * Directory entries become folders, and each written file path is added to fileList. The
     * result follows the same rule as unzip.
     */
    public boolean unzipEntries(String filePath, String destFolder, boolean force) {
        InputStream inStream = null;
        ZipInputStream inZip = null;
        OutputStream out = null;

        boolean bRet = false;
        boolean bZip = false;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        // Reset before opening the file, so if the archive cannot be opened the list ends up
        // empty.
        fileList.clear();
        try {
            File file = new File(filePath);
            inStream = new FileInputStream(file);
            inZip = new ZipInputStream(inStream);
            while (true) {
                ZipEntry ze;
                if ((ze = inZip.getNextEntry()) == null) {
                    // all entries were read
                    bZip = true;
                    break;
                }
                String strFileName = ze.getName();
                try {
                    File targetFile = new File(destFolder + File.separator + strFileName);
                    if (!isInsideFolder(destFolder + File.separator, targetFile)) {
                        continue;
                    }
                    if (!ze.isDirectory()) {
                        boolean bExist = targetFile.exists();
                        if (force && bExist) {
                            targetFile.delete();
                            targetFile.createNewFile();
                        }
                        if (!bExist) {
                            File fileFolder = targetFile.getParentFile();

                            fileFolder.mkdirs();

                            targetFile.createNewFile();
                        }
                        out = new FileOutputStream(targetFile);
                        while ((len = inZip.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        out.close();
                        fileList.add(targetFile.getAbsolutePath());

                    } else {
                        if (!targetFile.exists() && !targetFile.mkdirs())
                            LOG.E("LOG", "unzipFile mkDirs Fail");
                    }
                    bRet = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
            inZip.close();
            inStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            bZip = false;
        }
        return !bZip || !bRet ? false : true;
    }

    /**
     * 遍历entry，根据entryName进行读取
     */
    public String readTextEntry(String filePath, String entryName) {
        ZipInputStream inZip = null;
        InputStream inStream = null;
        // Stays empty when the file cannot be opened, the entry is absent, or an error occurs, so
        // callers cannot tell these cases from an entry with empty content.
        String text = "";
        byte[] buffer = new byte[BUFFER_SIZE];
        ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
        try {
            File file = new File(filePath);
            inStream = new FileInputStream(file);
            inZip = new ZipInputStream(inStream);
            while (true) {
                ZipEntry ze;
                if ((ze = inZip.getNextEntry()) == null)
                    break;
                String name = ze.getName();
                // Exact, case-sensitive match against the full entry path; the first entry with
                // that name wins.
                if (entryName.equals(name)) {
                    int len;
                    while ((len = inZip.read(buffer, 0, BUFFER_SIZE)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    byte[] data = os.toByteArray();
                    // The bytes are decoded as UTF-8 whatever their real encoding.
                    text = new String(data, 0, data.length, "utf-8");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The empty catches also absorb the NullPointerException raised when a stream was
                // never opened.
                inStream.close();
            } catch (Exception e) {
            }
            try {
                inZip.close();
            } catch (Exception e) {
            }
        }
        return text;
    }

	/**
	 * Returns null rather than "" when the archive is missing, the entry is absent, or an error
	 * occurs.
	 */
	public static String readEntryAsString(String archivePath, String entryName) {
		String content = null;
		ZipInputStream inZip = null;
		InputStream inStream = null;
		ByteArrayOutputStream outStream = null;
		try {
			byte[] buffer = new byte[BUFFER_SIZE];
			File file = new File(archivePath);
			// A missing archive returns null at once; the finally block still runs but has nothing
			// to close.
			if (!file.exists()) {
				return null;
			}
			inStream = new FileInputStream(file);
			inZip = new ZipInputStream(inStream);
			ZipEntry zipEntry = null;
			while ((zipEntry = inZip.getNextEntry()) != null) {
				// A matching entry with zero bytes does not stop the scan, so a later entry with
				// the same name can still supply content.
				if (zipEntry.getName().equals(entryName)) {
					outStream = new ByteArrayOutputStream();
					int len = 0;
					int total = 0;
					while ((len = inZip.read(buffer, 0, 8192)) != -1) {
						outStream.write(buffer, 0, len);
						total += len;
					}
					// If a second matching entry is read, outStream is replaced, and the earlier
					// buffer is never closed.
					if (total > 0) {
						// Decodes with the platform default charset, unlike readTextEntry, which
						// uses UTF-8.
						content = outStream.toString(); 
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				closeQuietly(inStream);
				closeQuietly(inZip);
				closeQuietly(outStream);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return content;
	}

    /**
     * Null-tolerant close that swallows any exception thrown by close.
     */
    public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 遍历entry，根据entryName进行阅读，并将entry复制到文件
	 */
	public static boolean extractEntry(String zipPath, String targetPath, String entryName) {
		// An empty name is refused up front. A null name reaches equals inside the try and ends up
		// returning false through the catch.
		if ("".equals(entryName))
			return false;
		InputStream inStream = null;
		ZipInputStream inZip = null;
		byte[] buffer = new byte[BUFFER_SIZE];
		try {
			File file = new File(zipPath);
			inStream = new FileInputStream(file);
			inZip = new ZipInputStream(inStream);
			while (true) {
				ZipEntry ze;
				if ((ze = inZip.getNextEntry()) == null)
					break;
				String name = ze.getName();
				if (entryName.equals(name)) {
					// targetPath is used as given, with no containment check and no creation of
					// parent folders.
					file = new File(targetPath);
					OutputStream out = new FileOutputStream(file);
					int len;
					while ((len = inZip.read(buffer, 0, BUFFER_SIZE)) != -1) {
						out.write(buffer, 0, len);
					}
					out.close();
					// Returning from inside the try still runs the finally block, so both streams
					// are closed on success.
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Either close may fail harmlessly, including on null when the FileInputStream was
				// never created.
				inStream.close();
			} catch (Exception e) {
			}
			try {
				inZip.close();
			} catch (Exception e) {
			}
		}
		return false;
	}
    /**
     * This program decompress the files from a zip file.
     */
    public static boolean unzipWithCharset(String fileName, String extPlace, String encode) {

        OutputStream inStream = null;
        File file = new File(fileName);
        File dir = new File(extPlace);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ZipFile zipFile;
        try {
            zipFile = new ZipFile(file);
        } catch (ZipException e1) {
            e1.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Starts true and turns false only on an IOException while an entry is processed; that one
        // flag drives both the rollback and the return value.
        boolean bRet = true;
        // Local list that shadows the instance field. It records only files written by this call
        // so they can be deleted on failure.
        ArrayList<File> fileList = new ArrayList<File>();
        int index;
        // encode is used as a directory-name suffix to locate the root, not as a charset. For
        // example, "book" becomes "book/".
        if(!encode.endsWith("/")){
			encode = encode + "/";
		}
        String root = encode;
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        ZipEntry entry;
        while (entries.hasMoreElements()) {
            entry = (ZipEntry) entries.nextElement();
            try {
                InputStream is = zipFile.getInputStream(entry);
                String name = entry.getName();
                // Strips the first path segment. "book/ch1.txt" becomes "ch1.txt"; with no '/',
                // indexOf gives -1 and substring(0) keeps the whole name.
                index = name.indexOf('/');
                name = name.substring(index+1);
                // The name is re-read as ISO-8859-1 bytes and decoded as GB2312 to recover Chinese
                // names that the archive stored without the UTF-8 flag. Names that already hold
                // characters above Latin-1 are kept as they are.
                if (Charset.forName("ISO-8859-1").newEncoder().canEncode(name)) {
                    name = new String(name.getBytes("8859_1"), "GB2312");
                }
                name = extPlace + File.separator + name;
                File targetFile = new File(name);
                // An entry stream rejected here is closed before skipping.
                if (!isInsideFolder(extPlace + File.separator, targetFile)) {
                    is.close();
                    continue;
                }
                FILE.createDirWithFile(name);

                if (entry.isDirectory()) {
                	// Any directory entry whose full name ends with encode replaces the root, so
                	// the last such directory in enumeration order wins.
                	if(entry.getName().endsWith(encode)){
                		root = entry.getName();
                	}
                }else{
					// Until a matching directory is seen, root still equals encode, so a file
					// entry is written only if its full name contains that text.
					if(entry.getName().indexOf(root) < 0){
						//不包含root的条目直接跳过。
						continue;
					}
					System.out.println(entry.getName() + "  " + root);
                    inStream = new BufferedOutputStream(new FileOutputStream(targetFile));
                    int nNumber;
                    byte[] buffer = new byte[4 * 1024];
                    while ((nNumber = is.read(buffer)) > 0) {
                        inStream.write(buffer, 0, nNumber);
                    }
                    fileList.add(targetFile);
                    is.close();
                    inStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
                bRet = false;
                break;
            } 
        }
        //解压出错时，将已解压的文件删除
        if(!bRet)
        {
        	// Rollback deletes only the files fully written before the failing entry. Folders
        	// created along the way are left in place.
        	int size = fileList.size();
        	for(int i = 0; i < size; i++){
        		File oldFile = fileList.get(i);
        		if(oldFile.exists()){
        			oldFile.delete();
        		}        		
        	}
        }
        
        try {
            zipFile.close();
        } catch (IOException e) {

            e.printStackTrace();
        }

        return bRet;
    }
    /**
	 * 
	 * @param fileList
	 *            file path
	 * @param getZipFullPath
	 *            zip
	 */
    @SuppressWarnings("resource")
	public static void zipFiles(List<String> fileList, String getZipFullPath) throws Exception {

        ZipEntry zipEntry;
        byte[] temp;
        String path;
        // The output file is created before any input is checked, and it is removed at the end if
        // nothing was added.
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(getZipFullPath));
        FileInputStream fis;
        boolean r = false;
        
        
        try {
        // Paths are taken in list order. Each one becomes a single top-level entry.
        for(int i = 0; i < fileList.size(); i++){
        	path = fileList.get(i);
        	
        	if(!FILE.isExist(path) || path == null)
        		continue;
        	
        	// Entries are flattened to the file name. Two paths with the same name produce
        	// duplicate entries, which ZipOutputStream rejects with an exception; both streams are
        	// closed.
        	String name = FILE.getName(path);
        	
        	if(name == null)
        		continue;
        	
        	zipEntry = new ZipEntry(name);
        	
        	fis = new FileInputStream(path);
        	try {
        	zos.putNextEntry(zipEntry);
        	int count = 0;
            temp = new byte[4096];
            while ((count = fis.read(temp)) != -1)
                zos.write(temp, 0, count);
            
            zos.closeEntry();
        	} finally {
            fis.close();
        	}
            // Set once at least one file has been written, which decides whether the archive is
            // kept.
            r = true;
        }

        zos.finish();
        } finally {
        zos.close();
        }
        // When no path produced an entry, the empty archive is deleted and a plain Exception is
        // thrown. This happens after zos has been closed in the finally block.
        if(!r){
        	
        	FILE.delete(getZipFullPath);
        	
        	throw new Exception();
        }
    }
    
    /**
     * Recursively adds rootPath + sourcePaht to output, using sourcePaht as the entry name.
     * Because of this, the prefix rootPath never appears inside the archive.
     */
    public static void addToZip(String rootPath, String sourcePaht, ZipOutputStream output)
            throws Exception {
        Log.v("XZip", "ZipFiles(String, String, ZipOutputStream)");
        // 如果为空就直接返回
        if (output == null) {
            return;
        }

        // rootPath must end with a separator, because it is joined to sourcePaht without one;
        // zipFolder supplies it that way.
        File rootFile = new File(rootPath + sourcePaht);
        int i;
        // A file is stored as one entry. The closeEntry at the end of this method finishes it.
        if (rootFile.isFile()) {
            // 保存一个实体
            ZipEntry zipEntry = new ZipEntry(sourcePaht);
            FileInputStream fi = new FileInputStream(rootFile);
            output.putNextEntry(zipEntry);
            int count = 0;
            byte data[] = new byte[4096];
            while ((count = fi.read(data)) != -1) {
                output.write(data, 0, count);
            }
            fi.close();
        } else {
            // 获得文件列表
            String[] files = rootFile.list();
            // An empty directory is stored as a name ending in a separator, so it survives
            // extraction as a folder.
            if (files.length <= 0) {
                // 判断这是否为空文件夹，是则保存一个空文件夹
                output.putNextEntry(new ZipEntry(sourcePaht + File.separator));
                output.closeEntry();
            }
            for (i = 0; i < files.length; i++) {
                String subPath = sourcePaht + File.separator + files[i];
                // 递归
                addToZip(rootPath, subPath, output);
            }
        }
        // 记得关闭
        output.closeEntry();
    }
    
    /**
     * Zips folderPath with its own folder name as the top entry. For example, "/sdcard/books" is
     * stored as "books/..." entries.
     */
    public static void zipFolder(String folderPath, String getZipFullPath) throws Exception {
        Log.v("XZip", "ZipFolder(String, String)");

        ZipOutputStream output = new ZipOutputStream(new FileOutputStream(getZipFullPath));
        File file = new File(folderPath);
        // The parent path plus a separator becomes rootPath, which is why addToZip can join names
        // without adding one.
        String pre = file.getParent() + File.separator;
        addToZip(pre, file.getName(), output);
        output.finish();
        output.close();
    }

    /**
	 * @param inBytes
	 *            bytes to compress
	 * @return compressed bytes, null if you passed null or an error occurred
	 */
    public static byte[] gzipBytes(byte[] inBytes) {
        // Stays null if compression throws, including when inBytes is null.
        byte[] bRet = null;
        try {
            ByteArrayOutputStream bytesOS = new ByteArrayOutputStream();
            GZIPOutputStream gosWriter = new GZIPOutputStream(bytesOS);
            // finish writes the GZIP trailer. toByteArray is read only after close, so the output
            // is complete.
            gosWriter.write(inBytes);
            gosWriter.finish();
            gosWriter.close();
            bRet = bytesOS.toByteArray();
            bytesOS.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bRet;
    }

    /**
	 * @param inBytes
	 *            bytes to decompress
	 * @return decompress bytes, null if you passed null or an error occurred
	 */
    public static byte[] gunzipBytes(byte[] inBytes) {
        // Any malformed GZIP header or truncated data ends in the catch and returns null.
        byte[] bRet = null;
        try {
            ByteArrayInputStream bytesIS = new ByteArrayInputStream(inBytes);
            GZIPInputStream gisReader = new GZIPInputStream(bytesIS);
            byte[] bSkip;
            int nLen;
            bSkip = new byte[1024];
            ByteArrayOutputStream bytesOS = new ByteArrayOutputStream();
            // Decompressed data is copied in 1024-byte chunks until the stream reports its end.
            while ((nLen = gisReader.read(bSkip, 0, 1024)) != -1) {
                bytesOS.write(bSkip, 0, nLen);
            }
            bRet = bytesOS.toByteArray();
            bytesOS.flush();
            bytesOS.close();
            gisReader.close();
            bytesIS.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bRet;
    }
    /**
     * Compresses a byte[] to a byte[] with zip.
     *
     * @param inBytes The bytes that should be compressed.
     * @return Compressed bytes or null.
     */
    public static byte[] zipBytes(byte[] inBytes)
            throws IOException {

        // Produces an in-memory archive holding one entry named "zip". Any exception, including a
        // null input, is caught and yields null rather than being thrown.
        byte[] bRet = null;
        try {
            ByteArrayOutputStream bytesOS = new ByteArrayOutputStream();
            ZipOutputStream zosWriter = new ZipOutputStream(bytesOS);
            // setSize records the uncompressed length. ZipOutputStream checks it against the bytes
            // written when the entry is closed.
            ZipEntry zipEntry = new ZipEntry("zip");
            zipEntry.setSize(inBytes.length);
            zosWriter.putNextEntry(zipEntry);
            zosWriter.write(inBytes);
            zosWriter.closeEntry();
            zosWriter.close();
            bRet = bytesOS.toByteArray();
            bytesOS.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bRet;
    }
    /**
     * Finds entries whose path, prefixed with findDirectory, matches the findStatement regex,
     * writes each one out, and returns the absolute path of the last file written, or "" if none.
     */
    public static String findAndExtract(String zipPath, String findDirectory, String findStatement, boolean force) {
		InputStream inStream = null;
		ZipInputStream inZip = null;
		// The regex is compiled outside the try, so an invalid pattern throws to the caller
		// instead of being caught.
		Pattern pattern = Pattern.compile(findStatement);
		Matcher matcher = pattern.matcher("");

		String target = "";
		byte[] buffer = new byte[BUFFER_SIZE];
		try {
			File file = new File(zipPath);
			inStream = new FileInputStream(file);
			inZip = new ZipInputStream(inStream);
			ZipEntry ze;
			while ((ze = inZip.getNextEntry()) != null) {

				// Plain concatenation, so findDirectory needs a trailing separator to form a child
				// path. For example, "/data/out/" plus "OEBPS/a.opf" gives
				// "/data/out/OEBPS/a.opf".
				String relativePath = findDirectory + ze.getName();
				matcher.reset(relativePath);
				// find() matches anywhere in the string; an anchored pattern such as "\\.opf$" is
				// needed to match only name endings.
				if (matcher.find()) {

					File tarFile = new File(findDirectory);
					// When findDirectory is an existing folder, each entry keeps its relative path
					// beneath it. Otherwise findDirectory itself is treated as the output file,
					// and every match overwrites it.
					if (tarFile.isDirectory()) {
						// 相对路径
						File entryFile = new File(relativePath);
						if (!isInsideFolder(findDirectory, entryFile)) {
							continue;
						}
						FILE.createDirWithFile(relativePath);
						tarFile = entryFile;
					}

					int len;
					// For a directory entry that matches, the stream has no bytes, so writing to
					// entryFile would fail. The catch then ends the scan.
					OutputStream out = new FileOutputStream(tarFile);
					while ((len = inZip.read(buffer, 0, BUFFER_SIZE)) != -1) {
						out.write(buffer, 0, len);
					}
					out.close();
					target = tarFile.getAbsolutePath();
					// With force, the scan stops at the first match. Without it, every match is
					// extracted, and target ends up as the last one.
					if (force) {
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inStream.close();
			} catch (Exception e) {
			}
			try {
				inZip.close();
			} catch (Exception e) {
			}
		}
		return target;
	}
}
