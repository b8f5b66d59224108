/*
 * Opens the book-list comment screens from a caller's activity, passing its strings as extras. The
 * list screen and the first detail overload start for a result; the second detail overload starts
 * plainly. All three apply the same slide-in transition right after starting, and launch through
 * local wrappers that log and skip a null intent.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 评论页面导航器
 */
public class CommentNavigator {

    /**
     * 打开书评列表
     */
    public static void openComment(Activity activity, String bookListId, String bookListName,
            String canAdd) {
        Intent intent = new Intent(activity, ActivityComment.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("canAdd", canAdd);
        // Fixed request code 65539 marks the comment list return in the caller's onActivityResult.
        startActivityForResultLogged(activity, intent, 65539);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 打开帖子详情（带 requestCode）
     */
    public static void openCommentDetail(Activity activity, String bookListId, String commentId,
            String bookListName, String canAdd, int requestCode) {
        // The caller chooses the request code, so different detail screens can be told apart on
        // return.
        Intent intent = new Intent(activity, ActivityCommentDetail.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("canAdd", canAdd);
        startActivityForResultLogged(activity, intent, requestCode);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 打开帖子详情（带 isShowTitle）
     */
    public static void openCommentDetail(Activity activity, String bookListId, String commentId,
            String bookListName, String isShowTitle, String canAdd) {
        // Adds isShowTitle and expects no result; isShowTitle comes before canAdd among same-typed
        // String parameters, so callers must keep that order.
        Intent intent = new Intent(activity, ActivityCommentDetail.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("canAdd", canAdd);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("isShowTitle", isShowTitle);
        startActivityLogged(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 输出调用日志后启动页面，intent 为空时忽略
     */
    public static void startActivityForResultLogged(Activity activity, Intent intent,
            int requestCode) {
        // Logs first, then starts for a result from the given activity.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 输出调用日志后启动页面，intent 为空时忽略
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        // Logs first, then starts plainly from the given activity.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
