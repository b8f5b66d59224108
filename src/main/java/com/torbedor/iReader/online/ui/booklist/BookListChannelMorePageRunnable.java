/*
 * Runs after a page of the "more" list arrives. It advances the page offset by pageSize and
 * compares the offset with totalCount to set the footer to loading or "END". It then updates the
 * title and pushes the item list into the adapter.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.read.R;

class BookListChannelMorePageRunnable implements Runnable {

    final ActivityBookListChannelMore moreActivity;

    BookListChannelMorePageRunnable(ActivityBookListChannelMore moreActivity) {
        this.moreActivity = moreActivity;
    }

    @Override
    public void run() {

        // page acts as an item offset. With pageSize 20 and totalCount 45, it goes 20, 40, 60, and
        // 60 > 45 ends loading.
        moreActivity.page = moreActivity.page + moreActivity.pageSize;
        if (moreActivity.page <= moreActivity.totalCount) {
            moreActivity.isLoading = true;
            moreActivity.footerText
                    .setText(moreActivity.getResources().getString(R.string.dealing_tip));
            moreActivity.footerProgress.setVisibility(View.VISIBLE);
        } else {
            moreActivity.isLoading = false;
            moreActivity.footerText.setText("END");
            moreActivity.footerProgress.setVisibility(View.GONE);
            // When every item fits in one page, e.g. totalCount 15 with pageSize 20, the footer is
            // removed entirely rather than left showing END.
            if (moreActivity.totalCount <= moreActivity.pageSize) {
                moreActivity.listView.removeFooterView(moreActivity.footerView);
            }
        }

        if (!TextUtils.isEmpty(moreActivity.className)) {
            moreActivity.titleBar.setTitleText(moreActivity.className);
        }
        if (moreActivity.adapter != null) {
            moreActivity.adapter.setData(moreActivity.items);
        }
    }

}
