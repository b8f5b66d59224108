/*
 * Renders a comment list. Each row shows a time, "author : text", the comment's loaded replies as
 * inline text views, and a load-more row while fewer replies are held than item.replyCount.
 * Listeners built for each row carry the adapter, the row position and the comment, and call back
 * into activity, loadedPages, deleteReply and showReplyMenu. loadedPages ties the load-more flow
 * together: bindReplies seeds it, LoadMoreClickListener reads it, and AppendRepliesTask advances
 * it. setSelectedComment has to be called before drawing any reply that answers another reply,
 * because createReplyView reads its subComments.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.online.ui.booklist.detail.BookListHelper;
import com.torbedor.iReader.online.ui.booklist.detail.BooklistApi;
import com.torbedor.iReader.online.ui.booklist.detail.DetailListAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentAdapter extends DetailListAdapter{
    
    
    /**
     * Eight dp in pixels, used as reply margin and padding; the load-more row is four times this,
     * e.g. 32dp.
     */
    private static final int padding 		= Util.dipToPixel2(APP.getAppContext(), 8);
    private static final int loadMoreHeight = padding * 4;
    private static final int lineSpacing 	= Util.dipToPixel2(APP.getAppContext(), 6);
    
    private CommentItem selectedComment;
    public void setSelectedComment(CommentItem selectedComment) {
		this.selectedComment = selectedComment;
	}

	/**
	 * Maps a row position to the highest reply page loaded for that row. The value starts at 1
	 * when the load-more row is first bound.
	 */
	HashMap<Integer, Integer>     loadedPages  = new HashMap<Integer, Integer>();
    ActivityCommentDetail         activity;
    
    /**
     * Keeps the activity for the reply, delete and menu callbacks; data and dataUrl go to
     * DetailListAdapter.
     */
    public CommentAdapter(ActivityCommentDetail activity,
            ArrayList data, String listId, String dataUrl) {
        super(activity, data, dataUrl);
        this.activity = activity;
    }
    @Override
    public int getCount() {
        return super.getCount();
    }
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
    /**
     * Appends only non-null items that the list does not already contain, so a reloaded page adds
     * no duplicate rows. Null or empty input leaves items untouched, and items is created on first
     * use.
     */
    @Override
    public void addItems(ArrayList newItem) {
        if(newItem == null || newItem.isEmpty())
            return;
        if(items == null)
            items = new ArrayList<>();
        CommentItem item = null;
        for(int i=0; i<newItem.size(); i++){
            item = (CommentItem)newItem.get(i);
            if(item == null)
                continue;
            if(!items.contains(item)){
                items.add(item);
            }
        }
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder kept in its tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.booklist_comment_detail_item, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.comment_time_tv);
            holder.icon = (ImageView) convertView.findViewById(R.id.comment_iv);
            holder.contentView = (TextView) convertView.findViewById(R.id.comment_content_tv);
            holder.childContainer = (LinearLayout) convertView.findViewById(R.id.child_coment_container_ll);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentItem item = (CommentItem) items.get(position);
        // A null entry returns the view without binding anything.
        if(item == null)
            return convertView;
        // The time label comes from item.title passed through BookListHelper.formatDate.
        holder.timeView.setText(BookListHelper.formatDate(item.title));
        holder.contentView.setText(item.author + " : " + item.toText());
        bindReplies(holder, item, position);
        bindActions(holder, item, position);
        return convertView;
    }
    
    private void bindReplies(ViewHolder holder, final CommentItem item, int position) {
        // Cleared first because a recycled row still holds the previous item's reply views.
        holder.childContainer.removeAllViews();
        int replyCount = item.replies.size();
        if (replyCount > 0) {
            for(CommentItem r: item.replies){
                LinearLayout.LayoutParams params = 
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, 
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = padding;
                TextView replyView = createReplyView(item, r, position);
                holder.childContainer.addView(replyView, params);
            }
        }

        // The load-more row appears while fewer replies are held than replyCount, e.g. 3 of 10. An
        // empty fetched page makes LoadMoreReplyListener set replyCount to the held count, which
        // hides the row.
        if (replyCount < item.replyCount) {
            //load more
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, 
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = padding;
            params.height = loadMoreHeight;
            LinearLayout loadMore = createLoadMoreView(item, position, holder);
            holder.childContainer.addView(loadMore, params);
            // Seeded only once, so redrawing the row does not reset a page count that
            // AppendRepliesTask has already advanced.
            if (null == loadedPages.get(position)) {
                loadedPages.put(position, 1);
            }
        }
    }

    /**
     * Inserts the new reply first and raises replyCount by one, so the load-more comparison stays
     * balanced. Position must index items, and the caller must refresh the list afterwards.
     */
    public void addReply(int position, CommentItem reply) {
        CommentItem item = (CommentItem) items.get(position);
        item.replyCount++;
        item.replies.add(0, reply);
    }
    
    
    private LinearLayout createLoadMoreView(final CommentItem item, final int position, ViewHolder holder) {
        LayoutInflater mInflater  = LayoutInflater.from(APP.getAppContext());
        LinearLayout loadMoreView = (LinearLayout) mInflater.inflate(R.layout.booklist_channel_footerview, null);
        ImageView loadMoreIV = (ImageView) loadMoreView.findViewById(R.id.load_more_progress);
        loadMoreIV.setVisibility(View.GONE);
        loadMoreView.setTag(position);
        loadMoreView.setOnClickListener(new LoadMoreClickListener(this, position, item));
        loadMoreView.setBackgroundResource(R.drawable.booklist_comment_more_selector);
        TextView loadMoreText = (TextView)loadMoreView.findViewById(R.id.load_more_text);
        loadMoreText.setText(APP.getString(R.string.booklist_detail_load_more));
        loadMoreText.setTextSize(13.0f);
        loadMoreText.setTextColor(APP.getResources().getColor(R.color.book_list_red));
        loadMoreText.setGravity(Gravity.CENTER);
        return loadMoreView;
    }
    
    private TextView createReplyView(CommentItem item, CommentItem r, int position) {
        TextView replyView = new TextView(APP.getAppContext());
        // r.imageUrl is compared with comment ids. If it equals the parent's id, the reply shows
        // as "author : text". Otherwise the replied-to author is searched for among
        // selectedComment.subComments, and the name stays empty when no id matches.
        if(!item.commentId.equals(r.imageUrl)){
        	String replyedName = "";
        	for(int i= 0; i<selectedComment.subComments.size(); i++){
        		CommentItem c = selectedComment.subComments.get(i);
        		if(r.imageUrl.equals(c.commentId)){
        			replyedName = c.author;
        			break;
        		}
        	}
        	replyView.setText(r.author+" "+APP.getString(R.string.booklist_detail_comment_reply)+" "+replyedName+" : "+r.toText());
        }else
        	replyView.setText(r.author + " : " + r.toText());
        replyView.setTextSize(13.0f);
        replyView.setPadding(padding, padding, padding, padding);
        replyView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        replyView.setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
        // A tap replies to this reply; a long press starts deletion with both the reply and its
        // parent comment.
        replyView.setOnClickListener(new ReplyClickListener(this, r, position));
        replyView.setOnLongClickListener(new CommentDeleteLongClickListener(this,r,position,item));
        return replyView;
    }

    /**
     * The icon starts a reply to the top-level comment, and a long press on its text starts
     * deleting it.
     */
    private void bindActions(ViewHolder holder, final CommentItem item, final int position) {
        holder.icon.setOnClickListener(new ReplyClickListener2(this, item, position));
        holder.contentView.setOnLongClickListener(new CommentDeleteClickListener(this, item, position));
    }
    
    static class ViewHolder {
        private TextView timeView;
        private ImageView icon;
        private TextView contentView;
        private LinearLayout childContainer;
    }
    
    /**
     * Sends item.commentId with the inherited key to the delete API. DeleteCommentListener2 gets
     * isReply, position, reply and item to update the list when the response arrives.
     */
    protected void deleteReply(final CommentItem item, final int position, final boolean isReply, final CommentItem reply) {
        BooklistApi api = new BooklistApi();
        api.deleteComment(key, item.commentId,new DeleteCommentListener2(this,isReply,position,reply,item));
    }

    /**
     * The chosen menu entry goes to ReplyMenuSlideListener together with the same comment,
     * position, reply flag and reply.
     */
    protected void showReplyMenu(final CommentItem item,final int position,final boolean isReply,final CommentItem reply) {
        ZYContextMenu menu = new ZYContextMenu(activity);
        menu.build(IMenu.initAliquotMenuBookListComment(), 19, new ReplyMenuSlideListener(this, menu, item, position, isReply, reply));
        menu.show();
    }
}
