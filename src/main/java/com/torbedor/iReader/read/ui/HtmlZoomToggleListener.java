/*
 * Toggles two-finger zoom in the HTML reader: it stores the switch state, sets the button's
 * content description and updates the web view's zoom settings.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.View.box.listener.StateChangeListener;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

/** HTML 阅读器切换双指手势监听 */
class HtmlZoomToggleListener implements StateChangeListener
{
    /** 视图层 */
    final Activity_BookBrowser_HTML activity;

    HtmlZoomToggleListener(Activity_BookBrowser_HTML view) {this.activity = view;}

    @Override
    public void onStateChanged(View button, boolean enabled)
    {
        activity.configChanger.setZoomEnabled(enabled);

        if(enabled)
        {
            Util.setContentDesc(button, "zoom_two_finger_disable/on");
        }
        else
        {
            Util.setContentDesc(button, "zoom_two_finger_disable/off");
        }

        // Both settings take mEnableChmZoom from ConfigMgr instead of the enabled argument, so
        // they follow whatever the config holds after setZoomEnabled above.
        activity.webSettings.setBuiltInZoomControls(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
        activity.webSettings.setSupportZoom(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
    }
}
