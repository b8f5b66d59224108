/*
 * Opens the plugin, font, skin, download and page-turn screens, passing optional download paths
 * under the "downloads" extra. openDownload runs without the null-activity check the others make.
 * The font and page dialogs receive the current activity's requested orientation and a height and
 * slide in from the bottom, while full screens push in from the left. In methods taking a request
 * code, 0 means a plain start and any other value starts for a result. Full screens apply the
 * transition on APP.getCurrActivity(); the dialogs use the activity argument.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.fileDownload.UI.ActivityDownload;
import com.torbedor.iReader.fileDownload.UI.ActivityPluginMain;
import com.torbedor.iReader.fileDownload.UI.ActivitySkin;
import com.torbedor.iReader.plugin.PluginOffice;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.font.ActivityFontDialog;
import com.torbedor.read.kt.pageMode.ActivityPageDialog;

import com.torbedor.iReader.Slide.Slide;
import util.AppPackageUtils;

public class PluginNavigator {

    /**
     * Starts no activity here; the activity is only checked for null before the office plugin's
     * package name goes to AppPackageUtils.openPromotionPage.
     */
    public static void openOffice(Activity activity){
        if(activity == null){
            return ;
        }
        AppPackageUtils.openPromotionPage(PluginOffice.PACKAGE_NAME);
    }

    /**
     * 打开全部字体
     */
    public static void openAllFonts(Activity activity, String[] downloads, int requestecode) {
        if(activity == null){
            return ;
        }
        Intent intent = new Intent(activity, ActivityAllFont.class);
        // A null array is left out, so the receiving screen sees no "downloads" extra at all.
        if (downloads != null) {
            intent.putExtra("downloads", downloads);
        }
        // 0 selects startActivity; any other value goes through safeStartActivityForResult with
        // that code.
        if (requestecode == 0) {
            safeStartActivity(activity, intent);
        } else {
            safeStartActivityForResult(activity, intent, requestecode);
        }
        // The transition is applied to whatever APP.getCurrActivity() returns, not to the activity
        // argument.
        Util.overridePendingTransition(APP.getCurrActivity(),
                R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 打开皮肤页面
     */
    public static void openSkin(Activity activity, String[] downloads, int skin_pos) {
        if(activity == null){
            return ;
        }
        Intent intent = new Intent(activity, ActivitySkin.class);
        // skin_pos is always sent, even when downloads is null.
        intent.putExtra("skin_pos", skin_pos);
        if (downloads != null) {
            intent.putExtra("downloads", downloads);
        }
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(APP.getCurrActivity(),
                R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 弹出样式字体管理页面
     */
    public static void openFontDialog(Activity activity, String[] downloads, int requestecode, int hight) {
        if(activity == null){
            return ;
        }
        Intent intent = new Intent(activity, ActivityFontDialog.class);
        // The orientation comes from APP.getCurrActivity(), not from the activity argument.
        intent.putExtra("orientation", APP.getCurrActivity().getRequestedOrientation());
        intent.putExtra("hight", hight);
        if (downloads != null) {
            intent.putExtra("downloads", downloads);
        }
        if (requestecode == 0) {
            safeStartActivity(activity, intent);
        } else {
            safeStartActivityForResult(activity, intent, requestecode);
        }
        // Dialog screens slide in from the bottom, with the transition set on the passed activity.
        Util.overridePendingTransition(activity, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * 打开插件主页面
     */
    public static void openPluginMain(Activity activity, String[] downloads) {
        if(activity == null){
            return ;
        }
        Intent intent = new Intent(activity, ActivityPluginMain.class);
        if (downloads != null) {
            intent.putExtra("downloads", downloads);
        }
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(APP.getCurrActivity(),
                R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 下载管理主页面
     */
    public static void openDownload(Activity activity, String[] downloads) {
        Intent intent = new Intent(activity, ActivityDownload.class);
        if (downloads != null) {
            intent.putExtra("downloads", downloads);
        }
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(APP.getCurrActivity(),
                R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 弹出翻页设置页面
     *
     * @param allowShowScrollEffect 是否允许显示滚屏效果
     */
    public static void openPageDialog(Activity activity, int requestecode, int hight, boolean allowShowScrollEffect) {
        if(activity == null){
            return ;
        }
        Intent intent = new Intent(activity, ActivityPageDialog.class);
        intent.putExtra("orientation", APP.getCurrActivity().getRequestedOrientation());
        intent.putExtra("hight", hight);
        // allowShowScrollEffect is forwarded as a boolean extra alongside orientation and height.
        intent.putExtra("allowShowScrollEffect", allowShowScrollEffect);
        if (requestecode == 0) {
            safeStartActivity(activity, intent);
        } else {
            safeStartActivityForResult(activity, intent, requestecode);
        }
        Util.overridePendingTransition(activity, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    public static void openTtsPlugin(Activity activity) {
        if(activity == null){
            return ;
        }
        Intent intent = new Intent(activity, ActivityPluginMain.class);
        // Opens the plugin main screen with a one-element downloads array whose path
        // FileDownloadConfig builds from the fixed "plugin_tts" key.
        intent.putExtra("downloads", new String[]{FileDownloadConfig.getDownloadFilePath("plugin_tts")});
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(APP.getCurrActivity(),
                R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void openDictPlugin(Activity activity) {
        if(activity == null){
            return ;
        }
        Intent intent = new Intent(activity, ActivityPluginMain.class);
        // Same as openTtsPlugin, but with the "plugin_dict" key.
        intent.putExtra("downloads", new String[]{FileDownloadConfig.getDownloadFilePath("plugin_dict")});
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(APP.getCurrActivity(),
                R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Does nothing; the activity is ignored.
     */
    public static void showNothing(Activity activity) {

    }

    /**
     * 打开插件主页面，附带轮播行 SliedeRow
     */
    public static void openPluginMainWithRow(Activity activity, String[] downloads, Slide SliedeRow) {
        if(activity == null){
            return ;
        }
        Intent intent = new Intent(activity, ActivityPluginMain.class);
        if (downloads != null) {
            intent.putExtra("downloads", downloads);
        }
        // The row is added only when non-null, through a putExtra overload, so it travels as
        // Parcelable or Serializable data.
        if (SliedeRow != null) {
            intent.putExtra("SliedeRow", SliedeRow);
        }
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(APP.getCurrActivity(),
                R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Same pair as in BookListNavigator: log a fixed line first, return on a null intent,
     * otherwise require a non-null activity.
     */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
