/*
 * Feeds a PinnedSectionListView with one flat list of rows: section headers, comments, their
 * replies, a "more replies" control, topic cards with their replies, and a loading footer. Each
 * row is a CommentTypeBean whose mType picks both the ListView view type and the builder in
 * getView that fills it. The list order encodes the comment tree: a reply block is simply the rows
 * after a comment up to the next row that is not a reply. Callers reshape the list through the
 * add, insert and remove methods. Row clicks become calls on the CommentPresenter, and avatars and
 * covers load through VolleyLoader with a tag check that discards stale results.
 */
package app.store;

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

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTopicBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import l8.UmengEvents;

import app.comment.CommentPresenter;

import app.bookstore.util.LoginChecker;
import app.bookstore.util.ChatStoryHelper;

import util.BitmapUtil;

/**
 * Implements the pinned-section contract so the two header types stick to the top while scrolling;
 * everything else is plain BaseAdapter behaviour over items.
 */
public class CommentAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter
{
    /**
     * Row kinds stored in CommentTypeBean.mType; the same numbers are returned as view types, so
     * they must stay distinct and within 0..TYPE_COUNT-1 for ListView recycling to work.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_REPLY = 1;
    public static final int TYPE_MORE_REPLY = 2;
    public static final int TYPE_HOT_HEADER = 3;
    public static final int TYPE_ALL_HEADER = 4;
    public static final int TYPE_LOADING = 5;
    public static final int TYPE_TOPIC = 6;
    public static final int TYPE_TOPIC_REPLY = 7;

    /**
     * Must equal the number of row kinds; getViewTypeCount reports it and ListView sizes its
     * recycle bins from it.
     */
    public static final int TYPE_COUNT = 8;

    public int avatarSize;

    public int replyLinePaddingRight;
    public int replyBottomPadding;

    public int commentBottomPadding;
    public int commentBottomPaddingCompact;

    public int topicCoverWidth;

    /**
     * Receives the user actions raised by rows (reply, like, delete, load more replies) and
     * supplies the topic id used in analytics events.
     */
    public CommentPresenter listener;
    /**
     * Backing list in display order; getItems hands out this same instance, so edits made through
     * it skip notifyDataSetChanged.
     */
    public List<CommentTypeBean> items = new ArrayList<>();
    /**
     * A single footer instance reused across reloads, so its mLoadingStatus carries over when
     * setItemsWithFooter adds it again.
     */
    public CommentTypeBean footerBean;
    /**
     * Read only at bind time; changing it through the setter takes effect on the next
     * notifyDataSetChanged or scroll rebind.
     */
    public boolean hideRating = false;
    /**
     * Whether the topic row shows its source link (the book or story the comment was left on).
     */
    public boolean showSource = true;

    public CommentAdapter(CommentPresenter listener)
    {
        // Delegates with a footer, so a fresh adapter starts out holding only the loading row.
        this(listener, true);
    }

    public CommentAdapter(CommentPresenter listener, boolean hasFooter)
    {
        // Every dimension is converted from dp to pixels once, using the application context's
        // density; 54dp at 3x density gives 162 px.
        avatarSize = Util.dipToPixel(APP.getAppContext(), 54);

        replyLinePaddingRight = Util.dipToPixel(APP.getAppContext(), 16);
        replyBottomPadding = Util.dipToPixel(APP.getAppContext(), 15);

        commentBottomPadding = Util.dipToPixel(APP.getAppContext(), 9);
        commentBottomPaddingCompact = Util.dipToPixel(APP.getAppContext(), 5);

        topicCoverWidth = Util.dipToPixel(APP.getAppContext(), 50);

        this.listener = listener;

        // The footer is built even when hasFooter is false so that setItemsWithFooter can add it
        // later.
        footerBean = new CommentTypeBean();
        footerBean.mType = TYPE_LOADING;
        if(hasFooter)
        {
            items.add(footerBean);
        }
    }

    /**
     * No refresh is triggered here; rows already on screen keep their rating bar until they are
     * rebound.
     */
    public void setHideRating(boolean hideRating)
    {
        this.hideRating = hideRating;
    }

    /**
     * Like setHideRating, this only changes what the next bind of a topic row shows.
     */
    public void setShowSource(boolean showSource)
    {
        this.showSource = showSource;
    }

