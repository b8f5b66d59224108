/*
 * Used as a FilenameFilter purely for its side effects. While a directory is listed, it sorts each
 * file whose name starts with "theme" into the caller's theme, style and layout lists as
 * OrderedItem entries. It rejects every name, so the listing itself comes back empty. The lists
 * are shared with the caller and appended to in place.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

class ThemeFileFilter implements FilenameFilter {
    final ConfigMgr configMgr;
    /**
     * Raw lists owned by the caller; nothing here clears them, so listing the same directory twice
     * adds duplicate entries.
     */
    final ArrayList themeList;
    final ArrayList styleList;
    final ArrayList layoutList;

    ThemeFileFilter(ConfigMgr configmgr, ArrayList themelist,
            ArrayList stylelist, ArrayList layoutList) {
        this.configMgr = configmgr;
        this.themeList = themelist;
        this.styleList = stylelist;
        this.layoutList = layoutList;
    }

    @Override
    public boolean accept(File file, String fileName) {
        if (fileName.startsWith("theme")) {
            // The theme_user entry goes into all three lists with order -1000 and an empty path,
            // without its preferences being opened.
            if ("theme_user".equals(FILE.getNameNoPostfix(fileName))) {
                OrderedItem oi = new OrderedItem();
                oi.name = oi.name = FILE.getNameNoPostfix(fileName);
                oi.group = "@string/custom";
                oi.path = "";
                oi.order = -1000;
                themeList.add(oi);
                styleList.add(oi);
                layoutList.add(oi);
                return false;
            }
            SharedPreferences sp = null;
            // Preferences are opened under the name returned by FILE.getNameNoPostfix; any
            // exception is swallowed and the file is skipped.
            try {
                sp = APP.getAppContext().getSharedPreferences(
                        FILE.getNameNoPostfix(fileName),
                        APP.getMultiProcessMode());
            } catch (Exception e) {
            }
            if (sp == null)
                return false;
            // One file can appear in several lists. Each of the DayThemeName, StyleName and
            // LayoutName keys adds one entry, with the stored name as group and the matching
            // weight as order, defaulting to 0.
            if (sp.contains("DayThemeName")) {
                OrderedItem oi = new OrderedItem();
                oi.name = FILE.getNameNoPostfix(fileName);
                oi.group = sp.getString("DayThemeName",
                        "@string/custom");
                oi.path = sp.getString("DayThumb", "");
                oi.order = sp.getInt("ThemeWeight", 0);
                themeList.add(oi);
            }
            if (sp.contains("StyleName")) {
                OrderedItem oi = new OrderedItem();
                oi.name = FILE.getNameNoPostfix(fileName);
                oi.group = sp.getString("StyleName",
                        "@string/custom");
                oi.path = sp.getString("StyleThumb", "");
                oi.order = sp.getInt("StyleWeight", 0);
                styleList.add(oi);
            }
            if (sp.contains("LayoutName")) {
                OrderedItem oi = new OrderedItem();
                oi.name = FILE.getNameNoPostfix(fileName);
                oi.group = sp.getString("LayoutName",
                        "@string/custom");
                // Layout entries get no path here, unlike theme and style entries.
                oi.order = sp.getInt("LayoutWeight", 0);
                layoutList.add(oi);
            }
        }
        // Always false, including for names without the "theme" prefix, which are ignored.
        return false;
    }
}
