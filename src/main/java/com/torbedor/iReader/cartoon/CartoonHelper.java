/*
 * Keeps the comic and cartoon reader settings in three places: switches and packed read-mode ints
 * in the ConfigMgr read config, guide flags and per-book chapter order in SPHelper, and static
 * fields that last only while the process runs. Each content type has one read-mode int: bits 0x3
 * hold the portrait mode, bits 0xc the landscape mode, and bit 0x10 selects landscape.
 * setReadModeBits and setScreenPortrait write these fields, and getReadMode, isPortraitMode and
 * isFullPageMode read them. getReadMode and isPortraitMode call initReadModes first, so an unset
 * value gets its defaults before any bits are read. Type 1 selects the comic value and every other
 * type selects the cartoon value.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class CartoonHelper {
    public static final int CARTOON_REQUEST_CODE = 1000;
    public static final int MASK_LANDSCAPE_MODE = 12;
    public static final int TYPE_COMIC = 1;
    public static final int MASK_CARTOON_READ_MODE = 11;
    public static final int TYPE_MENU_SIDE = 4;
    public static final int READ_MODE_PAGE = 1;
    public static final int READ_MODE_SCROLL = 2;
    public static final int MASK_PORTRAIT_MODE = 3;
    /**
     * Equals 1 | 4, the two getReadMode results that isFullPageMode treats as full page.
     */
    public static final int MASK_FULL_PAGE_MODES = 5;
    /**
     * Equals 0x3 | 0xc, the portrait and landscape mode fields together, with the 0x10 landscape
     * flag left out.
     */
    public static final int MASK_READ_MODE = 15;
    public static final int TYPE_NOVEL = 0;
    public static final int READ_MODE_SCROLL_LANDSCAPE = 8;
    public static final int FLAG_LANDSCAPE = 16;

    /**
     * These static flags are kept in memory only and are never written to SPHelper, so they reset
     * when the process restarts; the persisted guide flags use the separate keys below.
     */
    public static boolean menuGuideFunction = false;
    public static boolean chapterDownloadGuide = false;
    public static boolean pendingDownload = false;
    public static boolean cartoonFlag = false;
    public static boolean continueRead = false;

    /**
     * Both branches pass the same value as enable.
     */
    public static void setDoubleClickZoom(boolean enable) {
        if (enable) {
            ConfigMgr.getInstance().getReadConfig().enableCartoonDoubleClickZoom(true);
        } else {
            ConfigMgr.getInstance().getReadConfig().enableCartoonDoubleClickZoom(false);
        }
    }

    /**
     * Pairs with saveMenuGuide, which writes the same two keys.
     */
    public static boolean isMenuGuideShown(boolean portrait) {
        // portrait picks the portrait key ("MenuGuide_p") and otherwise the landscape key. Despite the
        // name, this returns true when the stored flag is false, and that is the default.
        return !(!portrait ? SPHelper.getInstance().getBoolean("MenuGuide_l", false) : SPHelper.getInstance().getBoolean("MenuGuide_p", false));
    }

    public static void saveMenuGuide(boolean portrait, boolean shown) {
        if (portrait) {
            SPHelper.getInstance().setBoolean("MenuGuide_p", shown);
        } else {
            SPHelper.getInstance().setBoolean("MenuGuide_l", shown);
        }
    }

    public static boolean isMenuGuideFunction() {
        return menuGuideFunction;
    }

    public static void setMenuGuideFunction(boolean z) {
        menuGuideFunction = z;
    }

    /** Marks whether the cartoon just opened was newly added to the shelf. */
    public static void setCartoonFlag(boolean addedToShelf) {
        cartoonFlag = addedToShelf;
    }

    public static void setContinueRead(boolean z) {
        continueRead = z;
    }

    /** True when opening the cartoon added it to the shelf (the flag setCartoonFlag keeps). */
    public static boolean isAutoAddToShelf() {
        return cartoonFlag;
    }

    /**
     * The added-to-shelf toast is left out while the reader is to ask about the shelf when it
     * closes (ActivityCartoon.showAddShelfDialog asks when continueRead is set).
     */
    public static boolean shouldShowAddedToast() {
        return !continueRead;
    }

    public static void saveMenuGuideFunction(boolean shown) {
        SPHelper.getInstance().setBoolean("MenuGuideFunction", shown);
    }

    /**
     * Reads the same key that saveMenuGuideFunction writes, so the guide shows until true has been
     * saved; the static menuGuideFunction field is separate from this key.
     */
    public static boolean shouldShowMenuGuide() {
        return !SPHelper.getInstance().getBoolean("MenuGuideFunction", false);
    }

    public static boolean isChapterDownloadGuide() {
        return chapterDownloadGuide;
    }

    public static void setChapterDownloadGuide(boolean z) {
        chapterDownloadGuide = z;
    }

    public static void saveChapterDownloadGuide(boolean shown) {
        SPHelper.getInstance().setBoolean("CartoonGuideChapterDownload", shown);
    }

    public static boolean shouldShowChapterDownloadGuide() {
        return !SPHelper.getInstance().getBoolean("CartoonGuideChapterDownload", false);
    }

    public static void setPendingDownload(boolean pending) {
        pendingDownload = pending;
    }

    public static boolean isDoubleClickZoomable() {
        return ConfigMgr.getInstance().getReadConfig().mCartoonDoubleClickZoomable;
    }

    public static void setChapterSort(String bookId, boolean reverse) {
        // The key is built from bookId as given, so a null bookId uses the key "chapter_sort_null".
        SPHelper.getInstance().setBoolean("chapter_sort_" + bookId, reverse);
    }

    public static boolean isChapterSort(String bookId) {
        // Books with no saved value read as false.
        return SPHelper.getInstance().getBoolean("chapter_sort_" + bookId, false);
    }

    public static void setSensorEnable(boolean enable) {
        if (enable) {
            ConfigMgr.getInstance().getReadConfig().enableCartoonSensorEnable(true);
        } else {
            ConfigMgr.getInstance().getReadConfig().enableCartoonSensorEnable(false);
        }
    }

    public static boolean isSensorEnable() {
        return ConfigMgr.getInstance().getReadConfig().mCartoonSensorEnable;
    }

    public static void setReadModeBits(boolean portrait, int type, int mode) {
        // portrait selects the portrait field (0x3), otherwise the landscape field (0xc). Only that field
        // is cleared before mode is ORed in, so the other field and the 0x10 flag are kept. mode is
        // not masked, so bits outside the field also get set.
        int fieldMask = portrait ? 0x3 : 0xc;
        // Example: a comic value of 0x16 with portrait and mode 1 gives 0x16 & ~0x3 = 0x14, then
        // 0x14 | 1 = 0x15. Any type other than 1, including 0, writes the cartoon value.
        if (type == 1) {
            ConfigMgr.getInstance().getReadConfig().setComicReadMode((mode | (ConfigMgr.getInstance().getReadConfig().mComicReadMode & (fieldMask ^ (-1)))));
        } else {
            ConfigMgr.getInstance().getReadConfig().setCartoonReadMode((mode | (ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & (fieldMask ^ (-1)))));
        }
    }

    public static void initReadModes() {
        // The comic value gets a default only when it is exactly 0. 0x16 sets the landscape flag
        // 0x10, landscape mode 0x4 and portrait mode 0x2. A nonzero comic value with an empty
        // landscape field is left as it is.
        if (ConfigMgr.getInstance().getReadConfig().mComicReadMode == 0) {
            ConfigMgr.getInstance().getReadConfig().setComicReadMode(0x16);
        }
        // For cartoons the test is only whether the landscape field is empty. A value of 0 becomes
        // 0xa (landscape 0x8, portrait 0x2), and any other value keeps its bits and gains 0x8; for
        // example 0x1 becomes 0x9.
        if ((ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & 0xc) == 0) {
            int cartoonReadMode = ConfigMgr.getInstance().getReadConfig().mCartoonReadMode;
            int mode = cartoonReadMode == 0 ? 0xa : (cartoonReadMode | 0x8);
            // The landscape flag comes from the "ScreenPortrait" entry in the "ReadSetting"
            // preferences, which defaults to portrait.
            if (!APP.getAppContext().getSharedPreferences("ReadSetting", APP.getPreferenceMode()).getBoolean("ScreenPortrait", true)) {
                mode |= 0x10;
            }
            ConfigMgr.getInstance().getReadConfig().setCartoonReadMode(mode);
        }
    }

    // Bit 0x10 set means landscape; bits 0x3 hold the portrait mode, bits 0xc the landscape mode.
    public static int getReadMode(int type) {
        initReadModes();
        int readMode = type == 1 ? ConfigMgr.getInstance().getReadConfig().mComicReadMode : ConfigMgr.getInstance().getReadConfig().mCartoonReadMode;
        // The selected field is returned without shifting, so portrait results are 0 to 3 and
        // landscape results are 0, 4, 8 or 12. Example: 0x16 has 0x10 set, so the result is 0x16 &
        // 12 = 4.
        if ((readMode & 16) == 0) {
            readMode &= 3;
        } else {
            readMode &= 12;
        }
        return readMode;
    }

    public static boolean isPortraitMode(int type) {
        initReadModes();
        boolean portrait = true;
        if (type == 1) {
            if ((ConfigMgr.getInstance().getReadConfig().mComicReadMode & 0x10) != 0) {
                portrait = false;
            }
        } else if ((ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & 0x10) != 0) {
            portrait = false;
        }
        return portrait;
    }

    public static void setScreenPortrait(int type, boolean portrait) {
        // Gives 0x10 for landscape and 0 for portrait.
        int landscapeBit = (portrait ? 0 : 1) << 4;

        if (type == 1) {
            // Only the low four bits, the two mode fields, survive before the flag is ORed in.
            // Example: 0x16 set to portrait becomes 0x6.
            ConfigMgr.getInstance().getReadConfig().setComicReadMode(((ConfigMgr.getInstance().getReadConfig().mComicReadMode & 0xf) | landscapeBit));
        } else {
            ConfigMgr.getInstance().getReadConfig().setCartoonReadMode(((ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & 0xf) | landscapeBit));
        }
    }

    public static boolean isFullPageMode(int type) {
        int readMode = CartoonHelper.getReadMode(type);
        // A portrait value of 3 or a landscape value of 12 also fails this test, even though those
        // values contain bit 1 or bit 4.
        return readMode == 1 || readMode == 4;
    }

    public static void setBottomInfoEnable(boolean enable) {
        if (enable) {
            ConfigMgr.getInstance().getReadConfig().enableCartoonBottomInfo(true);
        } else {
            ConfigMgr.getInstance().getReadConfig().enableCartoonBottomInfo(false);
        }
    }
    public static boolean isBottomInfoEnable() {
        return ConfigMgr.getInstance().getReadConfig().mCartoonBottomInfoEnable;
    }

    public static void setNetAlertEnable(boolean enable) {
        if (enable) {
            ConfigMgr.getInstance().getReadConfig().enableCartoonNetworkAlert(true);
        } else {
            ConfigMgr.getInstance().getReadConfig().enableCartoonNetworkAlert(false);
        }
    }

    public static boolean isNetAlertEnable() {
        return ConfigMgr.getInstance().getReadConfig().mCartoonNetAlertEnable;
    }

    /** Whether the read mode value holds the given mode bit (1 portrait full page, 4 landscape full page). */
    public static boolean hasReadMode(int readMode, int mode) {
        return (readMode & mode) != 0;
    }

    public static boolean isReadModeEnabled(int type, int mask) {
        // Type 0 accepts a mask with any of bits 0x1, 0x2 or 0x8, so a mask of 4 alone returns
        // false. Type 1 accepts any of the four low bits, and any other type always returns true.
        if (type == 0) {
            if ((mask & 11) != 0) {
                return true;
            }
            return false;
        } else if (type != 1) {
            return true;
        } else {
            if ((mask & 15) != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns an empty list when the cache directory is missing or is not a directory.
     */
    public static ArrayList<String> getCartoonCachePaths(final int bookId) {
        final ArrayList<String> arrayList = new ArrayList<>();
        String cartoonCacheDir = PATH.getCartoonCacheDir();
        File file = new File(cartoonCacheDir);
        if (file.exists() && file.isDirectory()) {
            // The filter is used only to visit each name. Matches are collected into arrayList as
            // a side effect, and the filter returns false, so the array that listFiles returns is
            // empty and is discarded.
            file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    // A match is any name that contains the token as a substring, in any position.
                    // The file argument is the directory being listed, so each path is that
                    // directory plus the name. The order of the list follows the order in which
                    // listFiles visits the entries.
                    if (name.indexOf(PATH.withUnderscore(String.valueOf(bookId))) >= 0) {
                        arrayList.add(file.getAbsolutePath() + File.separator + name);
                    }
                    return false;
                }
            });
        }
        return arrayList;
    }
}
