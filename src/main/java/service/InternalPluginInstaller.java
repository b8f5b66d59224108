/*
 * Singleton that, when init() runs, unpacks the bundled DFService.zip from the app assets into the
 * DFService plugin directory. It does this only while the version stored in preferences differs
 * from the local version number.
 */
package service;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;

import plugin.PluginManager;

import app.region.ZipUtils;

import java.io.InputStream;

public class InternalPluginInstaller {

    public final static String APP_IREADER = "ireader";
    public final static int TYPE_0 = 0x00;
    public final static int TYPE_2 = 0x02;
    public final static int TYPE_1 = 0x01;
    public final static String KEY_ACTION_TYPE = "ActionType";
    public final static String KEY_URL = "Url";
    public final static String KEY_AUTHOR_TYPE = "AuthorType";
    public final static String KEY_APP_KEY = "AppKey";
    public final static String KEY_NAV_INDEX = "NavIndex";
    public final static String KEY_APP_SECRET = "AppSecret";

    public static InternalPluginInstaller instance;

    /**
     * Creates the instance on first call while holding the class lock.
     */
    public static InternalPluginInstaller getInstance() {
        synchronized (InternalPluginInstaller.class) {
            if (instance == null) {
                instance = new InternalPluginInstaller();
            }
        }
        return instance;
    }


    public void init() {
        copyInternalPlugin();
    }

    // 将内置的 DFService 插件从 assets 解压到插件目录
    private void copyInternalPlugin() {
        try {
            int version = 1;
            // Returns early once version 1 is recorded; raising the local value forces a fresh
            // extraction on the next init().
            if (SPHelper.getInstance().getInt("file_internal_plugin_txt_ver", 0) == version) return;
            ZipUtils zip = new ZipUtils();
            InputStream inputStream = APP.getAppContext().getAssets().open("DFService.zip");
            PluginManager pathMgr = new PluginManager();
            zip.unzipStream(inputStream, pathMgr.getPlugDir("DFService"), true);
            // Stored only after unzipping succeeds. If anything throws, nothing is recorded and
            // the next init() tries again.
            SPHelper.getInstance().setInt("file_internal_plugin_txt_ver", version);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
