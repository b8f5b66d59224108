/*
 * Decides whether the app-rating prompt may appear and logs rating actions as analytics events.
 * Shared preferences hold whether the user already rated, whether the prompt was shown once or
 * twice, and when it was first shown. showRatingPrompt applies those gates and records the calling
 * RatingSource in a static field. logRatingEvent reads that field to pick an event label for the
 * store, dislike or close action. rateApp opens the app market, falls back to the web store page,
 * and logs the rate action either way.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.app.Activity;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.read.R;
import util.AppPackageUtils;

public class RatingPromptHelper {


    /**
     * Set on the first showing of the prompt; KEY_HAVE_SHOW_STAR2 is set on the second.
     */
    public static final String KEY_HAVE_SHOW_STAR 	= "have_show_star";
    public static final String KEY_HAVE_SHOW_STAR2 	= "have_show_star2";
    public static final String KEY_LAST_SHOW_STAR_TIME = "last_show_star_time";
    public static final String KEY_ALREADY_STAR = "already_star";

    public static final String GA_CATEGORY						= "ActivityBookShelf";

    public static int		   starPromptCount = -1;
    /**
     * Action codes that logRatingEvent combines with the current source to pick an event label.
     */
    public static final int ACTION_RATE_5							= 1;
    public static final int ACTION_DISLIKE							= 2;
    public static final int ACTION_CLOSE							= 3;
    public static boolean	 starPromptShown;
    /**
     * Static and overwritten by each showRatingPrompt call that passes the gates, so actions are
     * logged under the most recently recorded source.
     */
    public static RatingPromptHelper.RatingSource source = RatingPromptHelper.RatingSource.NONE;


    /**
     * The first call sets the first-shown flag and stamps the time. A later call only sets the
     * second flag, so the stored time stays that of the first showing.
     */
    private static void markStarPromptShown()
    {
        if (SPHelper.getInstance().getBoolean(KEY_HAVE_SHOW_STAR, false)) {
            SPHelper.getInstance().setBoolean(KEY_HAVE_SHOW_STAR2, true);
        } else {
            SPHelper.getInstance().setBoolean(KEY_HAVE_SHOW_STAR, true);
            SPHelper.getInstance().setLong(KEY_LAST_SHOW_STAR_TIME, System.currentTimeMillis());
        }
    }

    static void rateApp()
    {

        try {

            // Any exception while opening the market switches to the store web page in a custom
            // tab, built from the package name.
            AppPackageUtils.openAppMarket();
        } catch (Exception e) {
            e.printStackTrace();
            APP.openCustomTab("https://play.google.com/store/apps/details?id=" + APP.getPackageName());
        }
        logRatingEvent(ACTION_RATE_5);
    }

    private static void sendFeedback() {
        // Opens the feedback page with user parameters appended, then logs the dislike action.
        Online.openUrl(URL.appendUserParams("http://app.example/u/p/feedback.php"), -1, "", true);

        logRatingEvent(ACTION_DISLIKE);

    }

    private static void logRatingEvent(int action) {

        String action2 = "";

        // The label depends on both source and action: source CHECK_IN with ACTION_CLOSE gives
        // "rs_c_close_checkin". An action code with no case leaves the label empty, and the event
        // is still sent.
        if(source == RatingSource.NONE){
            switch (action) {
                case ACTION_RATE_5: {
                    action2 = "rateus_click_5";
                }
                break;
                case ACTION_CLOSE: {
                    action2 = "rateus_click_close";
                }
                break;
                case ACTION_DISLIKE: {
                    action2 = "rateus_click_dislike";
                }
                break;
            }
        }else if(source == RatingSource.WIFI_IMPORT){
            switch (action) {
                case ACTION_RATE_5: {
                    action2 = "rs_c_5_wifi";
                }
                break;
                case ACTION_CLOSE: {
                    action2 = "rs_c_close_wifi";
                }
                break;
                case ACTION_DISLIKE: {
                    action2 = "rs_c_dislike_wifi";
                }
                break;
            }
        }else if(source == RatingSource.LOCAL_IMPORT){
            switch (action) {
                case ACTION_RATE_5: {
                    action2 = "rs_c_5_local";
                }
                break;
                case ACTION_CLOSE: {
                    action2 = "rs_c_close_local";
                }
                break;
                case ACTION_DISLIKE: {
                    action2 = "rs_c_dislike_local";
                }
                break;
            }
        }else if(source == RatingSource.GET_TICKET){
            switch (action) {
                case ACTION_RATE_5: {
                    action2 = "rs_c_5_icons";
                }
                break;
                case ACTION_CLOSE: {
                    action2 = "rs_c_close_icons";
                }
                break;
                case ACTION_DISLIKE: {
                    action2 = "rs_c_dislike_icons";
                }
                break;
            }
        }else if(source == RatingSource.CHECK_IN){
            switch (action) {
                case ACTION_RATE_5: {
                    action2 = "rs_c_5_checkin";
                }
                break;
                case ACTION_CLOSE: {
                    action2 = "rs_c_close_checkin";
                }
                break;
                case ACTION_DISLIKE: {
                    action2 = "rs_c_dislike_checkin";
                }
                break;
            }
        }else if(source == RatingSource.ADD_BOOK){
            switch (action) {
                case ACTION_RATE_5: {
                    action2 = "rs_c_5_addbook";
                }
                break;
                case ACTION_CLOSE: {
                    action2 = "rs_c_close_addbook";
                }
                break;
                case ACTION_DISLIKE: {
                    action2 = "rs_c_dislike_addbook";
                }
                break;
            }
        }else if(source == RatingSource.FIRST_BACK){
            switch (action) {
                case ACTION_RATE_5: {
                    action2 = "rs_c_5_backbook";
                }
                break;
                case ACTION_CLOSE: {
                    action2 = "rs_c_close_backbook";
                }
                break;
                case ACTION_DISLIKE: {
                    action2 = "rs_c_dislike_backbook";
                }
                break;
            }
        }else if(source == RatingSource.READ_FINISH){
            switch (action) {
                case ACTION_RATE_5: {
                    action2 = "rs_c_5_readfinish";
                }
                break;
                case ACTION_CLOSE: {
                    action2 = "rs_c_close_readfinish";
                }
                break;
                case ACTION_DISLIKE: {
                    action2 = "rs_c_dislike_readfinish";
                }
                break;
            }
        }else if(source == RatingSource.BOOK_SHELF){
            switch (action) {
                case ACTION_RATE_5: {
                    action2 = "rs_c_5_bookshelf";
                }
                break;
                case ACTION_CLOSE: {
                    action2 = "rs_c_close_bookshelf";
                }
                break;
                case ACTION_DISLIKE: {
                    action2 = "rs_c_dislike_bookshelf";
                }
                break;
            }
        }

        // Every rating event goes out under the ActivityBookShelf category with the action
        // "button_press".
        BEvent.gaEvent(GA_CATEGORY, "button_press", action2, null);
    }



    public static void showRatingPrompt(RatingSource source){
        // Once the user is marked as having rated, no later call passes this point.
        if(SPHelper.getInstance().getBoolean(KEY_ALREADY_STAR,false))
            return;

        // After one showing, the prompt is allowed once more, only if a day has passed since the
        // stored first-showing time.
        if (SPHelper.getInstance().getBoolean(KEY_HAVE_SHOW_STAR, false)) {
            if(SPHelper.getInstance().getBoolean(KEY_HAVE_SHOW_STAR2, false))
                return ;
            long currentTime = System.currentTimeMillis();
            // A missing timestamp reads as -1, which makes the elapsed time huge, so this gate
            // passes.
            long lastShowTime = SPHelper.getInstance().getLong(KEY_LAST_SHOW_STAR_TIME, -1);
            // 距上次展示不足一天则不再展示
            if(((currentTime - lastShowTime) / 1000) < 24 * 60 * 60){
                return;
            }

        }
        // The source is stored before the activity check, so actions taken on this prompt are
        // logged under it.
        RatingPromptHelper.source = source;
        // Exceptions here are printed and do not propagate to the caller, including the handler
        // that runs RatingRunnable.
        try{
            checkCurrentActivity();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void checkCurrentActivity(){
        final Activity activity = APP.getCurrActivity();
        if(activity != null && !activity.isFinishing()){
            return;
        }
    }


    // 再次好评的提示
    private static void showNextPrompt() {
        Activity activity = APP.getCurrActivity();
        // Shows a select dialog on the current activity with buttons from alert_btn_d;
        // RatingCompoundListener opens the market only on a Boolean true result.
        SimpleMsgDialogUtil.showMsgSelectDialog(activity, APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.rating_star_next_tip), R.array.alert_btn_d, new RatingCompoundListener());
    }

    /**
     * Each value picks a label suffix in logRatingEvent; NONE uses the "rateus_click_" labels.
     */
    public enum RatingSource {
        NONE ,WIFI_IMPORT, LOCAL_IMPORT,GET_TICKET,CHECK_IN,ADD_BOOK,FIRST_BACK,READ_FINISH,BOOK_SHELF
    }

    /**
     * 延迟展示好评提示框
     *
     * @param delayMills 延迟的毫秒
     */
    public static void showRatingPromptDelayed(long delayMills, RatingSource source) {

        // All gates run when the runnable fires, so preference changes made during the delay are
        // respected.
        IreaderApplication.getInstance().getHandler().postDelayed(new RatingRunnable(source), delayMills);
    }




}
