/*
 * Turns server JSON into the book list and comment models. Comment-like objects get their shared
 * fields from fillComment, which parseBook, parseReplies and parseCommentDetail all call, and
 * comment lists wrap parseBook per entry. The list parsers return null for a missing array and
 * also null when any entry fails, rather than a partial list, while missing fields fall back to
 * the optString and optInt defaults.
 */
package cd;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bookcomment.BaseComment;
import bookcomment.BookComment;
import bookcomment.CommentReply;

public class JsonParser {

    /**
     * 解析热门、新话题
     */
    public static NewHotComments parseNewAndHot(JSONObject jso) {
        // new
        JSONObject obj1 = jso.optJSONObject("new");
        // Missing count keys read as 0 through optInt.
        int totalNew = obj1.optInt("count");
        JSONArray list1 = obj1.optJSONArray("list");
        ArrayList<CommentedBook> dwLatest = parseComments(list1);

        // hot
        JSONObject obj2 = jso.optJSONObject("hot");
        int totalHot = obj2.optInt("count");
        JSONArray list2 = obj2.optJSONArray("list");
        ArrayList<CommentedBook> dwHot = parseComments(list2);

        NewHotComments sdt = new NewHotComments();
        sdt.hotCount = totalHot;
        sdt.newCount = totalNew;
        // The combined list holds all hot comments first, then the new ones appended after them;
        // for 3 hot and 5 new it has 8 items with indexes 0 to 2 hot. hotCount and newCount come
        // from each section's count field, not from the list lengths.
        sdt.items.addAll(dwHot);
        sdt.items.addAll(dwHot.size(), dwLatest);

        return sdt;
    }

