/*
 * Base for theme implementations: holds the context, theme items, config, name and version, and
 * gives subclasses helpers that read a resource's file path through one shared TypedValue. From
 * that path they get the file name, or tell .9.png and .xml drawables apart. Subclasses supply the
 * bitmap, drawable and color loading. The by-id and by-name bitmap lookups return null, and the
 * add, delete and update hooks do nothing unless overridden.
 */
package com.torbedor.iReader.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;

import com.torbedor.iReader.read.Config.DayThemeConfig;
import ge.ThemeItem;

import java.util.ArrayList;

public abstract class AbsTheme implements ITheme {

    public Context context;

    public ArrayList<ThemeItem> themeItems;

    public DayThemeConfig themeConfig;

    public String themeName;

    /**
     * 当前主题版本号
     */
    public static String mCurrThemeVersion = "";

    /**
     * 当前本地资源版本号
     */
    public String themeVersion;

    /**
     * Scratch value shared by resPath, is9PathDrawble and isXmlDrawble; it must be assigned before
     * they run, and each call overwrites what the previous one left in it.
     */
    public TypedValue typedValue;

    /**
     * 从主题的resource string 中获取文件名
     *
     * @param attrId 资源 id
     * @return 路径中最后一个 "/" 之后的部分，取不到时为空串
     */
    public String resPath(int attrId) {
        String resName = "";

        // With resolveRefs true the final resource's string is its file path for file-based
        // resources; "res/drawable-xhdpi/bg.9.png" yields "bg.9.png", and a string with no "/" is
        // returned whole since lastIndexOf gives -1.
        APP.getAppContext().getResources().getValue(attrId, typedValue, true);

        if (!isNull(typedValue.string)) {
            String pathString = (String) typedValue.string;
            resName = pathString.substring(pathString.lastIndexOf("/") + 1);
        }

        return resName;
    }

    /**
     * 是不是以.9.png结尾的Drawable
     *
     * @param attrId 资源 id
     */
    public boolean is9PathDrawble(int attrId) {
        // Checks the resolved file path, so a nine-patch image is told apart from a plain .png.
        APP.getAppContext().getResources().getValue(attrId, typedValue, true);

        if (!isNull(typedValue.string)) {
            String resNameSuffix = (String) typedValue.string;
            if (resNameSuffix.endsWith(".9.png")) return true;
        }

        return false;
    }

    /**
     * 判断是不是xml的Drawable
     *
     * @param attrId 资源 id
     */
    public boolean isXmlDrawble(int attrId) {
        APP.getAppContext().getResources().getValue(attrId, typedValue, true);

        if (!isNull(typedValue.string)) {
            String resNameSuffix = (String) typedValue.string;
            if (resNameSuffix.endsWith(".xml")) return true;
        }

        return false;
    }

    /**
     * 按当前屏幕密度生成解码参数，源图按 240dpi 处理
     */
    public BitmapFactory.Options getOption() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inDensity = 240;
        // BitmapFactory scales by inTargetDensity / inDensity: at density 3.0 the target is 480,
        // so a 100 px source decodes 200 px wide; at 1.5 the target is 240 and the size is
        // unchanged. Reads context, which must already be set.
        float xdpi = context.getResources().getDisplayMetrics().density;
        opt.inTargetDensity = (int) (160f * xdpi);
        opt.inScaled = true;

        return opt;
    }

    /**
     * 通过资源 id 获取Bitmap，默认不支持
     */
    public Bitmap getBitmapById(int attrId) {
        return null;
    }

    /**
     * 通过string名字获取Bitmap，默认不支持
     */
    public Bitmap getBitmapByName(String drawableName, int attrId) {
        return null;
    }

    public abstract Bitmap getBitmapByNoState(int attrId);

    public abstract Drawable loadDrawable(int attrId);

    public abstract int loadColor(int attrId);

    public abstract Bitmap getBitmapByNoState160(int attrId);

    // 获取本地的ThemeVersion 是否有该Theme
    public abstract boolean initThemeVersion(String themName);

    public abstract boolean isNinePath(int attrId);

    public abstract Drawable theme(int attrId);

    public abstract boolean isXMLDrawable(int attrId);

    public abstract void initVersion(String version);

    @Override
    public void deleteThemeByThemeName(String themeName) {
    }

    @Override
    public void addThemeByThemeName(String themeName) {
    }

    @Override
    public void updateThemeByThemeName(String themeName) {
    }

    /**
     * @param text 待检查的字符串
     * @return 字符串是否为null或空串
     */
    public static boolean isNull(CharSequence text) {
        return text == null || text.equals("");
    }
}
