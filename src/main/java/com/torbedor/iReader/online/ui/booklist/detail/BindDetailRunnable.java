/*
 * Copies the activity's parsed detailData into its views. A null detail shows the no-network view
 * and stops. Otherwise it sets the list-type view, advances the page counter, builds a
 * BookListDetailAdapter over the first books if any came back, and fills the header counts, owner
 * name, introduction, replenish toggle and visibility icons from detailData and its info.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class BindDetailRunnable implements Runnable {
        final ActivityDetailEdit activity;
        
        BindDetailRunnable(ActivityDetailEdit activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void run() {
            int listType;
            
            if (null == activity.detailData) {
                activity.noNetView.setVisibility(View.VISIBLE);
                return;
            } else {
                activity.noNetView.setVisibility(View.GONE);
            }
            
            listType = activity.detailData.listType;
            // Type 2 shows listTypeView and 1 hides it; any other value leaves its visibility as
            // it was.
            if (2 == listType) {
                activity.listTypeView.setVisibility(View.VISIBLE);
            } else if (1 == listType) {
                activity.listTypeView.setVisibility(View.GONE);
            }
            
            // The page counter advances even when no books came back.
            activity.page++;
            
            // updateLoadState gets the book count here and 0 for a null or empty list; the list
            // view and adapter are set up only in the non-empty case.
            if (null != activity.detailData.books && activity.detailData.books.size() > 0) {
                activity.updateLoadState(activity.detailData.books.size());
                activity.listView.setVisibility(View.VISIBLE);
                // Each run builds a new adapter, replacing any earlier one on the list view.
                activity.presenter = new BookListDetailAdapter(activity.detailData.books, activity, true, activity.bookListId);
                activity.presenter.setListType(activity.detailData.listType);
                activity.listView.setILoadMoreListener(activity.loadMoreListener);
                activity.listView.setAdapter(activity.presenter);
                activity.presenter.notifyDataSetChanged();
            } else {
                activity.updateLoadState(0);
            }
            
            // Numeric fields become text by concatenating with "", since setText with an int would
            // be read as a resource id.
            activity.createTimeTv.setText(BookListHelper.formatDate(activity.detailData.createTime + ""));
            activity.likeCountTv.setText(APP.getString(R.string.booklist_detail_tag) + activity.detailData.tag);
            activity.collectNumTv.setText(activity.detailData.collectCount + "");
            activity.commentNumTv.setText(activity.detailData.commentCount + "");
            activity.likeNumTv.setText(activity.detailData.likeCount + "");
            activity.ownerNameTv.setText(activity.detailData.info.name);
            String introduce = activity.detailData.info.description;
            activity.setIntroduce(introduce);
            // Only "yes" in any case shows the open toggle; any other value, null included, shows
            // the closed one.
            if ("yes".equalsIgnoreCase(activity.detailData.info.canAdd)) {
                activity.setToggleDrawable(R.drawable.booklist_replenish_open);
            } else {
                activity.setToggleDrawable(R.drawable.booklist_replenish_close);
            }
            // Only "public" shows the share icon and the visible switch icon.
            if ("public".equalsIgnoreCase(activity.detailData.info.visibility)) {
                activity.shareIcon.setVisibility(View.VISIBLE);
                activity.switchIcon.setImageResource(R.drawable.booklist_switch_icon_visible);
            } else {
                activity.shareIcon.setVisibility(View.GONE);
                activity.switchIcon.setImageResource(R.drawable.booklist_switch_icon_invisible);
            }
        }
    }
