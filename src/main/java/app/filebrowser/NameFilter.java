/*
 * Extension filter that also tests the name: in contains mode the filename must include name,
 * otherwise the part before the last dot must equal it exactly. Directories accepted by the parent
 * face the same name test, and a name whose only dot comes first fails the exact match.
 */
package app.filebrowser;

import java.io.File;

public class NameFilter extends ExtensionFilter
{
	private String name;
	private boolean matchContains;

	public NameFilter(boolean contains, String name, String[] extensions, boolean includeDirectories)
	{
		super(extensions, includeDirectories);
		this.name = name;
		this.matchContains = contains;
	}

	public boolean accept(File dir, String filename)
	{
		boolean ret = super.accept(dir, filename);
		if (ret)
		{
			if (matchContains)
			{
				return filename.indexOf(name) >= 0;
			}
			else
			{
				int pos = filename.lastIndexOf(".");
				if (pos > 0)
					return filename.subSequence(0, pos).equals(name);
				else
					return false;
			}
		}
		return ret;
	}
}
