/*
 * Resolves a theme color by reading the resource ID from the application context's resources,
 * without using the color name; attributes maps names to integers and is not created here.
 */
package ge;

import com.torbedor.iReader.app.APP;

import java.util.LinkedHashMap;

public class ThemeStore
{
	public static final String VALUE_ATTR = "value";
	public static final String NAME_ATTR = "name";
	public static final String COLOR_ATTR = "color";
	public static final String THEME_COLOR_ATTR = "theme_color";
	public LinkedHashMap<String, Integer> attributes;

	public void setCurrentTheme(String resPath)
	{

	}

	public void setThemeVersion(String resPath)
	{

	}

	public int resolveColor(String colorNmae, int resId)
	{
		return APP.getAppContext().getResources().getColor(resId);
	}

	public void put(String key, Integer value)
	{
	}
}
