/*
 * Keeps font names and file paths in per-group maps, fills them by scanning the font directory,
 * and turns a name into a Typeface on demand. reloadFonts clears every map, reads each file's font
 * name through the shared FontNameReader, and files the font under a group chosen by filename
 * prefix or version index. Lookups reload lazily while every map is empty, then search the groups
 * in ALL_GROUPS order. toPlatformCode and fromPlatformCode translate between group numbers and
 * external integer codes.
 */
package app.host;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.torbedor.iReader.read.Font.FontNameReader;

/**
 * 字体管理器 — 扫描字体目录，按分组保存字体名与路径，并创建 Typeface。
 */
public class FontManager {

    /** 版本阈值 */
    public static final int VERSION_THRESHOLD = 6763;

    // 字体分组
    public final static int GROUP_DEFAULT = 0;

    public final static int GROUP_LEGACY = 1;
    
    public final static int GROUP_OTHER = 2;
    public final static int GROUP_RU = 3;
    public final static int GROUP_KO = 4;
    public final static int GROUP_TH = 5;
    public final static int GROUP_VI = 6;
    public final static int GROUP_ES = 7;

    /**
     * GROUP_OTHER is left out, so no map exists for it: getFontMap returns null for it and lookups
     * never search it. This order is also the search order of getTypeface.
     */
    public final static int[] ALL_GROUPS = {GROUP_DEFAULT, GROUP_LEGACY, GROUP_RU, GROUP_KO, GROUP_TH, GROUP_VI, GROUP_ES};

    public static FontNameReader getConfig(FontManager manager) {
        return manager.config;
    }

    /**
     * Shared by every scan; for each file, reloadFonts calls findFontName and then getFontIndex on
     * this same object.
     */
    public FontNameReader config = new FontNameReader();

    public static FontManager instance;

    public SparseArray<HashMap<String, String>> fontMaps;

    /**
     * 单例模式
     */
    public static FontManager getInstance() {
        // Created lazily on first call. The constructor only makes empty maps; fonts are loaded by
        // reloadFonts or by the first lookup.
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }
    public static SparseArray getFontMaps(FontManager manager) {
        return manager.fontMaps;
    }
    public FontManager() {
        // One empty HashMap per entry of ALL_GROUPS, keyed by group number; getMap returns null
        // for any other number.
        fontMaps = new SparseArray<HashMap<String, String>>(ALL_GROUPS.length);
        for (int SIZE : ALL_GROUPS) {
            HashMap<String, String> map = new HashMap<String, String>();
            fontMaps.put(SIZE, map);
        }
    }

    private HashMap<String, String> getMap(int group) {
        return fontMaps.get(group);
    }

