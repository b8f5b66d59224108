/*
 * Installs, cleans up and loads a web plugin that is packaged as an APK. install takes a
 * downloaded zip, or falls back to installAssetPlugin, which copies the bundled asset. Both write
 * the APK under a fresh timestamp path info, extract native libs, read plugin.meta, then save the
 * path info and register the version. On a failure, mPathInfo is reloaded from the stored value.
 * clearOldPlugin removes files of other path infos, and loadPlugin and loadMainClass install from
 * assets if needed and verify on a worker thread before calling back.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import app.region.ZipUtils;


import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PluginWeb extends PluginTTS
{
	public PluginWeb(String name)
    {
		super(name);
    }
	
	/**
	 * Set while loadPlugin runs so that a second call returns at once; each shown exit of its
	 * worker clears it through setBookFlag.
	 */
	public boolean loadPending = false;
	public static boolean setBookFlag(PluginWeb plugin, boolean book) {
		plugin.loadPending = book;
		return book;
	}
	
	/**
	 * Both flags are read by clearOldPlugin, so it leaves files alone while an install is
	 * producing a new path info.
	 */
	public boolean installing = false;
	public boolean assetInstalling = false;
	public synchronized void clearOldPlugin()
	{
		if(getPathInfo() != null && !assetInstalling && !installing){
			
			File pluginDir = new File(PluginUtil.getPlugDir(mPluginId));
			// Reads the stored path info rather than the cached field, so the committed install is
			// the one that is kept.
			String curPathInfo = getPathInfoNoCache();
			if(TextUtils.isEmpty(curPathInfo)) return;
			
			if(pluginDir.exists() && pluginDir.isDirectory()){
				File[] files = pluginDir.listFiles();
				if(files == null) return;
				for(File file : files){
					String name = file.getName();
					if(name.endsWith(".jar") || name.endsWith(".apk")){
						// The base name is the path info; e.g. with current "200", "100.apk" is
						// deleted with its folder "100" and its dex cache file, while "200.apk" is
						// kept.
						String pathInfo = name.substring(0, name.lastIndexOf("."));
						if(pathInfo.equalsIgnoreCase(curPathInfo)) continue;
						
						// 清除解析的文件夹
						file.delete();
						FILE.deleteDirectory(new File(file.getParent() + "/" + pathInfo));
						File pluginDexFile = new File(PluginUtil.getDexCacheFilePath(pathInfo));
						if(pluginDexFile.exists()){
							pluginDexFile.delete();
						}
					}
				}
			}
			
		}
	}
	
	public String getPathInfoNoCache() {
		return PluginUtil.getPathInfo(mPluginId);
	}
	
	@Override
	public synchronized boolean install() {
		
		installing = true;
		PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
		 
		// A timestamp gives this install its own path info; it becomes the stored one only at
		// writePathInfo, and each failure path reloads the stored value.
		mPathInfo = String.valueOf(System.currentTimeMillis());
		if (!FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
			com.torbedor.iReader.fileDownload.DownloadManager.getInstance().removeTask(PluginUtil.getZipPath(mPluginId), true);
			com.torbedor.iReader.fileDownload.DownloadManager.getInstance().removeTask(PluginUtil.getDiffZipPath(mPluginId), true);
			// With no downloaded zip, a diff-type plugin fails here instead of being installed
			// from assets.
			if(PluginUtil.isWebPluginDiff(mPluginId)){
				installing = false;
				mPathInfo = getPathInfoNoCache();
				return false;
			}else{
				return installAssetPlugin();
			}
		}

		boolean succ = FILE.rename(PluginUtil.getZipPath(mPluginId), getAPKPath(mPluginId));
		// Both download tasks are dropped whether or not the rename succeeded.
		com.torbedor.iReader.fileDownload.DownloadManager.getInstance().removeTask(PluginUtil.getZipPath(mPluginId), true);
		com.torbedor.iReader.fileDownload.DownloadManager.getInstance().removeTask(PluginUtil.getDiffZipPath(mPluginId), true);
		if (!succ) {
			installing = false;
			mPathInfo = getPathInfoNoCache();
			return false;
		}
		
		if (!extractLibs(mPathInfo, PluginUtil.getCpuArchitecture())) {
			installing = false;
			mPathInfo = getPathInfoNoCache();
			return false;
		}
			
		// A missing or unreadable plugin.meta marks the package as bad, so the APK is deleted.
		final PluginMeta pm = PluginWeb.this.getPluginMeta();
		if(pm == null){
			FILE.deleteFileSafe(new File(getAPKPath(mPluginId)));
			mPathInfo = getPathInfoNoCache();
			installing = false;
			return false;
		}
		
		if (!PluginUtil.writePathInfo(mPluginId, mPathInfo)) {
			installing = false;
			mPathInfo = getPathInfoNoCache();
			return false;
		}
		
		// Registration comes after the path info is saved, so the manager records only versions
		// whose install got through every step.
		PluginManager.addInstalledPlugin(mPluginId, Double.valueOf(pm.version));
		installing = false;
		return true;
	}
	
	public boolean installAssetPlugin(){
		
		final PluginMeta pm;
		synchronized (this) {
			
			assetInstalling = true;
			
			// The version bundled in the assets; if that version is already installed, nothing is
			// copied.
			Double version = PluginManager.getDefaultPlugin().get(mPluginId);
			if(this.isInstall(version, false)){
				installing = false;
				return true;
			}
			
			PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
			mPathInfo = String.valueOf(System.currentTimeMillis());
			InputStream in = null;
			FileOutputStream out = null;
			try {
				in = IreaderApplication.getInstance().getAssets().open(mPluginId + ".apk");
				out = null;
				
				String apkPath = getAPKPath(mPluginId);
				FILE.createDirWithFile(apkPath);
				File outFile = new File(apkPath);
				// Proceeds when the file already exists or was just created; it is opened without
				// append, so old contents are replaced.
				if (!(!outFile.exists() && !outFile.createNewFile())) {
					out = new FileOutputStream(outFile, false);
					byte buf[] = new byte[2048];
					int len;
					while ( (len = in.read(buf)) > 0 ) {
						out.write(buf, 0, len);
					}
				}else{
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				mPathInfo = getPathInfoNoCache();
				installing = false;
				return false;
			} finally {
				Util.close(in);
				Util.close(out);
			}
			
			// These three plugin ids skip native library extraction.
			if(!("pluginwebdiff_movie".equals(mPluginId) 
					|| "pluginweb_search".equals(mPluginId)
					|| "pluginweb_chatstory".equals(mPluginId))){
				if(!extractLibs(mPathInfo, PluginUtil.getCpuArchitecture())){
					installing = false;
					mPathInfo = getPathInfoNoCache();
					return false;
				}
			}
			
			pm = PluginWeb.this.getPluginMeta();
			if(pm == null){
				FILE.deleteFileSafe(new File(getAPKPath(mPluginId)));
				assetInstalling = false;
				mPathInfo = getPathInfoNoCache();
				return false;
			}
			
			if (!PluginUtil.writePathInfo(mPluginId, mPathInfo))
			{
				assetInstalling = false;
				mPathInfo = getPathInfoNoCache();
				return false;
			}
			
			assetInstalling = false;
		}
		// Registration runs outside the lock, using the meta read inside it.
		PluginManager.addInstalledPlugin(mPluginId, Double.valueOf(pm.version));
		return true;
	}
	
	@Override
	public String readMetaFile(String mPluginName)
	{
		// Reads the assets/plugin.meta entry straight from the APK as a string.
		return ZipUtils.readEntryAsString(getAPKPath(mPluginName), "assets" + "/" + "plugin.meta");
	}
	
	@Override
	public boolean uninstall()
	{
		try
		{
			PluginManager.unInstalledPlugin(mPluginId);
        	PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(mPluginId)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			// Runs even when deletion fails, so the platform drops the plugin either way.
			PluginPlatform.clearPlugin(mPluginId);
		}
		return true;
	}
	
	/**
	 * 验证插件: the installed files pass the install check with verification (md5) on.
	 */
	public boolean isPluginReady() {
		return isInstall(0, true);
	}
	
	@Override
	public void loadMainClass(final PluginPlatform loader, final PluginLoadCallback callback) {
		
		// The work runs off the caller's thread; each callback is posted to the application
		// handler rather than called from this thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				// 提示加载中
				IreaderApplication.getInstance().getHandler().post(
						new Runnable() {
							@Override
							public void run() {
								if(callback != null){
									callback.onStart();
								}
							}
				});
				
				// The do/while(false) lets break jump to verification once an asset install has
				// been attempted; an already installed plugin also falls through.
				do{
					final Double version = PluginManager.getDefaultPlugin().get(mPluginId);
					if(version != null){
						if(!isInstall(version, false)){
							installAssetPlugin();
							break;
						}
					}else{
						// With no bundled version, a missing install cannot be repaired, so the
						// callback gets onFinish and onNotInstalled.
						if(!PluginWeb.this.isInstall(0d, false)){
							if(callback != null){
								IreaderApplication.getInstance().getHandler().post(
										new Runnable() {
											@Override
											public void run() {
												callback.onFinish();
												callback.onNotInstalled();
											}
								});
							}
							return;
						}
					}
				}while(false);
				
				if(!PluginWeb.this.isPluginReady()){
					if(callback != null){
						IreaderApplication.getInstance().getHandler().post(
								new Runnable() {
									@Override
									public void run() {
										callback.onFinish();
										callback.onVerifyFail();
									}
						});
					}
					return;
				}
				
				try{
					// Loads the class named in plugin.meta through the loader's app context class
					// loader.
					final Class<?> mClass = loader.getAPPContext().getClassLoader().loadClass(getPluginMeta().mainClass);
					if(callback != null){
						IreaderApplication.getInstance().getHandler().post(
								new Runnable() {
									@Override
									public void run() {
										callback.onLoaded(mClass);
									}
						});
					}
				}catch (ClassNotFoundException e) {
					e.printStackTrace();
					if(callback != null){
						IreaderApplication.getInstance().getHandler().post(
								new Runnable() {
									@Override
									public void run() {
										callback.onFinish();
										callback.onError();
									}
						});
					}
					return;
				} 
				
			}
		}).start();
	}
	
	public void loadPlugin(final PluginLoadCallback callback){
		
		// Ignores the call while an earlier load is still running.
		if(loadPending){
			return;
		}
		
		loadPending = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Install and verification are skipped when the platform already reports the
				// plugin as ready.
				if(!PluginPlatform.isPluginReady(mPluginId)){
					do{
						final Double version = PluginManager.getDefaultPlugin().get(mPluginId);
						if(version != null){
							if(!isInstall(version, false)){
								installAssetPlugin();
								break;
							}
						}else{
							if(!PluginWeb.this.isInstall(0d, false)){
								if(callback != null){
									callback.onError();
								}
								setBookFlag(PluginWeb.this, false);
								return;
							}
						}
					}while(false);
					if(!PluginWeb.this.isPluginReady()){
						if(callback != null){
							callback.onVerifyFail();
						}
						setBookFlag(PluginWeb.this, false);
						return;
					}
				}
				// Callbacks here run on the worker thread instead of being posted as in
				// loadMainClass; onLoaded receives null because no class is loaded.
				if(callback != null){
					callback.onLoaded(null);
				}
				setBookFlag(PluginWeb.this, false);
			}
		}).start();
	}
}
