/*
 * Shows a book list's comments as rows and handles likes, replies and deletion of a user's own
 * comments. Rows reuse inflated views through a ViewHolder kept in each view's tag. Avatars load
 * in the background and are applied only if the row still shows that avatar. Like and delete go
 * through BookListRequest, and their callbacks update counts, the shared items list and the
 * activity. The list id and the items come from the base adapter.
 */
package booklist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bookcomment.BaseCommentAdapter;
import cd.BookListHelper;
import cd.BookListRequest;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import com.torbedor.net.HttpChannel;
import util.BitmapUtil;
import reply.ReplyLauncher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BookListCommentAdapter extends BaseCommentAdapter {

    /**
     * Passed unchanged to the reply screen along with the list and comment ids.
     */
    public String bookName;
    public String bookAuthor;

    /**
     * Owns the context menu and is told when a comment is deleted.
     */
    public ActivityComment activity;

    public BookListCommentAdapter(ActivityComment context, ArrayList items, String listId, String bookName, String bookAuthor) {
        super(context, items, listId);
        this.bookName = bookName;
        this.bookAuthor = bookAuthor;
        activity = context;
    }

    public int paddingPx = Util.dipToPixel2(APP.getAppContext(), 17);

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
    public View getView(int p, View v, ViewGroup parent) {
        // Inflate and look up views only when no recycled row is given, then store the lookups in
        // the row's tag so recycled rows skip findViewById.
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.booklist_comment_item, null);

            holder.avatar = (CircleImageView) v.findViewById(R.id.comment_avatar_iv);
            holder.name = (TextView) v.findViewById(R.id.comment_name_tv);
            holder.time = (TextView) v.findViewById(R.id.comment_time_tv);
            holder.content = (TextView) v.findViewById(R.id.comment_content_tv);
            holder.commentNum = (TextView) v.findViewById(R.id.comment_num_tv);
            holder.likeNum = (TextView) v.findViewById(R.id.comment_like_num_tv);
            holder.head = (LinearLayout) v.findViewById(R.id.comment_detail_head_ll);
            holder.headTop = (LinearLayout) v.findViewById(R.id.comment_detail_head_top_ll);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final BookListComment comment = items.get(p);
        // A null entry returns the row without binding any data or listeners.
        if (comment == null) {
            return v;
        }
        holder.name.setText(comment.nickName);
        holder.time.setText(BookListHelper.formatTime(comment.time));
        holder.content.setText(comment.getContent());
        // Concatenating with "" passes a string, so the int resource-id overload of setText is not
        // used.
        holder.commentNum.setText(comment.replyCount + "");
        holder.likeNum.setText(comment.likeCount + "");

        // Reset to the default image first so a recycled row never shows the previous comment's
        // avatar while the new one loads.
        holder.avatar.setImageResource(R.drawable.profile_default_avatar);
        final String avatarPath = PATH.getCacheHashPath(comment.avatarUrl);
        // The cache path is kept as a tag because the row may be reused for another comment before
        // the load finishes.
        holder.avatar.setTag(avatarPath);
        ImageListener listener = new ImageListener() {

            @Override
            public void onErrorResponse(ErrorVolley error) {

            }

            @Override
            public void onResponse(ImageContainer response, boolean logo) {
                // Only apply the bitmap if this row still shows the same avatar
                if (!BitmapUtil.isRecycled(response.bitmap) && response.cacheKey.equals(avatarPath)
                        && avatarPath.equals(holder.avatar.getTag())) {
                    holder.avatar.setImageBitmap(response.bitmap);
                }
            }
        };
        // The URL is fetched and cached under avatarPath, and the listener applies the result only
        // if the cache key and the view's tag both still equal that path.
        VolleyLoader.getInstance().get(comment.avatarUrl, avatarPath,
            listener);

        // Listeners are rebound on every bind so they capture this row's current comment and
        // position, not those of a recycled row.
        bindListeners(holder, comment, p);

        return v;
    }

    private void openReply(BookListComment comment) {
        // Starts the reply screen for this comment with the list id, the book details and a fixed
        // request code.
        ReplyLauncher.launch(APP.getCurrActivity(), listId, comment.id, bookName, bookAuthor, 65540);
    }


    /**
     * Tapping the header or the reply count opens replies, tapping the like count sends a like,
     * and long-pressing the header may open the delete menu.
     */
    private void bindListeners(final ViewHolder holder, final BookListComment comment, final int p) {
        holder.headTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openReply(comment);
            }
        });
        holder.commentNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openReply(comment);
            }
        });
        holder.likeNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                likeComment(holder, comment);
            }
        });

        holder.headTop.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the comment's own author gets the context menu
                if (BookListHelper.isSameUser(comment.userName, Account.getInstance().getUserName())) {
                    showCommentMenu(comment, p);
                }
                // Returning true consumes the long press even when no menu is shown, so no click
                // fires after it.
                return true;
            }
        });
    }


    /**
     * Builds the comment menu from IMenu's book-list items. The tapped item comes from the view's
     * tag, the popup is dismissed first, and only an item with id 1 leads to a delete request.
     */
    public void showCommentMenu(final BookListComment comment, final int p) {
        final ZYContextMenu pop = new ZYContextMenu(activity);
        ArrayList<Aliquot> items = IMenu.initAliquotMenuBookListComment();
        pop.build(items, 19, new ListenerSlideText() {

            @Override
            public void onSlideClick(View v) {
                Aliquot mAliquot = (Aliquot) v.getTag();
                pop.dismiss();
                if (mAliquot.mAliquotId == 1) {
                    deleteComment(comment, p);
                }

            }
        });

        pop.show();
    }


    public static class ViewHolder {
        public LinearLayout head, headTop;
        public TextView likeNum, time, name, content, commentNum;
        public CircleImageView avatar;

    }

    /**
     * Returns the adapter's own list, so changes made through it change what the rows show.
     */
    public ArrayList<BookListComment> getComments() {
        return items;
    }


    /**
     * Appends new comments in order, skipping null entries and any already present by equals. For
     * example, items [A, B] plus [B, C, null] becomes [A, B, C]. A null or empty input changes
     * nothing, and no refresh is triggered here.
     */
    @Override
    public void addData(ArrayList list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The list is created lazily so the first page can be added when the base adapter started
        // without one.
        if (items == null) {
            items = new ArrayList<>();
        }

        BookListComment comment = null;
        for (int i = 0; i < list.size(); i++) {
            comment = (BookListComment) list.get(i);
            if (comment != null && !items.contains(comment)) {
                items.add(comment);
            }
        }
    }


    /**
     * Sends a like for this comment and reads the JSON reply. A msg of "OK" shows success and
     * increments the count. Otherwise, code 31201 shows the already-liked message and other codes
     * show nothing. A missing key or bad JSON throws inside the try and shows the failure toast.
     * Other events and null payloads are ignored.
     */
    private void likeComment(final ViewHolder holder, final BookListComment comment) {
        BookListRequest request = new BookListRequest();
        OnHttpEventListener listener = new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel channel, int event, Object Object) {
                // 5: response received
                if (event == 5) {
                    if (Object != null) {
                        String BookName = (String) Object;
                        try {
                            JSONObject jo = new JSONObject(BookName);
                            String path = jo.getString("msg");
                            if ("OK".equalsIgnoreCase(path)) {
                                APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));

                                // The count is incremented locally rather than refetched, and the
                                // increment and text update are posted to the count view so they
                                // run on its UI thread.
                                holder.likeNum.post(new Runnable() {

                                            public void run() {
                                                comment.likeCount = comment.likeCount + 1;
                                                holder.likeNum.setText(comment.likeCount + "");
                                            }

                                        }
                                );

                            } else if (jo.getString("code").equalsIgnoreCase("31201")) {
                                APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));


                            }

                        } catch (Exception e) {
                            APP.showToast(APP.getString(R.string.booklist_detail_do_like_fail));

                        }
                    }
                }

            }
        };

        request.requestLike(listId, comment.id, listener);
    }




    /**
     * Sends a delete request for this comment. Event 0 shows the failure toast. On a response,
     * code 0 removes the row, any other code shows the server's msg text, and a null payload or
     * unparseable JSON shows the failure toast.
     */
    public void deleteComment(final BookListComment comment, final int position) {

        BookListRequest request = new BookListRequest();
        OnHttpEventListener listener = new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel channel, int event, Object Object) {
                switch (event) {
                    // 0: request failed
                    case 0:
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        break;
                    // 5: response received
                    case 5:
                        if (Object != null) {
                            try {
                                JSONObject jo = new JSONObject((String) Object);
                                int state = jo.getInt("code");
                                if (state == 0) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_delete_sucess));
                                    // The activity update, list removal and refresh run together
                                    // in one posted task, so the adapter is notified right after
                                    // its list changes.
                                    APP.getCurrHandler().post(new Runnable() {

                                        @Override
                                        public void run() {
                                            activity.onCommentDeleted();
                                            // Removes by the position captured when the menu was
                                            // opened, not by looking up the comment object.
                                            items.remove(position);
                                            notifyDataSetChanged();
                                        }

                                    });


                                } else {
                                    APP.showToast(jo.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));

                            }
                        } else {
                            APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                        }
                        break;
                }
            }
        };

        request.requestDelete(listId, comment.id, listener);
    }


}