    /**
     * Acts only when the last row is the footer. Status 2 switches the footer to its network-error
     * view and any other value shows the spinner, as decided in getView.
     */
    public void setLoadingStatus(int status)
    {
        if(items.size() <= 0)
        {
            return;
        }

        CommentTypeBean lastBean = items.get(items.size() - 1);
        if(lastBean.mType == TYPE_LOADING)
        {
            int tmp = lastBean.mLoadingStatus;
            lastBean.mLoadingStatus = status;
            // The whole list is rebound only when the status actually changes, so repeated calls
            // with the same value cost nothing.
            if(tmp != status)
            {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces everything, footer included, so a list loaded here has no loading row unless data
     * itself contains one.
     */
    public void setItems(List<CommentTypeBean> data)
    {
        items.clear();
        if(data != null)
        {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after any footer and does not notify; the caller must call notifyDataSetChanged
     * itself.
     */
    public void addItem(CommentTypeBean item)
    {
        items.add(item);
    }

    /**
     * A null list is ignored without a refresh.
     */
    public void appendItems(List<CommentTypeBean> data)
    {
        if(data == null)
        {
            return;
        }

        // keep the loading footer as the last item
        if(!items.isEmpty() && items.get(items.size() - 1).mType == TYPE_LOADING)
        {
            // Adding at size-1 places the data before the footer: with four rows and the footer at
            // index 3, the new rows start at 3 and the footer moves to the end.
            items.addAll(items.size() - 1, data);
        }
        else
        {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Puts a new comment directly under the first TYPE_ALL_HEADER row; if there is no such header,
     * nothing is inserted and no refresh happens.
     */
    public void insertCommentAfterHeader(CommentBean comment)
    {
        for(int i = 0; i < items.size(); i++)
        {
            if(items.get(i).mType == TYPE_ALL_HEADER)
            {
                CommentTypeBean item = CommentTypeBean.create(comment);

                // When the header is the last row the item is appended, which is the same position
                // i + 1.
                if(i + 1 < items.size())
                {
                    items.add(i + 1, item);
                }
                else
                {
                    items.add(item);
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Same as setItems, but always ends the list with the shared footer bean, which keeps its last
     * loading status.
     */
    public void setItemsWithFooter(List<CommentTypeBean> data)
    {
        items.clear();
        if(data != null)
        {
            items.addAll(data);
        }
        items.add(footerBean);
        notifyDataSetChanged();
    }

    /**
     * The footer is removed only when it is the last row.
     */
    public void removeLoadingFooter()
    {
        if(items.size() <= 0)
        {
            return;
        }

        CommentTypeBean lastBean = items.get(items.size() - 1);
        if(lastBean.mType == TYPE_LOADING)
        {
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
    }

    public List<CommentTypeBean> getItems()
    {
        return items;
    }

    /**
     * Inserts a new reply as the first row under the comment at parentPosition and keeps at most
     * five replies visible under it. An out-of-range position is ignored. The parent's mReplyAll
     * is increased so the count on the comment row matches.
     */
    public void addReply(CommentReplyBean replyBean, int parentPosition)
    {
        if(parentPosition >= items.size())
        {
            return;
        }

        if(items.get(parentPosition).mCommentBean != null)
        {
            items.get(parentPosition).mCommentBean.mReplyAll++;
        }

        CommentTypeBean replyItem = CommentTypeBean.create(replyBean);
        items.add(parentPosition + 1, replyItem);

        // Counts the consecutive reply rows after the parent and stops at the first row that is
        // not a reply, which ends the block.
        int showedCount = 0;
        for(int i = parentPosition + 1; i < items.size(); i++)
        {
            if(items.get(i).mCommentReplyBean != null)
            {
                showedCount++;
            }
            else
            {
                if(items.get(i).mCommentMoreReplyBean == null)
                {
                    // Traced case: the parent is at 10 with five replies at 11..15 and another
                    // comment after them. The new reply makes six replies (11..16), and i stops at
                    // 17. A more row with page 2 and pageSize 5 is inserted at 17 and the reply at
                    // 16 is dropped. This leaves five replies and the more row at 16.
                    if(showedCount > 5)
                    {
                        CommentMoreReplyBean bean0 = new CommentMoreReplyBean();
                        bean0.isLoadingMore = false;
                        bean0.page = 2;
                        bean0.pageSize = 5;
                        bean0.parentId = items.get(parentPosition).mCommentBean.mId;

                        CommentTypeBean item = CommentTypeBean.create(bean0);
                        items.add(i, item);
                        items.remove(i - 1);
                    }
                }
                else
                {
                    // A more row already follows the block. Dropping the reply just above it keeps
                    // the visible count unchanged: replies 11..16 with the more row at 17 become
                    // replies 11..15 with the more row at 16.
                    if(i > parentPosition + 1)
                    {
                        items.remove(i - 1);
                    }
                }
                // Only the first non-reply row is ever inspected; if the replies run to the end of
                // the list, no trimming happens.
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds rows right after position, in the given order; position + 1 must not exceed the list
     * size, or ArrayList throws IndexOutOfBoundsException.
     */
    public void insertReplies(List<CommentTypeBean> beans, int position)
    {
        items.addAll(position + 1, beans);
        notifyDataSetChanged();
    }

    /**
     * Removes exactly one row; rows below it shift up by one, and their click listeners pick up
     * the new positions when they are rebound after the refresh.
     */
    public void removeItem(int position)
    {
        items.remove(position);

        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount()
    {
        return TYPE_COUNT;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    /**
     * Ids are just positions, so they change whenever rows are inserted or removed above.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Known types map to themselves; anything else is treated as a comment so the returned value
     * stays inside the TYPE_COUNT range.
     */
    @Override
    public int getItemViewType(int position)
    {
        switch(items.get(position).mType)
        {
            case TYPE_COMMENT:
                return TYPE_COMMENT;
            case TYPE_REPLY:
                return TYPE_REPLY;
            case TYPE_HOT_HEADER:
                return TYPE_HOT_HEADER;
            case TYPE_ALL_HEADER:
                return TYPE_ALL_HEADER;
            case TYPE_MORE_REPLY:
                return TYPE_MORE_REPLY;
            case TYPE_LOADING:
                return TYPE_LOADING;
            case TYPE_TOPIC:
                return TYPE_TOPIC;
            case TYPE_TOPIC_REPLY:
                return TYPE_TOPIC_REPLY;
            default:
                return TYPE_COMMENT;
        }
    }

    /**
     * PinnedSectionListView keeps rows of these view types stuck at the top while their section
     * scrolls past.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType)
    {
        return viewType == TYPE_ALL_HEADER
                || viewType == TYPE_HOT_HEADER;
    }

    /**
     * Dispatches on mType to one builder per row kind. A builder only reuses a convertView of its
     * own type, because ListView recycles views per view type.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        CommentTypeBean item = items.get(position);
        switch(item.mType)
        {
            case TYPE_COMMENT:
                convertView = getCommentView(convertView, position, item.mCommentBean);
                break;
            case TYPE_REPLY:
                convertView = getReplyView(convertView, position, item.mCommentReplyBean);
                break;
            case TYPE_MORE_REPLY:
                convertView = getMoreReplyView(convertView, position, item.mCommentMoreReplyBean);
                break;
            case TYPE_HOT_HEADER:
            case TYPE_ALL_HEADER:
                convertView = getHeaderView(convertView, item);
                break;
            case TYPE_LOADING:
                // The footer needs no holder; its only two child views are toggled by the loading
                // status.
                if(null == convertView)
                {
                    convertView = View.inflate(APP.getAppContext(), R.layout.book_detail_list_footer, null);
                }
                // Status 2 means the load failed, so the error view replaces the spinner.
                if(item.mLoadingStatus == 2)
                {
                    convertView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                    convertView.findViewById(R.id.loading_net_error).setVisibility(View.VISIBLE);
                }
                else
                {
                    convertView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.loading_net_error).setVisibility(View.GONE);
                }
                break;
            case TYPE_TOPIC:
                convertView = getTopicView(convertView, item.mCommentTopicBean);
                break;
            case TYPE_TOPIC_REPLY:
                convertView = getTopicReplyView(convertView, item.mCommentReplyBean);
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Binds a reply row under a topic card. It shares CommentTopicHolder with getTopicView but
     * fills only the avatar, name, time and text, which works because the two row types never
     * exchange recycled views.
     */
    private View getTopicReplyView(View convertView, CommentReplyBean bean)
    {
        CommentTopicHolder holder;
        if(null == convertView)
        {
            holder = new CommentTopicHolder();

            convertView = View.inflate(APP.getAppContext(), R.layout.comment_topic_reply_item_layout, null);
            holder.avatar = (VipAvatarCircleImageView) convertView.findViewById(R.id.comment_icon);
            holder.userName = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.status = (TextView) convertView.findViewById(R.id.comment_status);
            holder.content = (TextView) convertView.findViewById(R.id.comment_text);

            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentTopicHolder) convertView.getTag();
        }

        CommentReplyBean reply = bean;

        // When parentId differs from parentCommentId, the reply answers another reply, so both
        // nicknames are formatted into HTML. The names are escaped first so that user text cannot
        // add markup.
        if(reply.parentId != null && !reply.parentId.equals(reply.parentCommentId))
        {
            String nickName = String.format(APP.getString(R.string.comment_topic_reply_other_name), htmlText(reply.nickName),
                    htmlText(reply.repliedNickName));
            holder.userName.setText(Html.fromHtml(nickName));
        }
        else
        {
            holder.userName.setText(reply.nickName);
        }

        holder.status.setText(reply.getShowTime());
        // Deleted replies show a fixed placeholder string instead of their content.
        holder.content.setText(reply.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : reply.content);
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!LoginChecker.checkLoginOrRedirect(APP.getCurrActivity()))
                {
                    return;
                }

                String hint = String.format(APP.getString(R.string.comment_reply_window_title), reply.nickName);
                // Opens the reply box aimed at this reply (target reply.id) inside the thread of
                // reply.parentCommentId, passing the reply itself and position 0.
                listener.showReplyWindow(hint, reply.parentCommentId, reply.id, reply, 0);
                BEvent.gaEvent("mycomment", "mycomment_click", null, null);
            }
        });

        // Resetting to the default icon first keeps a recycled row from showing the previous
        // user's avatar while the new one loads, or if loading fails.
        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);
        if(!TextUtils.isEmpty(reply.userAvatar))
        {
            final String key = FileDownloadConfig.getDownloadFullIconPathHashCode(reply.userAvatar);
            final CommentTopicHolder ht = holder;
            // The view is tagged with the cache key so the async callback can tell whether the row
            // still shows this reply.
            holder.avatar.setTag(key);
            VolleyLoader.getInstance().get(reply.userAvatar, key, new ImageListener()
            {
                @Override
                public void onErrorResponse(ErrorVolley erroLVolley)
                {

                }

                @Override
                public void onResponse(final ImageContainer response, boolean isCache)
                {
                    // Draws only when the bitmap is live, the response belongs to this request and
                    // the view's tag still equals the key. A row recycled to another item carries
                    // a different tag by the time the callback runs.
                    if(!BitmapUtil.isRecycled(response.bitmap) && response.cacheKey.equals(key) && key.equals(ht.avatar.getTag()))
                    {
                        ht.avatar.setImageBitmap(response.bitmap);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Binds a topic card. It shows the comment (name, time, text, likes, rating, avatar) and a
     * link block with the cover, name and author of the book or story the comment belongs to.
     */
    private View getTopicView(View convertView, CommentTopicBean bean)
    {
        CommentTopicHolder holder;
        if(null == convertView)
        {
            holder = new CommentTopicHolder();

            convertView = View.inflate(APP.getAppContext(), R.layout.comment_topic_item_layout, null);
            holder.avatar = (VipAvatarCircleImageView) convertView.findViewById(R.id.comment_icon);
            holder.userName = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.status = (TextView) convertView.findViewById(R.id.comment_status);
            holder.content = (TextView) convertView.findViewById(R.id.comment_text);
            holder.likeCount = (TextView) convertView.findViewById(R.id.comment_zan);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.comment_ratingbar);
            holder.agreeView = (AgreeView) convertView.findViewById(R.id.comment_agreeview);

            holder.topicLinkLayout = (FrameLayout) convertView.findViewById(R.id.comment_topic_link_layout);
            holder.topicCover = (ImageView) convertView.findViewById(R.id.comment_topic_cover);
            holder.topicName = (TextView) convertView.findViewById(R.id.comment_topic_name);
            holder.topicAuthor = (TextView) convertView.findViewById(R.id.comment_topic_author);

            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentTopicHolder) convertView.getTag();
        }

        final CommentBean comment = bean.mCommentBean;

        // The listener is installed only while the comment can still be liked, and it reads the
        // comment back from the view tag set just above.
        if(comment.mIsCanAgree)
        {
            holder.agreeView.setTag(comment);
            final CommentTopicHolder ht = holder;
            holder.agreeView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CommentBean commentBean = (CommentBean) v.getTag();
                    // The like is applied locally first: the count goes up, further likes are
                    // blocked and the animation starts, and only then is the presenter told
                    // through likeComment.
                    commentBean.mAgree++;

                    commentBean.mIsCanAgree = false;

                    ht.agreeView.setClickable(false);

                    ht.likeCount.setText(String.valueOf(commentBean.mAgree));
                    ht.likeCount.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    ht.agreeView.startAgree();
                    listener.likeComment(commentBean.mId);

                    BEvent.umEvent("book_detail_operation", UmengEvents.buildMap(
                            "operation", "click_all_comment_like",
                            "comment_id", commentBean.mId,
                            "book_id", listener.getTopicId()));
                }
            });
        }

        // These calls run after any setOnClickListener call, because installing a listener makes a
        // view clickable. setClickable then restores the real state, so a recycled row whose
        // comment was already liked stays inert.
        holder.agreeView.reset(comment.mIsCanAgree);
        holder.agreeView.setClickable(comment.mIsCanAgree);
        holder.likeCount.setTextColor(APP.getResources().getColor(
                comment.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));
        holder.userName.setText(comment.mUserNick);
        holder.status.setText(comment.getShowTime());
        holder.content.setText(comment.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : comment.mContent);
        holder.likeCount.setText(String.valueOf(comment.mAgree));
        if(hideRating)
        {
            holder.ratingBar.setVisibility(View.GONE);
        }
        else
        {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(comment.mVote);
        }

        holder.avatar.setVip(comment.mIsVip);

        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);

        if(!TextUtils.isEmpty(comment.mUserAvatar))
        {
            final String key = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.mUserAvatar);
            final CommentTopicHolder ht = holder;
            holder.avatar.setTag(key);
            VolleyLoader.getInstance().get(comment.mUserAvatar, key, new ImageListener()
            {
                @Override
                public void onErrorResponse(ErrorVolley erroLVolley)
                {

                }

                @Override
                public void onResponse(final ImageContainer response, boolean isCache)
                {
                    if(!BitmapUtil.isRecycled(response.bitmap) && response.cacheKey.equals(key) && key.equals(ht.avatar.getTag()))
                    {
                        ht.avatar.setImageBitmap(response.bitmap);
                    }
                }
            });
        }

        // Only visibility depends on showSource; the name, author, cover and click handler are
        // bound either way.
        holder.topicLinkLayout.setVisibility(showSource ? View.VISIBLE : View.GONE);
        holder.topicName.setText(bean.name);
        holder.topicAuthor.setText(bean.author);

        // The cover's target size is stored under tag ids with a 3:4 width-to-height ratio. At 3x
        // density the width is 150 px and the height is 150 * 4 / 3 = 200 px, using integer
        // division.
        holder.topicCover.setTag(R.id.book_detail_tag_width, topicCoverWidth);
        holder.topicCover.setTag(R.id.book_detail_tag_height, topicCoverWidth * 4 / 3);
        holder.topicCover.setTag(R.id.book_detail_tag_offset_left, 0);

        if(!TextUtils.isEmpty(bean.cover))
        {
            final String key = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.cover);
            final CommentTopicHolder ht = holder;
            // The plain tag holds the cache key, separate from the keyed size tags above, so the
            // callback below can check it.
            holder.topicCover.setTag(key);
            VolleyLoader.getInstance().get(bean.cover, key, new ImageListener()
            {
                @Override
                public void onErrorResponse(ErrorVolley erroLVolley)
                {

                }

                @Override
                public void onResponse(final ImageContainer response, boolean isCache)
                {
                    if(!BitmapUtil.isRecycled(response.bitmap) && response.cacheKey.equals(key) && key.equals(ht.topicCover.getTag()))
                    {
                        ht.topicCover.setImageBitmap(response.bitmap);
                    }
                }
            });
        }

        final CommentTopicHolder ht = holder;
        holder.topicLinkLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // topicType 0 opens the book detail page; any other value is treated as a chat
                // story wrapped in a StoryCoverItemBean. Both paths pass the cover view to the
                // opener.
                if(bean.topicType == 0)
                {
                    BookStoreFragmentManager.getInstance().openBookDetail(bean.id, bean.cover, bean.name, bean.author,
                            bean.isKrForbid, ht.topicCover);
                    BEvent.gaEvent("mycomment", "mycomment_book_link", "id_" + bean.id, null);
                }
                else
                {
                    StoryCoverItemBean coverBean = new StoryCoverItemBean();
                    coverBean.setId(bean.id);
                    coverBean.setName(bean.name);
                    coverBean.setAuthor(bean.author);
                    coverBean.setDes(bean.desc);
                    coverBean.setNormalImageUrl(bean.cover);
                    ChatStoryHelper.openChatStory(coverBean, ht.topicCover, "MsgComment");
                    BEvent.gaEvent("mycomment", "mycomment_chat_link", "id_" + bean.id, null);
                }
            }
        });
        return convertView;
    }

    /**
     * Binds a top-level comment row: like control, reply button, delete button for the author and
     * avatar. The position is captured by the click listeners and refreshed each time the row is
     * rebound.
     */
    private View getCommentView(View convertView, final int position, final CommentBean comment)
    {
        final CommentHolder holder;
        if(null == convertView)
        {
            holder = new CommentHolder();

            convertView = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_item, null);
            holder.rootLayout = (BottomLineLinearLayout) convertView.findViewById(R.id.comment_root_layout);
            holder.avatar = (VipAvatarCircleImageView) convertView.findViewById(R.id.comment_icon);
            holder.userName = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.status = (TextView) convertView.findViewById(R.id.comment_status);
            holder.content = (TextView) convertView.findViewById(R.id.comment_text);
            holder.likeCount = (TextView) convertView.findViewById(R.id.comment_zan);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.comment_ratingbar);
            holder.agreeView = (AgreeView) convertView.findViewById(R.id.comment_agreeview);

            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.comment_reply);
            holder.replyCount = (TextView) convertView.findViewById(R.id.comment_reply_text);
            holder.deleteView = convertView.findViewById(R.id.comment_delete);

            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentHolder) convertView.getTag();
        }

        // When the next row belongs to this comment's reply block, the bottom divider is dropped
        // and the padding tightened so the comment joins its replies; otherwise the full padding
        // and divider are used.
        if(items.size() > position + 1
                && (items.get(position + 1).mType == TYPE_REPLY
                || items.get(position + 1).mType == TYPE_MORE_REPLY))
        {
            holder.rootLayout.setLineEnable(false);

            // Recycled rows may carry the other variant's padding, so it is reapplied whenever it
            // differs, keeping the left, top and right values from the layout.
            if(holder.rootLayout.getPaddingBottom() != commentBottomPaddingCompact)
            {
                holder.rootLayout.setPadding(
                        holder.rootLayout.getPaddingLeft(),
                        holder.rootLayout.getPaddingTop(),
                        holder.rootLayout.getPaddingRight(),
                        commentBottomPaddingCompact);
            }
        }
        else
        {
            holder.rootLayout.setLineEnable(true);

            if(holder.rootLayout.getPaddingBottom() != commentBottomPadding)
            {
                holder.rootLayout.setPadding(
                        holder.rootLayout.getPaddingLeft(),
                        holder.rootLayout.getPaddingTop(),
                        holder.rootLayout.getPaddingRight(),
                        commentBottomPadding);
            }
        }

        final CommentHolder ht = holder;
        // As with topic rows, the like listener is set only while a like is allowed; the
        // setClickable call below decides whether it can fire on a recycled row.
        if(comment.mIsCanAgree)
        {
            holder.agreeView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    comment.mAgree++;
                    comment.mIsCanAgree = false;

                    ht.agreeView.setClickable(false);

                    ht.likeCount.setText(String.valueOf(comment.mAgree));
                    ht.likeCount.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    ht.agreeView.startAgree();
                    listener.likeComment(comment.mId);
                }
            });
        }

