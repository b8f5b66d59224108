/*
 * Runnable that hands a font list to the list adapter found for one pager position of the host
 * activity and redraws that list.
 */
package com.torbedor.iReader.fileDownload.UI;

import java.util.List;

class AdapterRefreshTask implements Runnable {
    final ActivityAllFont activity;
    final int position;
    final List fonts;

    AdapterRefreshTask(ActivityAllFont host, int position, List fonts) {
        activity = host;
        this.position = position;
        this.fonts = fonts;
    }

    @Override
    public void run() {
        ActivityAllFont font = activity;
        FontListAdapter adapter = font.pagerAdapter.getFontAdapter(position);
        // getFontAdapter returns null when no page has been built for this value yet, and then the
        // refresh is skipped.
        if (adapter != null) {
            adapter.setFonts(fonts);
            adapter.notifyDataSetChanged();
        }
    }
}
