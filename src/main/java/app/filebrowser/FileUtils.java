/*
 * File operations for deleting, copying and moving trees, plus static helpers that count a
 * directory's entries, build a name-and-extension regex and test for an existing file. The
 * instance methods share one cancelled flag. Once setCancelled(true) is called, the recursive
 * loops stop before the next entry and copyFile stops before the next buffer, leaving partial
 * results.
 */
package app.filebrowser;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileUtils
{

	/**
	 * None of the operations resets this flag, so it stays set for later calls until
	 * setCancelled(false) is called.
	 */
	boolean cancelled = false;
	public static String basePath = "";

	/**
	 * Deletes everything under directory as a side effect of DeleteFilter, which calls back here
	 * for each subdirectory; the directory itself is kept.
	 */
	public static void clearDirectory(File directory) throws IOException
	{
		directory.listFiles(new DeleteFilter());

	}

	/**
	 * 删除文件或目录(包括空目录)
	 * 
	 * @param path
	 *            文件或目录路径
	 * @param delPath
	 *            是否同时删除该路径本身
	 */
	public void deleteFileOrDir(String path, boolean delPath)
	{
		// Subdirectories are emptied by recursion before being deleted. Cancelling ends the loop,
		// but delPath still attempts to delete the path, and a directory that is not empty stays.
		File file = new File(path);
		if (!file.exists())
			return;
		if (file.isDirectory())
		{
			File[] it = file.listFiles();
			int count = it.length;
			for (int i = 0; i < count; i++)
			{
				boolean cance = isCancelled();
				if (cance) break;
				if (it[i].isDirectory()) 
					deleteFileOrDir(it[i].getAbsolutePath(), true);
				it[i].delete();
			}
		}
		if (delPath) 
			file.delete();
	}

	/**
	 * Returns false only when a nested subtree or the final delete fails; failed deletes of direct
	 * children are ignored. A plain file is always deleted, but a directory only when delPath is
	 * set.
	 */
	public boolean deleteTree(File file, boolean delPath)
	{
		if (!file.exists()) return true;
		
		if (file.isDirectory())
		{
			File[] it = file.listFiles();
			int count = it.length;
			for (int i = 0; i < count; i++)
			{
				if (isCancelled())
					break;
				if (it[i].isDirectory())
				{
                    if (!deleteTree(it[i], true))
                        return false;
				}
				it[i].delete();
			}
		}
		if (file.isFile() || delPath)
		{
			return file.delete();
		}
		return true;
	}

	/**
	 * Works like deleteTree, but never removes a directory passed to it, only that directory's
	 * contents.
	 */
	public boolean deleteFile(File file)
	{
		if (!file.exists()) return true;
		
		if (file.isDirectory())
		{
			File[] it = file.listFiles();
			int count = it.length;
			for (int i = 0; i < count; i++)
			{
				if (isCancelled())
					break;
				if (it[i].isDirectory())
				{
                    if (!deleteTree(it[i], true))
                        return false;
				}
				it[i].delete();
			}
		}
		if (file.isFile())
		{
			return file.delete();
		}
		return true;
	}

	/**
	 * Only a rename is attempted, so a failed rename returns false and copies nothing.
	 */
	public boolean moveFile(File source, File destDir)
	{
		boolean ret = false;
		if (source.renameTo(destDir))
		{
			deleteTree(source, true);
			ret = true;
		}
		return ret;
	}

	/**
	 * Mirrors a directory tree by recursion and creates destination directories as needed. The
	 * first entry that fails aborts the copy with false, while cancelling returns true with a
	 * partial copy.
	 */
	public boolean copyFileOrDir(File src, File dst)
	{
		if (src.isDirectory())
		{
			File dstDir = new File(dst.getPath() + "/");
			if (!dstDir.exists())
			{
				if (!dstDir.mkdirs()) return false;
			}
			File[] files = src.listFiles();
			int len = files.length;
			for (int i = 0; i < len; i++)
			{
				if (isCancelled())
					break;

				String newPath = dstDir.getPath() + "/" + files[i].getName();
				if (!copyFileOrDir(files[i], new File(newPath)))
					return false;
			}
			return true;
		}
		else
		{
			return copyFile(src, dst);
		}
	}

	/**
	 * Copies through a 4096-byte buffer: read fills it, flip prepares it for writing and clear
	 * resets it. The result is true only when end of file is reached, so a cancelled copy returns
	 * false.
	 */
	public boolean copyFile(File src, File dst)
	{
		boolean ret = false;
		try
		{
			ByteBuffer buf = ByteBuffer.allocate(4096);
			FileInputStream fis = new FileInputStream(src.getPath());
			FileOutputStream fos = new FileOutputStream(dst.getPath());
			FileChannel fcIn = fis.getChannel();
			FileChannel fcOut = fos.getChannel();
			while (true)
			{
				if (-1 == fcIn.read(buf))
				{
					ret = true;
					break;
				}
				if (isCancelled())
					break;
				buf.flip();
				fcOut.write(buf);
				buf.clear();
			}
			fcIn.close();
			fcOut.close();
			fis.close();
			fos.close();
		}
		catch (IOException e)
		{
			return false;
		}
		return ret;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	/**
	 * 计算目录下直接子项数量(文件和子目录)，不递归
	 * */
	public static final int countEntries(File dir)
	{
		// A path that is not a directory gives 0.
		if (dir.isDirectory())
		{
			File[] files = dir.listFiles();
			return files.length;
		}
		return 0;
	}

	/**
	 * Name "ab" with extensions {TXT, PDF} gives ".*ab.*([.]TXT$|[.]PDF$)", while an empty array
	 * gives only the name part. Both arguments are inserted as regex text, not as literals.
	 */
	public static String buildExtensionRegex(String name, String[] extensions)
	{
		String reg = "";
		if ((name != null) && !( "".equals(name)))
		{
			reg = reg + ".*" + name + ".*";
		}
		else
		{
			reg = reg + ".*";
		}

		if (extensions.length > 0)
		{
			reg += "(";
		}

		for (int i = 0; i < extensions.length; i++)
		{
			if (i > 0)
			{
				reg += "|";
			}
			reg += "[.]" + extensions[i] + "$";
		}

		if (extensions.length > 0)
		{
			reg += ")";
		}

		return reg;
	}


	/**
	 * True only for a non-empty path naming an existing entry that is not a directory.
	 */
	public static boolean isFilePath(String path){
		if (TextUtils.isEmpty(path)){
			return false;
		}
		File f = new File(path);
		return !f.isDirectory() && f.exists();
	}

}
