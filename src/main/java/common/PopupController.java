package common;

import android.app.Activity;
import android.widget.PopupWindow;

import com.torbedor.iReader.home.HomeActivity;

import app.popup.PopupManager;

/**
 * Shows the server-configured popup of a page position (for example 4 on the mine page, 16 on the
 * welfare page) through the home screen's common popup manager. It is busy while the popup it last
 * asked for is on screen, so a page does not queue a second one over it.
 */
public final class PopupController {

    public static final PopupController INSTANCE = new PopupController();

    private PopupManager popupManager;

    private PopupController() {
    }

    public boolean isBusy() {
        return popupManager != null && popupManager.isShowing();
    }

    /**
     * Only the home screen holds a popup manager; other activities get no popup.
     */
    public void showPopup(Activity activity, int position, PopupWindow.OnDismissListener listener) {
        if (!(activity instanceof HomeActivity)) {
            return;
        }
        popupManager = ((HomeActivity) activity).getCommonPopupManager();
        popupManager.showPopupForTab(position, listener);
    }
}