        holder.agreeView.reset(comment.mIsCanAgree);
        holder.agreeView.setClickable(comment.mIsCanAgree);
        holder.likeCount.setTextColor(APP.getResources().getColor(
                comment.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));
        holder.userName.setText(comment.mUserNick);
        holder.status.setText(comment.getShowTime());
        holder.content.setText(comment.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : comment.mContent);
        holder.likeCount.setText(String.valueOf(comment.mAgree));
        if(hideRating)
        {
            holder.ratingBar.setVisibility(View.GONE);
        }
        else
        {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(comment.mVote);
        }

        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);
        holder.replyCount.setText(String.valueOf(comment.mReplyAll));
        holder.replyLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!LoginChecker.checkLoginOrRedirect(APP.getCurrActivity()))
                {
                    return;
                }

                String hint = String.format(APP.getString(R.string.comment_reply_window_title), comment.mUserNick);
                // Replying to the comment itself: the parent id and the target id are both the
                // comment's id, no reply bean is passed, and the comment's row position goes
                // along.
                listener.showReplyWindow(hint, comment.mId, comment.mId, null, position);

                BEvent.umEvent("book_detail_operation", UmengEvents.buildMap(
                        "operation", "click_all_comment_reply",
                        "repley_id", comment.mId,
                        "book_id", listener.getTopicId()));
            }
        });

        // Only the author of a comment that is not deleted gets the delete button, matched by
        // comparing user names with the signed-in account.
        if(!comment.isDeleted() && comment.mUserName != null && comment.mUserName.equals(Account.getInstance().getUserName()))
        {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Deletion goes through the presenter with the comment id and row position;
                    // the list itself is not changed here.
                    listener.confirmDeleteComment(comment.mId, position);
                }
            });
        }
        else
        {
            holder.deleteView.setVisibility(View.GONE);
        }

        holder.avatar.setVip(comment.mIsVip);

        if(!TextUtils.isEmpty(comment.mUserAvatar))
        {
            final String key = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.mUserAvatar);
            holder.avatar.setTag(key);
            VolleyLoader.getInstance().get(comment.mUserAvatar, key, new ImageListener()
            {
                @Override
                public void onErrorResponse(ErrorVolley erroLVolley)
                {

                }

                @Override
                public void onResponse(final ImageContainer response, boolean isCache)
                {
                    // Draws only a live bitmap whose cache key matches this request and the
                    // avatar's current tag, so a recycled row keeps its own image.
                    if(!BitmapUtil.isRecycled(response.bitmap) && response.cacheKey.equals(key)
                            && key.endsWith((String) ht.avatar.getTag()))
                    {
                        ht.avatar.setImageBitmap(response.bitmap);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Binds one reply line under a comment: the formatted name and text as HTML, a delete button
     * for the author, and a tap that opens the reply box aimed at this reply.
     */
    private View getReplyView(View convertView, final int position, final CommentReplyBean reply)
    {
        final ReplyHolder holder;
        if(null == convertView)
        {
            holder = new ReplyHolder();

            convertView = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_reply_item, null);
            holder.rootLayout = (BottomLineLinearLayout) convertView.findViewById(R.id.reply_comment_root_layout);
            holder.viewLayout = (LinearLayout) convertView.findViewById(R.id.reply_comment_view_layout);
            holder.contentText = (TextView) convertView.findViewById(R.id.reply_content_text);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.comment_reply_delete);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ReplyHolder) convertView.getTag();
        }

        // The last reply of a block (the next row is neither a reply nor a more row) gets a
        // full-width divider and bottom padding to separate it from the next comment. Inner
        // replies get an inset divider and no padding. The final row of the list also falls into
        // the inner case, because the size check fails.
        if(items.size() > position + 1
                && items.get(position + 1).mType != TYPE_REPLY
                && items.get(position + 1).mType != TYPE_MORE_REPLY)
        {
            holder.rootLayout.setLinePaddingRight(0);
            if(holder.rootLayout.getPaddingBottom() != replyBottomPadding)
            {
                holder.rootLayout.setPadding(0, 0, 0, replyBottomPadding);
            }

        }
        else
        {
            holder.rootLayout.setLinePaddingRight(replyLinePaddingRight);
            if(holder.rootLayout.getPaddingBottom() != 0)
            {
                holder.rootLayout.setPadding(0, 0, 0, 0);
            }
        }

        // The same ownership rule as for comments: only the author of a reply that is not deleted
        // sees the delete button.
        if(!reply.isDeleted() && reply.userName != null && reply.userName.equals(Account.getInstance().getUserName()))
        {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.confirmDeleteComment(reply.id, position);
                }
            });
        }
        else
        {
            holder.deleteView.setVisibility(View.GONE);
        }

        String nickName;
        // Two formats are used: replies to another reply name both users, and replies to the
        // comment name only the author. Name and content are HTML-escaped, while the deleted
        // placeholder is inserted as it is.
        if(reply.parentId != null && !reply.parentId.equals(reply.parentCommentId))
        {
            nickName = String.format(APP.getString(R.string.comment_reply_other_name), htmlText(reply.nickName), htmlText(reply.repliedNickName),
                    reply.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : htmlText(reply.content));
        }
        else
        {
            nickName = String.format(APP.getString(R.string.comment_reply_name), htmlText(reply.nickName),
                    reply.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : htmlText(reply.content));
        }

        holder.contentText.setText(Html.fromHtml(nickName));

        holder.viewLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping one's own reply does nothing.
                if(Account.getInstance().getUserName().equals(reply.userName))
                {
                    return;
                }

                // Walks upward past sibling replies to the owning comment. With the comment at 10
                // and this reply at 13, rows 12 and 11 are skipped and parentPosition ends at 10.
                // If no comment is found above, nothing happens, not even the analytics event.
                int parentPosition = position - 1;
                while(parentPosition >= 0 && items.get(parentPosition).mType != TYPE_COMMENT)
                {
                    parentPosition--;
                }

                if(parentPosition >= 0)
                {
                    // The analytics event below is sent even when the login check redirects
                    // instead of opening the reply box.
                    if(LoginChecker.checkLoginOrRedirect(APP.getCurrActivity()))
                    {
                        String hint = String.format(APP.getString(R.string.comment_reply_window_title), reply.nickName);
                        listener.showReplyWindow(hint, reply.parentCommentId, reply.id, reply, parentPosition);
                    }

                    BEvent.umEvent("book_detail_operation", UmengEvents.buildMap(
                            "operation", "click_all_comment_reply",
                            "repley_id", reply.id,
                            "book_id", listener.getTopicId()));
                }
            }
        });

        return convertView;
    }

    /**
     * Binds the control under a reply block. It shows a spinner while a page loads; otherwise it
     * shows a load-more or no-more label, plus a collapse link once more than the first batch is
     * visible.
     */
    private View getMoreReplyView(View convertView, final int position, final CommentMoreReplyBean moreReply)
    {
        final MoreReplyHolder holder;
        if(null == convertView)
        {
            holder = new MoreReplyHolder();

            convertView = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_more_reply_item, null);
            holder.moreText = (TextView) convertView.findViewById(R.id.more_reply_text);
            holder.collapseText = (TextView) convertView.findViewById(R.id.collapse_text);
            holder.loadingBar = (MaterialProgressBar) convertView.findViewById(R.id.comment_loading_bar);

            convertView.setTag(holder);
        }
        else
        {
            holder = (MoreReplyHolder) convertView.getTag();
        }

        if(moreReply.isLoadingMore)
        {
            // loading
            holder.moreText.setVisibility(View.GONE);
            // The listener is cleared so the hidden button cannot start a second load.
            holder.moreText.setOnClickListener(null);
            holder.collapseText.setVisibility(View.GONE);

            holder.loadingBar.setVisibility(View.VISIBLE);
        }
        else
        {
            // display button
            holder.moreText.setVisibility(View.VISIBLE);
            holder.loadingBar.setVisibility(View.GONE);

            // A negative pageCount means the total is unknown, so loading stays possible. With
            // pageCount 3, page 4 shows the no-more text and the button does nothing.
            if(moreReply.pageCount >= 0 && moreReply.page > moreReply.pageCount)
            {
                holder.moreText.setText(R.string.comment_no_more_reply);

                holder.moreText.setOnClickListener(null);
            }
            else
            {
                holder.moreText.setText(R.string.comment_show_more_reply);
                holder.moreText.setTag(moreReply);
                holder.moreText.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View moreTextView)
                    {
                        CommentMoreReplyBean tag = (CommentMoreReplyBean) moreTextView.getTag();
                        // The flag is set and the list refreshed first, so the spinner replaces
                        // the button before the request is made.
                        tag.isLoadingMore = true;
                        notifyDataSetChanged();

                        // position - 1 is the row just above this control, the last reply shown,
                        // so an insertReplies call with that index would add new rows directly
                        // above the control.
                        listener.loadMoreReplies(tag.parentId, tag.page, tag.pageSize, position - 1);
                    }
                });
            }

            // Page 2 is the value addReply gives a new control, meaning only the first batch is
            // visible and there is nothing to collapse; INVISIBLE keeps the layout from shifting.
            if(moreReply.page == 2)
            {
                holder.collapseText.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.collapseText.setVisibility(View.VISIBLE);
                holder.collapseText.setTag(moreReply);

                holder.collapseText.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        CommentMoreReplyBean bean = (CommentMoreReplyBean) v.getTag();

                        int parentPosition = position - 1;
                        if(bean.page > 2 && bean.pageSize > 0)
                        {
                            // Estimates the parent's row by skipping back over the loaded pages;
                            // the loop below then walks back to the actual comment row.
                            parentPosition = position - (bean.page - 2) * bean.pageSize;
                        }

                        while(parentPosition >= 0 && items.get(parentPosition).mType != TYPE_COMMENT)
                        {
                            parentPosition--;
                        }

                        if(parentPosition >= 0)
                        {
                            // Keeps the first pageSize replies and deletes the rest down to this
                            // control. With the comment at 10, ten replies at 11..20, page 3 and
                            // pageSize 5, the control sits at 21. The estimate is 16 and the walk
                            // lands on 10, so start is 16. Five removals at index 16 then drop
                            // replies 16..20, leaving the control at 16.
                            int start = parentPosition + bean.pageSize + 1;
                            for(int i = start; i < position; i++)
                            {
                                items.remove(start);
                            }
                            bean.resetMoreReply();
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Escapes HTML special characters so user text shows literally inside the Html.fromHtml
     * templates; null is passed through unchanged.
     */
    private static String htmlText(String text)
    {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Both header kinds share one layout; only the title string differs between the hot and all
     * sections.
     */
    private View getHeaderView(View convertView, CommentTypeBean bean)
    {
        HeaderHolder holder;
        if(null == convertView)
        {
            holder = new HeaderHolder();

            convertView = View.inflate(APP.getAppContext(), R.layout.comment_detail_header_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.comment_header_title);

            convertView.setTag(holder);
        }
        else
        {
            holder = (HeaderHolder) convertView.getTag();
        }

        if(bean.mType == TYPE_HOT_HEADER)
        {
            holder.titleText.setText(R.string.book_detail_hot_comment);
        }
        else if(bean.mType == TYPE_ALL_HEADER)
        {
            holder.titleText.setText(R.string.comment_detail_all_title);
        }

        return convertView;
    }

    /**
     * View holders keep findViewById results on each row through setTag, so recycled rows bind
     * without new lookups.
     */
    public static class HeaderHolder
    {
        public TextView titleText;
    }

    public static class CommentHolder
    {
        public BottomLineLinearLayout rootLayout;
        public VipAvatarCircleImageView avatar;
        public TextView userName;
        public TextView status;
        public TextView likeCount;
        public TextView content;
        public LinearLayout replyLayout;
        public TextView replyCount;
        public RatingBar ratingBar;
        public AgreeView agreeView;
        public View deleteView;
    }

    public static class ReplyHolder
    {
        public BottomLineLinearLayout rootLayout;
        public LinearLayout viewLayout;
        public TextView contentText;
        public ImageView deleteView;
    }

    public static class MoreReplyHolder
    {
        public TextView moreText;
        public TextView collapseText;

        public MaterialProgressBar loadingBar;
    }

    /**
     * Shared by topic cards and topic replies; reply rows leave the like, rating and link fields
     * null.
     */
    public static class CommentTopicHolder
    {
        public VipAvatarCircleImageView avatar;
        public TextView userName;
        public TextView status;
        public TextView likeCount;
        public TextView content;
        public RatingBar ratingBar;
        public AgreeView agreeView;

        public FrameLayout topicLinkLayout;
        public TextView topicName;
        public TextView topicAuthor;
        public ImageView topicCover;
    }
}
