/*
 * Adapter for a comment list view: it holds a flat list of typed rows (comments, their replies,
 * "more replies" rows, section headers, topics, topic replies and a loading footer) and builds a
 * row view for each type, reusing recycled views through holder tags. Replies sit directly after
 * their parent comment, and layout choices such as divider lines and bottom padding depend on the
 * type of the following row. Mutation methods insert or remove rows and mostly call
 * notifyDataSetChanged themselves, keeping the footer as the last row. Click handling and image
 * loading are handed to listener objects that get this adapter plus the bound item or holder.
 */
package store.ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTopicBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;
import app.comment.CommentPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Row type codes; getItemViewType returns these as view types, so each must stay below
     * VIEW_TYPE_COUNT for list view recycling to work.
     */
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_REPLY = 1;
    private static final int TYPE_MORE_REPLY = 2;
    private static final int TYPE_HOT_HEADER = 3;
    private static final int TYPE_ALL_HEADER = 4;
    private static final int TYPE_FOOTER = 5;
    private static final int TYPE_TOPIC = 6;
    private static final int TYPE_TOPIC_REPLY = 7;
    private static final int VIEW_TYPE_COUNT = 8;
    /**
     * Pixel sizes are converted from dp once, when the adapter is built, using the application
     * context.
     */
    private int avatarSize = Util.dipToPixel(APP.getAppContext(), 54);
    private int replyIndent = Util.dipToPixel(APP.getAppContext(), 16);
    private int replyBottomPadding = Util.dipToPixel(APP.getAppContext(), 15);
    private int commentBottomPadding = Util.dipToPixel(APP.getAppContext(), 9);
    private int lastCommentBottomPadding = Util.dipToPixel(APP.getAppContext(), 5);
    private int coverWidth = Util.dipToPixel(APP.getAppContext(), 50);
    CommentPresenter listener;
    List<CommentTypeBean> items = new ArrayList<CommentTypeBean>();

    /**
     * A single footer row instance, shared by the constructor and setItemsWithFooter, so its
     * loading status survives a reset of the data.
     */
    private CommentTypeBean footerBean;

    // 为true时隐藏评分
    private boolean hideRatings = false;

    public CommentListAdapter(CommentPresenter listener, boolean addFooter) {
        this.listener = listener;
        footerBean = new CommentTypeBean();
        footerBean.mType = TYPE_FOOTER;
        // With addFooter false the list starts empty, so setLoadingStatus and removeLoadingFooter
        // do nothing until a footer is added.
        if (addFooter) {
            items.add(footerBean);
        }
    }

    public CommentListAdapter(CommentPresenter listener) {
        this(listener, true);
    }

    public void setHideRatings(boolean hideRatings) {
        this.hideRatings = hideRatings;
    }

    /**
     * 设置footer的加载状态, 状态变化时刷新
     *
     * @param status 加载状态
     */
    public void setLoadingStatus(int status) {
        // Only a footer in the last position is updated; after setItems the list has no footer and
        // the call is ignored. The list refreshes only when the status actually changes, so
        // repeated calls with the same value cost nothing.
        if (items.size() > 0) {
            CommentTypeBean item = items.get(items.size() - 1);
            if (item.mType == TYPE_FOOTER) {
                int tempStatus = item.mLoadingStatus;
                item.mLoadingStatus = status;
                if (tempStatus != item.mLoadingStatus) {
                    this.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * remove footer
     */
    public void removeLoadingFooter() {
        // Removes the footer only when it is the last row; otherwise the list is left unchanged
        // and no refresh happens.
        if (items.size() > 0) {
            CommentTypeBean item = items.get(items.size() - 1);
            if (item.mType == TYPE_FOOTER) {
                items.remove(items.size() - 1);
                this.notifyDataSetChanged();
            }
        }
    }


    public void appendItems(List<CommentTypeBean> list) {
        if (list != null) {
            // New rows go just before a trailing footer, so the footer stays last; for example,
            // with [c1, c2, footer] and two new rows, they land at indexes 2 and 3 and the footer
            // moves to 4. A null list is ignored without a refresh.
            if (!items.isEmpty() && items.get(items.size() - 1).mType == TYPE_FOOTER) {
                items.addAll(items.size() - 1, list);
            } else {
                items.addAll(list);
            }
            this.notifyDataSetChanged();
        }
    }


    /**
     * 重新设置数据, 并在末尾加上footer
     *
     * @param list 数据, 可为 null
     */
    public void setItemsWithFooter(List<CommentTypeBean> list) {
        // Both reset methods clear first, so a null list yields just the footer here, or an empty
        // list in setItems.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        items.add(footerBean);
        this.notifyDataSetChanged();
    }

    public void setItems(List<CommentTypeBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Unlike the other mutators this does not refresh the view; the caller must call
     * notifyDataSetChanged.
     */
    public void addItem(CommentTypeBean item) {
        items.add(item);
    }

    public void addCommentAfterHeader(CommentBean commentBean) {
        // Only the first "all" header is used; the new comment becomes the row right after it, at
        // the top of that section. With no such header nothing is added and nothing is refreshed.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).mType == TYPE_ALL_HEADER) {
                CommentTypeBean newComment = CommentTypeBean.create(commentBean);
                if (i + 1 < items.size()) {
                    items.add(i + 1, newComment);
                } else {
                    items.add(newComment);
                }
                this.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns the live backing list, so changes made through it bypass notifyDataSetChanged.
     */
    public List<CommentTypeBean> getItems() {
        return items;
    }


    public void addReply(CommentReplyBean replyBean, int commentPosition) {
        // Inserts the new reply directly under its comment, bumps the comment's reply total, then
        // walks the reply rows below it to keep the visible reply block short.
        if (commentPosition >= items.size()) {
            return;
        }
        if (items.get(commentPosition).mCommentBean != null) {
            items.get(commentPosition).mCommentBean.mReplyAll++;
        }
        CommentTypeBean newReply = CommentTypeBean.create(replyBean);
        items.add(commentPosition + 1, newReply);
        int i = commentPosition + 1;
        // Scans past the reply rows that follow the comment. The loop also stops when it runs off
        // the end of the list, and in that case no row is trimmed.
        while (i < items.size()) {
            if (items.get(i).mCommentReplyBean != null) {
                i++;
                continue;
            } else if (items.get(i).mCommentMoreReplyBean != null) {
                // A "more replies" row already exists, so the last reply just above it is dropped;
                // the new reply shows at the top while the visible count stays the same.
                if (i > commentPosition + 1) {
                    items.remove(i - 1);
                }
                break;
            } else {
                // 回复超过5条时, 用"更多回复"项替换最后一条回复
                if (i - commentPosition > 6) {
                    CommentMoreReplyBean more = new CommentMoreReplyBean();
                    more.isLoadingMore = false;
                    // The new "more" row starts at page 2 with page size 5, matching the five
                    // replies left on screen; getMoreReplyView treats page 2 as nothing expanded
                    // and hides the collapse link.
                    more.page = 2;
                    more.pageSize = 5;
                    more.parentId = items.get(commentPosition).mCommentBean.mId;
                    items.add(i, CommentTypeBean.create(more));
                    items.remove(i - 1);
                }
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    public void insertItems(List<CommentTypeBean> list, int commentPosition) {
        // The rows are inserted right after commentPosition, ahead of any existing replies; unlike
        // appendItems, a null list is not checked, and addAll throws on it.
        items.addAll(commentPosition + 1, list);
        this.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        items.remove(position);
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps each known row type to the same view type; an unknown mType falls back to the
        // comment view type 0.
        switch (items.get(position).mType) {
            case TYPE_COMMENT:
                return TYPE_COMMENT;
            case TYPE_REPLY:
                return TYPE_REPLY;
            case TYPE_MORE_REPLY:
                return TYPE_MORE_REPLY;
            case TYPE_HOT_HEADER:
                return TYPE_HOT_HEADER;
            case TYPE_ALL_HEADER:
                return TYPE_ALL_HEADER;
            case TYPE_FOOTER:
                return TYPE_FOOTER;
            case TYPE_TOPIC:
                return TYPE_TOPIC;
            case TYPE_TOPIC_REPLY:
                return TYPE_TOPIC_REPLY;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed
        // above.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommentTypeBean item = items.get(position);
        switch (item.mType) {
            case TYPE_COMMENT:
                return getCommentView(convertView, position, item.mCommentBean);
            case TYPE_REPLY:
                return getReplyView(convertView, position, item.mCommentReplyBean);
            case TYPE_MORE_REPLY:
                return getMoreReplyView(convertView, position, item.mCommentMoreReplyBean);
            case TYPE_HOT_HEADER:
            case TYPE_ALL_HEADER:
                return getHeaderView(convertView, item);
            // The footer has no holder; its two state views are looked up on every bind.
            case TYPE_FOOTER: {
                if (convertView == null) {
                    convertView = View.inflate(APP.getAppContext(), R.layout.book_detail_list_footer, null);
                }
                // 设置加载状态, 2 为网络错误
                if (item.mLoadingStatus == 2) {
                    convertView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                    convertView.findViewById(R.id.loading_net_error).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.loading_net_error).setVisibility(View.GONE);
                }
            }
            // After the footer case the switch falls out to return the footer view; other cases
            // return their own views directly.
            break;
            case TYPE_TOPIC: {
                return getTopicView(convertView, item.mCommentTopicBean);
            }
            case TYPE_TOPIC_REPLY:
                return getTopicReplyView(convertView, item.mCommentReplyBean);
        }
        return convertView;
    }

    /**
     * Shared by the topic and topic-reply layouts; the topic-reply layout fills only avatar,
     * userName, status and text, and the other fields stay null.
     */
    static class TopicHolder {
        VipAvatarCircleImageView avatar;
        TextView userName;
        TextView status;
        TextView text;
        TextView zan;
        RatingBar ratingBar;
        AgreeView agreeView;
        FrameLayout linkLayout;
        ImageView coverImage;
        TextView topicName;
        TextView topicAuthor;
    }

    private View getTopicReplyView(View convertView, CommentReplyBean item) {
        TopicHolder holder;
        if (convertView == null) {
            holder = new TopicHolder();
            convertView = View.inflate(APP.getAppContext(), R.layout.comment_topic_reply_item_layout, null);
            holder.avatar = (VipAvatarCircleImageView) convertView.findViewById(R.id.comment_icon);
            holder.userName = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.status = (TextView) convertView.findViewById(R.id.comment_status);
            holder.text = (TextView) convertView.findViewById(R.id.comment_text);
            convertView.setTag(holder);
        } else {
            holder = (TopicHolder) convertView.getTag();
        }
        // A reply whose parentId is set and differs from its parentCommentId answers another
        // reply, so the name line shows both nicknames. Both are HTML-escaped before
        // Html.fromHtml, so user text cannot add markup.
        if (item.parentId != null && !item.parentId.equals(item.parentCommentId)) {
            holder.userName.setText(Html.fromHtml(String.format(APP.getString(R.string.comment_topic_reply_other_name),
                    htmlText(item.nickName), htmlText(item.repliedNickName))));
        } else {
            holder.userName.setText(item.nickName);
        }
        holder.status.setText(item.getShowTime());
        holder.text.setText(item.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : item.content);
        ReplyItemClickListener clickListener = new ReplyItemClickListener(this, item);
        convertView.setOnClickListener(clickListener);
        // The default icon is set first so a recycled row never shows the previous user's avatar
        // while the new one loads. With an empty avatar URL only the default icon is shown.
        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);
        if (!TextUtils.isEmpty(item.userAvatar)) {
            // The cache file name comes from the avatar URL and is stored as the view's tag before
            // the request starts.
            String fileName = FileDownloadConfig.getDownloadFullIconPathHashCode(item.userAvatar);
            holder.avatar.setTag(fileName);
            VolleyLoader.getInstance().get(item.userAvatar, fileName, new ThumbImageListener(this, fileName,
                    holder));
        }
        return convertView;
    }

    private View getTopicView(View convertView, CommentTopicBean topic) {
        TopicHolder holder;
        if (convertView == null) {
            holder = new TopicHolder();
            convertView = View.inflate(APP.getAppContext(), R.layout.comment_topic_item_layout, null);
            holder.avatar = (VipAvatarCircleImageView) convertView.findViewById(R.id.comment_icon);
            holder.userName = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.status = (TextView) convertView.findViewById(R.id.comment_status);
            holder.text = (TextView) convertView.findViewById(R.id.comment_text);
            holder.zan = (TextView) convertView.findViewById(R.id.comment_zan);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.comment_ratingbar);
            holder.agreeView = (AgreeView) convertView.findViewById(R.id.comment_agreeview);

            holder.linkLayout = (FrameLayout) convertView.findViewById(R.id.comment_topic_link_layout);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.comment_topic_cover);
            holder.topicName = (TextView) convertView.findViewById(R.id.comment_topic_name);
            holder.topicAuthor = (TextView) convertView.findViewById(R.id.comment_topic_author);

            convertView.setTag(holder);
        } else {
            holder = (TopicHolder) convertView.getTag();
        }

        // A topic row shows its embedded comment in the upper part and the linked topic (cover,
        // name, author) below.
        CommentBean item = topic.mCommentBean;

        // 先设置点击处理
        if (item.mIsCanAgree) {
            holder.agreeView.setTag(item);
            holder.agreeView.setOnClickListener(new CommentLikeClickListener(this, holder));
        }

        holder.agreeView.reset(item.mIsCanAgree);
        holder.agreeView.setClickable(item.mIsCanAgree);
        holder.zan.setTextColor(APP.getResources().getColor(item.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));
        holder.userName.setText(item.mUserNick);
        holder.status.setText(item.getShowTime());
        holder.text.setText(item.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : item.mContent);
        holder.zan.setText(String.valueOf(item.mAgree));
        // Ratings are hidden with GONE when hideRatings is set, so they take no space; otherwise
        // the star rating shows mVote.
        if (hideRatings) {
            holder.ratingBar.setVisibility(View.GONE);
        } else {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(item.mVote);
        }
        holder.avatar.setVip(item.mIsVip);
        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);
        if (!TextUtils.isEmpty(item.mUserAvatar)) {
            String fileName = FileDownloadConfig.getDownloadFullIconPathHashCode(item.mUserAvatar);
            holder.avatar.setTag(fileName);
            VolleyLoader.getInstance().get(item.mUserAvatar, fileName, new AvatarImageListenerB(this, fileName, holder));
        }

        // topic
        holder.topicName.setText(topic.name);
        holder.topicAuthor.setText(topic.author);
        // The cover size is stored as view tags before the image request. The height is four
        // thirds of the width; for example, a width of 150 px gives 150 * 4 / 3 = 200 px.
        holder.coverImage.setTag(R.id.book_detail_tag_width, coverWidth);
        holder.coverImage.setTag(R.id.book_detail_tag_height, coverWidth * 4 / 3);
        holder.coverImage.setTag(R.id.book_detail_tag_offset_left, 0);
        // With an empty cover URL no request is made and the view keeps whatever image it already
        // had.
        if (!TextUtils.isEmpty(topic.cover)) {
            String fileName = FileDownloadConfig.getDownloadFullIconPathHashCode(topic.cover);
            holder.coverImage.setTag(fileName);
            VolleyLoader.getInstance().get(topic.cover, fileName, new CoverImageListener(this, fileName, holder));
        }
        holder.linkLayout.setOnClickListener(new TopicClickListener(this, topic, holder));

        return convertView;
    }


    /**
     * View references for a comment row, cached in the row's tag so findViewById runs only when a
     * view is first inflated.
     */
    static class CommentHolder {
        BottomLineLinearLayout rootLayout;
        VipAvatarCircleImageView avatar;
        TextView userName;
        TextView status;
        TextView text;
        TextView zan;
        RatingBar ratingBar;
        AgreeView agreeView;
        LinearLayout replyLayout;
        TextView replyText;
        View deleteButton;
    }

    private View getCommentView(View convertView, int position, CommentBean item) {
        CommentHolder holder;
        if (convertView == null) {
            holder = new CommentHolder();
            convertView = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_item, null);
            holder.rootLayout = (BottomLineLinearLayout) convertView.findViewById(R.id.comment_root_layout);
            holder.avatar = (VipAvatarCircleImageView) convertView.findViewById(R.id.comment_icon);
            holder.userName = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.status = (TextView) convertView.findViewById(R.id.comment_status);
            holder.text = (TextView) convertView.findViewById(R.id.comment_text);
            holder.zan = (TextView) convertView.findViewById(R.id.comment_zan);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.comment_ratingbar);
            holder.agreeView = (AgreeView) convertView.findViewById(R.id.comment_agreeview);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.comment_reply);
            holder.replyText = (TextView) convertView.findViewById(R.id.comment_reply_text);
            holder.deleteButton = convertView.findViewById(R.id.comment_delete);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }

        // When the next row is a reply or a "more replies" row, the comment drops its bottom
        // divider and uses the smaller 5 dp padding, so it reads as one block with its replies.
        // Otherwise it gets the divider and 9 dp padding.
        if (items.size() > position + 1 && (items.get(position + 1).mType == TYPE_REPLY || items.get(position + 1).mType == TYPE_MORE_REPLY)) {
            holder.rootLayout.setLineEnable(false);
            // Padding is reset only when it differs, which avoids needless layout passes on
            // recycled views.
            if (holder.rootLayout.getPaddingBottom() != lastCommentBottomPadding) {
                holder.rootLayout.setPadding(holder.rootLayout.getPaddingLeft(), holder.rootLayout.getPaddingTop(), holder.rootLayout.getPaddingRight(), lastCommentBottomPadding);
            }

        } else {
            holder.rootLayout.setLineEnable(true);
            if (holder.rootLayout.getPaddingBottom() != commentBottomPadding) {
                holder.rootLayout.setPadding(holder.rootLayout.getPaddingLeft(), holder.rootLayout.getPaddingTop(), holder.rootLayout.getPaddingRight(), commentBottomPadding);
            }
        }

        if (item.mIsCanAgree) {
            holder.agreeView.setOnClickListener(new ReplyLikeClickListener(this, item, holder));
        }

        holder.agreeView.reset(item.mIsCanAgree);
        holder.agreeView.setClickable(item.mIsCanAgree);
        holder.zan.setTextColor(APP.getResources().getColor(item.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));
        holder.userName.setText(item.mUserNick);
        holder.status.setText(item.getShowTime());
        holder.text.setText(item.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : item.mContent);
        holder.zan.setText(String.valueOf(item.mAgree));
        if (hideRatings) {
            holder.ratingBar.setVisibility(View.GONE);
        } else {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(item.mVote);
        }
        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);

        // The reply counter shows mReplyAll, which addReply increments, and the reply button's
        // listener gets the row position.
        holder.replyText.setText(String.valueOf(item.mReplyAll));
        holder.replyLayout.setOnClickListener(new CommentReplyClickListener(this, item, position));
        // The delete button shows only for a comment that is not deleted and whose mUserName
        // matches the signed-in account's user name; a null mUserName always hides it.
        if (!item.isDeleted() && item.mUserName != null && item.mUserName.equals(Account.getInstance().getUserName())) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new CommentClickListener2(this, item, position));
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        holder.avatar.setVip(item.mIsVip);
        // Unlike getTopicView, the VIP badge here is set after the reply and delete controls and
        // before the avatar request; both reset the icon to the default first.
        if (!TextUtils.isEmpty(item.mUserAvatar)) {
            String fileName = FileDownloadConfig.getDownloadFullIconPathHashCode(item.mUserAvatar);
            holder.avatar.setTag(fileName);
            VolleyLoader.getInstance().get(item.mUserAvatar, fileName, new AvatarImageListener(this, fileName,
                    holder));
        }

        return convertView;
    }

    static class ReplyHolder {
        BottomLineLinearLayout rootLayout;
        LinearLayout replyLayout;
        TextView contentText;
        ImageView deleteButton;
    }

    private View getReplyView(View convertView, int position, CommentReplyBean item) {
        ReplyHolder holder;
        if (convertView == null) {
            holder = new ReplyHolder();
            convertView = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_reply_item, null);
            holder.rootLayout = (BottomLineLinearLayout) convertView.findViewById(R.id.reply_comment_root_layout);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_comment_view_layout);
            holder.contentText = (TextView) convertView.findViewById(R.id.reply_content_text);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.comment_reply_delete);
            convertView.setTag(holder);
        } else {
            holder = (ReplyHolder) convertView.getTag();
        }

        // A reply followed by a row that is neither a reply nor a "more" row ends its block: the
        // divider spans the full width and 15 dp of bottom padding separates it from the next
        // comment. Inner replies get a divider indented by 16 dp and no bottom padding. A reply in
        // the last row of the list takes the inner style.
        if (items.size() > position + 1 && items.get(position + 1).mType != TYPE_REPLY && items.get(position + 1).mType != TYPE_MORE_REPLY) {
            holder.rootLayout.setLinePaddingRight(0);
            if (holder.rootLayout.getPaddingBottom() != replyBottomPadding) {
                holder.rootLayout.setPadding(0, 0, 0, replyBottomPadding);
            }
        } else {
            holder.rootLayout.setLinePaddingRight(replyIndent);
            if (holder.rootLayout.getPaddingBottom() != 0) {
                holder.rootLayout.setPadding(0, 0, 0, 0);
            }
        }

        // Own-reply check as for comments: the reply must not be deleted and its userName must
        // equal the account's user name.
        if (!item.isDeleted() && item.userName != null && item.userName.equals(Account.getInstance().getUserName())) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new ReplyClickListener2(this, item, position));
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        String text;
        // Same reply-to-reply rule as the topic reply row. The deleted-content string is passed
        // through unescaped, while names and content are HTML-escaped before Html.fromHtml.
        if (item.parentId != null && !item.parentId.equals(item.parentCommentId)) {
            text = String.format(APP.getString(R.string.comment_reply_other_name), htmlText(item.nickName),
                    htmlText(item.repliedNickName), item.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : htmlText(item.content));
        } else {
            text = String.format(APP.getString(R.string.comment_reply_name), htmlText(item.nickName),
                    item.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : htmlText(item.content));
        }
        holder.contentText.setText(Html.fromHtml(text));

        ReplyWindowClickListener click = new ReplyWindowClickListener(this, item, position);
        holder.replyLayout.setOnClickListener(click);

        return convertView;
    }

    static class MoreReplyHolder {
        TextView moreReplyText;
        TextView collapseText;
        MaterialProgressBar loadingBar;
    }

    private View getMoreReplyView(View convertView, int position, CommentMoreReplyBean item) {
        MoreReplyHolder holder;
        if (convertView == null) {
            holder = new MoreReplyHolder();
            convertView = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_more_reply_item, null);
            holder.moreReplyText = (TextView) convertView.findViewById(R.id.more_reply_text);
            holder.collapseText = (TextView) convertView.findViewById(R.id.collapse_text);
            holder.loadingBar = (MaterialProgressBar) convertView.findViewById(R.id.comment_loading_bar);
            convertView.setTag(holder);
        } else {
            holder = (MoreReplyHolder) convertView.getTag();
        }
        // While a page is loading only the progress bar shows, and the "more" text loses its
        // listener so a second load cannot start.
        if (item.isLoadingMore) {
            holder.moreReplyText.setVisibility(View.GONE);
            holder.moreReplyText.setOnClickListener(null);
            holder.collapseText.setVisibility(View.GONE);
            holder.loadingBar.setVisibility(View.VISIBLE);
        } else {
            holder.moreReplyText.setVisibility(View.VISIBLE);
            holder.loadingBar.setVisibility(View.GONE);
            // A negative pageCount counts as unknown, so loading is still offered. For example,
            // page 3 with pageCount 2 means every page is loaded and "no more replies" shows
            // without a click handler.
            if (item.pageCount >= 0 && item.page > item.pageCount) {
                holder.moreReplyText.setText(R.string.comment_no_more_reply);
                holder.moreReplyText.setOnClickListener(null);
            } else {
                holder.moreReplyText.setText(R.string.comment_show_more_reply);
                holder.moreReplyText.setTag(item);
                holder.moreReplyText.setOnClickListener(new MoreReplyLoadListener(this, position));
            }
            // At page 2 nothing beyond the first block is expanded, so the collapse link is
            // INVISIBLE; it keeps its space, so the row does not change size.
            if (item.page == 2) {
                holder.collapseText.setVisibility(View.INVISIBLE);
            } else {
                holder.collapseText.setVisibility(View.VISIBLE);
                holder.collapseText.setTag(item);
                holder.collapseText.setOnClickListener(new MoreReplyCollapseListener(this, position));
            }
        }
        return convertView;
    }

    static class HeaderHolder {
        TextView title;
    }

    private View getHeaderView(View convertView, CommentTypeBean item) {
        HeaderHolder holder;
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = View.inflate(APP.getAppContext(), R.layout.comment_detail_header_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.comment_header_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        // The same header layout serves both header types and only the title string differs; other
        // types never reach here from getView.
        if (item.mType == TYPE_HOT_HEADER) {
            holder.title.setText(R.string.book_detail_hot_comment);
        } else if (item.mType == TYPE_ALL_HEADER) {
            holder.title.setText(R.string.comment_detail_all_title);
        }
        return convertView;
    }

    /**
     * Null passes through unchanged; otherwise characters such as <, > and & are turned into HTML
     * entities before the text is placed in a markup string.
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return (viewType == TYPE_ALL_HEADER || viewType == TYPE_HOT_HEADER);
    }
}
