/*
 * Click handler that reads a clicked view's tag as a page number and passes it to the pager host's
 * onPageChanged.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.text.TextUtils;
import android.view.View;

/**
 * On item header tab click handler.
 */
class PagerTabClickListener implements View.OnClickListener {
    final FontPagerAdapter host;

    PagerTabClickListener(FontPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The view must carry a tag; a null tag throws NullPointerException here.
        String tag = v.getTag().toString();
        // Tags that are not all digits are ignored. An empty tag passes this check, but decode
        // then throws, and the catch ignores it. Integer.decode reads a leading 0 as octal, so
        // "010" gives page 8.
        if (TextUtils.isDigitsOnly(tag)) {
            try {
                int position = Integer.decode(tag);
                host.host.onPageChanged(position);
            } catch (NumberFormatException e) {
            }
        }
    }
}
