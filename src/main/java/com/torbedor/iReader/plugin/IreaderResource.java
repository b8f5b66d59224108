/*
 * Wraps the app's Resources so that a fixed set of resource ids is served from a skin package,
 * while everything else comes from the app. Each overridden getter checks the static id set first.
 * For a listed id it loads the skin lazily, maps the app id to the skin id through the resource's
 * full name, and reads the value from the skin's Resources. Any failure on that path falls back to
 * the app's own value, so a missing or broken skin yields default resources instead of an error.
 */
package com.torbedor.iReader.plugin;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashSet;

public class IreaderResource extends Resources {
	/**
	 * Set at construction and only returned by getSkinName. The skin that is actually loaded comes
	 * from the general config instead.
	 */
	public String skinName = null;
	/**
	 * Created lazily by ensureSkinLoaded; null means the skin has not been loaded yet.
	 */
	public Resources skinResources = null;
	public IreaderResource(AssetManager assets, DisplayMetrics metrics,
			Configuration config,String skinName) {
		super(assets, metrics, config);
		this.skinName = skinName;
	}	

	/**
	 * Only ids in skinResourceIds are looked up in the skin. The try block swallows any error from
	 * loading or mapping, so control falls through to the app's own color.
	 */
	@Override
	public int getColor(int id) throws NotFoundException {
		if (!skinResourceIds.contains(id)) {
			return super.getColor(id);
		}
		try {
			ensureSkinLoaded();
			int resId = getSkinResourceId(id);
			return skinResources.getColor(resId);
		} catch (Exception e) {
		}
		
		return super.getColor(id);
	}

    @Override
	public ColorStateList getColorStateList(int id) throws NotFoundException {
		if (!skinResourceIds.contains(id)) {
			return super.getColorStateList(id);
		}
		try {
			ensureSkinLoaded();
			int resId = getSkinResourceId(id);
			return skinResources.getColorStateList(resId);
		} catch (Exception e) {
		}
		
		return super.getColorStateList(id);
	}

	@Override
	public int getDimensionPixelOffset(int id) throws NotFoundException {
		if (!skinResourceIds.contains(id)) {
			return super.getDimensionPixelOffset(id);
		}
		try {
			ensureSkinLoaded();
			int resId = getSkinResourceId(id);
			return skinResources.getDimensionPixelOffset(resId);
		} catch (Exception e) {
		}
		
		return super.getDimensionPixelOffset(id);
	}

	/**
	 * Unlike getDrawable, this takes an id that is already a skin id, with no set check and no
	 * name mapping. It returns null for id 0 or on any failure instead of falling back.
	 */
	public Drawable getResourceDrawable(int id) throws NotFoundException{
		if (id == 0) {
			return null;
		}
		try {
			ensureSkinLoaded();
			return skinResources.getDrawable(id);
		}catch (Exception e) {
			return null;
		}
	}
    /**
     * Follows the same pattern as getColor, except that a failure prints its stack trace before
     * falling back to the app drawable.
     */
    @Override
	public Drawable getDrawable(int id) throws NotFoundException {
		if (!skinResourceIds.contains(id)) {
			return super.getDrawable(id);
		}
		
		try {
			if (id == 0) {
				return null;
			}
			ensureSkinLoaded();
			int resId;
			resId = getSkinResourceId(id);
			return skinResources.getDrawable(resId);
		}catch (Exception e) {
			e.getMessage();
			e.printStackTrace();
			
		}
		
		return super.getDrawable(id);
	}
	
