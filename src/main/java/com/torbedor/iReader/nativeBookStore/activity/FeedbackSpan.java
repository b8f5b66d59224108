/*
 * Clickable text span on the charge screen that opens a fixed feedback page through Online.openUrl
 * when tapped. Its draw step sets the md_text_color resource colour on the paint and then applies
 * the default span styling.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.read.R;

class FeedbackSpan extends ClickableSpan {
    final ActivityCharge charge;

    FeedbackSpan(ActivityCharge activityCharge) {
        charge = activityCharge;
    }

    @Override
    public void onClick(View widget) {
        String strUrl = "http://service.example/feedback.php";
        Online.openUrl(strUrl, -1, "", false);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(charge.getResources().getColor(R.color.md_text_color));
        super.updateDrawState(ds);
    }
}
