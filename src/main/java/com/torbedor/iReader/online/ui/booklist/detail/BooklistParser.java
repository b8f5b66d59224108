/*
 * Turns JSON from the booklist endpoints into model objects: the booklist header, pages of books,
 * addition books, comments with nested replies, and a combined hot-and-new comment feed. Every
 * method is static and stateless. The list parsers hand each element to a single-item parser, and
 * fillCommentFields is the shared step that copies the common comment fields and parses attached
 * books through parseCommentBook. Most methods catch exceptions and return null, so callers must
 * tell a null result apart from an empty list. Several JSON keys land in fields with different
 * names, such as name into baseInfo.createTime, and BooklistApi reads those same fields back when
 * it sends updates.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.TextUtils;

import cd.BookListDetail;

import com.torbedor.iReader.online.ui.booklist.Comment.CommentItem;
import com.torbedor.iReader.online.ui.booklist.Comment.CommentText;
import com.torbedor.iReader.online.ui.booklist.Comment.ReplyItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BooklistParser
{
    /**
     * Missing keys do not fail, because the opt getters fall back to "" or 0. Any exception,
     * including a null argument or a tag that cannot be read as a string, makes the whole result
     * null.
     */
    public static BookListDetail parseBooklistInfo(JSONObject jsonBooklist)
    {
        try
        {
            BookListDetail info = new BookListDetail();
            info.baseInfo.id = jsonBooklist.optString("id");
            info.updateTime = jsonBooklist.optString("update_time");
            // The description is stored in baseInfo.bookListId and the name in
            // baseInfo.createTime; updateBooklistInfo sends these fields back under the same keys.
            info.baseInfo.bookListId = jsonBooklist.optString("description");
            info.commentCount = jsonBooklist.optInt("comment_num");
            info.total = jsonBooklist.optInt("total");
            info.nickName = jsonBooklist.optString("user_nick");
            info.time = jsonBooklist.optString("create_time");
            info.baseInfo.createTime = jsonBooklist.optString("name");
            info.collectCount = jsonBooklist.optInt("fav_num");
            info.level = jsonBooklist.optInt("user_level");
            info.baseInfo.count = jsonBooklist.optInt("count");
            info.likeCount = jsonBooklist.optInt("like");
            info.type = jsonBooklist.optString("type");
            info.userName = jsonBooklist.optString("user_name");
            // The likable flag goes into authorName and favorite_able goes into remark.
            info.authorName = jsonBooklist.optString("likable");
            info.remark = jsonBooklist.optString("favorite_able");
            info.avatar = jsonBooklist.optString("avatar");
            info.status = jsonBooklist.optString("status");
            info.baseInfo.canAdd = jsonBooklist.optString("can_add");
            info.baseInfo.imageUrl = jsonBooklist.optString("is_public");

            // info.tag is set only when the tags array exists. A booklist without tags leaves the
            // field at whatever BookListDetail starts with.
            JSONArray tags = jsonBooklist.optJSONArray("tags");
            if (tags != null)
            {
                int tagCount = tags.length();
                String split = "、 ";
                StringBuilder tagStrings = new StringBuilder();
                for (int i = 0; i < tagCount; i++)
                {
                    String tag = tags.getString(i);
                    // Empty tags are skipped, so they add no separator.
                    if (!TextUtils.isEmpty(tag))
                    {
                        tagStrings.append(tag + split);
                    }
                }
                if (tagStrings.indexOf(split) > 0)
                {
                    tagStrings.deleteCharAt(tagStrings.lastIndexOf(split)); // 去掉最后一个分隔符
                }
                info.tag = tagStrings.toString();
            }
            return info;
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Three outcomes: a null array gives null, an empty array gives an empty list, and a non-empty
     * array gives one ReplenishItem per element. If any element is not an object, the whole result
     * becomes null.
     */
    public static ArrayList<StringTriple> parseBooklistBooks(JSONArray jsonBooks)
    {
        try
        {
            ArrayList<StringTriple> books = null;
            if (jsonBooks != null && jsonBooks.length() > 0)
            {
                books = new ArrayList<StringTriple>();
                int bookCount = jsonBooks.length();
                for (int i = 0; i < bookCount; i++)
                {
                    ReplenishItem book = new ReplenishItem();
                    JSONObject jsonBook = jsonBooks.getJSONObject(i);
                    // description is copied into both author and title; title alone falls back to
                    // "" explicitly.
                    book.author = jsonBook.optString("description");
                    // liked holds the raw is_isbn string, and updateBooklist checks it through
                    // isLiked when it picks the id to send.
                    book.liked = jsonBook.optString("is_isbn");
                    book.second = jsonBook.optString("name");
                    book.first = jsonBook.optString("author");
                    book.title = jsonBook.optString("description", "");
                    book.from = jsonBook.optString("cover");
                    book.likeCount = jsonBook.optInt("like", 0);
                    // third holds the book id, which updateBooklist sends as the id of a book that
                    // is not liked.
                    book.third = jsonBook.optString("id");
                    book.enabled = jsonBook.optString("can_add_bookshelf");
                    books.add(book);
                }
            } else if (jsonBooks != null && jsonBooks.length() == 0)
            {
                books = new ArrayList<StringTriple>();
            }
            return books;
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * A null array yields null and an empty one yields an empty list. An element that is not a
     * JSON object turns the whole result into null.
     */
    public static ArrayList<StringTriple> parseAdditionBooks(JSONArray jsonAdditions)
    {
        ArrayList<StringTriple> books = null;
        try
        {
            if (jsonAdditions != null)
            {
                books = new ArrayList<StringTriple>();
                for (int i = 0; i < jsonAdditions.length(); i++)
                {
                    JSONObject jsonAddition = jsonAdditions.getJSONObject(i);
                    ReplenishCommentItem addition = parseAdditionBook(jsonAddition);
                    books.add(addition);
                }
            }
        } catch (Exception e)
        {
            return null;
        }
        return books;
    }

    /**
     * Only a null argument returns null. Every read uses an opt getter, so any other object yields
     * an item, with missing keys left as "" and likeCount as the string "0".
     */
    public static ReplenishCommentItem parseAdditionBook(JSONObject jsonAddition)
    {
        if (jsonAddition == null)
        {
            return null;
        }
        ReplenishCommentItem addition = new ReplenishCommentItem();
        try
        {
            addition.first = jsonAddition.optString("author");
            addition.third = jsonAddition.optString("book_id");
            addition.second = jsonAddition.optString("name");
            addition.account = jsonAddition.optString("nick_name");
            addition.commentId = jsonAddition.optString("cmnt_id");
            addition.likeCount = jsonAddition.optString("like_num", "0");
        } catch (Exception e)
        {
        }
        return addition;
    }

    /**
     * Same mapping as parseAdditionBook, except the name comes from book_name rather than name and
     * likeCount is not read.
     */
    public static ReplenishCommentItem parseCommentBook(JSONObject jsonCommentBook)
    {
        if (jsonCommentBook == null)
        {
            return null;
        }
        ReplenishCommentItem book = new ReplenishCommentItem();
        try
        {
            book.first = jsonCommentBook.optString("author");
            book.third = jsonCommentBook.optString("book_id");
            book.second = jsonCommentBook.optString("book_name");
            book.account = jsonCommentBook.optString("nick_name");
            book.commentId = jsonCommentBook.optString("cmnt_id");
        } catch (Exception e)
        {
        }
        return book;
    }

    /**
     * A null array gives null. Since parseComment can return null, the list may hold null entries
     * that callers have to allow for.
     */
    public static ArrayList<ReplyItem> parseComments(JSONArray jsonComments)
    {
        ArrayList<ReplyItem> comments = null;
        try
        {
            if (jsonComments != null)
            {
                comments = new ArrayList<ReplyItem>();
                for (int i = 0; i < jsonComments.length(); i++)
                {
                    JSONObject jsonComment = jsonComments.getJSONObject(i);
                    ReplyItem comment = parseComment(jsonComment);
                    comments.add(comment);
                }
            }
        } catch (Exception e)
        {
            return null;
        }
        return comments;
    }

    /**
     * Fills the shared fields first, then reply count, avatar and the agree count, which is stored
     * as likeCount.
     */
    public static ReplyItem parseComment(JSONObject jsonComment)
    {
        if (jsonComment == null)
        {
            return null;
        }
        ReplyItem comment = new ReplyItem();
        try
        {
            fillCommentFields(comment, jsonComment);
            comment.replyCount = jsonComment.optInt("reply");
            comment.imageUrl = jsonComment.optString("avatar");
            comment.likeCount = jsonComment.optInt("agree");
            return comment;
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Builds a holder whose own text fields stay unset. It holds only the reply_list entries, each
     * with one further level of replies, and the parent_info chain as subComments. A null argument
     * is caught and returns null.
     */
    public static CommentItem parseReplyComment(JSONObject jsonComment)
    {
        CommentItem item = new CommentItem();
        try
        {
            JSONArray replies = jsonComment.optJSONArray("reply_list");
            if (replies != null)
            {
                ArrayList<CommentItem> reapplies = new ArrayList<CommentItem>();
                for (int i = 0; i < replies.length(); i++)
                {
                    CommentItem reply = new CommentItem();
                    JSONObject jsonReply = replies.getJSONObject(i);
                    fillCommentFields(reply, jsonReply);
                    reply.replyCount = jsonReply.optInt("reply_all");
                    // parent is stored in imageUrl here and in parseReplies, whereas top-level
                    // comments keep the avatar in imageUrl.
                    reply.imageUrl = jsonReply.optString("parent");
                    reply.replies = parseReplies(jsonReply.optJSONArray("reply_list"));
                    reapplies.add(reply);
                }
                item.replies = reapplies;
            }
            item.subComments = parseReplies(jsonComment.optJSONArray("parent_info"));
            return item;
        } catch (Exception e)
        {
        }
        return null;
    }

    /**
     * A null array gives null, and an element that is not an object makes the whole result null.
     * Nested reply_list arrays inside these items are not read.
     */
    public static ArrayList<CommentItem> parseReplies(JSONArray jsonReplies)
    {
        ArrayList<CommentItem> replies = null;
        try
        {
            if (jsonReplies != null)
            {
                replies = new ArrayList<CommentItem>();
                for (int i = 0; i < jsonReplies.length(); i++)
                {
                    CommentItem item = new CommentItem();
                    JSONObject jsonItem = jsonReplies.getJSONObject(i);
                    fillCommentFields(item, jsonItem);
                    item.imageUrl = jsonItem.optString("parent");
                    item.replyCount = jsonItem.optInt("reply_all");
                    replies.add(item);
                }
            }
        } catch (Exception e)
        {
            return null;
        }
        return replies;
    }

    /**
     * Field names differ from keys: user_name goes to summary, user_nick to author, time to title,
     * content to name and id to commentId. Attached books from addition_books are appended to
     * comment.tags.
     */
    private static void fillCommentFields(CommentText comment, JSONObject jsonComment)
    {
        comment.summary = jsonComment.optString("user_name");
        comment.author = jsonComment.optString("user_nick");
        comment.title = jsonComment.optString("time");
        comment.name = jsonComment.optString("content");
        comment.commentId = jsonComment.optString("id");
        JSONArray jsonTags = jsonComment.optJSONArray("addition_books");
        if (jsonTags != null)
        {
            int tagCount = jsonTags.length();
            if (tagCount > 0)
            {
                for (int i = 0; i < tagCount; i++)
                {
                    try
                    {
                        ReplenishCommentItem commentBook = parseCommentBook(jsonTags.getJSONObject(i));
                        comment.tags.add(commentBook);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Both the new and hot objects must be present, since their count and list are read without
     * null checks. The hot count goes into total and the new count into page, so the locals named
     * hot and new hold the opposite keys.
     */
    public static ReplenishList parseCommentFeed(JSONObject response)
    {
        JSONObject hotFeed = response.optJSONObject("new");
        int hotTotal = hotFeed.optInt("count");
        ArrayList<ReplenishBookItem> hotFeeds = parseFeedComments(hotFeed.optJSONArray("list"));

        JSONObject newFeed = response.optJSONObject("hot");
        int newTotal = newFeed.optInt("count");
        ArrayList<ReplenishBookItem> newFeeds = parseFeedComments(newFeed.optJSONArray("list"));
        ReplenishList allFeeds = new ReplenishList();
        allFeeds.total = newTotal;
        allFeeds.page = hotTotal;
        // entries of "hot" come first, followed by those of "new"
        allFeeds.items.addAll(newFeeds);
        allFeeds.items.addAll(newFeeds.size(), hotFeeds);
        return allFeeds;
    }

    /**
     * A null array gives null. A feed entry with no comment object gets a null comment, because
     * parseComment returns null for null input.
     */
    public static ArrayList<ReplenishBookItem> parseFeedComments(JSONArray jsonFeeds)
    {
        ArrayList<ReplenishBookItem> feeds = null;
        try
        {
            if (jsonFeeds != null)
            {
                feeds = new ArrayList<ReplenishBookItem>();
                for (int i = 0; i < jsonFeeds.length(); i++)
                {
                    JSONObject jsonFeed = jsonFeeds.getJSONObject(i);
                    JSONObject jsonComment = jsonFeed.optJSONObject("comment");
                    ReplenishBookItem item = new ReplenishBookItem();
                    item.comment = parseComment(jsonComment);
                    item.first = jsonFeed.optString("author");
                    item.third = jsonFeed.optString("book_id");
                    item.second = jsonFeed.optString("name");
                    item.fromName = jsonFeed.optString("nick_name");
                    item.replyId = jsonFeed.optString("cmnt_id");
                    // like_num is read as an int with 0 as the fallback, unlike parseAdditionBook,
                    // which keeps it as a string.
                    item.likeCount = jsonFeed.optInt("like_num", 0);
                    // bookId holds the feed entry's own id, while third holds book_id, so the two
                    // ids must not be swapped.
                    item.bookId = jsonFeed.optString("id");
                    item.coverUrl = jsonFeed.optString("cover");
                    feeds.add(item);
                }
            }
        } catch (Exception e)
        {
            return null;
        }
        return feeds;
    }
}
