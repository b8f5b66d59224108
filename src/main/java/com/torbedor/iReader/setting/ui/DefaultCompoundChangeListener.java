/*
 * Saves switch changes from the default settings screen. The changed view is matched by identity
 * against three switch fields on the activity. Each match stores the new state through the
 * activity's config changer and sets that switch's content description to an on or off key. The
 * real-book and progress switches also log an event. A view that matches no field is ignored.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;

class DefaultCompoundChangeListener implements BoxCheckListener {
    final ActivitySettingDefault activity;

    DefaultCompoundChangeListener(ActivitySettingDefault activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.View.box.listener.BoxCheckListener
    public void onStateChanged(View iSwitch, boolean checked) {
        if (this.activity.bookCoverSwitch == iSwitch) {
            // This switch drives the two-page setting, as its enable_two_page description keys
            // show.
            this.activity.configChanger.setTwoPageEnabled(checked);
            if (checked) {
                Util.setContentDesc(this.activity.bookCoverSwitch, "enable_two_page/on");
            } else {
                Util.setContentDesc(this.activity.bookCoverSwitch, "enable_two_page/off");
            }
        } else if (this.activity.realBookSwitch == iSwitch) {
            this.activity.configChanger.setRealBookEnabled(checked);
            // The state is logged as the text 1 or 0, not as a boolean.
            BEvent.event("mu050806", checked ? "1" : "0");
            if (checked) {
                Util.setContentDesc(this.activity.realBookSwitch, "real_book_edge/on");
            } else {
                Util.setContentDesc(this.activity.realBookSwitch, "real_book_edge/off");
            }
        } else if (this.activity.progressModeSwitch == iSwitch) {
            // Checked stores the page style, parsed from the integer text of the
            // ReadProg_Page_Value resource; resource text that is not an integer throws
            // NumberFormatException.
            if (checked) {
                this.activity.configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
                BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_page", null);
                // The checked (page) state is described as read_progress_style_percentage/on, and
                // the unchecked (percent) state as read_progress_style_percentage/off.
                Util.setContentDesc(this.activity.progressModeSwitch, "read_progress_style_percentage/on");
                // The return keeps the percent branch below for the unchecked case only.
                return;
            }
            this.activity.configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_baifenbi", null);
            Util.setContentDesc(this.activity.progressModeSwitch, "read_progress_style_percentage/off");
        }
    }
}
