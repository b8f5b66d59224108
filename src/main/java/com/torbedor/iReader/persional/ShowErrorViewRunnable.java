/*
 * Shows the load-error view: on first use it inflates the view from its ViewStub and wires the
 * retry text, and afterwards it only toggles visibility; the activity handles retry clicks.
 */
package com.torbedor.iReader.persional;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class ShowErrorViewRunnable implements Runnable {
    final ActivityPersional activity;

    ShowErrorViewRunnable(ActivityPersional activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A ViewStub can be inflated only once, so the inflated view is kept in errorView, and
        // later calls just make it visible again.
        if (activity.errorView == null) {
            ViewStub stub = (ViewStub) activity.findViewById(R.id.store_loading_error);
            activity.errorView = stub.inflate();
            activity.errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(activity);
            TextView tv = (TextView) activity.errorView.findViewById(R.id.online_error_btn_retry);
            String str = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            int color = APP.getAppContext().getResources().getColor(R.color.md_text_color);
            ForegroundColorSpan ss = new ForegroundColorSpan(color);
            // colour the part after the full-width comma
            int start = str.indexOf("，") + 1;
            // This base colour covers the text before the span, and the span's md_text_color
            // overrides it for the tail.
            tv.setTextColor(activity.getResources().getColor(R.color.cartoon_bookmark_page));

            // With no full-width comma, indexOf returns -1 and start becomes 0, so the whole text
            // is coloured; a comma at index 4 of a 10-character string gives a span from 5 to 10.
            style.setSpan(ss, start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(style);
            tv.setOnClickListener(activity);
        } else {
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }
}
