/*
 * Deletes each entry it visits while a directory is listed, emptying subdirectories first; errors
 * are ignored and every entry is accepted.
 */
package app.filebrowser;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

final class DeleteFilter implements FileFilter
{

	public boolean accept(File pathname)
	{
		try
		{
			if (pathname.isDirectory())
			{
				FileUtils.clearDirectory(pathname);
			}
			pathname.delete();
		}
		catch (IOException e)
		{
		}
		return true;
	}

}
