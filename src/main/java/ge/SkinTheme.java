/*
 * Theme that keeps its skin name and context in inherited fields and its version state in a
 * ThemeStore. initVersion and initThemeVersion first make sure the store and a TypedValue exist,
 * then hand the file name on. Colors come straight from the application resources, and the
 * nine-patch and XML checks delegate to inherited tests.
 */
package ge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.theme.AbsTheme;

import java.io.File;

public final class SkinTheme extends AbsTheme
{
	public ThemeStore store;

	public SkinTheme(String skin, Context context)
	{

		this.mSkin = skin;
		this.mContext = context;

		store = new ThemeStore();
		hasSkinsDir();
	}

	/**
	 * True only when the skins directory path is non-empty and exists on disk.
	 */
	private boolean hasSkinsDir()
	{
		String dir = PATH.getSkinsDir();
		if (dir == null || dir.equals(""))
		{
			return false;
		}
		File theme_theme = new File(dir);
		if (theme_theme.exists())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean isCurrDefaultSkin(String curSkin)
	{
		// True when no skin is set, or when the current skin equals the given name.
		return mSkin == null || mSkin.equals(curSkin);
	}

	@Override
	public Bitmap getBitmapByNoState(int drawableId)
	{
		return null;
	}

	@Override
	public Bitmap getBitmapByNoState160(int drawableId)
	{
		return null;
	}

	@Override
	public Drawable loadDrawable(int drawableId)
	{
		return null;
	}

	@Override
	public Drawable theme(int drawableId)
	{

		return null;
	}

	@Override
	public boolean loadThemeCheckXML(int drawableId)
	{
		return false;
	}

	@Override
	public boolean isNinePath(int drawableId)
	{
		return is9PathDrawble(drawableId);
	}

	@Override
	public boolean isXMLDrawable(int drawableId)
	{
		return isXmlDrawble(drawableId);
	}

	@Override
	public int loadColor(int id)
	{
		return APP.getResources().getColor(id);
	}

	private Drawable loadDrawableFromFile(String filePath, int drawableId)
	{
		return null;
	}

	@Override
	public void doSkin(String skinPath)
	{

	}

	@Override
	public boolean initThemeVersion(String fileName)
	{
		if (store == null)
			store = new ThemeStore();

		if (store == null)
		{
			store = new ThemeStore();
		}
		if (mTypedValue == null)
		{
			mTypedValue = new TypedValue();
		}
		store.setThemeVersion(fileName);

		// True only when the inherited mCurrThemeVersion is the string "3"; this method does not
		// change that field.
		return "3".equals(mCurrThemeVersion);

	}

	@Override
	public void initVersion(String fileName)
	{
		// The loader is told of the version before mVersion is updated and the store is pointed at
		// it.
		VolleyLoader.getInstance().updateVersion(fileName);
		this.mVersion = fileName;

		if (store == null)
		{
			store = new ThemeStore();
		}
		if (mTypedValue == null)
		{
			mTypedValue = new TypedValue();
		}

		store.setCurrentTheme(mVersion);

	}


}
