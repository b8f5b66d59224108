/*
 * Adjusts reader padding and margins on notched screens, using the layout type codes from
 * ReadLayout and the menu header height IMenu.MENU_HEAD_HEI as the inset size. Depending on the
 * layout type and on flags in the shared read config from ConfigMgr, the header height goes to
 * either the top or the left edge. On a screen without a notch the view methods change nothing,
 * getLeftInset returns 0, and applyConfigPadding passes the render config padding through
 * unaltered.
 */
package readtheme;

import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;

import app.region.NotchUtil;

public class LayoutHelper {

    /**
     * Returns the screen direction stored in the shared read config, with no mapping applied.
     */
    public static int getScreenDirection() {
        return ConfigMgr.getInstance().getReadConfig().mScreenDirection;
    }

    /**
     * Example: on a notched screen with layoutTypeOne (0) the inset is MENU_HEAD_HEI. With
     * layoutTypeTwo or layoutTypeScroll, or without a notch, it is 0.
     */
    public static int getLeftInset(int layoutType) {
        int leftInset = 0;
        if (NotchUtil.isNotchScreen() && layoutType == ReadLayout.layoutTypeOne) {
            leftInset = IMenu.MENU_HEAD_HEI;
        }
        return leftInset;
    }

    public static int getCartoonFlag() {
        // Returns 0 in portrait cartoon mode and 1 otherwise.
        return CartoonHelper.isPortraitMode(0) ? 0 : 1;
    }

    /**
     * Starts from the four render config paddings and, on a notched screen, overrides one edge
     * with the header height before handing all four to the layout core. For layoutTypeOne the top
     * padding is replaced only when the top info bar is disabled. For any other type the left
     * padding is replaced whatever the info bar flag is.
     */
    public static void applyConfigPadding(LayoutCore layoutCore, RenderConfig renderConfig, int layoutType) {
        int iPaddingLeft = renderConfig.getLeftPadding();
        int iPaddingTop = renderConfig.getTopPadding();
        int iPaddingRight = renderConfig.getRightPadding();
        int iPaddingBottom = renderConfig.getBottomPadding();
        if (NotchUtil.isNotchScreen()) {
            if (!ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar || layoutType != ReadLayout.layoutTypeOne) {
                if (layoutType == ReadLayout.layoutTypeOne) {
                    iPaddingTop = IMenu.MENU_HEAD_HEI;
                } else {
                    iPaddingLeft = IMenu.MENU_HEAD_HEI;
                }
            }
        }
        layoutCore.setConfigPadding(iPaddingLeft, iPaddingTop, iPaddingRight, iPaddingBottom);
    }

    /**
     * Only on a notched screen in layoutTypeOne with the system bar hidden does the view get a top
     * margin of the header height. Layout params that are not margin params are left alone, and
     * setLayoutParams is called again so the view takes the changed margin.
     */
    public static void applyTopMargin(View view, int layoutType) {
        if (NotchUtil.isNotchScreen() && layoutType == ReadLayout.layoutTypeOne) {
            if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = IMenu.MENU_HEAD_HEI;
                    view.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Counterpart of applyTopMargin for the types other than layoutTypeOne: sets the left margin
     * to the header height on a notched screen, without checking the system bar flag.
     */
    public static void applyLeftMargin(View view, int layoutType) {
        if (NotchUtil.isNotchScreen() && layoutType != ReadLayout.layoutTypeOne) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = IMenu.MENU_HEAD_HEI;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Sets the left padding by layout type on a notched screen, keeping the other three paddings:
     * 0 for layoutTypeOne and the header height for the other types. The early returns mean a call
     * that would change nothing makes no setPadding call.
     */
    public static void applyLeftPadding(View view, int layoutType) {
        if (NotchUtil.isNotchScreen()) {
            if (layoutType == ReadLayout.layoutTypeOne) {
                if (view.getPaddingLeft() == 0) {
                    return;
                }
                view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            } else {
                if (view.getPaddingLeft() == IMenu.MENU_HEAD_HEI) {
                    return;
                }
                view.setPadding(IMenu.MENU_HEAD_HEI, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }
}
