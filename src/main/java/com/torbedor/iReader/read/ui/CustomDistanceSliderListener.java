/*
 * Applies the custom spacing window's four sliders to the reader settings as the user drags them.
 * The moved slider is found by comparing references with the window's slider fields. Paragraph and
 * line spacing take the position divided by 10. Vertical and horizontal padding take the position
 * as hundredths of an inch, converted to pixels.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.window.WindowReadCustomDistance;

class CustomDistanceSliderListener  implements Slider.OnPositionChangeListener {
    final Activity_BookBrowser_TXT activity;
    final WindowReadCustomDistance distanceWindow;

    CustomDistanceSliderListener(Activity_BookBrowser_TXT activity, WindowReadCustomDistance distanceWindow) {
        this.activity = activity;
        this.distanceWindow = distanceWindow;
    }

    @Override
    public void onPositionChanged(Slider slider, boolean fromUser, float oldPercent, float newPercent, int oldPos, int newPos) {
        // Position changes made from code are ignored, so setting a slider programmatically writes
        // nothing back.
        if (!fromUser) {
            return;
        }
        float val = newPos;
        int type = 0;
        if (this.distanceWindow.paragraphSlider == slider) {
            // For example, position 15 gives a paragraph spacing of 1.5.
            this.activity.readSetting.setSectSpace(val / 10.0f);
            type = 1;
        } else if (this.distanceWindow.lineSlider == slider) {
            this.activity.readSetting.setLineSpace(val / 10.0f);
            type = 2;
        } else if (this.distanceWindow.upDownSlider == slider) {
            // Position 25 means 0.25 inch, which Util.inToPixel converts to a pixel count.
            int ud = Util.inToPixel(this.activity.getApplicationContext(), val / 100.0f);
            this.activity.readSetting.setVerticalPadding(ud);
            type = 3;
        } else if (this.distanceWindow.leftRightSlider == slider) {
            int lr = Util.inToPixel(this.activity.getApplicationContext(), val / 100.0f);
            this.activity.readSetting.setHorizontalPadding(lr);
            type = 4;
        }
        // An unmatched slider leaves type at 0, and the event is still sent with value 0.
        LOG.I("devTest", "da dian jianju:" + type);
        BEvent.event("bkmu0605", String.valueOf(type));
    }
}
