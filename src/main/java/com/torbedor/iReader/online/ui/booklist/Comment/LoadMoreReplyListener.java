/*
 * Parses one fetched page of replies for a comment and hands the result to the UI through the
 * application handler. It carries the page number so AppendRepliesTask can record it.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.online.ui.booklist.detail.BooklistParser;
import com.torbedor.net.OnHttpsEventListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadMoreReplyListener implements OnHttpsEventListener{
    final LoadMoreClickListener loadMore;
    final int page;
    
    LoadMoreReplyListener(final LoadMoreClickListener loadMore,final int page){
        this.loadMore  = loadMore;
        this.page = page;
    }

    @Override
    public void onHttpEvent(int type, Object data) {
        switch (type) {
        case 5:
            // Only type 5 with data is handled. A msg other than OK or a missing reply_list does
            // nothing.
            if (data != null) {
                // Any exception here is swallowed, leaving the list and page count unchanged, so a
                // later tap asks for the same page again.
                try {
                    String content = (String) data;
                    JSONObject jObject = new JSONObject(content);
                    JSONArray replies = new JSONArray();
                    String msg = jObject.getString("msg");
                    if ("OK".equalsIgnoreCase(msg)) {
                        replies = jObject.optJSONObject("body").optJSONArray("reply_list");
                        if (replies != null) {
                            // An empty page means no more replies are available. replyCount is set
                            // to the number already held, e.g. 4, so bindReplies stops drawing the
                            // load-more row.
                            if (replies.length() == 0) {
                                int replyCount = loadMore.comment.replies.size();
                                loadMore.comment.replyCount = replyCount > 0 ? replyCount : 0;
                                IreaderApplication.getInstance().getHandler().post(new NotifyAdapterTask(this));
                            } else {
                                ArrayList<CommentItem> items = BooklistParser.parseReplies(replies);
                                IreaderApplication.getInstance().getHandler().post(new AppendRepliesTask(this, items));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            break;
        default:
            break;
        }
    }

}
