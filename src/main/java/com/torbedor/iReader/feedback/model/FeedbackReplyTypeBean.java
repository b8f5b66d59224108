/*
 * One row of a feedback conversation, marked by type as user text, app text, user photo, app photo
 * or a time stamp. Each factory sets type and createTime plus only the field its kind uses:
 * content for text and photoUrl for photos. getHtmlSpanContent parses content as HTML once, caches
 * the result, and replaces each link span with an InnerWebURLSpan.
 */
package com.torbedor.iReader.feedback.model;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.torbedor.iReader.feedback.util.InnerWebURLSpan;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.LOG;

import android.text.Html;

/**
 * 反馈内容各类型Bean
 */
public class FeedbackReplyTypeBean extends LoadMoreBean {
    /**
     * The five kinds have distinct values from 0 to 4, and the type field holds one of them.
     */
    public static final int TYPE_USER_TEXT = 0;
    public static final int TYPE_APP_TEXT = 1;
    public static final int TYPE_USER_PHOTO = 2;
    public static final int TYPE_APP_PHOTO = 3;
    public static final int TYPE_REPLY_TIME = 4;
    public int type;
    public String photoUrl;
    public String content;
    public String createTime;
    /**
     * Cache for getHtmlSpanContent; it stays null until that method parses content.
     */
    public Spanned mHtmlSpanContent;

    public static FeedbackReplyTypeBean createUserTextItem(String content, String createTime) {
        FeedbackReplyTypeBean item = new FeedbackReplyTypeBean();
        item.type = TYPE_USER_TEXT;
        item.content = content;
        item.createTime = createTime;
        return item;
    }

    public static FeedbackReplyTypeBean createAppTextItem(String content, String createTime) {
        FeedbackReplyTypeBean item = new FeedbackReplyTypeBean();
        item.type = TYPE_APP_TEXT;
        item.content = content;
        item.createTime = createTime;
        return item;
    }

    public static FeedbackReplyTypeBean createUserPhotoItem(String url, String createTime) {
        FeedbackReplyTypeBean item = new FeedbackReplyTypeBean();
        item.type = TYPE_USER_PHOTO;
        item.photoUrl = url;
        item.createTime = createTime;
        return item;
    }

    public static FeedbackReplyTypeBean createAppPhotoItem(String url, String createTime) {
        FeedbackReplyTypeBean item = new FeedbackReplyTypeBean();
        item.type = TYPE_APP_PHOTO;
        item.photoUrl = url;
        item.createTime = createTime;
        return item;
    }

    public static FeedbackReplyTypeBean createTimeItem(String createTime) {
        FeedbackReplyTypeBean item = new FeedbackReplyTypeBean();
        item.type = TYPE_REPLY_TIME;
        item.createTime = createTime;
        return item;
    }

    public CharSequence getHtmlSpanContent() {
        // A cached value is returned only when it is non-empty, so an empty parse is redone on the
        // next call.
        if (!TextUtils.isEmpty(mHtmlSpanContent)) return mHtmlSpanContent;
        // Null or empty content is returned as it is, without parsing.
        if (TextUtils.isEmpty(content)) return content;
        try {
            mHtmlSpanContent = Html.fromHtml(content);
            URLSpan[] spans = mHtmlSpanContent.getSpans(0, mHtmlSpanContent.length(), URLSpan.class);
            // Spans can be swapped in place only on a SpannableStringBuilder, so other results, or
            // text with no links, are returned as parsed.
            if (!(mHtmlSpanContent instanceof SpannableStringBuilder)
                    || spans == null || spans.length <= 0) {
                return mHtmlSpanContent;
            }
            //将链接Span替换为应用内打开的Span
            for (URLSpan span : spans) {
                // Start and end must be read before removeSpan, because a removed span no longer
                // reports a position.
                int start = mHtmlSpanContent.getSpanStart(span);
                int end = mHtmlSpanContent.getSpanEnd(span);
                // The replacement keeps the same URL and covers the same range, and the exclusive
                // flags keep text inserted at either edge out of the link.
                InnerWebURLSpan replaceSpan = new InnerWebURLSpan(span.getURL());
                ((SpannableStringBuilder) mHtmlSpanContent).removeSpan(span);
                ((SpannableStringBuilder) mHtmlSpanContent).setSpan(replaceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return mHtmlSpanContent;
        } catch (Exception e) {
            // On a parse or span error the message is logged, and the method falls through to
            // return the raw content.
            LOG.E("forHtml", e.getMessage());
        }
        return content;
    }
}
