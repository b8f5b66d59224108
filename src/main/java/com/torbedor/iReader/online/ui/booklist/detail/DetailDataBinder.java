/*
 * Runs after ActivityDetail.detailData has been parsed and fills the whole detail screen from it.
 * It requests up to four header covers through setHeadBitmap, which leads to
 * BlurBackgroundListener. It then builds the book list or an empty-state row, fills the counters,
 * the description and its expand toggle, and starts the avatar load through AvatarImageListener.
 * Each run advances detail.page. A run with no data does nothing.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 将 {@link ActivityDetail#detailData} 中数据显示在 UI 控件上
 */
class DetailDataBinder implements Runnable {
    final ActivityDetail detail;

    DetailDataBinder(ActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        if (detail.detailData == null) {
            return;
        }
        detail.noNetView.setVisibility(View.GONE);
        // Edit controls are set up before any data-dependent views are filled.
        detail.initEditViews();

        // 将 books 中的前四项图片添加到头部，同时刷新头部
        if (detail.detailData.books != null) {
            // Each book index from 0 to 3 maps to one header slot. For one to three books the
            // image count is set to match. For four or more books, only the first four slots are
            // requested and setImageCount is not called.
            int head = detail.detailData.books.size();
            if (head != 0) {
                if (head == 1) {
                    detail.setHeadBitmap(0);
                    detail.headView.setImageCount(1);
                } else if (head == 2) {
                    detail.setHeadBitmap(0);
                    detail.setHeadBitmap(1);
                    detail.headView.setImageCount(2);
                } else if (head == 3) {
                    detail.setHeadBitmap(0);
                    detail.setHeadBitmap(1);
                    detail.setHeadBitmap(2);
                    detail.headView.setImageCount(3);
                } else if (head >= 4) {
                    detail.setHeadBitmap(0);
                    detail.setHeadBitmap(1);
                    detail.setHeadBitmap(2);
                    detail.setHeadBitmap(3);
                }
            }
        }
        // 填书按钮
        if ("yes".equalsIgnoreCase(detail.detailData.info.replenish)) {
            detail.replenishContainer.setReplenishVisibility(View.VISIBLE);
        } else {
            detail.replenishContainer.setReplenishVisibility(View.GONE);
        }
        detail.replenishContainer.setBookListInfo(detail.bookListId, detail.detailData.info.name);
        // 读取数据
        int listType = detail.detailData.listType;
        // The page counter advances on every bind, even when the list turns out empty.
        detail.page++;
        // Each bind creates a new adapter from the full books list. updateLoadState receives the
        // number of books loaded so far, for example 20.
        if (detail.detailData.books != null && detail.detailData.books.size() > 0) {
            detail.listView.setVisibility(View.VISIBLE);
            detail.presenter = new BookListDetailAdapter(detail.detailData.books, detail, false, detail.bookListId);
            detail.listView.setAdapter(detail.presenter);
            detail.listView.setILoadMoreListener(detail.loadMoreListener);
            detail.updateLoadState(detail.detailData.books.size());
            detail.presenter.setListType(listType);
            detail.presenter.notifyDataSetChanged();
        } else {
            // 没有数据要隐藏Loadmore
            TextView addSomeBookTV = new TextView(detail.getApplicationContext());
            addSomeBookTV.setText(APP.getString(R.string.booklist_detail_add_some_book));
            addSomeBookTV.setGravity(Gravity.CENTER);
            addSomeBookTV.setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
            addSomeBookTV.setTextSize(15);
            addSomeBookTV.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) (DeviceInfor.DisplayHeight() - detail.headView.getTotalHeight() - Util.dipToPixel2(detail.getApplicationContext(), 150))));
            detail.listView.addHeaderView(addSomeBookTV);
            detail.listView.setAdapter(null);
            detail.updateLoadState(0);
            detail.listView.hideLoadMore();
            detail.listView.setDivider(null);
            detail.dividerLine.setVisibility(View.VISIBLE);
        }
        // 昵称，LV，标签，评论数，书单名
        detail.favCountTv.setText(detail.detailData.nickName);
        detail.bookCountTv.setText(" / LV" + detail.detailData.level);
        detail.likeCountTv.setText(APP.getString(R.string.booklist_detail_tag) + detail.detailData.tag);
        detail.commentCountTv.setText(APP.getString(R.string.booklist_detail_comment_reduce) + " " + (detail.detailData.commentCount));
        detail.ownerNameTv.setText(detail.detailData.info.name);
        // Any value other than "true", including null, shows the pressed collect icon. The same
        // rule applies to likes below.
        if (!"true".equalsIgnoreCase(detail.detailData.canCollect)) {
            detail.setTopDrawable(detail.authorTv, R.drawable.booklist_collect_press);
        }
        if (!"true".equalsIgnoreCase(detail.detailData.canLike)) {
            detail.setTopDrawable(detail.descriptionTv, R.drawable.booklist_like_press);
        }
        detail.authorTv.setText(APP.getString(R.string.booklist_detail_collect) + " " + detail.detailData.collectCount);
        detail.descriptionTv.setText(APP.getString(R.string.booklist_detail_dolike) + " " + detail.detailData.likeCount);

        if (TextUtils.isEmpty(detail.detailData.info.description)){
            detail.tagsTv.setText(APP.getString(R.string.booklist_detail_default_tag));
        } else {
            detail.tagsTv.setText(detail.detailData.info.description);
        }
        // 文字超出一行时显示展开按钮
        if (ActivityDetail.measureTextWidth(detail.tagsTv) > DeviceInfor.DisplayWidth() - Util.dipToPixel(detail, 75)) {
            detail.deployTv.setVisibility(View.VISIBLE);
            detail.deployTv.setText(APP.getString(R.string.booklist_detail_deploy));
            detail.introToggle.setOnClickListener(detail.deployClickListener);
        } else {
            detail.deployTv.setVisibility(View.GONE);
        }

        // 头像
        detail.avatarIv.setImageResource(R.drawable.profile_default_avatar);
        String avatarUrl = detail.detailData.avatarUrl;
        // The cache path serves as the loader's destination and is also the value the listener
        // matches responses against.
        String path = PATH.getImageCachePath(avatarUrl);
        VolleyLoader.getInstance().get(
            avatarUrl, path, new AvatarImageListener(this, path)
        );
    }
}
