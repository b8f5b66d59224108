/*
 * Android list adapter for a comment detail screen. Each row shows a top-level comment with its
 * inline replies, a load-more row when the reply count exceeds the loaded replies, and long-press
 * deletion of the current user's own entries. getView binds a row through bindReplies and
 * bindActions, while load-more clicks fetch further reply pages and merge them on the application
 * handler, tracking each row's last page in replyIndexMap. Deletion runs from requestDelete to
 * DeleteCallback, whose DeleteUpdateRunnable edits items, replyIndexMap or a parent's replies
 * through the static accessors. createReplyView needs rootComment, set through setRootComment, to
 * name the comment a nested reply answers.
 */
package comment;

import com.torbedor.net.HttpChannel;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.net.HttpRequest;

import booklist.BaseBookListAdapter;
import cd.BookListHelper;
import cd.BookListRequest;
import cd.JsonParser;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListAdapter extends BaseBookListAdapter<CommentData> {
	public ActivityCommentDetail activity;
	/**
	 * Pixel size of 8dp, used as the reply top margin and as the reply text padding.
	 */
	public static final int padding = Util.dipToPixel2(APP.getAppContext(), 8);
	public static final int smallPadding = Util.dipToPixel2(APP.getAppContext(), 6);
	/**
	 * Fixed height of the load-more row, four times padding.
	 */
	public static final int replyHeight = padding * 4;
	/**
	 * Maps a row position to the last reply page loaded for that row. Keys are list positions, so
	 * removing a row means shifting the later keys, as DeleteUpdateRunnable does.
	 */
	public HashMap<Integer, Integer> replyIndexMap = new HashMap<Integer, Integer>();
	/**
	 * Supplies allComments for resolving whom a nested reply answers, so it must be set before
	 * rows with such replies are bound.
	 */
	public CommentData rootComment;

	public CommentListAdapter(ActivityCommentDetail context, ArrayList<CommentData> arrayList, String channelId, String bookId) {
		super(context, arrayList, bookId);
		this.activity = context;
	}

	/**
	 * Static accessors let DeleteUpdateRunnable reach the adapter's map, list and activity while
	 * it applies a deletion.
	 */
	public static HashMap<Integer, Integer> getReplyIndexMap(CommentListAdapter adapter) {
		return adapter.replyIndexMap;
	}

	public static ArrayList<CommentData> getItems(CommentListAdapter adapter) {
		return adapter.items;
	}

	public static ActivityCommentDetail getActivity(CommentListAdapter adapter) {
		return adapter.activity;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Child views are inflated and cached only for new rows; recycled rows reuse the holder
		// stored in the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.booklist_comment_detail_item, null);
			holder.setTimeView((TextView) convertView.findViewById(R.id.comment_time_tv));
			holder.setAvatarView((ImageView) convertView.findViewById(R.id.comment_iv));
			holder.setContentView((TextView) convertView.findViewById(R.id.comment_content_tv));
			holder.setReplyContainer((LinearLayout) convertView.findViewById(R.id.child_coment_container_ll));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CommentData comment = (CommentData) items.get(position);
		// A null entry returns the view without rebinding any of its children.
		if (comment == null) {
			return convertView;
		}

		holder.getTimeView().setText(BookListHelper.formatTime(comment.time));
		holder.getContentView().setText(comment.author + " : " + comment.getContent());

		// Replies and listeners are rebound on every call, because the view may have been recycled
		// from another position.
		bindReplies(holder, comment,position);
		bindActions(holder, comment, position);
		return convertView;
	}

    private void bindActions(ViewHolder holder, final CommentData comment, final int position) {
        holder.getAvatarView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An avatar tap forwards the comment and its row position to the activity.
                activity.onCommentClick(comment, position);
            }
        });

        holder.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //判断是否是自己的评论
                if(BookListHelper.isSameUser(comment.userName, Account.getInstance().getUserName())){
                    showContextMenu(comment,position,false,null);
                }
                // Returns true in every case, so the long press is consumed even when no menu is
                // shown.
                return true;
            }
        });
    }

    /**
     * Shows the comment context menu, where only the entry whose mAliquotId is 1 acts, by sending
     * the delete request. isChild and parentData are passed through so that the later update knows
     * whether to drop a whole row or a reply inside parentData.
     */
    public void showContextMenu (final CommentData comment, final int position, final boolean isChild, final CommentData parentData){
        final ZYContextMenu menu = new ZYContextMenu(activity);
        menu.build(IMenu.initAliquotMenuBookListComment(), 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View view) {
                Aliquot ita = (Aliquot) view.getTag();
                menu.dismiss();
                if (ita.mAliquotId == 1) {
                    requestDelete(comment, position,isChild,parentData);
                }
            }
        });
        menu.show();
    }

	private void bindReplies(final ViewHolder holder, final CommentData comment, final int position) {
		// Clear first, because a recycled container still holds the previous row's reply views.
		holder.getReplyContainer().removeAllViews();
		int len = comment.replies.size();
		if (len > 0) {
			for (CommentData commentData : comment.replies) {
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lParams.topMargin = padding;
				holder.getReplyContainer().addView(createReplyView(comment, commentData,position), lParams);
			}
		}

		// When the server reports more replies than are loaded, for example replyCount 12 with 3
		// loaded, a load-more row is added. Its page counter starts at 1 only if this position has
		// none yet, so pages already fetched are kept.
		if (comment.replyCount > len) {
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lParams.topMargin = padding;
			lParams.height = replyHeight;

			holder.getReplyContainer().addView(createLoadMoreView(comment, position,holder), lParams);
			if (null == replyIndexMap.get(position)) {
				replyIndexMap.put(position, 1);
			}
		}

	}

	/**
	 * Inserts the new reply at the top and raises replyCount with it, so the replyCount >
	 * replies.size() test in bindReplies does not start showing a load-more row.
	 */
	public void addReply(int position, CommentData comment) {
		CommentData temp = items.get(position);
		temp.replyCount++;
		temp.replies.add(0, comment);
	}

	public void setRootComment(CommentData comment) {
		this.rootComment = comment;
	}

	@Override
	public void addItems(ArrayList<CommentData> result) {
		if (result == null || result.isEmpty()) {
			return;
		}
		if (items == null) {
			items = new ArrayList<CommentData>();
		}
		for (int i = 0; i < result.size(); i++) {
			CommentData shareData = (CommentData) result.get(i);
			if (shareData != null) {
				if (!items.contains(shareData)) {
					items.add(shareData);
				}
			}
		}
	}
	//删除
	public void requestDelete(CommentData comment, final int position,final boolean isReply,final CommentData parent) {
		// listId comes from the base adapter. The response is handled by DeleteCallback, which
		// carries the row position and the reply context.
		new BookListRequest().deleteComment(listId, comment.id, new DeleteCallback(this,isReply,position,parent,comment));
	}

	private LinearLayout createLoadMoreView(final CommentData comment, final int position,final ViewHolder holder) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(APP.getAppContext()).inflate(R.layout.booklist_channel_footerview, null);
		ImageView progress = (ImageView) layout.findViewById(R.id.load_more_progress);
		progress.setVisibility(View.GONE);
		layout.setTag(position);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requests the page after the last one recorded for this row. replyIndexMap has an
				// entry here, because bindReplies adds one whenever it builds this load-more row.
				final int nextPage = replyIndexMap.get(position) + 1;
				new BookListRequest().requestReplies(comment.id, nextPage, new OnHttpEventListener() {
					@Override
					public void onHttpEvent(HttpChannel tracker, int event, Object data) {
						// Only event 5 with a payload is handled; other events and any parse error
						// are dropped without feedback.
						if (event == 5 && data != null) {
							String result = (String) data;
							try {
								JSONObject root = new JSONObject(result);
								JSONArray items = new JSONArray();
								String msg = root.getString("msg");
								if ("OK".equalsIgnoreCase(msg)) {
									items = root.optJSONObject("body").optJSONArray("reply_list");
									if (items != null) {
										// An empty page means nothing more to load. replyCount
										// drops to the loaded count, so the next bind leaves out
										// the load-more row.
										if (items.length() == 0) {
											int temp = comment.replies.size();
											comment.replyCount = temp <= 0 ? 0 : temp;
											IreaderApplication.getInstance().getHandler().post(new Runnable() {
												@Override
												public void run() {
													notifyDataSetChanged();
												}
											});
										} else {

											final ArrayList<CommentData> list = JsonParser.parseComments(items);
											// The merge is posted to the application handler, so
											// the replies and the page counter change on the
											// thread that binds the list.
											IreaderApplication.getInstance().getHandler().post(new Runnable() {
												@Override
												public void run() {
													if (list != null) {
														// The page counter advances only after a non-empty
														// page is parsed, so a dropped response leads the
														// next click to request the same page again.
														replyIndexMap.put(position, nextPage);
														for (int i = 0; i < list.size(); i++) {
															CommentData shareData = (CommentData) list.get(i);
															if (shareData != null) {
																// Skips replies the list already contains, by
																// equals, so overlapping pages or replies added
																// through addReply are not shown twice.
																if (!comment.replies.contains(shareData)) {
																	comment.replies.add(shareData);
																}
															}
														}
														notifyDataSetChanged();
													}
												}
											});
										}
									}
								}
							} catch (Exception e) {
							}
						}
					}
				});
			}
		});
		layout.setBackgroundResource(R.drawable.booklist_comment_more_selector);
		TextView text = (TextView) layout.findViewById(R.id.load_more_text);
		text.setText(APP.getString(R.string.booklist_detail_load_more));
		text.setTextSize(13);
		text.setTextColor(APP.getResources().getColor(R.color.book_list_red));
		text.setGravity(Gravity.CENTER);
		return layout;
	}

	private TextView createReplyView(final CommentData parent, final CommentData reply, final int position) {
		TextView reply_tv = new TextView(APP.getAppContext());
		// A direct reply to the row's comment shows as "author : content". A reply to another
		// reply also names that reply's author, found by parentId in rootComment.allComments, and
		// the name is empty if none matches.
		if (parent.id.equals(reply.parentId)) {
			reply_tv.setText(reply.author + " : " + reply.getContent());
		} else {
			String parentName = "";
			for (CommentData comment : rootComment.allComments) {
				if (reply.parentId.equals(comment.id)) {
					parentName = comment.author;
					break;
				}
			}
			reply_tv.setText(reply.author + " " + APP.getString(R.string.booklist_detail_comment_reply) + " " + parentName + " : " + reply.getContent());
		}

		reply_tv.setTextSize(13);
		reply_tv.setPadding(padding, padding, padding, padding);
		reply_tv.setBackgroundColor(Color.parseColor("#f5f5f5"));
		reply_tv.setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));

		reply_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.onCommentClick(reply, position);
			}
		});
		reply_tv.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				//判断是否是自己的评论
				if(BookListHelper.isSameUser(reply.userName, Account.getInstance().getUserName())){
					// Opens the menu with isChild true and the row's comment as parent, so the
					// deletion removes this entry from that comment's replies.
					showContextMenu(reply,position,true,parent);
				}
				return true;
			}
		});
		return reply_tv;
	}

	public static class ViewHolder {
		private TextView timeView;
		private TextView contentView;
		private ImageView avatarView;
		private LinearLayout replyContainer;

		public TextView getTimeView() {
			return timeView;
		}

		public void setTimeView(TextView timeView) {
			this.timeView = timeView;
		}

		public TextView getContentView() {
			return contentView;
		}

		public void setContentView(TextView contentView) {
			this.contentView = contentView;
		}

		public ImageView getAvatarView() {
			return avatarView;
		}

		public void setAvatarView(ImageView avatarView) {
			this.avatarView = avatarView;
		}

		public LinearLayout getReplyContainer() {
			return replyContainer;
		}

		public void setReplyContainer(LinearLayout replyContainer) {
			this.replyContainer = replyContainer;
		}
	}
}
