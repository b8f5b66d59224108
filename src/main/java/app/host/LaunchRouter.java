/*
 * Picks the start-up screen from a launch state kept in preferences, which a server-supplied state
 * may override, then starts the given Intent with matching extras. When the resolved state is
 * STATE_RECENT_BOOK, it also opens the last read book after starting, unless a valid cached splash
 * ad takes precedence.
 */
package app.host;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;

import splash.SplashAdHelper;

import app.shake.action.ShakeOpenBook;

/**
 * 启动路由器：根据启动状态组装 Intent 并启动页面。
 */
public class LaunchRouter {

    /** 启动状态常量 */
    public static final int STATE_NONE = 0;
    public static final int STATE_BOOK_STORE = 1;
    public static final int STATE_RECENT_BOOK = 2;
    public static final int STATE_CARTOON = 3;
    public static final int STATE_OTHER = 4;
    public static final int STATE_NOVEL = 5;

    /**
     * 保存启动状态到 SharedPreferences。
     * @param state STATE_* 中的一个
     */
    public static void saveLaunchState(int state) {
        // The key spelling is kept as is. route reads the same key and uses STATE_BOOK_STORE as
        // its default.
        SPHelper.getInstance().setInt("state_lanuch_state", state);
    }

    /**
     * 根据启动状态组装 Intent 并启动，然后根据状态决定是否打开最近阅读的书籍。
     *
     * @param activity 调用方 Activity
     * @param intent   要启动的 Intent
     */
    public static void route(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }

        // An Intent that carries data resets the stored state to the book store before the state
        // is read back below.
        if (intent.getData() != null) {
            saveLaunchState(STATE_BOOK_STORE);
        }

        int lastState = SPHelper.getInstance().getInt("state_lanuch_state", STATE_BOOK_STORE);
        int lastServerState = SPHelper.getInstance().getInt("state_lanuch_state_from_sever", 0);
        // A saved recent-book or novel state is never overridden. Otherwise server value 2, 3 or 1
        // replaces the saved state, and any other server value keeps it. Example: saved 4 with
        // server 3 gives STATE_CARTOON and the shake_to_cartoon extra.
        if (((lastState == STATE_RECENT_BOOK) || (lastState == STATE_NOVEL))) {
            // do nothing
        } else if (lastServerState == 2) {
            lastState = STATE_BOOK_STORE;
        } else if (lastServerState == 3) {
            lastState = STATE_CARTOON;
        } else if (lastServerState == 1) {
            lastState = STATE_NONE;
        }

        // 状态分流 extra
        if (lastState == STATE_BOOK_STORE) {
            intent.putExtra("shake_to_book_store", true);
        } else if (lastState == STATE_CARTOON) {
            intent.putExtra("shake_to_cartoon", true);
        }

        // 标记从欢迎页进入
        intent.putExtra("is_from_welcome_page", true);

        // The target page is started first, so the book screen opened below launches after it.
        startActivityWrapped(activity, intent);

        // 最近阅读书自动开书
        if (lastState == STATE_RECENT_BOOK) {
            // With an unskipped, valid cached splash ad, the book is not opened here and only the
            // shown flag is set. Otherwise the book id defaults to -1 when none was saved.
            if (!SplashAdHelper.isSplashSkipped() && SplashAdHelper.isCachedSplashAdValid()) {
                SplashAdHelper.setSplashShown(true);
            } else {
                long bookId = SPHelperTemp.getInstance().getLong("shake_sort_rencent_book", -1);
                ShakeOpenBook.openBook(activity, DBAdapter.getInstance().queryBookWithHolder(bookId));
            }
        }
    }

    /**
     * 记录日志后启动 Activity；intent 为空时不做任何事。
     */
    public static void startActivityWrapped(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
