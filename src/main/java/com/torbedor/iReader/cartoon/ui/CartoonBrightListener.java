/*
 * Reacts to the reader's brightness panel and acts only on the night-mode switch; brightness
 * changes and the system switch are ignored. Switching turns automatic night mode off, applies the
 * chosen mode through the activity's config changer and shows a notice. It then adds or removes
 * the night overlay on the window's decor view, toggles the activity's nightView, and logs the
 * change to two event channels with the comic id.
 */
package com.torbedor.iReader.cartoon.ui;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.ui.window.ListenerBright;

import java.util.HashMap;

class CartoonBrightListener implements ListenerBright {
    final ActivityCartoon cartoon;

    CartoonBrightListener(ActivityCartoon a) {
        cartoon = a;
    }

    @Override
    public void onChangeBright(float value) {
    }

    @Override
    public void onSwitchSys(boolean b) {
    }

    @Override
    public void onSwitchNight(boolean night) {
        // Without the overlay view nothing is done at all, not even the theme change or the flag
        // reset.
        if (cartoon.nightView == null) {
            return;
        }
        NightThemeManager.autoNightEnabled = false;
        cartoon.configChanger.applyNightMode(night, false, true);
        NightThemeManager.showNightSnackbar(cartoon);
        if (night) {
            NightThemeManager.addNightView(cartoon.getWindow().getDecorView());
            cartoon.nightView.setVisibility(View.VISIBLE);
            // tg is "1" for night and "0" for day, and an empty comic id is sent as the text
            // "null".
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("tg", "1");
            BEvent.event("nightMode_open", m);
            BEvent.umEvent("book_reading_operation",
                    UmengParams.buildParams("operation", "cartoon_night", "book_id",
                            TextUtils.isEmpty(cartoon.cartoonId) ? "null" : cartoon.cartoonId));
        } else {
            NightThemeManager.removeNightView(cartoon.getWindow().getDecorView());
            cartoon.nightView.setVisibility(View.GONE);
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("tg", "0");
            BEvent.event("nightMode_open", m);
            BEvent.umEvent("book_reading_operation",
                    UmengParams.buildParams("operation", "cartoon_light", "book_id",
                            TextUtils.isEmpty(cartoon.cartoonId) ? "null" : cartoon.cartoonId));
        }
    }
}
