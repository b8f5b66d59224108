/*
 * Builds and posts the network requests behind the book list features: list info and paged books,
 * additions and likes, comments and replies, favorites, edits, book deletion, multi-book sharing
 * and one-key download. Almost every method follows one path: create a fresh HttpChannel around
 * the caller's listener, fill a string map with the list id, paging and usually the current
 * account's user name, sign the map with AbsAccountRequest.signParams, then post it to
 * URL.wrapPostUrl of an endpoint constant. The methods return nothing, so any response reaches the
 * caller only through that listener. No instance state is kept; PAGE_SIZE is the only shared
 * value.
 */
package cd;

import android.text.TextUtils;
import com.torbedor.iReader.online.ui.booklist.detail.ReplenishItem;
import com.torbedor.iReader.online.ui.booklist.detail.StringTriple;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.net.HttpChannel;
import app.account.AbsAccountRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书单请求
 */
public class BookListRequest {

    /**
     * 书单书籍加载数量阈值
     */
    public static final int PAGE_SIZE = 10;

    /**
     * 获取书单简介
     */
    public void requestBookListInfo(String bookListId, String isEdit, OnHttpEventListener listen) {
        // A new channel is made on each call, so two requests from one instance share nothing but
        // the listener objects their callers pass in.
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_name", Account.getInstance().getUserName());
        param.put("booklist_id", bookListId);
        // PAGE_SIZE + "" turns the constant into the string "10"; requestMoreBooks sends the same
        // size.
        param.put("size", PAGE_SIZE + "");

        // Only the exact lowercase string "true" adds is_edit; null, "True" or "false" leave the
        // key out, and calling equals on the literal keeps a null isEdit from throwing.
        if ("true".equals(isEdit)) {
            param.put("is_edit", isEdit);
        }

        String url = URL.BOOKLIST_INFO;
        // Signing comes after every parameter is put and before the post; no method adds to the
        // map once it is signed.
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 获取更多书单
     */
    public void requestMoreBooks(String bookListId, int pageIndex, String isEdit, OnHttpEventListener listen) {
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_name", Account.getInstance().getUserName());
        param.put("size", PAGE_SIZE + "");
        param.put("booklist_id", bookListId);
        // pageIndex is sent as given, so 2 becomes "2"; no lower bound or base is checked here.
        param.put("page", pageIndex + "");

        if ("true".equals(isEdit)) {
            param.put("is_edit", isEdit);
        }

        String url = URL.BOOKLIST_MORE_BOOKS;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 点赞
     *
     * @param addtionId 追评id
     * @param listen    回调接口
     */
    public void likeAddition(String bookListId, String addtionId, OnHttpEventListener listen) {
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_name", Account.getInstance().getUserName());
        param.put("booklist_id", bookListId);
        // One addition is liked per call, sent together with its list id and the current user
        // name.
        param.put("addition_id", addtionId);
        String url = URL.BOOKLIST_LIKE_ADDITION;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 获取书单追评
     */
    public void requestAdditions(String bookListId, int pageIndex, OnHttpEventListener listen) {
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        // No user_name is put here, unlike the like and favorite calls; only the list id and page
        // are signed and posted.
        param.put("booklist_id", bookListId);
        param.put("page", pageIndex + "");
        String url = URL.BOOKLIST_ADDITION_BOOKS;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 添加收藏
     */
    public void addFavorite(String bookListId, OnHttpEventListener listen) {
        // addFavorite and removeFavorite send the same two keys and differ only in the endpoint
        // constant.
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_name", Account.getInstance().getUserName());
        param.put("booklist_id", bookListId);
        String url = URL.BOOKLIST_ADD_FAVORITE;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 取消收藏
     */
    public void removeFavorite(String bookListId, OnHttpEventListener listen) {
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_name", Account.getInstance().getUserName());
        param.put("booklist_id", bookListId);
        String url = URL.BOOKLIST_DEL_FAVORITE;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 按当前用户请求书单
     */
    public void requestBookListUserState(String bookListId, OnHttpEventListener listen) {
        // Posts to the same BOOKLIST_INFO endpoint as requestBookListInfo, but without size or
        // is_edit.
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_name", Account.getInstance().getUserName());
        param.put("booklist_id", bookListId);
        String url = URL.BOOKLIST_INFO;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 编辑书单
     *
     * @param description  描述
     */
    public void updateBookList(String bookListName, String description, BookList data, OnHttpEventListener listen) {
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> paramMap = new HashMap<String, String>();
        // data must be non-null, as data.baseInfo is read on the first line; the user name is read
        // from the account at call time.
        paramMap.put("booklist_id", data.baseInfo.id);
        paramMap.put("need_filter", "True");
        // A null name or description leaves that key out of the request, while an empty string is
        // still sent as an empty value.
        if (bookListName != null) {
            paramMap.put("name", bookListName);
        }
        if (description != null) {
            paramMap.put("description", description);
        }
        paramMap.put("user_name", Account.getInstance().getUserName());
        paramMap.put("is_public", data.baseInfo.imageUrl);
        paramMap.put("can_add", data.baseInfo.canAdd);
        //组数据
        ArrayList<StringTriple> books = data.books;

        // The books key is added only for a non-empty list; if rows exist but none is an edited
        // ReplenishItem, the key is sent as "[]".
        if (null != books && books.size() > 0) {
            JSONArray jsonArray_book_new = new JSONArray();
            StringTriple b;
            ReplenishItem bookInfo;
            // Rows are appended in list order, so the JSON array keeps the order of data.books.
            for (int i = 0; i < books.size(); i++) {
                b = books.get(i);
                try {
                    // Only ReplenishItem rows are sent; any other row in the list is
                    // skipped silently.
                    if (b instanceof ReplenishItem) {
                        JSONObject bookJson = new JSONObject();
                        bookInfo = (ReplenishItem) b;
                        if (!bookInfo.extra.edited) {
                            // 过滤未选中的图书
                            continue;
                        }
                        // When isLiked() is true the id comes from getIsbnLabel(), otherwise from
                        // field third; desc is extra.text in both cases.
                        if (bookInfo.isLiked()) {
                            bookJson.put("id", bookInfo.getIsbnLabel());
                        } else {
                            bookJson.put("id", bookInfo.third);
                        }
                        bookJson.put("desc", bookInfo.extra.text);
                        jsonArray_book_new.put(bookJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            paramMap.put("books", jsonArray_book_new.toString());
        }
        String url = URL.BOOKLIST_UPDATE;
        AbsAccountRequest.signParams(paramMap);

        httpClient.post(URL.wrapPostUrl(url), paramMap);
    }

    /**
     * 编辑书单(仅编辑书单基础信息)
     */
    public void updateBookListInfo(BookList data, OnHttpEventListener listen) {
        // Unlike updateBookList, every key here is put unconditionally and no books array is
        // built, so only base fields are posted to BOOKLIST_UPDATE.
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        param.put("booklist_id", data.baseInfo.id);
        param.put("name", data.baseInfo.createTime);
        param.put("description", data.baseInfo.bookListId);
        param.put("user_name", Account.getInstance().getUserName());
        param.put("is_public", data.baseInfo.imageUrl);
        param.put("can_add", data.baseInfo.canAdd);
        String url = URL.BOOKLIST_UPDATE;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 获取追评回复
     */
    public void requestSpecialistReplies(String bookListId, int pageIndex, OnHttpEventListener listen) {
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> p2 = new HashMap<String, String>();
        // Pages with the key "page" and, unlike the reply calls below, also sends the user name.
        p2.put("booklist_id", bookListId);
        p2.put("page", pageIndex + "");
        p2.put("user_name", Account.getInstance().getUserName());
        String url = URL.BOOKLIST_REPLY_SPECIALIST;
        AbsAccountRequest.signParams(p2);

        httpClient.post(URL.wrapPostUrl(url), p2);
    }

    /**
     * 获取评论回复(全部回复)
     */
    public void requestAllReplies(String cmnt_id, int p, OnHttpEventListener listen) {
        // Keyed by comment id rather than list id, with the short paging key "p" and no user name.
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> p2 = new HashMap<String, String>();
        p2.put("cmnt_id", cmnt_id);
        p2.put("p", p + "");
        String url = URL.BOOKLIST_REPLY_ALL;
        AbsAccountRequest.signParams(p2);

        httpClient.post(URL.wrapPostUrl(url), p2);
    }

    /**
     * 获取评论回复
     */
    public void requestCommentReplies(String cmnt_id, int p, OnHttpEventListener listen) {
        // Builds the same request as requestAllReplies: same endpoint and the same cmnt_id and p
        // keys.
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> p2 = new HashMap<String, String>();
        p2.put("cmnt_id", cmnt_id);
        p2.put("p", p + "");
        String url = URL.BOOKLIST_REPLY_ALL;
        AbsAccountRequest.signParams(p2);

        httpClient.post(URL.wrapPostUrl(url), p2);
    }

    /**
     * 获取书单评论
     */
    public void requestComments(String bookListId, int pageIndex, OnHttpEventListener listen) {
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        param.put("booklist_id", bookListId);
        // The paging key here is "p", not "page" as in requestAdditions and requestMoreBooks.
        param.put("p", pageIndex + "");
        String url = URL.BOOKLIST_COMMENTS;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 回复评论
     */
    public void replyComment(String bookListId, String cmnt_id, OnHttpEventListener listen) {
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        // The request carries only the comment id, list id and user name; no reply text is put
        // into the map.
        param.put("cmnt_id", cmnt_id);
        param.put("booklist_id", bookListId);
        param.put("user_name", Account.getInstance().getUserName());
        String url = URL.BOOKLIST_QUICK_REPLY;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 删除书单评论
     */
    public void deleteComment(String bookListId, String cmnt_id, OnHttpEventListener listen) {
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        // Same three keys as replyComment; only the endpoint differs.
        param.put("cmnt_id", cmnt_id);
        param.put("booklist_id", bookListId);
        param.put("user_name", Account.getInstance().getUserName());
        String url = URL.BOOKLIST_DELETE_COMMENT;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 提交追评
     */

    public void submitComment(String bookListId, String content, String json, String shareBookListId, OnHttpEventListener listen) {

        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> p2 = new HashMap<String, String>();
        String user_name = Account.getInstance().getUserName();
        p2.put("booklist_id", bookListId);
        p2.put("user_name", user_name);

        // TextUtils.isEmpty(null) is true, so trim is reached only for non-null content;
        // whitespace-only text such as "  " is dropped, while accepted text is sent untrimmed.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
            // 追评内容
            p2.put("content", content);
        }
        // json is passed through as already-built text; it is neither parsed nor checked here.
        if (!TextUtils.isEmpty(json)) {
            // 书籍数组
            p2.put("book_info_list", json);
        }
        // parent is put only when a shared list id is given; otherwise the key is absent.
        if (!TextUtils.isEmpty(shareBookListId)) {
            p2.put("parent", shareBookListId);
        }
        String url = URL.BOOKLIST_SUBMIT_COMMENT;
        AbsAccountRequest.signParams(p2);

        httpClient.post(URL.wrapPostUrl(url), p2);
    }

    /**
     * 一键下载
     */
    public void oneKeyDownload(String bookListId, OnHttpEventListener listen) {
        // Unlike the other methods this issues a GET, attaches the listener through a setter, and
        // signs no parameters; the list id is appended straight onto ONE_KEY_DOWNLOAD before
        // appendURLParam.
        HttpChannel httpJava = new HttpChannel();
        String url = URL.ONE_KEY_DOWNLOAD + bookListId;
        httpJava.setOnHttpEventListener(listen);
        httpJava.get(URL.appendURLParam(url));
    }

    /**
     * 删除书单中的书籍
     */
    public void deleteBook(String bookListId, String bookId, OnHttpEventListener listen) {
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_name", Account.getInstance().getUserName());
        param.put("booklist_id", bookListId);
        // One book is removed per request; removing several books takes one call each.
        param.put("book_id", bookId);
        String url = URL.BOOKLIST_DELETE_BOOK;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }

    /**
     * 分享多本书
     */
    public void shareBooks(ArrayList<BookItem> data, OnHttpEventListener listen) {
        HttpChannel httpClient = new HttpChannel(listen);
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_name", Account.getInstance().getUserName());
        // jsonArray stays null unless data has items, and then the books key is never put, so only
        // the signed user_name is posted.
        JSONArray jsonArray = null;

        if (null != data && data.size() > 0) {
            BookItem book;
            jsonArray = new JSONArray();
            for (int i = 0; i < data.size(); i++) {
                try {
                    book = data.get(i);
                    JSONObject jo = new JSONObject();
                    jo.put("id", book.bookId);
                    // Book names go through PATH.getBookNameNoQuotation before sending, and desc
                    // is always an empty string for shared books.
                    jo.put("book_name", PATH.getBookNameNoQuotation(book.bookName));
                    jo.put("desc", "");
                    jsonArray.put(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            param.put("books", jsonArray.toString());
        }
        String url = URL.BOOKLIST_MULTI_SHARE;
        AbsAccountRequest.signParams(param);

        httpClient.post(URL.wrapPostUrl(url), param);
    }
}
