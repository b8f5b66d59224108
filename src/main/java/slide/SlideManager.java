/*
 * Holds the process-wide sidebar configuration. A lazily created singleton parses slide lines and
 * a banner URL when it is constructed, then notifies the config observer. Strings passed to load
 * are parsed on the calling thread, and the resulting lines reach the main thread through the
 * application handler, because setSlideLines and getSlideLines act only on the main looper.
 * getActiveSlide finds the first slide marked active, and checkPdfPlugin compares that slide's PDF
 * plugin version with a stored one to set a persisted update flag.
 */
package slide;

import android.os.Looper;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.FILE;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import app.region.LanguageUtil;

public class SlideManager {

    /**
     * Assigned by getInstance on its first call.
     */
    public static SlideManager instance;

    public ArrayList<SlideLine> slideLines;

    public String bannerUrl;

    public static final String SLIDE_CONFIG_ZH_FILE = "slide_config_zh.xml";
    public static final String SLIDE_CONFIG_EN_FILE = "slide_config_en.xml";
    public static final String KEY_PDF_UPDATE = "pdf_update";

    public SlideManager() {
        loadDefault();
    }

    private void loadDefault() {
        InputStream is = null;
        try {
            // The cached string becomes a stream only when it is not blank and not the literal ok;
            // otherwise is stays null.
            String config = cache.ConfigCache.getInstance().getConfig(String.valueOf(8));
            if(!util.StringUtil.isNullString(config) && !config.equalsIgnoreCase("ok")) {
                is = new ByteArrayInputStream(config.getBytes("UTF-8"));
            }
            parseStream(is, new SlideConfigParser());
            // Observers are notified whenever parseStream returns without throwing, even when it
            // produced no lines.
            observer.ConfigObserver.getInstance().notifyLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FILE.close(is);
        }
    }

    public static SlideManager getInstance() {
        if (instance == null) {
            synchronized (SlideManager.class) {
                if (instance == null) {
                    instance = new SlideManager();
                }
            }
        }
        return instance;
    }

    public void checkPdfPlugin(){
        try {
            Slide activeSlide = SlideManager.getInstance().getActiveSlide();
            if(activeSlide != null && activeSlide.plugins != null) {
                for (Plugin plugin : activeSlide.plugins) {
                    if("pluginwebdiff_pdf".equalsIgnoreCase(plugin.name)) {
                        float pdf_version =  SPHelperTemp.getInstance().getFloat("pdf_new_plug_version", 0f);
                        // A stored version of 0, the default, makes any positive plugin version
                        // count as an update; plugin 2.1 against stored 2.0 sets the flag true,
                        // and 2.0 against 2.0 sets it false.
                        if(Float.parseFloat(plugin.version) > pdf_version) {
                            SlideManager.getInstance().setPdfUpdate(true);
                        } else {
                            SlideManager.getInstance().setPdfUpdate(false);
                        }
                        // Only the first plugin with that name is considered.
                        return;
                    }
                }
            }

        }catch (Throwable e){
            // A missing or non-numeric version makes parseFloat throw; the error is logged and the
            // stored flag keeps its old value.
            e.printStackTrace();
        }
    }

    public synchronized void setSlideLines(ArrayList<SlideLine> slides) {
        // Calls from other threads are ignored without notice, which is why parseConfigString
        // posts its update to the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            slideLines = slides;
        }
    }

    /**
     * 从缓存中读取，如缓存为空则用默认值
     */
    public synchronized ArrayList<SlideLine> getSlideLines() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // An empty or missing list triggers a reload of the defaults on the main thread; off
            // the main thread the method returns null and touches no state.
            if (slideLines == null || slideLines.size() == 0) {
                loadDefault();
            }
            return slideLines;
        }
        return null;
    }

    /**
     * 获取激活的条目
     */
    public Slide getActiveSlide() {
        // Off the main thread getSlideLines does nothing, so a null list stays null, lineCount is
        // 0 and null is returned.
        if (slideLines == null) {
            getSlideLines();
        }
        int lineCount = slideLines == null ? 0 : slideLines.size();
        for (int i = 0; i < lineCount; i++) {
            SlideLine line = slideLines.get(i);
            int slidesCount = line == null || line.slides == null ? 0 : line.slides.size();
            for (int j = 0; j < slidesCount; j++) {
                Slide slide = line.slides.get(j);
                if (slide.isActive()) {
                    return slide;
                }
            }
        }
        return null;
    }

    public boolean isPdfUpdate() {
        return SPHelper.getInstance().getBoolean(KEY_PDF_UPDATE, false);
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    private String getConfigFileName() {
        String language = LanguageUtil.getLocaleLanguage();
        // Only tags starting with zh- pick the Chinese file; every other tag, including a bare zh
        // with no region, uses the English file.
        if (language.startsWith("zh-")) {
            return SLIDE_CONFIG_ZH_FILE;
        } else {
            return SLIDE_CONFIG_EN_FILE;
        }
    }

    /**
     * 解析配置数据，总是读取 assets 中的配置文件
     */
    private void parseStream(InputStream is, SlideConfigParser parser) throws Exception {
        String fileName = getConfigFileName();
        InputStream stream = APP.getAppContext().getAssets().open(fileName);
        // parse closes the asset stream itself in its finally block.
        boolean isParsing = parser.parse(stream);
        if (isParsing) {
            bannerUrl = parser.getBannerUrl();
            // The old list is cleared before it is replaced, so any holder of the previous list
            // sees it emptied.
            if (slideLines != null) {
                slideLines.clear();
            }
            slideLines = parser.getSlideLines();
            bannerUrl = parser.getBannerUrl();
        }
    }

    /**
     * Parsing runs on the caller's thread; only the list hand-off is posted to the main thread,
     * while bannerUrl is assigned right away.
     */
    private synchronized void parseConfigString(final String config) {
        InputStream is = null;
        try {
            if(!util.StringUtil.isNullString(config) && !config.equalsIgnoreCase("ok")) {
                is = new ByteArrayInputStream(config.getBytes("UTF-8"));
                final SlideConfigParser parser = new SlideConfigParser();
                boolean isParsing = parser.parse(is);
                if (isParsing) {

                    bannerUrl = parser.getBannerUrl();
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            SlideManager.getInstance().setSlideLines(parser.getSlideLines());
                        }
                    });

                }
            }
        } catch (Exception e) {
        } finally {
            FILE.close(is);
        }
    }

    public void load(String json) {
        // Null or empty input is ignored, and the current configuration is kept.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        parseConfigString(json);
    }

    public void setPdfUpdate(boolean isPdfUpdate) {
        // The flag is persisted through SPHelper, and isPdfUpdate reads the stored value back
        // rather than a field.
        SPHelper.getInstance().setBoolean(KEY_PDF_UPDATE, isPdfUpdate);
    }
}
