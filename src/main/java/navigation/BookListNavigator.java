/*
 * Starts the book-list screens from an activity: the detail page, its editor and the page of
 * further books, each followed by a left-push transition. openDetail, openBookListDetail,
 * startEdit and showAdditionBooks only forward to openBookList, openBookListEdit or
 * openReplenishMore, and openComment forwards to CommentNavigator. Every launch goes through
 * safeStartActivity or safeStartActivityForResult, which log a fixed line and skip a null intent.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailReplenishMore;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 书单页面跳转 book list  ->ActivityDetail
 */
public class BookListNavigator {

    /**
     * Every screen here receives the id under the "bookListId" extra.
     */
    public static void openBookList(Activity activity, String bookListId) {
        Intent intent = new Intent(activity, ActivityDetail.class);
        intent.putExtra("bookListId", bookListId);
        safeStartActivity(activity, intent);
        // The transition is set right after the launch so that it applies to that launch.
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Same screen as openBookList, but started for a result; 65537 comes back as the request code
     * in the calling activity's onActivityResult.
     */
    public static void openBookListForResult(Activity activity, String bookListId) {
        Intent intent = new Intent(activity, ActivityDetail.class);
        intent.putExtra("bookListId", bookListId);
        safeStartActivityForResult(activity, intent, 65537);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The editor also gets the list name; its result returns with request code 65538, distinct
     * from the detail screen's 65537 so the caller can tell them apart.
     */
    public static void openBookListEdit(Activity activity, String bookListId, String bookListName) {
        Intent intent = new Intent(activity, ActivityDetailEdit.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("bookListName", bookListName);
        safeStartActivityForResult(activity, intent, 65538);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * canAdd travels as a String extra, not a boolean.
     */
    public static void openReplenishMore(Activity activity, int totalCount, String bookListId, String bookListName,String canAdd){
        Intent intent = new Intent(activity, ActivityDetailReplenishMore.class);
        intent.putExtra("totalCount", totalCount);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("canAdd", canAdd);
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void openDetail(Activity activity, String bookListId) {
        openBookList(activity, bookListId);
    }

    public static void openBookListDetail(Activity activity, String bookListId) {
        openBookList(activity, bookListId);
    }

    public static void startEdit(Activity activity, String bookListId, String bookListName) {
        openBookListEdit(activity, bookListId, bookListName);
    }

    public static void showAdditionBooks(Activity activity, int totalCount, String bookListId, String bookListName, String canAdd) {
        openReplenishMore(activity, totalCount, bookListId, bookListName, canAdd);
    }

    /**
     * requestCode is passed through unchanged.
     */
    public static void openComment(Activity activity, String bookListId, String commentId, String bookListName, String canAdd, int requestCode) {
        CommentNavigator.openCommentDetail(activity, bookListId, commentId, bookListName, canAdd, requestCode);
    }

    /**
     * The log line is written even for a null intent; activity must be non-null whenever intent
     * is.
     */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
