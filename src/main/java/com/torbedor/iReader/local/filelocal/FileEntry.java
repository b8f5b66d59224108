/*
 * Holds one file's path, size, modification time, sortable pinyin name and numeric type, and fills
 * path, name, type and pinyin name from a File through setFile. Only path, size, modifiedTime,
 * pinyinName and fileType are serialized. The transient fields come back as null, zero or false
 * after deserialization, because field initializers do not run for a Serializable class.
 * getMappedType translates fileType into a second numbering. isFolder and the type checks read
 * fields that are set elsewhere.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.JNI.core;
import dialog.FileItem;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;

public final class FileEntry implements Serializable
{

	/**
	 * Fixed so the stream form stays stable; changing it makes entries serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = 6684529284334181044L;

	public String path = "";

	public long size;

	public long modifiedTime;

	public String pinyinName;

	public int fileType;

	public transient static final int FILE_TYPE_1 = 1;

	public transient static final int FILE_TYPE_2 = 2;

	public transient static final int FILE_TYPE_3 = 3;

	public transient static final int FILE_TYPE_4 = 4;

	public transient static final int FILE_TYPE_5 = 5;

	public transient static final int FILE_TYPE_6 = 6;

	public transient static final int FILE_TYPE_7 = 7;

	public transient static final int FILE_TYPE_8 = 8;

	public transient static final int FILE_TYPE_9 = 9;

	public transient static final int FILE_TYPE_10 = 10;

	public transient static final int FILE_TYPE_11 = 11;

	public transient static final int FILE_TYPE_12 = 12;
	
	public transient boolean isLabel;
	
	public transient int order;
	
	public transient String extraInfo = "";

	public transient String name;
	
	public transient boolean selected;
     
	public transient static final int FILE_TYPE_0 = 0;
			
	/**
	 * isFolder treats the value 1 as a folder; the default 0 counts as not a folder.
	 */
	public transient int kind = 0;
	
	public boolean isLabel(){
		return isLabel;
	}
	
	public boolean isFolder(){
		return kind == 1;
	}

	/**
	 * Translates fileType through a fixed table of equality checks. For example, fileType 4
	 * returns 1 and fileType 12 returns 12. Any type without a branch, such as 0, 1, 6, 7 or 9,
	 * returns 11.
	 */
	public int getMappedType()
	{
		if (FILE_TYPE_2 == fileType)
		{
			return 3;
		}
		if (FILE_TYPE_3 == fileType)
		{
			return 4;
		}
		if (FILE_TYPE_4 == fileType)
		{
			return 1;
		}
		if (FILE_TYPE_5 == fileType)
		{
			return 2;
		}
		if (FILE_TYPE_10 == fileType)
		{
			return 5;
		}
		if (FILE_TYPE_8 == fileType)
		{
			return 8;
		}
		if (FILE_TYPE_8 == fileType)
		{
			return 8;
		}
		if (FILE_TYPE_11 == fileType)
		{
			return 9;
		}
		if (FILE_TYPE_12 == fileType)
		{
			return 12;
		}
		
		return 11;
	}

	public boolean isFileType2()
	{
		return fileType == FILE_TYPE_2;
	}

	public boolean isFileType3()
	{
		return fileType == FILE_TYPE_3;
	}
	
	/**
	 * Keeps everything up to and including the last '/', so "/sdcard/a.txt" gives "/sdcard/". With
	 * no slash, lastIndexOf gives -1 and the result is the empty string.
	 */
	public String getParentPath(){
		return path.substring(0, path.lastIndexOf("/")+1);
	}
	
	public boolean isFileType12(){
		return fileType == FILE_TYPE_12;
	}

	/**
	 * A null file leaves the entry unchanged. Fields are assigned one after another, so an
	 * exception partway through leaves the earlier fields updated and the later ones as they were.
	 * The exception is printed, not thrown. size and modifiedTime are not touched here.
	 */
	public void setFile(File file)
	{
		if (file == null)
		{
			return;
		}
		try
		{
			path = file.getAbsolutePath();
			name = FILE.getName(path);
			String filePostfix = FILE.getExt(name);
			String fileNameNoPostfix = FILE.getNameNoPostfix(path);
			fileType = FileItem.getFileType(filePostfix);
			pinyinName = core.getPinYinStr(fileNameNoPostfix);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

}
