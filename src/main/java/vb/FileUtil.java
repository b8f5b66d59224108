package vb;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * File helpers for recursive delete, copy and move; the instance methods stop early once the
 * public cancelled flag is set.
 */
public final class FileUtil {
	public static String rootPath="";
	/**
	 * Recursion runs inside the listFiles filter, so each entry is deleted while the listing is
	 * built; IOExceptions from nested calls are swallowed and the root itself is kept.
	 */
	public static void deleteAll(File rootFile) throws IOException
	{
		rootFile.listFiles(new FileFilter()
		{
			@Override
			public boolean accept(File pathname)
			{
				try
				{
					if (pathname.isDirectory())
					{
						deleteAll(pathname);
					}
					pathname.delete();
				}
				catch (IOException e)
				{
				}
				return true;
			}
		});
	}
	public void deleteDir(String dirName, boolean deleteAll)
	{
		File dir = new File(dirName);
		if (!dir.exists())
		{
			return;
		}
		if (dir.isDirectory())
		{
			// listFiles returns null when the directory cannot be read; that is treated as
			// empty here.
			File[] f = dir.listFiles();
			int cnt = f == null ? 0 : f.length;
			for (int i = 0; i < cnt; i++)
			{
				if (cancelled)
				{
					break; // check if the operation cancelled
				}
				if (f[i].isDirectory())
				{
					// Subdirectories are emptied first because File.delete fails on a non-empty
					// directory.
					deleteDir(f[i].getAbsolutePath(), true);
				}
				f[i].delete();
			}
		}
		// check if it is allowed to delete an empty dir
		if (deleteAll)
		{
			dir.delete();
		}
	}
	/**
	 * After a successful rename oldFile normally no longer exists, so deleteTree returns true at
	 * once.
	 */
	public boolean move(File oldFile, File newFile)
	{
		if (oldFile.renameTo(newFile))
		{
			if (!oldFile.getAbsolutePath().equalsIgnoreCase(newFile.getAbsolutePath()))
			{
				deleteTree(oldFile, true);
			}
			return true;
		}
		return false;
	}
	/**
	 * Copies through a 4 KB buffer; returns false on IOException or cancel, and in both cases
	 * newFile may be left partly written.
	 */
	public boolean copyFile(File oldFile, File newFile)
	{
		boolean result = true;
		try
		{
			ByteBuffer buf = ByteBuffer.allocate(1024 * 4);
			FileInputStream fin = new FileInputStream(oldFile.getPath());
			FileOutputStream fout = new FileOutputStream(newFile.getPath());
			FileChannel inCh = fin.getChannel();
			FileChannel outCh = fout.getChannel();
			while (true)
			{
				// A read of 0 bytes still goes through flip and write, writing nothing.
				int len = inCh.read(buf);
				if (len == -1) break;
				if (cancelled)
				{
					result = false;
					break; // check if the operation cancelled
				}
				buf.flip();
				outCh.write(buf);
				buf.clear();
			}
			// Streams are closed only on the normal path; an IOException above leaves them open.
			inCh.close();
			outCh.close();
			fin.close();
			fout.close();
		}
		catch (IOException e)
		{
			result = false;
		}
		return result;
	}
	public static int countChildren(File dir)
	{
		if (dir.isDirectory())
		{
			File[] f = dir.listFiles();
			return f == null ? 0 : f.length;
		}
		return 0;
	}
	/**
	 * Returns false as soon as a nested directory or the entry itself cannot be deleted; a cancel
	 * breaks the loop, and then deleting a non-empty entry fails and returns false.
	 */
	public boolean deleteTree(File entry, boolean deleteDir)
	{
		if (!entry.exists()) return true;
		if (entry.isDirectory())
		{
			File[] files = entry.listFiles();
			int count = files == null ? 0 : files.length;
			for (int i = 0; i < count; i++)
			{
				if (cancelled)
				{
					break; // check if the operation cancelled
				}
				if (files[i].isDirectory())
				{
					if (!deleteTree(files[i], true)) return false;
				}
				// Failure to delete a single child file is ignored here; it shows only when the
				// parent delete fails.
				files[i].delete();
			}
		}
		if (entry.isFile() || deleteDir)
		{
			if (!entry.delete()) return false;
		}
		return true;
	}
	/**
	 * Delete all the contents of a folder, but not the folder itself.
	 */
	public boolean deleteContents(File f)
	{
		if (!f.exists()) return true;
		if (f.isDirectory())
		{
			File[] files = f.listFiles();
			int count = files == null ? 0 : files.length;
			for (int i = 0; i < count; i++)
			{
				if (cancelled)
				{
					break; // check if the operation cancelled
				}
				if (files[i].isDirectory())
				{
					if (!deleteTree(files[i], true)) return false;
				}
				files[i].delete();
			}
		}
		// A plain file passed in is deleted itself; a directory is kept.
		if (f.isFile())
		{
			return f.delete();
		}
		return true;
	}
	/**
	 * Recursive copy; for directories the first failing child stops the loop and its false is
	 * returned.
	 */
	public boolean copy(File oldFile, File newFile)
	{
		boolean result = true;
		if (oldFile.isDirectory())
		{
			// The trailing slash is dropped by File, so this names newFile itself.
			File dt = new File(newFile.getPath() + "/");
			if (!dt.exists())
			{
				if (!dt.mkdirs())
				{
					return false;
				}
			}
			File[] fnames = oldFile.listFiles();
			int nameCount = 0;
			if (fnames != null)
			{
				nameCount = fnames.length;
			}
			// An unreadable source directory yields null and is copied as an empty directory.
			for (int i = 0; i < nameCount; i++)
			{
				if (cancelled)
				{
					break; // check if the operation cancelled
				}
				File thisFile = fnames[i];
				File newFile2 = new File(newFile.getPath() + "/" + thisFile.getName());
				result = copy(thisFile, newFile2);
				if (!result)
				{
					break;
				}
			}
		}
		else
		{
			result = copyFile(oldFile, newFile);
		}
		return result;
	}
	public boolean isCancelled() {
		return cancelled;
	}
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
	/**
	 * Builds up a regular expression based on the filter and the
	 * extensions
	 * 
	 * @param filter
	 *            the string to use as the filter
	 * @param extensions
	 *            an array of file extensions
	 * @return a regular expression for finding the filter or any of the
	 *         extensions
	 */
	public static String buildFilterRegex(String filter, String[] extensions)
	{
		// Example: filter "a" with extensions {"txt","epub"} gives ".*a.*([.]txt$|[.]epub$)". The
		// filter and extensions are inserted raw, so regex characters in them keep their regex
		// meaning.
		String regexp = "";
		if ((filter != null) && (!"".equals(filter)))
		{
			regexp += ".*" + filter + ".*";
		}
		else
		{
			regexp += ".*"; // if there's no filter just match anything
		}
		// With no extensions the result is only the filter part, e.g. ".*".
		if (extensions.length > 0)
		{ // if there are extensions to match
		  // build a regex that lets you match any of the extensions
			regexp += "(";
		}
		for (int i = 0; i < extensions.length; i++)
		{
			if (i > 0)
			{
				regexp += "|";
			}
			regexp += "[.]" + extensions[i] + "$";
		}
		if (extensions.length > 0)
		{
			regexp += ")";
		}
		return regexp;
	}
	/**
	 * True only for a non-empty path that exists and is not a directory.
	 */
	public static boolean isExistingFile(String	path)
	{
		if(TextUtils.isEmpty(path))
		{
			return false;
		}
		File file = new File(path);
		return ! file.isDirectory() && file.exists();
	}
	public boolean cancelled = false;
}
