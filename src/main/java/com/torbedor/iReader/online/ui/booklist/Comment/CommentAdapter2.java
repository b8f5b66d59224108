/*
 * Feeds a list view with ReplyItem rows. addItems merges new pages into the inherited items list,
 * and getView binds each reply's author, date, text, counts and avatar to a recycled row. Each
 * row's views get listener objects built with this adapter and the reply, and openDetail,
 * likeReply, showReplyMenu and deleteReply start navigation, network requests or a context menu.
 * Avatars load asynchronously through VolleyLoader. The row's avatar tag is the shared state that
 * decides whether a late image may still be drawn.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.BookListEntrance;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.online.ui.booklist.detail.BooklistApi;
import com.torbedor.iReader.online.ui.booklist.detail.BookListHelper;
import com.torbedor.iReader.online.ui.booklist.detail.DetailListAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

import app.resources.ResourceIds;

import java.util.ArrayList;

public class CommentAdapter2 extends DetailListAdapter {
    private String listId;
    private String listName;
    /**
     * Kept as the typed ActivityComment passed to the constructor; showReplyMenu builds its
     * context menu on it.
     */
    ActivityComment activity;


    /**
     * Returns the same list object getView reads, not a copy, so a caller that changes it is
     * changing the adapter's data.
     */
    public ArrayList<ReplyItem> getItems() {
        return (ArrayList<ReplyItem>) this.items;
    }

    private int padding = Util.dipToPixel2(APP.getAppContext(), 17);


    /**
     * The data and url go to DetailListAdapter; id and name are only stored here to be passed on
     * by openDetail.
     */
    public CommentAdapter2(ActivityComment activity, ArrayList data, String url, String id, String name) {
        super(activity, data, url);
        listId = id;
        listName = name;
        this.activity = activity;
    }

    public int getCount() {
        return super.getCount();
    }

    public Object getItem(int position) {
        return super.getItem(position);
    }

    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public void addItems(ArrayList data) {
        if (data != null && !data.isEmpty()) {
            if (items == null) {
                items = new ArrayList<>();
            }
            for (int i = 0; i < data.size(); i++) {
                ReplyItem item = (ReplyItem) data.get(i);
                if (item != null && !items.contains(item)) {
                    items.add(item);
                }
            }
        }
    }


    static class ViewHolder {
        CircleImageView avatar;
        private TextView nameView, timeView, contentView, numView;
        private LinearLayout detailHeadLayout, detailHeadTopLayout;
        TextView likeNumView;
    }

    /**
     * Standard holder reuse: a new row inflates booklist_comment_item and caches its child views
     * in a ViewHolder stored as the row's tag, while a recycled row takes the holder back from its
     * tag.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            R.layout layouts = ResourceIds.layoutIds;
            convertView = inflater.inflate(R.layout.booklist_comment_item, null);
            R.id avatarIds = ResourceIds.viewIds;
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.comment_avatar_iv);
            R.id nameIds = ResourceIds.viewIds;
            holder.nameView = (TextView) convertView.findViewById(R.id.comment_name_tv);
            R.id timeIds = ResourceIds.viewIds;
            holder.timeView = (TextView) convertView.findViewById(R.id.comment_time_tv);
            R.id contentIds = ResourceIds.viewIds;
            holder.contentView = (TextView) convertView.findViewById(R.id.comment_content_tv);
            R.id numIds = ResourceIds.viewIds;
            holder.numView = (TextView) convertView.findViewById(R.id.comment_num_tv);
            R.id likeNumIds = ResourceIds.viewIds;
            holder.likeNumView = (TextView) convertView.findViewById(R.id.comment_like_num_tv);
            R.id headIds = ResourceIds.viewIds;
            holder.detailHeadLayout = (LinearLayout) convertView.findViewById(R.id.comment_detail_head_ll);

            R.id headTopIds = ResourceIds.viewIds;
            holder.detailHeadTopLayout = (LinearLayout) convertView.findViewById(R.id.comment_detail_head_top_ll);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry returns the row without binding data or new listeners.
        ReplyItem item = ((ArrayList<ReplyItem>) items).get(position);
        if (item == null) {
            return convertView;
        }
        holder.nameView.setText(item.author);

        // The title field is what formatDate turns into the time shown.
        holder.timeView.setText(BookListHelper.formatDate(item.title));

        holder.contentView.setText(item.toText());

        holder.numView.setText("" + item.replyCount);

        holder.likeNumView.setText("" + item.likeCount);
        R.drawable drawables = ResourceIds.drawableIds;
        // The default avatar is set first, so a recycled row does not keep the previous reply's
        // picture while the new one loads or if the load fails.
        holder.avatar.setImageResource(R.drawable.profile_default_avatar);
        String path = PATH.getMd5CachePath(item.imageUrl);
        // The tag records which cache path this row now wants. CommentAvatarListener compares
        // against it before drawing, because a recycled row may have moved on to another reply.
        holder.avatar.setTag(path);
        VolleyLoader.getInstance().get(item.imageUrl, path, new CommentAvatarListener(this, path, holder));

        // Listeners are rebound on every call because the holder is reused across positions, and
        // the old listeners hold the previous reply and position.
        bindListeners(holder, item, position);

        return convertView;
    }

    /**
     * Opens the detail screen for one reply with the inherited key, the reply's commentId, and the
     * list id and name from the constructor.
     */
    void openDetail(ReplyItem reply) {
        BookListEntrance.openCommentDetail(APP.getCurrActivity(), key, reply.commentId, listId, listName, 65540);
    }

    /**
     * Gives each tappable view its own listener object, each built with this adapter and the
     * reply. The long-click listener also receives the position.
     */
    private void bindListeners(final ViewHolder holder, final ReplyItem reply, final int position) {

        holder.detailHeadTopLayout.setOnClickListener(new ReplyDetailClickListener(this, reply));

        holder.numView.setOnClickListener(new CommentLikeListener(this, reply));

        holder.likeNumView.setOnClickListener(new CommentItemClickListener(this, holder, reply));

        holder.detailHeadTopLayout.setOnLongClickListener(new CommentLongClickListener(this, reply, position));

    }


    /**
     * Sends replyComment with the inherited key and the reply's commentId; the response goes to
     * CommentLikeHttpListener along with the holder and reply.
     */
    void likeReply(final ViewHolder holder, final ReplyItem reply) {
        new BooklistApi().replyComment(key, reply.commentId, new CommentLikeHttpListener(this, holder, reply));
    }


    /**
     * Builds the context menu on the activity from the IMenu item set and shows it. The chosen
     * item is handled by CommentMenuClickListener, which gets the menu, reply and index.
     */
    protected void showReplyMenu(final ReplyItem reply, final int index) {
        final ZYContextMenu menu = new ZYContextMenu(activity);
        menu.build(IMenu.initAliquotMenuBookListComment(), 19, new CommentMenuClickListener(this, menu, reply, index));
        menu.show();
    }

    /**
     * Requests deletion of the reply with the inherited key and its commentId; pos is carried to
     * DeleteCommentListener along with the response.
     */
    protected void deleteReply(final ReplyItem reply, final int pos) {
        new BooklistApi().deleteComment(key, reply.commentId, new DeleteCommentListener(this, pos));
    }


}
