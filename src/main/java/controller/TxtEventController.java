/*
 * Base for controllers attached to the TXT reading screen. It holds the activity and its view
 * binding, and gives empty lifecycle and input hooks that subclasses override as needed. It also
 * decides whether the current reading theme counts as dark. Each subclass reports its kind through
 * getType.
 */
package controller;

import text.StringUtils;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.databinding.BrowserTxtBinding;

import util.Intrinsics;

import model.ReaderInfo;

import org.jetbrains.annotations.NotNull;

public abstract class TxtEventController {
    /**
     * Kind of the concrete controller, supplied by each subclass.
     */
    public abstract int getType();
    
    @NotNull
    public final Activity_BookBrowser_TXT readActivity;
    
    @NotNull
    public final BrowserTxtBinding mBinding;
    
    public TxtEventController(@NotNull Activity_BookBrowser_TXT readActivity, @NotNull BrowserTxtBinding mBinding) {
        super();
        Intrinsics.checkNotNullParameter(readActivity, "readActivity");
        Intrinsics.checkNotNullParameter(mBinding, "mBinding");
        this.readActivity = readActivity;
        this.mBinding = mBinding;
    }
    
    public void onStart() {
    }
    
    public void onStop() {
    }
    
    public void onPause() {
    }
    
    public void onCreate() {
    }
    
    public void onInfoChanged(@NotNull ReaderInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
    }
    
    public void onResume() {
    }
    
    public void onRecycle() {
    }
    
    /**
     * The base returns false here and in onMenuPressed; subclasses override these to report their
     * own result.
     */
    public boolean onBackPressed() {
        return false;
    }
    
    public boolean onMenuPressed() {
        return false;
    }
    
    public final boolean isDarkTheme() {
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return true;
        }
        String themeName = ConfigMgr.getInstance().getReadConfig().mRead_Theme.themeName;
        Intrinsics.checkNotNullExpressionValue(themeName, "getInstance().readConfig.mRead_Theme.themeName");
        if (StringUtils.startsWith(themeName, "@string/", false, 2, null)) {
            // Index 8 is the length of "@string/", so a name such as "@string/abc" becomes "abc"
            // before the comparison.
            themeName = themeName.substring(8);
            Intrinsics.checkNotNullExpressionValue(themeName, "this as java.lang.String).substring(startIndex)");
        }
        return Intrinsics.areEqual((Object) themeName, (Object) "cheme5")
                || Intrinsics.areEqual((Object) themeName, (Object) "cheme6");
    }
    
    @NotNull
    public final Activity_BookBrowser_TXT getReadActivity() {
        return this.readActivity;
    }
    
    @NotNull
    public final BrowserTxtBinding getBinding() {
        return this.mBinding;
    }
}
