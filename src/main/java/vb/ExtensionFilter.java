/*
 * Filters directory entries by extension, optionally lets directories through, and remembers the
 * last examined file and whether it was hidden.
 */
package vb;

import util.StringUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.HashSet;

public class ExtensionFilter implements FilenameFilter
{
	public File currentFile;
	public boolean includeDirs;
	public boolean hidden;
	public static final String[] STORY_EXTENSIONS = new String[]{ "EBK2", "EBK3", "TXT", "EPUB", "CHM", "UMD","OPUB","MOBI"};
	public static final String[] NOVEL_EXTENSIONS = new String[]{ "EBK", "TXT", "EPUB", "CHM", "UMD","OPUB"};
	public static final String[] IMAGE_EXTENSIONS = new String[]{ "JPG", "JPEG", "PNG","BMP"};
	/**
	 * Entries are stored as given, but lookups uppercase their argument, so only uppercase entries
	 * such as the constant arrays can match.
	 */
	public HashSet<String> extensions = new HashSet<String>();
	public ExtensionFilter(String[] extensions,boolean includeDirs)
	{
		this.includeDirs=includeDirs;//除了过滤指定后缀名,还包括文件夹
		if (extensions != null)
		{
			this.extensions.addAll(Arrays.asList(extensions));
		}
	}
	public boolean hasExtension(String extension)
	{
		return this.extensions.contains(extension.toUpperCase());
	}
	public boolean accept(File unused, String name)
	{
		// currentFile and hidden are overwritten on every call, so they reflect only the most
		// recent entry.
		currentFile = new File(unused + File.separator + name);
		hidden = currentFile.isHidden();
		if (currentFile.isDirectory())
		{
			return includeDirs;
		}
		else
		{
			// The text after the last dot is tested; for example, a.tar.txt checks txt as TXT.
			// Names with no dot are rejected.
			int index = name.lastIndexOf('.');
			if (index != -1)
			{
				return hasExtension(name.subSequence(index + 1, name.length()).toString());
			}
		}
		return false;
	}
	public boolean acceptsName(String fileName)
	{
		if(StringUtil.isNullString(fileName))
		{
			return false;
		}
		// The whole name is uppercased and looked up, so txt matches but a.txt does not.
		return this.extensions.contains(fileName.toUpperCase());
	}
}
