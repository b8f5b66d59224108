/*
 * Click handler that puts the page view into its loading state and asks the view's reload listener
 * to reload either the whole chapter or one page.
 */
package com.torbedor.iReader.cartoon.view;

import android.view.View;

import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.read.R;

class ReloadClickListener implements View.OnClickListener {
    final CartoonPageView pageView;

    ReloadClickListener(CartoonPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onClick(View v) {
        CartoonBookInfo.CartoonChapter pageInfo = (CartoonBookInfo.CartoonChapter) pageView.getTag(R.id.tag_key);
        // With no reload listener set, the click does nothing, not even show loading.
        if (pageView.reloadListener != null) {
            pageView.showLoading();
            // Sentinel pages reload by the view's chapterId; any other tagged page reloads only
            // itself.
            if (CartoonUtil.isSentinelPage(pageInfo)) {
                pageView.reloadListener.onChapterReload(pageView.chapterId);
            } else {
                pageView.reloadListener.onPageReload(pageInfo);
            }
        }
    }
}
