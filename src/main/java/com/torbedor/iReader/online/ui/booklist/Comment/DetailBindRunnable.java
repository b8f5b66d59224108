/*
 * Fills the comment detail screen from one ReplyItem: an optional "from" line linking back to the
 * book list, plus the author, date, text, counts and an asynchronously loaded avatar. It does
 * nothing when the reply is null. The DetailSourceClickListener and DetailImageListener it creates
 * keep this runnable to reach the activity later.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.online.ui.booklist.detail.BookListHelper;
import com.torbedor.read.R;

import app.resources.ResourceIds;

/**
 * 数据绑定
 */
class DetailBindRunnable implements Runnable {
    final ActivityCommentDetail activity;
    final ReplyItem reply;

    DetailBindRunnable(ActivityCommentDetail activityCommentDetail, ReplyItem replyItem) {
        activity = activityCommentDetail;
        reply = replyItem;
    }

    public void run() {
        if (reply != null) {
            // The source line is shown only when isShowTitle equals "true" ignoring case;
            // otherwise its visibility is left untouched.
            if ("true".equalsIgnoreCase(activity.isShowTitle)) {
                activity.fromBookListNameTv.setVisibility(View.VISIBLE);
                TextView textView = activity.fromBookListNameTv;
                StringBuilder stringBuilder = new StringBuilder();
                R.string strings = ResourceIds.stringIds;
                textView.setText(stringBuilder.append(APP.getString(R.string.booklist_detail_from)).append(":").append(activity.bookListName).toString());
                activity.fromBookListNameTv.setOnClickListener(new DetailSourceClickListener(this));
            }
            activity.nameTv.setText(reply.author);
            // As in the list adapter, the title field supplies the date shown.
            activity.timeTv.setText(BookListHelper.formatDate(reply.title));
            activity.contentTv.setText(reply.toText());
            activity.numTv.setText("" + reply.replyCount);
            activity.likeNumTv.setText("" + reply.likeCount);
            // The local path is the image save directory joined directly with imageUrl, and
            // DetailImageListener only draws a result whose cache key equals it.
            String localPath = PATH.getImageSaveDir() + reply.imageUrl;
            VolleyLoader.getInstance().get(reply.imageUrl, localPath, new DetailImageListener(this, localPath));
        }
    }
}
