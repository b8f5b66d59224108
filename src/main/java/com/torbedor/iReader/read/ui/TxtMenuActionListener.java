/*
 * Implements the TTS player callback interface, but each callback drives a settings-menu action of
 * the TXT reader. onStart and onClose dismiss the menu and then open a font screen. Other
 * callbacks change the font size or font, call changeLanguage, or switch to vertical layout.
 * onStop closes the settings view and rerenders. The two toggles return false when a guard refuses
 * the change and true otherwise, and they reset any active searcher after applying.
 */
package com.torbedor.iReader.read.ui;

import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.TtsPlayerCallback;
import com.torbedor.read.R;

import java.util.HashMap;

class TxtMenuActionListener implements TtsPlayerCallback {
    final Activity_BookBrowser_TXT activity;

    TxtMenuActionListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The menu is dismissed first; MoreFontsRunnable then opens the font activity 300 ms later
        // through the activity's handler.
        this.activity.mControl.dissmiss(900000001);
        this.activity.mHandler.postDelayed(new MoreFontsRunnable(this), 300);
    }

    @Override
    public void onTimeOutChanged(int value) {
        // The value is applied as the text size and logged unchanged.
        this.activity.configChanger.sizeTo(value);
        BEvent.event("bkmu0501", value);
    }

    @Override
    public void onVoiceChanged(String voice) {
        this.activity.configChanger.changeFont(voice, 0);
        BEvent.event("bkmu0502", voice);
    }

    @Override
    public boolean onSpeakToggled(boolean dayStyle) {
        // A book that cannot be edited gets a toast and false, and the config is left untouched.
        if (this.activity.book != null && !this.activity.book.canEdit()) {
            APP.showToast(R.string.book_forbiden_fjc);
            return false;
        } else {
            HashMap<String, String> fields = new HashMap<>();
            if (this.activity.book != null) {
                fields.put("bid", String.valueOf(this.activity.book.getBookItem().mBookID));
            }
            // tg is logged as 1 when the new state is false and as 0 when it is true.
            fields.put("tg", String.valueOf(!dayStyle ? 1 : 0));
            BEvent.event("bkmu060302", fields);
            this.activity.configChanger.changeLanguage(dayStyle);
            // The analytics event is sent only when the book has a positive book ID.
            if (!(this.activity.book == null || this.activity.book.getBookItem() == null || this.activity.book.getBookItem().mBookID <= 0)) {
                BEvent.gaEvent("Activity_BookBrowser_TXT", "change_trad", dayStyle ? "change_trad_on" : "change_trad_off", null);
            }
            // An active searcher is reset after the change; with none, the method still returns
            // true.
            if (this.activity.searcher == null) {
                return true;
            }
            this.activity.searcher.resetSearch();
            return true;
        }
    }

    @Override
    public void onStop() {
        this.activity.mControl.dissmiss(this.activity.settingView.getId());
        this.activity.refreshRender();
    }

    @Override
    public void onClose() {
        // The settings view's close callback flag is cleared before the menu is dismissed.
        this.activity.settingView.closeCallbackEnabled = false;
        this.activity.mControl.dissmiss(900000001);
        // Looper.getQueue() exists only from API 23 (M). Older versions use myQueue(), which is
        // the main queue only when this runs on the main thread.
        MessageQueue queue = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Looper.getMainLooper().getQueue() : Looper.myQueue();
        // The font dialog opens only once the queue goes idle, after the pending dismiss work has
        // run.
        queue.addIdleHandler(new EntranceIdleHandler(this));
    }

    @Override
    public boolean onTimingToggled(boolean nightMode) {
        // A book whose layout type is not 0 refuses the change with a toast and false, as does a
        // current HTML fee page.
        if (this.activity.book != null && this.activity.book.getLayoutType() != 0) {
            APP.showToast(R.string.book_forbiden_layout_type_change);
            return false;
        } else if (this.activity.layoutCore.isHtmlFeePageCur()) {
            APP.showToast(R.string.fee_page_vertical);
            return false;
        } else {
            HashMap<String, String> fields = new HashMap<>();
            // tg is 1 when switching to a non-vertical layout and 0 when switching to vertical.
            fields.put("tg", String.valueOf(!nightMode ? 1 : 0));
            BEvent.event("verTyp", fields);
            this.activity.configChanger.setVerticalLayout(nightMode);
            // When the saved effect is 3, the effect is reapplied and the page fully refreshed
            // after the layout switch. Other effects are left as they are.
            if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode == 3) {
                this.activity.layoutCore.setConfigEffectMode(ConfigMgr.getInstance().getReadConfig().mBookEffectMode);
                this.activity.layoutCore.reloadTurnEffect();
                this.activity.layoutCore.onRefreshPage(true);
            }
            if (this.activity.searcher == null) {
                return true;
            }
            this.activity.searcher.resetSearch();
            return true;
        }
    }
}
