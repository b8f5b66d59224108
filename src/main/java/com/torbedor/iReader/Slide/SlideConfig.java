/*
 * Singleton that loads the sidebar layout. It reads config XML text from the task file cache and
 * parses it with SlideConfigParser into slide lines and a banner URL, falling back to a
 * language-specific asset file. Text passed to loadSlideConfigFromString is parsed on the caller's
 * thread, and the new lines are posted to the application handler. getSlideLines and setSlideLines
 * only act on the main looper thread. The PDF plugin red-dot flag is kept in SPHelper by comparing
 * the active slide's PDF plugin version with a stored one.
 */
package com.torbedor.iReader.Slide;

import android.os.Looper;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.msg.channel.TaskFileCache;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.point.PointManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LanguageUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import util.StringUtils;
import slide.Plugin;

public class SlideConfig
{
    //用于改变侧边栏pdf小红点状态
    private static final String PDF_UPDATE_KEY = "pdf_update";

	public static final String CONFIG_EN_FILE = "slide_config_en.xml";
	public static final String CONFIG_ZH_FILE = "slide_config_zh.xml";
	
	private String    bannerUrl;
	private ArrayList<SlideLine> slideLines;
	
	private static SlideConfig instance;
	
	private SlideConfig()
	{
		loadSlideConfig();
	}
	
	/**
	 * Creates the instance under the class lock when none exists; the constructor performs the
	 * first load at once.
	 */
	public static SlideConfig getInstance()
	{
		if(instance == null)
		{
			if(instance != null)
				return instance;
			
			synchronized (SlideConfig.class)
			{
				instance = new SlideConfig();
			}
		}
		
		return instance;	
	}
	
	/**
	 * Walks lines and then slides in order and returns the first slide whose state is active, or
	 * null. Off the main thread getSlideLines returns null, so a config that was never loaded
	 * yields null here.
	 */
	public Slide getActiveSlide() {
		if (slideLines == null) {
			getSlideLines();
		}

		int size = slideLines == null ? 0 : slideLines.size();
		for (int i = 0; i < size; i++) {
			SlideLine line = slideLines.get(i);
			int count = line == null || line.slides == null ? 0
					: line.slides.size();
			for (int j = 0; j < count; j++) {
				Slide slide = line.slides.get(j);
				if (slide.isActive()) {
					return slide;
				}
			}
		}
		
		return null;
	}
	
	public synchronized ArrayList<SlideLine> getSlideLines()
	{
		// Off the main looper thread this returns null without loading, so callers must handle
		// null.
		if(Looper.getMainLooper() == Looper.myLooper())
		{
			if(slideLines == null || slideLines.size() == 0)
			{
				loadSlideConfig();
			}
			
			return slideLines;
		}
		
		return null;
	}
	
	public synchronized void setSlideLines(ArrayList<SlideLine> lines)
	{
		// Calls from other threads are ignored and leave the current lines unchanged.
		if(Looper.getMainLooper() == Looper.myLooper())
			slideLines = lines;
	}
	
	public String getBannerUrl()	{
		return bannerUrl;
	}
	
	private void loadSlideConfig() {
		InputStream in = null;
		try {
			TaskFileCache taskFileCache = TaskFileCache.getInstance();
			String configInfo = taskFileCache.readCache(String.valueOf(8));
			// Empty text or the literal "ok" leaves in as null, so parse2 returns false and the
			// load falls back to the bundled asset file.
			if (!StringUtils.isEmpty(configInfo) && !configInfo.equalsIgnoreCase("ok")) {
				in = new ByteArrayInputStream(configInfo.getBytes("UTF-8"));
			}
			SlideConfigParser parser = new SlideConfigParser();
            if (parser.parse2(in) )
            {
                bannerUrl = parser.getBannerUrl();
            	if (slideLines != null) {
        			slideLines.clear();
        		}	
            	slideLines = parser.getSlideLines();
            	bannerUrl = parser.getBannerUrl();
			} else {
				// Runs when the cached text is missing or yields no lines; the asset method opens
				// its own stream, and a failed asset parse leaves the current lines untouched.
				loadSlideConfigFromAssets(in, parser);
			}
			// Runs after either path, also when neither path produced any lines.
			PointManager.getInstance().reload();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			FILE.close(in);
		}
	}