	/**
	 * Resolves a name directly in the skin package. It returns 0 when the skin cannot load or has
	 * no such resource.
	 */
	public int getResourceIdentifier(String name, String defType,
			String defPackage) {
		try {
			ensureSkinLoaded();
			int resId = 0;

			resId = skinResources.getIdentifier(name, defType, defPackage);
			return resId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	

    @Override
	public InputStream openRawResource(int id, TypedValue value) throws NotFoundException {
		if (!skinResourceIds.contains(id)) {
			return super.openRawResource(id, value);
		}
		
		try {
			ensureSkinLoaded();
			int resId = getSkinResourceId(id);
			return skinResources.openRawResource(resId, value);
		} catch (Exception e) {
		}
		
		return super.openRawResource(id, value);
	}

	/**
	 * Keeps the skin Resources on the same configuration and metrics, so skinned values change
	 * along with app values. Before the skin is loaded there is nothing to update.
	 */
	@Override
	public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
	    super.updateConfiguration(config, metrics);
	    if (skinResources != null) {
            skinResources.updateConfiguration(config, metrics);
        }
	}
	
	/**
	 * Joins the skins directory, the skin name and a fixed file name inside that name's folder.
	 */
	public static String getSkinApkPath(String name) {
		return PATH.getSkinsDir()+name+"/zy.skin";
	}
	
	/** 将主程序资源id映射为皮肤包中同名资源的id */
	private int getSkinResourceId(int resId) throws NotFoundException {
		// Id 0 is never a valid resource, so it is rejected before its name is requested.
		if (resId == 0) {
			throw new NotFoundException("resource id is 0");
		}
		IreaderApplication appContext = IreaderApplication.getInstance();
		// Gets the app's full name for the id, in package:type/name form; this name is what links
		// the two packages.
		String nameAndType = appContext.getApplicationContext().getResources().getResourceName(resId);
		try {
			// The skin's entries live under a different package name, so the app's package prefix
			// is swapped for it. Any error here leaves the name unchanged.
			nameAndType = nameAndType.replace(APP.getAppContext().getPackageName(), "com.chaozh.iReaderFree");
		} catch (Exception e) {
		}
		
		// With a fully qualified name, getIdentifier needs no type or package. A result of 0 means
		// the skin lacks the entry, and it is thrown as NotFoundException so that callers fall
		// back.
		resId = skinResources.getIdentifier(nameAndType, null, null);
		if (resId == 0) {
			throw new NotFoundException("skin resource id is 0");
		}
		return resId;
	}
	
	private void ensureSkinLoaded() throws Exception {
		// Builds the skin Resources only once. Later calls reuse it until skinResources is set
		// back to null.
		if (skinResources == null) {
			// addAssetPath is not part of the public SDK, so it is looked up and invoked by
			// reflection on a new AssetManager.
			AssetManager writableAssetsManager = AssetManager.class.newInstance();
			Method method = writableAssetsManager.getClass().getMethod("addAssetPath", String.class);
			
			File file = new File(IreaderResource.getSkinApkPath(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin));
			
			// If the configured skin file is missing, the setting is switched to the built-in skin
			// name and the application's cached skin Resources are dropped. The path below is then
			// rebuilt from the new setting.
			if(!file.exists())
			{
				ConfigMgr.getInstance().getGeneralConfig().setReaderSkin("经典木纹");
				IreaderApplication.getInstance().skinResources = null;
			}
			method.invoke(writableAssetsManager, IreaderResource.getSkinApkPath(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin));
			// Shares this object's metrics and configuration, so dimensions resolve for the same
			// screen.
			skinResources = new Resources(writableAssetsManager, getDisplayMetrics(), getConfiguration());
		}
	}
	
	/**
	 * Holds the ids the skin may override. It is filled once in the static block and read by every
	 * overridden getter.
	 */
	public static HashSet<Integer> skinResourceIds = new HashSet<Integer>();
	public String getSkinName() {
		return skinName;
	}
	

	static {
		skinResourceIds.add(R.drawable.cover);
		
		
		skinResourceIds.add(R.drawable.shape_bg_shelf_folder);
		skinResourceIds.add(R.drawable.bookshelf_bg);
		skinResourceIds.add(R.drawable.bookshelf_dock);
		skinResourceIds.add(R.drawable.bookshelf_header_logo);
		skinResourceIds.add(R.drawable.bookshelf_header_shadow);
		skinResourceIds.add(R.drawable.bookshelf_layer_center);
		skinResourceIds.add(R.drawable.bookshelf_menu_open);
		skinResourceIds.add(R.drawable.bookshelf_sidebar_icon);
		skinResourceIds.add(R.drawable.cover);
		skinResourceIds.add(R.drawable.cover_default_new);
		skinResourceIds.add(R.drawable.ic_cover_plus);
		skinResourceIds.add(R.dimen.bookshelf_dock_yoffset);		
		skinResourceIds.add(R.color.bookshelf__header_view__text_color_normal);
		skinResourceIds.add(R.drawable.bookshelf_search_icon);
		
		skinResourceIds.add(R.color.book_shelf_head_bookname_color);
		skinResourceIds.add(R.color.book_shelf_head_bookcontent_color);
		skinResourceIds.add(R.drawable.bksh_head_recommend_default);
		skinResourceIds.add(R.drawable.recommend_adv_default_background);
		skinResourceIds.add(R.color.book_shelf_head_loading_color);
		skinResourceIds.add(R.drawable.bookshelf_sort_icon);
	}
}