    /**
     * 根据给出的字体名和分组，查找对应的Typeface
     *
     * @param name  字体名
     * @param group 要查找的组的序号
     * @return 找到的Typeface，或者null
     */
    private Typeface findTypeface(String name, int group) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // 如果字体路径Map为空，说明从未加载过字体，此时需要手动重载一次
        if (allMapsEmpty()) {
            reloadFonts();
        }
        String path = getMap(group).get(name);
        // Also taken for 系统默认, whose path is stored as null, so that name yields no Typeface here.
        if (path == null) {
            return null;
        } else {
            Typeface tf = null;
            try {
                // Paths under fonts/ are loaded from the APK assets and anything else from the
                // file system. Creation errors are printed and give null.
                if (path.startsWith("fonts/")) {//是asset中的文件
                    tf = Typeface.createFromAsset(APP.getAppContext().getAssets(), path);
                } else {
                    tf = Typeface.createFromFile(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return tf;
        }
    }

    /**
     * 判断所有字体Map是否都为空，首次加载字体时会为空
     */
    private boolean allMapsEmpty() {
        for (int group : ALL_GROUPS) {
            if (fontMaps.get(group).size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 重新加载全部字体. 清空全部已加载字体，然后扫描字体目录并加载全部字体.
     *
     */
    public void reloadFonts() {
        // Clearing instead of replacing keeps the same HashMap objects inside fontMaps for anyone
        // holding the SparseArray.
        for (int group : ALL_GROUPS) {
            HashMap<String, String> currMap = fontMaps.get(group);
            if (currMap != null) {
                currMap.clear();
            }
        }
        // 以下开始从字体目录重新加载字体信息
        String typefacePath = PATH.getFontDir();
        File typeFaceParent = new File(typefacePath);
        if (typeFaceParent.exists()) {
            // list only walks the directory. Its returned array is discarded, and the grouping
            // happens as a side effect of accept.
            typeFaceParent.list(new FilenameFilter() {
                String currentPath = null;

                @Override
                public boolean accept(File dir, String filename) {
                    String fontName = null; // 字体名
                    File checkedFile = new File(dir, filename);
                    // Subdirectories are skipped; only plain files are read.
                    if (checkedFile.isFile()) {
                        currentPath = dir + "/" + filename;
                        // A name ending in .ttf.ttf is dropped before its font name is read.
                        if (filename.endsWith(".ttf.ttf")) {// 不支持双份ttf
                            return false;
                        }
                        try {
                            fontName = config.findFontName(currentPath);
                            LOG.E("default_typeface", "ttf " + currentPath + " fontName: " + fontName);
                            // A file whose font name cannot be read is not put in any group.
                            if (fontName == null) {
                                return true;
                            }
                            long version = config.getFontIndex();
                            // The filename prefix decides the group before any version check, e.g.
                            // ru_a.ttf goes to GROUP_RU whatever its index.
                            if (filename.startsWith("ru_")) {
                                fontMaps.get(GROUP_RU).put(fontName, currentPath);
                            } else if (filename.startsWith("ko_")) {
                                fontMaps.get(GROUP_KO).put(fontName, currentPath);
                            } else if (filename.startsWith("th_")) {
                                fontMaps.get(GROUP_TH).put(fontName, currentPath);
                            } else if (filename.startsWith("vi_")) {
                                fontMaps.get(GROUP_VI).put(fontName, currentPath);
                            } else if (filename.startsWith("es_")) {
                                fontMaps.get(GROUP_ES).put(fontName, currentPath);
                            } else {
                                // An unprefixed file goes to GROUP_LEGACY only when the reader has
                                // an index below VERSION_THRESHOLD. An index of 100 lands in
                                // LEGACY; an index of 6763, or no index, lands in DEFAULT. A name
                                // seen twice in one group keeps the path of the file listed last.
                                if (config.hasFontIndex() && version < VERSION_THRESHOLD) {
                                    // 版本号低于阈值的放入 GROUP_LEGACY
                                    fontMaps.get(GROUP_LEGACY).put(fontName, currentPath);
                                } else {
                                    fontMaps.get(GROUP_DEFAULT).put(fontName, currentPath);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    return false;
                }

            });
        }
        // 默认字体的Map中，要强制放入这个key
        if (fontMaps.get(GROUP_DEFAULT) != null) {
            // Added after the scan so the clear above cannot remove it. Its null path makes
            // findTypeface return null for this name.
            fontMaps.get(GROUP_DEFAULT).put("系统默认", null);
        }
    }

    /**
     * 取得全部字体的名字(展示用)
     */
    public List<String> getAllFontNames() {
        List<String> fonts = new ArrayList<String>();
        for (int group : ALL_GROUPS) {
            // A name found in several groups appears more than once. This method does not trigger
            // the lazy reload, so before any load the list is empty.
            fonts.addAll(fontMaps.get(group).keySet());
        }
        return fonts;
    }

    /**
     * 获取给出的字体名字的字体
     */
    public Typeface getTypeface(String name) {
        // The first non-null Typeface wins, so a name present in both GROUP_DEFAULT and GROUP_RU
        // resolves to the default group's path.
        for (int group : ALL_GROUPS) {
            Typeface tf = findTypeface(name, group);
            if (tf != null) {
                return tf;
            }
        }
        return null;
    }

    /**
     * 取得给出的分组中的字体名和完整路径的字典
     * 注意返回的结构体是防御型拷贝
     */
    public HashMap<String, String> getFontMap(int group) {
        HashMap<String, String> map = getMap(group);
        // Null covers both a group with no map, such as GROUP_OTHER, and an empty one.
        if (map == null || map.isEmpty()) {
            return null;
        }
        return new HashMap<String, String>(map);
    }

    /**
     * 向给出的分组里存入字体信息
     */
    public void putFont(String fontName, String path, int presetID) {
        // presetID must be a group from ALL_GROUPS; any other value has no map and the put throws
        // NullPointerException. The entry lasts only until the next reloadFonts clears the maps.
        getMap(presetID).put(fontName, path);
    }

    /**
     * 给出的字体名字是否已经加载
     */
    public boolean containsFont(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return false;
        }
        // Checks keys only, so 系统默认 counts as loaded once the maps are filled. No lazy reload
        // happens here.
        for (int group : ALL_GROUPS) {
            HashMap<String, String> map = fontMaps.get(group);
            if (map.containsKey(fontName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 把字体分组转换成平台代码
     */
    public static int toPlatformCode(int type) {
        // GROUP_LEGACY and GROUP_OTHER both fall to the default case and give 7.
        switch (type) {
            case GROUP_DEFAULT:
                return 1;
            case GROUP_ES:
                return 13;
            case GROUP_KO:
                return 9;
            case GROUP_RU:
                return 8;
            case GROUP_TH:
                return 10;
            case GROUP_VI:
                return 12;
            default:
                return 7;
        }
    }

    /**
     * 把平台代码转换成字体分组
     */
    public static int fromPlatformCode(int code) {
        // Code 7 maps back to GROUP_LEGACY, so a GROUP_OTHER round trip ends in GROUP_LEGACY.
        // Unknown codes give GROUP_OTHER.
        switch (code) {
            case 1:
                return GROUP_DEFAULT;
            case 7:
                return GROUP_LEGACY;
            case 13:
                return GROUP_ES;
            case 9:
                return GROUP_KO;
            case 8:
                return GROUP_RU;
            case 10:
                return GROUP_TH;
            case 12:
                return GROUP_VI;
            default:
                return GROUP_OTHER;
        }
    }
}
