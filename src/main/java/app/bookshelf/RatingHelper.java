/*
 * Decides when to show the app-rating prompt and handles the answer, all through static state and
 * SPHelper preferences. showIfNeeded gates the prompt on the one-shot pendingCheck flag, a stored
 * switch, a cap of three showings and 24 hours since the last one, then posts the dialog. A
 * positive answer goes to openStore and a negative one to showFeedback. Both record an analytics
 * label chosen by recordEvent from currentScene and the action. showRatingDialog shows the same
 * dialog without any gates and can also send reportRating.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import lc.ReportService;

public class RatingHelper {

    public enum Scene {
        NONE,
        WIFI_IMPORT,
        LOCAL_IMPORT,
        GET_TICKET,
        CHECK_IN,
        ADD_BOOK, // 添加书籍触发
        FIRST_BACK,     // 书架首次返回
        READ_FINISH,    // 书籍读完
        BOOK_SHELF,     // 书架触发
        BACK_FROM_READ_PAGE // 从阅读页面触发
    }

    /**
     * Set by showIfNeeded once its stored checks pass, and read by recordEvent to pick the label.
     * It keeps its last value until the next showIfNeeded call gets that far.
     */
    public static Scene currentScene = Scene.NONE;

    // 用户触发五星
    public static final int ACTION_STAR = 1;
    // 用户点击差评
    public static final int ACTION_DISLIKE = 2;
    // 用户点击关闭
    public static final int ACTION_CLOSE = 3;

    /**
     * 是否需要触发弹窗评分
     */
    public static boolean pendingCheck = false;

    /**
     * Set to true after a positive answer in the dialog posted by showIfNeeded.
     */
    public static final String KEY_ALREADY_STAR = "already_star";
    /**
     * How many times showIfNeeded has posted the dialog; at 3 the prompt stops.
     */
    public static final String KEY_SHOW_COUNT = "show_star_count";
    /**
     * Wall-clock milliseconds of the last posting, compared against a 24-hour gap.
     */
    public static final String KEY_LAST_SHOW_TIME = "last_show_star_time";

    public static final String CATEGORY_BOOKSHELF = "ActivityBookShelf";

    /**
     * Fire-and-forget: enqueue runs the call asynchronously, and the outcome is only logged.
     */
    public static void reportRating() {

        ReportService reportService = new ReportService();
        retrofit2.Call<Result> call = reportService.report(22, 0, "{}");
        call.enqueue(new retrofit2.Callback<Result>() {
            @Override
            public void onResponse(retrofit2.Call<Result> call, retrofit2.Response<Result> response) {
                LOG.d("reportRating finish");
            }

            @Override
            public void onFailure(retrofit2.Call<Result> call, Throwable t) {
                LOG.e("reportRating error");
                t.printStackTrace();
            }
        });
    }

    /**
     * Falls back to opening the store URL when the Play Store app cannot be opened; the star event is
     * recorded either way.
     */
    public static void openStore() {
        try {
            util.AppPackageUtils.openAppMarket();
        } catch (Exception e) {
            e.printStackTrace();
            util.AppPackageUtils.openUrl(APP.getAppContext(), URL.GOOGLE_PLAY_PAGE);
        }

        recordEvent(ACTION_STAR);
    }

    /**
     * Does nothing, not even record an event, when no activity is current.
     */
    public static void showFeedback() {
        Activity activity = APP.getCurrActivity();
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, ActivityFeedBack.class);
        startActivitySafely(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        recordEvent(ACTION_DISLIKE);
    }

    /**
     * A null intent is ignored; exceptions from startActivity reach the caller.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Picks a label by scene, then by action. For example, scene CHECK_IN with ACTION_DISLIKE
     * gives "rs_c_dislike_checkin". Scene BACK_FROM_READ_PAGE, or an action other than the three
     * constants, leaves the label empty.
     */
    public static void recordEvent(int action) {
        String label = "";
        if (currentScene == Scene.NONE) {
            switch (action) {
                case ACTION_STAR:
                    label = "rateus_click_5";
                    break;
                case ACTION_DISLIKE:
                    label = "rateus_click_dislike";
                    break;
                case ACTION_CLOSE:
                    label = "rateus_click_close";
                    break;
            }
        } else if (currentScene == Scene.WIFI_IMPORT) {
            switch (action) {
                case ACTION_STAR:
                    label = "rs_c_5_wifi";
                    break;
                case ACTION_DISLIKE:
                    label = "rs_c_dislike_wifi";
                    break;
                case ACTION_CLOSE:
                    label = "rs_c_close_wifi";
                    break;
            }
        } else if (currentScene == Scene.LOCAL_IMPORT) {
            switch (action) {
                case ACTION_STAR:
                    label = "rs_c_5_local";
                    break;
                case ACTION_DISLIKE:
                    label = "rs_c_dislike_local";
                    break;
                case ACTION_CLOSE:
                    label = "rs_c_close_local";
                    break;
            }
        } else if (currentScene == Scene.GET_TICKET) {
            switch (action) {
                case ACTION_STAR:
                    label = "rs_c_5_icons";
                    break;
                case ACTION_DISLIKE:
                    label = "rs_c_dislike_icons";
                    break;
                case ACTION_CLOSE:
                    label = "rs_c_close_icons";
                    break;
            }
        } else if (currentScene == Scene.CHECK_IN) {
            switch (action) {
                case ACTION_STAR:
                    label = "rs_c_5_checkin";
                    break;
                case ACTION_DISLIKE:
                    label = "rs_c_dislike_checkin";
                    break;
                case ACTION_CLOSE:
                    label = "rs_c_close_checkin";
                    break;
            }
        } else if (currentScene == Scene.ADD_BOOK) {
            switch (action) {
                case ACTION_STAR:
                    label = "rs_c_5_addbook";
                    break;
                case ACTION_DISLIKE:
                    label = "rs_c_dislike_addbook";
                    break;
                case ACTION_CLOSE:
                    label = "rs_c_close_addbook";
                    break;
            }
        } else if (currentScene == Scene.FIRST_BACK) {
            switch (action) {
                case ACTION_STAR:
                    label = "rs_c_5_backbook";
                    break;
                case ACTION_DISLIKE:
                    label = "rs_c_dislike_backbook";
                    break;
                case ACTION_CLOSE:
                    label = "rs_c_close_backbook";
                    break;
            }
        } else if (currentScene == Scene.READ_FINISH) {
            switch (action) {
                case ACTION_STAR:
                    label = "rs_c_5_readfinish";
                    break;
                case ACTION_DISLIKE:
                    label = "rs_c_dislike_readfinish";
                    break;
                case ACTION_CLOSE:
                    label = "rs_c_close_readfinish";
                    break;
            }
        } else if (currentScene == Scene.BOOK_SHELF) {
            switch (action) {
                case ACTION_STAR:
                    label = "rs_c_5_bookshelf";
                    break;
                case ACTION_DISLIKE:
                    label = "rs_c_dislike_bookshelf";
                    break;
                case ACTION_CLOSE:
                    label = "rs_c_close_bookshelf";
                    break;
            }
        }

        // Sent in every case, including with an empty label.
        BEvent.gaEvent(CATEGORY_BOOKSHELF, "button_press", label, null);
    }

    /**
     * Skips every gate and leaves the counters and currentScene unchanged, so recordEvent uses
     * whichever scene was last set. reportRating runs only on a positive answer when
     * recordStarAction is true.
     */
    public static void showRatingDialog(final boolean recordStarAction) {
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(),
                APP.getString(R.string.tts_dlg_restmind_title),
                APP.getString(R.string.rating_star_pre_tip), R.array.rating_star_dialog_btn, (view, sequence, which, data) -> {
                    // A which of -1, or data that is not a Boolean, ends the callback with nothing
                    // recorded.
                    if (which == -1) {
                        return;
                    }
                    if (data instanceof Boolean) {
                        boolean result = (Boolean) data;
                        if (result) {
                            openStore();
                            if (recordStarAction) {
                                reportRating();
                            }
                        } else {
                            showFeedback();
                        }
                    }
                });
    }


    public static void showIfNeeded(Scene scene) {
        if (!pendingCheck) return;
        // Cleared before any check, so a request that fails a gate is still used up; each request
        // is checked at most once.
        pendingCheck = false;

        // Returns when the stored "PraisePopup" flag is false or absent.
        if (!SPHelper.getInstance().getBoolean("PraisePopup", false)) {
            return;
        }

        // 超过3次不再弹窗
        int showCount = SPHelper.getInstance().getInt(KEY_SHOW_COUNT, 0);
        if (showCount >= 3) {
            return;
        }

        //  弹过后至少间隔24小时再弹窗
        long lastShowTime = SPHelper.getInstance().getLong(KEY_LAST_SHOW_TIME, -1);
        // The default of -1 for "never shown" makes the elapsed time huge, so a first showing
        // passes. If the last showing was at 10:00 and the call comes at 09:00 the next day,
        // elapsed is 82800 seconds, below 86400, so it returns.
        long seconds = (System.currentTimeMillis() - lastShowTime) / 1000;
        if (seconds < 24 * 60 * 60) {
            return;
        }

        // Set before the activity check, so an early return below still changes the label later
        // used by recordEvent.
        currentScene = scene;
        try {
            if (APP.getCurrActivity() == null
                    || APP.getCurrActivity().isFinishing()) return;
            // The dialog appears after 500 ms on whatever activity is current then, which may
            // differ from the one just checked.
            APP.postDelayed(() -> {
                SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(),
                        APP.getString(R.string.tts_dlg_restmind_title),
                        APP.getString(R.string.rating_star_pre_tip), R.array.rating_star_dialog_btn, (view, sequence, which, data) -> {
                            if (which == -1) {
                                return;
                            }
                            if (data instanceof Boolean) {
                                boolean result = (Boolean) data;
                                if (result) {
                                    openStore();
                                    SPHelper.getInstance().setBoolean(KEY_ALREADY_STAR, true);
                                } else {
                                    showFeedback();
                                }
                            }
                        });
            }, 500);

            // Count and time are saved when the dialog is posted, not when it is seen, so a
            // posting that never appears still uses up one of the three.
            SPHelper.getInstance().setInt(KEY_SHOW_COUNT, showCount + 1);
            SPHelper.getInstance().setLong(KEY_LAST_SHOW_TIME, System.currentTimeMillis());
        } catch (Exception e) {
            // Exceptions from the activity check or the posting are printed and swallowed; one
            // thrown before the counter update leaves the stored counters unchanged.
            e.printStackTrace();
        }
    }

}
