/*
 * Keeps one shared set of reader settings: the general and read configurations, and three ordered
 * maps of theme entries. The theme maps are built by scanning the shared-preferences directory.
 * init() passes the theme scan to APP.postRunnable and loads both configurations directly, and
 * each configuration getter reloads its configuration if the field is null. Each preferences file
 * whose name starts with "theme" goes into the themes, styles or layouts map, depending on which
 * name keys it holds. The general night flag chooses between fixed night colours and the read
 * configuration's theme colours.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.region.ZipUtils;

public class ConfigMgr {

    /**
     * Each map is keyed by the theme file's name. LinkedHashMap keeps first-insertion order, so a
     * repeated key replaces the value but keeps its first position.
     */
    public final Map<String, OrderedItem> themes = new LinkedHashMap<String, OrderedItem>();
    public final Map<String, OrderedItem> styles = new LinkedHashMap<String, OrderedItem>();
    public final Map<String, OrderedItem> layouts = new LinkedHashMap<String, OrderedItem>();
    public Config_General generalConfig;

    public Config_Read readConfig;

    public boolean readFlag;

    public ConfigMgr() {

        init();
    }

    public static ConfigMgr instance;

    /**
     * Creates the manager on the first call and returns the same one afterwards, so the first call
     * also runs init().
     */
    public static ConfigMgr getInstance() {
        if (instance == null)
            instance = new ConfigMgr();
        return instance;
    }

    private void loadReadConfig() {
        readConfig = Config_Read.load();
    }

    private synchronized void loadThemes() {

        //存放所有主题参数（ThemeItem)
        final ArrayList<OrderedItem> ac = new ArrayList<OrderedItem>();
        // xt collects style entries and at collects layout entries. All three lists are filled
        // inside the filter callback and are copied into the maps only after the listing ends.
        final ArrayList<OrderedItem> xt = new ArrayList<OrderedItem>();
        final ArrayList<OrderedItem> at = new ArrayList<OrderedItem>();

        //遍历themes存放的文件目录，缓存所有主题
        File themesDir = new File(PATH.getSharedPrefsDir());
        //利用文件过滤器遍历以theme开头的文件
        themesDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File f, String filename) {
                // The filter is used only to visit each name. accept returns false on every path,
                // so the array that list() returns is empty and is dropped. If the directory
                // cannot be listed, accept is never called and the maps stay empty.
                if (filename.startsWith("theme")) {
                    //如果是用户主题 theme_user
                    if ("theme_user".equals(FILE.getNameNoPostfix(filename))) {

                        // The user theme appears in all three lists with weight -1000, so after
                        // sorting it comes first in styles and layouts, as OrderedItem sorts
                        // by ascending order.
                        OrderedItem theme = new OrderedItem();
                        //file用来标记主题的文件名
                        theme.name = FILE.getNameNoPostfix(filename);

                        theme.group = "@string/custom";

                        theme.path = "";
                        theme.order = -1000;
                        // One object is shared by all three lists, so a change made through one
                        // map shows in the others. Its preferences file is never opened.
                        ac.add(theme);
                        xt.add(theme);
                        at.add(theme);
                        return false;
                    }


                    //用于读取配置的文件类
                    SharedPreferences p = null;
                    // If getSharedPreferences throws, the trace is printed, p stays null and the
                    // file is skipped.
                    try {
                        //获取指定xml文件的SharedPreferences
                        p = APP
                                .getAppContext()
                                .getSharedPreferences(
                                        FILE.getNameNoPostfix(filename),
                                        APP.getPrefsMode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After this point each name key is tested on its own, so one file can add
                    // entries to none, some or all of the lists. A missing weight key gives order
                    // 0.
                    if (p == null)
                        return false;

                    //读取日间主题
                    if (p.contains("DayThemeName")) {
                        //这是一套新的主题
                        OrderedItem theme = new OrderedItem();
                        //file用来标记主题的文件名
                        theme.name = FILE.getNameNoPostfix(filename);
                        //name用来标记主题的名称
                        theme.group = p.getString("DayThemeName", "@string/custom");
                        //缩略图
                        theme.path = p.getString("DayThumb", "");
                        //权重
                        theme.order = p.getInt("ThemeWeight", 0);
                        //把主题信息放入到这个集合中
                        ac.add(theme);
                    }

                    //读取阅读样式
                    if (p.contains("StyleName")) {
                        //这是一套新的主题
                        OrderedItem theme = new OrderedItem();
                        //file用来标记主题的文件名
                        theme.name = FILE.getNameNoPostfix(filename);
                        theme.group = p.getString("StyleName", "@string/custom");

                        theme.path = p.getString("StyleThumb", "");
                        //权重
                        theme.order = p.getInt("StyleWeight", 0);
                        xt.add(theme);
                    }

                    //读取排版主题
                    if (p.contains("LayoutName")) {
                        //这是一套新的主题
                        OrderedItem theme = new OrderedItem();
                        //file用来标记主题的文件名
                        theme.name = FILE.getNameNoPostfix(filename);
                        theme.group = p.getString("LayoutName", "@string/custom");
                        theme.order = p.getInt("LayoutWeight", 0);
                        at.add(theme);
                    }
                }

                return false;
            }
        });

        // Theme entries keep the directory listing order and are not sorted, unlike styles and
        // layouts.
        final int as = ac.size();
        OrderedItem mTempThemeItem;
        for (int i = 0; i < as; i++) {
            mTempThemeItem = ac.get(i);
            if (mTempThemeItem != null) {
                this.themes.put(mTempThemeItem.name, mTempThemeItem);
            }
        }

        // Collections.sort uses OrderedItem's own ordering, and styles enter the map in that
        // order.
        Collections.sort(xt);
        final int n = xt.size();
        for (int i = 0; i < n; i++) {
            mTempThemeItem = xt.get(i);
            if (mTempThemeItem != null) {
                this.styles.put(mTempThemeItem.name, mTempThemeItem);
            }
        }

        Collections.sort(at);
        final int a = at.size();
        for (int i = 0; i < a; i++) {
            mTempThemeItem = at.get(i);
            if (mTempThemeItem != null) {
                this.layouts.put(mTempThemeItem.name, mTempThemeItem);
            }
        }
    }

    private void loadGeneralConfig() {
        generalConfig = Config_General.load();
    }

    public Config_General getGeneralConfig() {
        if (generalConfig == null)
            loadGeneralConfig();
        return generalConfig;
    }

    public Config_Read getReadConfig() {
        if (readConfig == null)
            loadReadConfig();
        return readConfig;
    }

    /**
     * The two configurations are assigned before init returns. When the theme scan runs depends on
     * APP.postRunnable.
     */
    public void init() {

        //加载主题配置
        APP.postRunnable(() -> {
            // If any map is empty after the first scan, all three are cleared and scanned once
            // more. The result of the second scan is kept even if a map is still empty.
            loadThemes();
            if (themes.size() == 0 || styles.size() == 0 || layouts.size() == 0) {
                themes.clear();
                styles.clear();
                layouts.clear();
                loadThemes();
            }
        });


        //加载阅读配置
        loadReadConfig();
        //加载全局配置
        loadGeneralConfig();

    }

    public void reset() {

    }

    /**
     * These three getters return the live maps, not copies, so changes made by a caller affect
     * this manager.
     */
    public Map<String, OrderedItem> getBookThemes() {
        return themes;
    }

    public Map<String, OrderedItem> getStoryThemes() {
        return styles;
    }

    public Map<String, OrderedItem> getNovelThemes() {
        return layouts;
    }

    /**
     * With night mode on, a fixed night colour resource is returned whatever theme is set.
     * Otherwise the read configuration picks the colour from its theme name.
     */
    public int getReadBackColor() {
        //如果开启了夜间模式
        if (getGeneralConfig().mEnableNight) {
            return APP.getColor(R.color.color_setting_bg_change_night);
        } else {
            //获取当前的阅读器主题
            return getReadConfig().getReadBackColorByThemeName();
        }
    }

    public int getWindowBack() {
        if (getGeneralConfig().mEnableNight) {
            return APP.getColor(R.color.color_setting_theme_night);
        } else {
            return getReadConfig().getWindowBackByThemeName();
        }
    }

    /**
     * Zips ReadSetting.xml, theme_user.xml and GeneralSetting.xml from the preferences directory
     * into zipFilePath. It returns false if ZipUtils.zipFiles throws and true otherwise.
     */
    public boolean backupSettings(String zipFilePath) {
        List<String> files = new ArrayList<String>();
        files.add(PATH.getSharedPrefsDir() + "ReadSetting.xml");
        files.add(PATH.getSharedPrefsDir() + "theme_user.xml");
        files.add(PATH.getSharedPrefsDir() + Config_General.PREFS_NAME + ".xml");

        try {
            ZipUtils.zipFiles(files, zipFilePath);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
