/*
 * Filename filter that accepts a file when the text after the last dot is in a set of extensions,
 * and accepts directories only when the constructor asks for it. Each accept call also stores the
 * File it checked and that file's hidden flag in public fields, so those fields describe the last
 * entry tested.
 */
package app.filebrowser;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.HashSet;

public class ExtensionFilter implements FilenameFilter
{
	public static final String[] bookExtensions =
	{ "EBK", "TXT", "EPUB", "CHM", "UMD", "PDF", "OPUB", };

	public static final String[] allBookExtensions = { "EBK2", "EBK3", "TXT", "EPUB", "CHM", "UMD", "PDF", "OPUB", "MOBI", "DOC", "DOCX", "WPS", "XLS", "XLSX", "ET", "PPT", "PPTX", "DPS" };
	public static final String[] imageExtensions =
		{ "JPG", "JPEG", "PNG", "BMP", };
	
	public boolean hidden;
	public File file;
	private boolean includeDirectories = false;

	private HashSet<String> extensions = new HashSet<String>();

	public ExtensionFilter(String[] extensions, boolean includeDirectories)
	{
		this.includeDirectories = includeDirectories;

		if (extensions == null)
			return;

		this.extensions.addAll(Arrays.asList(extensions));

	}

	public boolean hasExtension(String extension)
	{
		// Only the candidate is upper-cased, so the stored extensions must already be upper case,
		// as the arrays above are; "txt" then matches "TXT".
		return extensions.contains(extension.toUpperCase());
	}

	public boolean accept(File dir, String filename)
	{
		file = new File(dir + File.separator + filename);
		hidden = file.isHidden();
		if (file.isDirectory())
		{
			return this.includeDirectories;
		}
		else
		{
			// For "a.tar.gz" the extension tested is "gz"; a name with no dot is rejected.
			int i = filename.lastIndexOf('.');
			if (i != -1)
			{
				String ext = filename.subSequence(i + 1, filename.length()).toString();
				return this.hasExtension(ext);
			}
			return false;
		}
	}

}