	private void loadSlideConfigFromAssets(InputStream in, SlideConfigParser parser)
			throws Exception {
		String fileName = getConfigFileName();
		if (parser.parse2(APP.getAppContext().getAssets().open(fileName) )) {
			bannerUrl = parser.getBannerUrl();
			if (this.slideLines != null) {
				this.slideLines.clear();
			}
			this.slideLines = parser.getSlideLines();
			bannerUrl = parser.getBannerUrl();
		}
	}

	/**
	 * For example, a saved language of "zh-CN" picks slide_config_zh.xml, while "en-US" or any
	 * other value not starting with "zh-" picks slide_config_en.xml.
	 */
	private String getConfigFileName(){
		String currType = LanguageUtil.getSavedLanguage();
		boolean isChinese = currType.startsWith("zh-");
		return isChinese?CONFIG_ZH_FILE:CONFIG_EN_FILE;
	}

	private synchronized void parseSlideConfigAsync(String configInfo) {
		InputStream in = null;
		try
		{
			if (!StringUtils.isEmpty(configInfo) && !configInfo.equalsIgnoreCase("ok"))
			{
				in = new ByteArrayInputStream(configInfo.getBytes("UTF-8"));
			}
			else {
				return;
			}

			SlideConfigParser parser = new SlideConfigParser();
			// bannerUrl changes at once on the calling thread, while the lines are swapped later
			// by the posted SlideConfigApplier; any exception is swallowed and the old config is
			// kept.
			if (parser.parse2(in))
			{
				this.bannerUrl = parser.getBannerUrl();
                IreaderApplication.getInstance().getHandler().post(new SlideConfigApplier(this, parser));
			}
		}
		catch (Exception localException) {
		}
		finally {
			FILE.close(in);
		}
	}

	public void loadSlideConfigFromString(String response) {
		if (TextUtils.isEmpty(response)) {
			return;
		}
		parseSlideConfigAsync(response);
	}

    /**用于改变侧边栏pdf小红点状态**/
    public void setPdfUpdate(boolean pdfUpdate)
    {
        SPHelper.getInstance().setBoolean(PDF_UPDATE_KEY, pdfUpdate);
    }

    public boolean isPdfUpdate()
    {
        return SPHelper.getInstance().getBoolean(PDF_UPDATE_KEY, false);
    }

    public void checkPdfUpdate() {
        try {
            Slide slide = SlideConfig.getInstance().getActiveSlide();
            if (slide != null && slide.plugins != null) {
                Iterator iterator = slide.plugins.iterator();

                while (iterator.hasNext()) {
                    Plugin plugininfo = (Plugin) iterator.next();
                    // Only the first plugin named pluginwebdiff_pdf (case-insensitive) is checked,
                    // then the method returns.
                    if ("pluginwebdiff_pdf".equalsIgnoreCase(plugininfo.name)) {
                        //pdf插件保存当前版本号   newVersion
                        //如果当前pdf的版本号大于保存的版本号  则小红点提示   否则不提示
                        float newVersion = SPHelperTemp.getInstance().getFloat("pdf_new_plug_version", 0);
                        // For example, plugin version "2.1" against a stored 2.0 sets the flag and
                        // "2.0" clears it; a null or non-numeric version throws, is caught below
                        // and leaves the flag as it was.
                        if (Float.parseFloat(plugininfo.version) > newVersion) {
                            SlideConfig.getInstance().setPdfUpdate(true);
                        } else {
                            SlideConfig.getInstance().setPdfUpdate(false);
                        }
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
