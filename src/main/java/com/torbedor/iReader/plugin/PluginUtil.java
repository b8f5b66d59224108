/*
 * Helpers that resolve plugin locations and manage plugin files on disk, plus a few reader UI and
 * book-list helpers. The name prefix ("pluginweb", "pluginwebdiff", "hotfix") decides the base
 * directory, the package suffix and where the downloaded archive lives. Each plugin keeps a
 * "pathinfo" file holding a subfolder name. writePathInfo stores it, getPathInfo reads it back,
 * and the APK, native library and dex cache paths are built from it. The CPU type read from
 * /proc/cpuinfo selects which native library folder is used.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;

import slide.Plugin;
import com.torbedor.iReader.Slide.Slide;
import com.torbedor.iReader.Slide.SlideConfig;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.ByteCodec;
import app.region.ZipUtils;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class PluginUtil
{
    /**
     * Read once, while the class initialises, to build EXP_MANIFEST, so changing it later leaves
     * EXP_MANIFEST as it was.
     */
    public static int DB_VERSION   = 1;
    /**
     * Gives the backup dir followed by "ireader_download1.db" while DB_VERSION starts at 1.
     */
    public static final String EXP_MANIFEST  = PATH.getBackupDir() + PluginUtil.DOWNLOAD_DB_NAME + DB_VERSION + ".db";
    
    // 保存插件的lib库的路径
    public static final String PLUGIN_LIB_PATH = "pathinfo";

    // 放在apk下面
    public static final String PLUGINWEB_APK_SUFF  = ".apk";

    // 放在assets下面
    public static final String PLUGINWEB_MAINIFEST_FILE = "assets/plugin.meta";

    // 放在zip下面
    public static final String PLUGIN_MAINIFEST_FILE = "plugin.meta";
    public static final int    PLUGIN_PDF            = 1;
    public static final int    PLUGIN_TTS            = 2;
    public static final int    PLUGIN_DICT           = 3;
    public static final int    PLUGIN_OFFICE         = 4;
    public static final int    PLUGIN_WEB            = 5;

    public static final int    EXP_TYPE_FONT         = 1;
    public static final int    EXP_TYPE_SKIN         = 2;
    public static final int    EXP_TYPE_COMP         = 3;
    public static final int    EXP_OTHER             = 4;

    public static final String PDF_MAIN_CLASS        = "com.torbedor.iReader.PDF2.ui.ActivityPDF2";
    public static final String CHATSTORY_MAIN_CLASS        = "com.torbedor.iReader.ChatStory.ChatStoryMainActivity";
    public static final String BOOKDETAIL_MAIN_CLASS        = "com.torbedor.iReader.bookDetail.ui.fragment.BookDetailFragment";

    public static final String PLUGIN_SUFF           = ".i";
    public static final String PLUGIN_APK_SUFF       = ".jar";

    public static final String EXP_PDF               = "plugin_pdf";
    public static final String EXP_PDF_NEW 			 = "pluginwebdiff_pdf";
    public static final String EXP_MOVIE 			 = "pluginwebdiff_movie";
    public static final String EXP_OFFICE            = "plugin_office";
    public static final String EXP_DICT              = "plugin_dict";
    public static final String EXP_TTS               = "plugin_tts";
    public static final String EXP_SEARCH            = "pluginweb_search";
    public static final String EXP_CLASSES           = "hotfix_classes";
    public static final String EXP_CHATSTORY         = "pluginweb_chatstory";

    /**
     * "pluginwebdiff" begins with "pluginweb", so any name with the diff prefix also passes
     * isWebPlugin.
     */
    public static final String EXP_PLUG_WEB_PREFIX = "pluginweb";  
    public static final String EXP_PLUG_WEB_DIFF_PREFIX = "pluginwebdiff";  
    public static final String EXP_PLUG_HOT_FIX_PREFIX = "hotfix";  
    public static final String EXP_DEFAULT_FILENAME  = "ireader_default_path";
    public static final String EXP_MORE_FILENAME     = "ireader_more_path";

    public static final String DOWNLOAD_DB_NAME     = "ireader_download";


    /**
     * Process-wide, in-memory record keyed by book id; it is lost when the process ends.
     */
    public static Map<String, Boolean> booklistAddedMap = new HashMap<String, Boolean>();

    /**
     * Web, web-diff and hotfix plugins and "DFService" go under the plugins root dir. All others
     * go under the plugins dir, e.g. "plugin_pdf" resolves to the plugins dir followed by
     * "plugin_pdf/".
     */
    public static String getPlugDir(String pluginName)
    {
        if (isWebPlugin(pluginName) || isHotFix(pluginName) || "DFService".equals(pluginName))
            return PATH.getPluginsRootDir() + pluginName + "/";
        else
            return PATH.getPluginsDir() + pluginName + "/";
    }

    /**
     * Unlike getPlugDir, this uses the root dir for every name, whatever its prefix.
     */
    public static String getInsidePlugDir(String pluginName)
    {
        Path path = new Path();
        return PATH.getPluginsRootDir() + pluginName + "/";
    }

    /**
     * For example, pathInfo "abc" gives the dalvik cache dir followed by "abc.dex". Creates the
     * cache directory first if it is missing.
     */
    public static String getDexCacheFilePath(String pathInfo)
    {
        return getDexCacheParentDirectPath() + pathInfo + ".dex";
    }

    public static String getDexCacheParentDirectPath()
    {
        String parentDirectPath = PATH.getDalvikCacheDir();
        if (!FILE.isDirExist(parentDirectPath))
            FILE.createDirWithFile(parentDirectPath);

        return parentDirectPath;
    }

    /**
     * Null or empty names give false, so callers can pass an unchecked name.
     */
    public static boolean isWebPlugin(String pluginName)
    {
        return (!TextUtils.isEmpty(pluginName) && pluginName.startsWith(EXP_PLUG_WEB_PREFIX));
    }
    
    public static boolean isWebPluginDiff(String pluginName)
    {
        return (!TextUtils.isEmpty(pluginName) && pluginName.startsWith(EXP_PLUG_WEB_DIFF_PREFIX));
    }

    public static boolean isHotFix(String pluginName)
    {
        return (!TextUtils.isEmpty(pluginName) && pluginName.startsWith(EXP_PLUG_HOT_FIX_PREFIX));
    }

    /**
     * The file name comes from the stored pathinfo, so writePathInfo must have run for this plugin
     * first. Web and hotfix plugins end in ".apk"; all others end in ".jar".
     */
    public static String getAPKPath(String pluginName)
    {
        if (isWebPlugin(pluginName) || isHotFix(pluginName))
        {
            return getPlugDir(pluginName) + getPathInfo(pluginName) + PLUGINWEB_APK_SUFF;
        } else
        {
            return getPlugDir(pluginName) + getPathInfo(pluginName) + PLUGIN_APK_SUFF;
        }
    }

    /**
     * Web and hotfix archives sit inside their own plugin directory, named after the plugin; other
     * plugins use the generic download location.
     */
    public static String getZipPath(String pluginName)
    {
        if (isWebPlugin(pluginName) || isHotFix(pluginName))
        {
            return getPlugDir(pluginName) + pluginName;
        } else
        {
            return FileDownloadConfig.getDownloadFilePath(pluginName);
        }
    }
    
    /**
     * For example, "pluginwebdiff_pdf" yields that plugin's archive path followed by ".diff".
     */
    public static String getDiffZipPath(String pluginName) {
        return getZipPath(pluginName) + ".diff";
    }

    /**
     * Always under the plugins dir with the ".i" suffix, whatever the name's prefix.
     */
    public static String getOldVersionZipPath(String pluginName)
    {
            return PATH.getPluginsDir() + pluginName + PLUGIN_SUFF;
    }

    /**
     * Reads the whole pathinfo file in 4 KB chunks and decodes it as UTF-8. Returns null when the
     * file is absent or any read error occurs, because the exception is swallowed.
     */
    public static String getPathInfo(String pluginName)
    {
        String path = getPlugDir(pluginName) + PLUGIN_LIB_PATH;
        InputStream in = null;
        ByteArrayOutputStream stream = null;
        String info = null;
        try
        {
            if (FILE.isExist(path))
            {
                in = new BufferedInputStream(new FileInputStream(path));
                stream = new ByteArrayOutputStream();
                byte buf[] = new byte[4096];
                int ret;
                while ((ret = in.read(buf, 0, buf.length)) > -1)
                {
                    stream.write(buf, 0, ret);
                }
                info = new String(stream.toByteArray(), "UTF-8");
                stream.close();
            }
        } catch (Exception e)
        {
        } finally
        {
            FILE.close(in);
            FILE.close(stream);
        }
        return info;
    }
    
    /**
     * For example, a stored pathinfo "v2" on an Intel CPU gives the root dir followed by name +
     * "/v2/lib/x86/".
     */
    public static String getLibFileInside(String pluginName) {
        return PATH.getPluginsRootDir() + pluginName + "/" + getPathInfo(pluginName) + "/" + getLibFile(getCpuArchitecture());
    }

    /**
     * Scans "key : value" lines and stops at the first ARM, Intel or MIPS match. Lines that do not
     * split into exactly two parts on ':' are skipped. The "Processor" key is matched exactly for
     * ARM but case-insensitively for MIPS. If nothing matches, or reading fails, the ARM type is
     * returned.
     */
    public static int getCpuArchitecture()
    {
        // TODO Android的机器都为ARM，MIPS，INTEL需要查询cpu型号，确定具体cpu
        int retType = CPU_AMR;
        try
        {
            FileInputStream fstream = new FileInputStream("/proc/cpuinfo");
            InputStreamReader re = new InputStreamReader(fstream);
            BufferedReader br = new BufferedReader(re);
            try
            {
                String str = null;
                while ((str = br.readLine()) != null)
                {
                    String[] temp = str.split(":");
                    if (temp.length != 2)
                        continue;
                    String key = temp[0].trim();
                    String value = temp[1].trim();
                    if (key.compareTo("Processor") == 0 && value.contains("ARM"))
                    {
                        retType = CPU_AMR;
                        break;
                    } else if (key.compareToIgnoreCase("model name") == 0 && value.contains("Intel"))
                    {
                        retType = CPU_X86;
                        break;
                    } else if (key.compareToIgnoreCase("Processor") == 0 && value.contains("MIPS"))
                    {
                        retType = CPU_MIPS;
                        break;
                    }
                }
            } finally
            {
                br.close();
                re.close();
                fstream.close();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return retType;
    }

    /**
     * Removes only the plain files directly inside the directory; subdirectories and their
     * contents are kept.
     */
    public static void deleteFilesInDirectory(String cachePath)
    {
        File directory = new File(cachePath);
        for (File item : directory.listFiles())
        {
            if (item.isFile())
                deleteFile(item);
        }

    }

    public static void createDir(String path)
    {
        FILE.createDir(path);
    }

    /**
     * Runs the shell mkdir command and rethrows an IOException unchecked.
     */
    private static void makeDirectory(String path)
    {
        try
        {
            Runtime.getRuntime().exec("mkdir " + path);
        } catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Recurses depth-first so the directory is empty before it is deleted itself. A path that is
     * not a directory is ignored.
     */
    public static void deleteDirectory(File directory)
    {
        if (!directory.isDirectory())
            return;
        for (File item : directory.listFiles())
        {
            if (item.isDirectory())
                deleteDirectory(item);
            else
                deleteFile(item);
        }
        deleteFile(directory);
    }

    /**
     * Renames the file to its path plus the current millisecond count, e.g. "a.so" becomes "a.so"
     * followed by those digits, and then deletes the renamed file. If the rename fails, the
     * renamed path does not exist, so the original file stays.
     */
    public static void deleteFile(File file)
    {
        File dest = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(dest);
        dest.delete();
    }

    /**
     * 插件解压
     * 
     * @param pathInfo
     */
    public static boolean unZipPlugin(String pathInfo, String misvnName)
    {
        ZipUtils b = new ZipUtils();
        return b.unzipRenamingApk(pathInfo, misvnName, getZipPath(pathInfo), getPlugDir(pathInfo), true,
                (isWebPlugin(pathInfo) || isHotFix(pathInfo)) ? PLUGINWEB_APK_SUFF : PLUGIN_APK_SUFF);
    }

    /**
     * 每个插件lib库的路径 存放本地
     * 
     * @param info
     */
    public static boolean writePathInfo(String pluginName, String info)
    {
        String path = getPlugDir(pluginName) + PLUGIN_LIB_PATH;
        File file = new File(path);
        FileOutputStream fos = null;
        try
        {
            if (!file.exists())
                file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(info.getBytes());
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        } finally
        {
            if (null != fos)
            {
                try
                {
                    fos.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
    
    /**
     * Takes the first plugin in the active slide whose name matches case-insensitively, e.g.
     * version "2.5" gives 2.5. Returns 0 for an empty name, no active slide, no match, or a
     * version that will not parse.
     */
    public static double getPluginNewestVersion(String pluginName) {
        if (TextUtils.isEmpty(pluginName))
            return 0;
        double newestPluginVersion = 0;
        Slide mSlide = SlideConfig.getInstance().getActiveSlide();
        if (mSlide != null && !mSlide.isPluginsEmpty())
        {
            for (Plugin info : mSlide.plugins)
            {
                if (info != null && pluginName.equalsIgnoreCase(info.name))
                {
                    try
                    {
                        newestPluginVersion = Double.parseDouble(info.version);
                    } catch (NumberFormatException e)
                    {
                    }
                    break;
                }
            }
        }
        return newestPluginVersion;
    }

    public static final  int         CPU_AMR  = 1;

    public static final  int         CPU_X86  = 2;

    public static final  int         CPU_MIPS = 3;
    
    /**
     * Maps CPU_X86 to "lib/x86/" and CPU_MIPS to "lib/mips/". CPU_AMR gives "lib/armeabi" without
     * a trailing slash, while unknown values give "lib/armeabi/".
     */
    public static String getLibFile(int cpuArch) {
        String soPath = "lib/armeabi";
        switch (cpuArch)
        {
        case CPU_AMR:
            soPath = "lib/" + "armeabi";
            break;
        case CPU_X86:
            soPath = "lib/" + "x86" + "/";
            break;
        case CPU_MIPS:
            soPath = "lib/" + "mips" + "/";
            break;
        default:
            soPath = "lib/" + "armeabi" + "/";
            break;
        }
        
        return soPath;
    }

    /**
     * Inserts the version before the last dot, e.g. "libfoo.so" with "3" gives "libfoo3.so". A
     * name with no dot makes substring throw, and the name is then returned unchanged.
     */
    public static String getFinalSoName(String baseSoName, String libVersion) {
        try {
            return baseSoName.substring(0, baseSoName.lastIndexOf(".")) + libVersion + baseSoName.substring(baseSoName.lastIndexOf("."));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        return baseSoName;
    }
    
    public static void activityLeftInLeftOut(Activity activity) {
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }
    
    public static void activityRightInRightOut(Activity activity) {
        Util.overridePendingTransition(activity, R.anim.push_right_in, R.anim.push_right_out);
    }
    
    public static void activityBottomIn(Activity activity) {
        Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
    }
    
    /**
     * Uses immersive mode when the device supports it and the read config enables it. Otherwise it
     * only dims the bar with low-profile mode when a navigation bar exists; in every other case it
     * does nothing.
     */
    public static void closeNavigationBar(Activity activity) {
        if (DeviceInfor.isCanImmersive(activity.getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive)
        {
            SystemBarUtil.setNavVisibility(false, activity);
        } else if (DeviceInfor.hasNavBarRealSize(activity.getApplicationContext()))
        {
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
    
    public static void setBooklistAdded(String bookId) {
        booklistAddedMap.put(bookId, true);
    }
    
    /**
     * The containsKey check keeps a missing id from unboxing a null Boolean.
     */
    public static boolean isBooklistAdded(String bookId) {
        return booklistAddedMap.containsKey(bookId) && booklistAddedMap.get(bookId);
    }
}
