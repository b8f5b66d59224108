/*
 * Builds and sends the network requests for the booklist screen. They cover loading a booklist and
 * its pages of books, addition books, comments and replies, and also favoriting, liking, editing,
 * deleting and sharing. Every method except requestOneKeyDown follows one pattern: wrap the
 * caller's OnHttpsEventListener in a new HttpRequest2, fill a string map with form fields, pass
 * the finished map to BaseAccountTask.signParams, then postForm it to a URL passed through
 * URL.appendUserParamsAlt. requestOneKeyDown instead sends an unsigned GET through HttpRequest. No
 * state is kept between calls, and results reach the caller only through the listener it passed
 * in.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.TextUtils;

import dialog.BookHolder;

import cd.BookListDetail;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.OnHttpsEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.http.HttpRequest;
import app.http.HttpRequest2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BooklistApi
{
    /**
     * Sent as the size field by fetchBooklistInfo and fetchMoreBooks, so the first page and each
     * later page request ten books.
     */
    public static final int PAGE_SIZE = 10;

    public BooklistApi()
    {

    }

    /**
     * Loads the booklist header together with its first page of books. edit is compared with
     * "true" exactly, so null, "false" or "TRUE" all leave is_edit out of the form; when it is
     * present it is always the literal string "true".
     */
    public void fetchBooklistInfo(String bid, String edit, OnHttpsEventListener callback)
    {
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_booklist_info_v2?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bid);
        params.put("size", String.valueOf(PAGE_SIZE));
        if ("true".equals(edit))
            params.put("is_edit", edit);
        // signParams receives the finished map, so any new field has to be added above this call;
        // the same order holds in every POST method below.
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    /**
     * @param edit
     *            if book editing status should be considered.
     */
    public void fetchMoreBooks(String bid, int page, String edit, OnHttpsEventListener callback)
    {
        // Same fields as fetchBooklistInfo plus page, which is sent unchanged, so the caller's
        // page numbering goes straight to the server. The is_edit rule matches fetchBooklistInfo.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_more_books_info_v2?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("size", String.valueOf(PAGE_SIZE));
        params.put("booklist_id", bid);
        params.put("page", String.valueOf(page));
        if ("true".equals(edit))
            params.put("is_edit", edit);
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    /**
     * @Description: book list api v1
     */
    public void fetchAdditionBooks(String bid, int page, OnHttpsEventListener callback)
    {
        // The v1 addition-books request sends only booklist_id and page, with no user_name;
        // fetchAdditionBooksV2 adds the user name and targets the v2 endpoint.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_get_addition_books_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("booklist_id", bid);
        params.put("page", String.valueOf(page));
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    /**
     * @Description: book list api v2
     */
    public void fetchAdditionBooksV2(String bid, int page, OnHttpsEventListener callback)
    {
        // Identical to fetchAdditionBooks apart from the extra user_name field and the v2
        // endpoint.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_get_addition_books_v2?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("booklist_id", bid);
        params.put("page", String.valueOf(page));
        params.put("user_name", Account.getInstance().getUserName());
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void requestOneKeyDown(String bid, HttpEventListener callback)
    {
        // The only request here that uses HttpRequest and GET. bid is concatenated straight into
        // the query string with no encoding or signing, and the URL goes through
        // URL.appendUserParams rather than the Alt variant the POST methods use.
        HttpRequest request = new HttpRequest();
        String url = "http://abs.example/"//
                + "shop/u/p/" + "api.php"//
                + "?Act=getOneKeyDown&" + "bid=" + bid;
        request.setListener(callback);
        request.get(URL.appendUserParams(url));
    }

    public void addFavorite(String bid, OnHttpsEventListener callback)
    {
        // addFavorite and deleteFavorite send the same two fields and differ only in endpoint, so
        // the caller picks the call from the current favorite state.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_add_favorite_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bid);
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void deleteFavorite(String bid, OnHttpsEventListener callback)
    {
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_del_favorite_v1";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bid);
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void likeBooklist(String bid, OnHttpsEventListener callback)
    {
        // Likes the booklist as a whole; likeAddition below carries an extra addition_id to like a
        // single addition instead.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_like_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bid);
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void likeAddition(String bid, String additionId, OnHttpsEventListener callback)
    {
        // additionId is taken as a plain string and sent as addition_id beside the booklist id and
        // the user name.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_like_addition_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bid);
        params.put("addition_id", additionId);
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void deleteBook(String bid, String bookId, OnHttpsEventListener callback)
    {
        // Removes one book, identified by bookId, from booklist bid on behalf of the current user.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_delete_book_v1?";

        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bid);
        params.put("book_id", bookId);
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void updateBooklist(String name, String summary, BookListDetail info, OnHttpsEventListener callback)
    {
        // Saves edits to a booklist. info and info.baseInfo must be non-null, since the id,
        // is_public and can_add fields are read from them without checks.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_update_booklist_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("booklist_id", info.baseInfo.id);
        // need_filter is always sent as "True" here, while updateBooklistInfo never sends it.
        params.put("need_filter", "True");
        // A null name or summary is left out of the form, but an empty string is still sent as an
        // empty field.
        if (name != null)
        {
            params.put("name", name);
        }
        if (summary != null)
        {
            params.put("description", summary);
        }
        params.put("user_name", Account.getInstance().getUserName());
        // is_public is taken from baseInfo.imageUrl, the field that parseBooklistInfo fills from
        // the is_public key, so an unedited booklist sends back the value it loaded.
        params.put("is_public", info.baseInfo.imageUrl);
        params.put("can_add", info.baseInfo.canAdd);

        ArrayList<StringTriple> books = info.books;
        // The books field is added only for a non-null, non-empty list. If no book qualifies, it
        // is still sent as "[]".
        if (books != null && books.size() > 0)
        {
            JSONArray jsonListBooks = new JSONArray();
            for (StringTriple pair : books)
            {
                try
                {
                    // Only ReplenishItem entries whose extra.edited flag is set are serialized.
                    // Any other StringTriple, and any unedited book, is skipped.
                    if (pair instanceof ReplenishItem)
                    {
                        JSONObject jsonBook = new JSONObject();
                        ReplenishItem book = (ReplenishItem)pair;
                        if (book.extra.edited == true)
                        {
                            // send book id if it is an unliked book
                            if (book.isLiked())
                            {
                                jsonBook.put("id", book.getIsbnLabel());
                            } else
                            {
                                jsonBook.put("id", book.third);
                            }
                            // desc is the edited text held in extra.text; the id chosen above
                            // decides which book it belongs to.
                            jsonBook.put("desc", book.extra.text);
                            jsonListBooks.put(jsonBook);
                        }
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            params.put("books", jsonListBooks.toString());
        }
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void updateBooklistInfo(BookListDetail info, OnHttpsEventListener callback)
    {
        // Sends only the header fields, with no books and no need_filter. name comes from
        // baseInfo.createTime and description from baseInfo.bookListId, the fields
        // parseBooklistInfo fills from the name and description keys.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_update_booklist_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("booklist_id", info.baseInfo.id);
        params.put("name", info.baseInfo.createTime);
        params.put("description", info.baseInfo.bookListId);
        params.put("user_name", Account.getInstance().getUserName());
        params.put("is_public", info.baseInfo.imageUrl);
        params.put("can_add", info.baseInfo.canAdd);
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void fetchComments(String bid, int page, OnHttpsEventListener callback)
    {
        // Comment paging uses the key p, not page, and sends no user name.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_list_booklist_comment_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("booklist_id", bid);
        params.put("p", page + "");
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void fetchSpecialistReplies(String commentId, int page, OnHttpsEventListener callback)
    {
        // Replies are keyed by comment id alone, with page again under p; fetchAllReplies differs
        // only in endpoint.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_reply_specialist_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("cmnt_id", commentId);
        params.put("p", page + "");
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void fetchAllReplies(String commentId, int page, OnHttpsEventListener callback)
    {
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_reply_allist_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("cmnt_id", commentId);
        params.put("p", page + "");
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void replyComment(String bid, String commentId, OnHttpsEventListener callback)
    {
        // Sends only the comment id, the booklist id and the user name; this method posts no reply
        // text.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_qreply_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("cmnt_id", commentId);
        params.put("booklist_id", bid);
        params.put("user_name", Account.getInstance().getUserName());
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void deleteComment(String bid, String commentId, OnHttpsEventListener callback)
    {
        // Same three fields as replyComment, posted to the delete endpoint.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_delete_comment_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("cmnt_id", commentId);
        params.put("booklist_id", bid);
        params.put("user_name", Account.getInstance().getUserName());
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void submitComment(String bid, String content, String bookInfoList, String parent, OnHttpsEventListener callback)
    {
        // The user name is read once into a local and sent as user_name, just as the other methods
        // send it.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_submit_booklist_comment_v1?";
        Map<String, String> params = new HashMap<String, String>();
        String userName = Account.getInstance().getUserName();
        params.put("booklist_id", bid);
        params.put("user_name", userName);
        // content is left out when null, empty or whitespace only. For example, "  " trims to ""
        // and is dropped, while " hi " is sent untrimmed as " hi ".
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim()))
        {
            params.put("content", content);
        }
        // bookInfoList and parent are added only when non-empty, so a comment with no parent is
        // sent without that key.
        if (!TextUtils.isEmpty(bookInfoList))
        {
            params.put("book_info_list", bookInfoList);
        }
        if (!TextUtils.isEmpty(parent))
        {
            params.put("parent", parent);
        }
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }

    public void shareBooks(ArrayList<BookHolder> books, OnHttpsEventListener callback)
    {
        // Shares several books at once. A null or empty list sends only user_name, with no books
        // field.
        HttpRequest2 request = new HttpRequest2(callback);
        String url = "http://uc.example/cmnt/booklist/client/client_multi_book_share_v1?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        if (books != null && books.size() > 0)
        {
            JSONArray jsonListBooks = new JSONArray();
            for (BookHolder book : books)
            {
                try
                {
                    JSONObject jsonBook = new JSONObject();
                    // Each entry carries bookId, the name passed through
                    // PATH.getBookNameNoQuotation, and an empty desc; a JSONException skips only
                    // that book.
                    jsonBook.put("id", book.bookId);
                    jsonBook.put("book_name", PATH.getBookNameNoQuotation(book.name));
                    jsonBook.put("desc", "");
                    jsonListBooks.put(jsonBook);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            params.put("books", jsonListBooks.toString());
        }
        BaseAccountTask.signParams(params);
        request.postForm(URL.appendUserParamsAlt(url), params);
    }
}