    public static void fillComment(BaseComment ibc, JSONObject jsonObject) {
        // Copies the fields every comment type shares; optString yields an empty string for a
        // missing key.
        ibc.userName = jsonObject.optString("user_name");
        ibc.userNick = jsonObject.optString("user_nick");
        ibc.time = jsonObject.optString("time");
        ibc.content = jsonObject.optString("content");
        ibc.id = jsonObject.optString("id");
        JSONArray addibcs = jsonObject.optJSONArray("addition_books");
        // Attached books go through parseAdditionBook, which reads the title from book_name; a bad
        // entry ends the loop but keeps the books already added.
        if (addibcs != null && addibcs.length() > 0) {
            int addiBooksLen = addibcs.length();
            try {
                for (int m = 0; m < addiBooksLen; m++) {
                    JSONObject jsonObjectadd = addibcs.getJSONObject(m);
                    RelatedBook hi = parseAdditionBook(jsonObjectadd);
                    ibc.additionBooks.add(hi);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析评论列表
     */
    public static ArrayList<CommentedBook> parseComments(JSONArray list) {

        // A null array gives null and an empty one gives an empty list.
        if (list!=null) {
            try {
                ArrayList<CommentedBook> comments = new ArrayList<CommentedBook>();
                int count = list.length();
                JSONObject obj = null;
                JSONObject commentObj = null;
                CommentedBook comment = null;
                for (int i = 0; i < count; i++) {
                    obj = list.getJSONObject(i);
                    // The nested comment object goes through parseBook, so an entry without it
                    // gets a null comment while its book fields are still filled.
                    commentObj = obj.optJSONObject("comment");
                    comment = new CommentedBook();
                    comment.comment = parseBook(commentObj);
                    comment.author = obj.optString("author");
                    comment.bookId = obj.optString("book_id");
                    comment.bookName = obj.optString("name");
                    comment.nickName = obj.optString("nick_name");
                    comment.commentId = obj.optString("cmnt_id");
                    comment.likeCount = obj.optInt("like_num", 0);
                    comment.id = obj.optString("id");
                    comment.cover = obj.optString("cover");
                    comments.add(comment);
                }
                return comments;
            } catch (Exception e) {
                return null;
            }

        }

        return null;
    }

    /**
     * 解析评论列表
     */
    public static ArrayList<BookComment> parseBooks(JSONArray books) {
        if (books!=null) {
            try {
                // Each entry becomes a BookComment through parseBook; one failure makes the whole
                // result null.
                ArrayList<BookComment> bks = new ArrayList<BookComment>();
                int count = books.length();
                BookComment bk = null;
                JSONObject bks_i = null;
                for (int i = 0; i < count; i++) {
                    bks_i = books.getJSONObject(i);
                    bk = parseBook(bks_i);
                    bks.add(bk);
                }
                return bks;
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * 评论详情
     */
    public static CommentReply parseCommentDetail(JSONObject jso) {
        CommentReply detail = new CommentReply();
        try {
            // Top-level replies carry their own nested reply_list, parsed one level deep by
            // parseReplies, which does not look for further nesting.
            JSONArray replyC = jso.optJSONArray("reply_list");

            // When reply_list is absent, detail.replies keeps the model's default instead of
            // getting an empty list.
            if (replyC!=null) {
                ArrayList<CommentReply> rps = new ArrayList<CommentReply>();
                int count = replyC.length();
                CommentReply rp = null;
                JSONObject replyi = null;
                for (int i = 0; i < count; i++) {
                    rp = new CommentReply();
                    replyi = replyC.getJSONObject(i);
                    fillComment(rp, replyi);
                    rp.replyAll = replyi.optInt("reply_all");
                    rp.parent = replyi.optString("parent");

                    // replies
                    JSONArray replies = replyi.optJSONArray("reply_list");
                    ArrayList<CommentReply> replyrps = parseReplies(replies);
                    rp.replies = replyrps;

                    rps.add(rp);
                }
                detail.replies = rps;
            }

            // parent_info is read whether or not reply_list exists, and a missing array leaves
            // parentInfo null.
            ArrayList<CommentReply> parentInfo = parseReplies(jso.optJSONArray("parent_info"));
            detail.parentInfo = parentInfo;

            return detail;
        } catch (Exception e) {
            // A failure in either part discards the whole detail and returns null.
            return null;
        }
    }

    /**
     * Parses a flat reply array: base fields plus parent and reply_all, with no nested replies;
     * null input or any failure gives null.
     */
    public static ArrayList<CommentReply> parseReplies(JSONArray replies) {

        if (replies!=null) {
            try {
                ArrayList<CommentReply> replies_t = new ArrayList<CommentReply>();
                int count = replies.length();
                CommentReply reply = null;
                JSONObject reply_j = null;
                for (int j = 0; j < count; j++) {
                    reply = new CommentReply();
                    reply_j = replies.getJSONObject(j);

                    fillComment(reply, reply_j);

                    reply.parent = reply_j.optString("parent");
                    reply.replyAll = reply_j.optInt("reply_all");
                    replies_t.add(reply);
                }
                return replies_t;
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * 解析书评相关书籍
     */
    public static ArrayList<BookItem> parseAdditionBooks(JSONArray bks) {
        // Entries are built by parseAdditionBookItem, so each element is a RelatedBook stored as a
        // BookItem; an entry that is not an object makes the whole result null.
        if (bks!=null) {
            try {
                ArrayList<BookItem> as = new ArrayList<BookItem>();
                int l = bks.length();
                for (int i = 0; i < l; i++) {
                    BookItem a = parseAdditionBookItem(bks.getJSONObject(i));
                    as.add(a);
                }
                return as;
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Reads the title from name and like_num as a string defaulting to "0", unlike
     * parseAdditionBook, which reads book_name.
     */
    public static RelatedBook parseAdditionBookItem(JSONObject book_json) {
        if (book_json == null) return null;
        RelatedBook ai = new RelatedBook();
        try {
            ai.author = book_json.optString("author");
            ai.bookId = book_json.optString("book_id");
            ai.bookName = book_json.optString("name");
            ai.nickName = book_json.optString("nick_name");
            ai.commentId = book_json.optString("cmnt_id");
            ai.likeNum = book_json.optString("like_num", "0");
        } catch (Exception e) {
        }
        return ai;
    }

    /**
     * Returns null for null input; otherwise the base fields plus the reply and agree counts and
     * the avatar.
     */
    public static BookComment parseBook(JSONObject book_json) {
        try {
            if (book_json!=null) {
                BookComment bk = new BookComment();
                fillComment(bk, book_json);
                bk.replyCount = book_json.optInt("reply");
                bk.avatar = book_json.optString("avatar");
                bk.agreeCount = book_json.optInt("agree");
                return bk;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 解析书单详情
     */
    public static BookListDetail parseNovel(JSONObject jso) {
        // Missing numeric fields read as 0, with fav_num given 0 explicitly; any exception returns
        // null instead of a partial detail.
        try {
            BookListDetail bookList = new BookListDetail();
            bookList.baseInfo.id = jso.optString("id");
            bookList.updateTime = jso.optString("update_time");
            bookList.baseInfo.bookListId = jso.optString("description");
            bookList.commentCount = jso.optInt("comment_num");
            bookList.total = jso.optInt("total");
            bookList.nickName = jso.optString("user_nick");
            bookList.time = jso.optString("create_time");
            bookList.baseInfo.createTime = jso.optString("name");
            bookList.collectCount = jso.optInt("fav_num", 0);
            bookList.level = jso.optInt("user_level");
            bookList.baseInfo.count = jso.optInt("count");
            bookList.likeCount = jso.optInt("like");
            bookList.type = jso.optString("type");
            bookList.userName = jso.optString("user_name");
            bookList.authorName = jso.optString("likable");
            bookList.remark = jso.optString("favorite_able");
            bookList.avatar = jso.optString("avatar");
            bookList.status = jso.optString("status");
            bookList.baseInfo.canAdd = jso.optString("can_add");
            bookList.baseInfo.imageUrl = jso.optString("is_public");

            // optJSONArray gives null when "tags" is missing, so tags are optional.
            JSONArray _tags = jso.optJSONArray("tags");
            if (_tags!=null) {

                int len = _tags.length();
                StringBuilder tagsBuffer = new StringBuilder();
                String tagString;
                // Each non-empty tag is followed by "、 "; afterwards the character where the last
                // separator starts is deleted, so tags a and b give "a、 b " with a trailing space.
                for (int i = 0; i < len; i++) {
                    tagString = _tags.getString(i);
                    if (!TextUtils.isEmpty(tagString))
                        tagsBuffer.append(tagString + "、 ");
                }
                String sep = "、 ";
                // indexOf is above 0 only when at least one tag was appended, since appended tags
                // are never empty and a separator therefore never starts at 0.
                if (tagsBuffer.indexOf(sep) > 0) {
                    int index = tagsBuffer.lastIndexOf(sep);
                    tagsBuffer.deleteCharAt(index);
                }

                bookList.tag = tagsBuffer.toString();
            }

            return bookList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Used by fillComment for a comment's addition_books; null input gives null, and likeNum keeps
     * its field default because it is not read here.
     */
    public static RelatedBook parseAdditionBook(JSONObject book_json) {
        if (book_json == null) return null;
        RelatedBook ai = new RelatedBook();
        try {
            ai.author = book_json.optString("author");
            ai.bookId = book_json.optString("book_id");
            ai.bookName = book_json.optString("book_name");
            ai.nickName = book_json.optString("nick_name");
            ai.commentId = book_json.optString("cmnt_id");
        } catch (Exception e) {
        }
        return ai;
    }

    public static ArrayList<BookItem> parseBookItems(JSONArray itemarr) {

        try {
            ArrayList<BookItem> hotBooks = null;
            // Three outcomes: null for a null array, an empty list for an empty one, and one
            // ListedBook per entry otherwise.
            if (itemarr!=null && itemarr.length() > 0) {
                int count = itemarr.length();
                hotBooks = new ArrayList<BookItem>();
                JSONObject obj = null;
                ListedBook book = null;
                for (int i = 0; i < count; i++) {
                    book = new ListedBook();
                    obj = itemarr.getJSONObject(i);
                    // description fills both summary and description; for a missing key both end
                    // up empty.
                    book.summary = obj.optString("description");
                    book.isIsbn = obj.optString("is_isbn");
                    book.bookName = obj.optString("name");
                    book.author = obj.optString("author");
                    book.description = obj.optString("description", "");
                    book.cover = obj.optString("cover");
                    book.likeCount = obj.optInt("like", 0);
                    book.bookId = obj.optString("id");
                    book.canAddBookshelf = obj.optString("can_add_bookshelf");
                    hotBooks.add(book);
                }
            } else if (itemarr!=null && itemarr.length() == 0) {
                hotBooks = new ArrayList<BookItem>();
            }
            return hotBooks;
        } catch (Exception e) {

        }

        // Any exception falls through to here, so a partly built list is discarded and null
        // returned.
        return null;
    }
}
