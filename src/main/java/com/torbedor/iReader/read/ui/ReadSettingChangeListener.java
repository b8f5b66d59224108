/*
 * Applies size changes from the reading settings. Type 0 sets the title size and type 1 passes the
 * value to sizeTo, and each logs a behavior event with the new value. Other types are ignored.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class ReadSettingChangeListener  implements SizeChangeListener{
    final Activity_BookBrowser_TXT activity;

    ReadSettingChangeListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int type, int params) {
        switch (type) {
            case 0:
                this.activity.readSetting.setTitleSize(params);
                BEvent.event("bkmu0602", params);
                return;
            case 1:
                this.activity.readSetting.sizeTo(params);
                BEvent.event("bkmu060301", params);
                return;
            default:
                return;
        }
    }
}
