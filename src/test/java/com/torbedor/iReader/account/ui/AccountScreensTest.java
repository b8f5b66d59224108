package com.torbedor.iReader.account.ui;

import static com.torbedor.iReader.TestUi.afterTheLastTap;
import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.torbedor.iReader.TestUi;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.active.welfare.ActivityMissionDetail;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.applock.ActivityForgetPassword;
import com.torbedor.iReader.applock.ActivitySetPassword;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.fileDownload.UI.ActivitySkin;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.nativeBookStore.activity.ActivityChargeRecoder;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.networkDiagnose.ActivityNetworkDiagnose;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.setting.ui.ActivitySettingLanguage;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityUserPreference;
import com.torbedor.read.kt.view.PreferenceTagView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import helper.SignUtil;
import server.replacement.ReplacementServer;

/**
 * The account pages and the settings pages at a phone's size, reached by taps from the Mine tab (the pages that no
 * view opens by their intent), drawn into target/screens: the texts and buttons a user needs stand apart on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class AccountScreensTest {

    @Before
    public void start() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
    }

    @Test
    public void theAccountAndVoucherPagesShow() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_welfare);
        HomeNewWelfareFragment welfare = (HomeNewWelfareFragment) home.currentFragment;
        // the first visit signs today, which earns the vouchers listed below
        waitFor(() -> SignUtil.hasSignedToday(welfare.signDates));
        HomeUserCenterFragment mine = mine(home);
        tap(mine.binding.getRoot().findViewById(R.id.user_center_my_account_layout));
        ActivityAccountDetail account = open(ActivityAccountDetail.class);
        waitFor(() -> account.voucherValueView.getText().length() > 0 && !"0".contentEquals(account.voucherValueView.getText()));
        show(account, "account", APP.getString(R.string.home_user_my_account), account.iconValueView.getText().toString(),
                APP.getString(R.string.recharge), APP.getString(R.string.asset_record_title),
                APP.getString(R.string.account_detail_discount_record), APP.getString(R.string.account_detail_recharge_record),
                APP.getString(R.string.my_top_up_card), APP.getString(R.string.account_detail_voucher_record),
                account.voucherValueView.getText().toString(), APP.getString(R.string.account_detail_voucher_show));

        account.findViewById(R.id.account_detail_voucher).performClick();
        ActivityVoucherRecoder vouchers = open(ActivityVoucherRecoder.class);
        ListView list = vouchers.pages.get(ActivityVoucherRecoder.TAB_AVAILABLE).findViewById(R.id.listview_pinned);
        waitFor(() -> list.isShown() && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        show(vouchers, "vouchers", APP.getString(R.string.account_detail_voucher_record), APP.getString(R.string.tab_avaliable),
                APP.getString(R.string.tab_unavailable), text(row, R.id.tv_voucher_title), text(row, R.id.vouncher_value),
                text(row, R.id.tv_voucher_available_date), text(row, R.id.tv_task_unavailable_date));
        assertFalse(vouchers.noDataViews.get(ActivityVoucherRecoder.TAB_AVAILABLE).isShown());
    }

    @Test
    public void theRechargeRecordOpensScrollsAndGoesBack() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestUi.touch(mine(home).binding.getRoot().findViewById(R.id.user_center_my_account_layout));
        ActivityAccountDetail account = open(ActivityAccountDetail.class);
        TestUi.touch(account.findViewById(R.id.account_detail_recharge_record));
        ActivityChargeRecoder record = open(ActivityChargeRecoder.class);
        waitFor(() -> record.noDataView.isShown());
        show(record, "recharge_record", APP.getString(R.string.account_detail_recharge_record), APP.getString(R.string.charge_empty));
        // a finger drawn up the page, then Back
        View page = record.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1000, 0));
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, 1000 - 50 * i, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUi.touch(record.titleBar.getLeftIconView());
        assertTrue(record.isFinishing());
    }

    @Test
    public void theConsumeHistoryShowsNoOkWithoutAJobAndBackClosesIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(mine(home).binding.getRoot().findViewById(R.id.user_center_consume_history));
        ActivityAccountAsset history = open(ActivityAccountAsset.class); // at once, as a phone builds it
        waitFor(() -> history.findViewById(R.id.asset_type_view_pager) != null
                && ((ViewGroup) history.findViewById(R.id.asset_type_view_pager)).getChildCount() > 0);
        ViewGroup pages = history.findViewById(R.id.asset_type_view_pager);
        show(history, "consume_history", APP.getString(R.string.asset_record_title));
        for (int i = 0; i < pages.getChildCount(); i++) {
            assertFalse(pages.getChildAt(i).findViewById(R.id.no_data_view).isShown()); // its OK had no listener
        }
        afterTheLastTap();
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestUi.tapped();
        assertTrue(history.isFinishing()); // where BACK popped its page and left it blank
        assertTrue(home.currentFragment instanceof HomeUserCenterFragment);
    }

    @Test
    public void theConsumeHistorysOthersTabShowsItsRetryWhenItsFirstPageFails() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(mine(home).binding.getRoot().findViewById(R.id.user_center_consume_history));
        ActivityAccountAsset history = open(ActivityAccountAsset.class);
        ViewGroup pages = history.findViewById(R.id.asset_type_view_pager);
        waitFor(() -> pages.getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the books' first page
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()); // a server that is down
        closed.close();
        String server = System.getProperty(ReplacementServer.PROPERTY);
        try {
            System.setProperty(ReplacementServer.PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
            TestUi.touch(TestUi.withText(history.getWindow().getDecorView(), APP.getString(R.string.asset_other_tab)));
            String retry = APP.getString(R.string.cartoon_chapter_load_error);
            waitFor(() -> TestUi.withText(pages.getChildAt(1), retry) != null && TestUi.withText(pages.getChildAt(1), retry).isShown());
            show(history, "consume_history_others_error", retry);
        } finally {
            System.setProperty(ReplacementServer.PROPERTY, server);
        }
    }

    @Test
    public void theWelfareTabListsTheAccountsTasks() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_welfare);
        HomeNewWelfareFragment welfare = (HomeNewWelfareFragment) home.currentFragment;
        // the first visit signs today, so the daily sign task's vouchers wait to be received
        waitFor(() -> SignUtil.hasSignedToday(welfare.signDates) && welfare.binding.otherTaskLayout.isShown()
                && welfare.binding.llNewTasks.getChildCount() > 0);
        welfare.binding.nsvContainer.scrollTo(0, welfare.binding.otherTaskLayout.getTop()); // a swipe up to the tasks
        show(home, "welfare_tasks", APP.getString(R.string.welfare_task), "Daily sign", "Take a friend's code",
                APP.getString(R.string.welfare_get_text), "0/1");
        assertFalse(welfare.binding.llReadingTask.isShown()); // the data hold no reading tasks
    }

    @Test
    public void earnRewardsListsTheTasksWhoseRowsOpenTheirPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeUserCenterFragment mine = mine(home);
        TestUi.touch(mine.binding.getRoot().findViewById(R.id.found_sign));
        ActivityWelfare earn = open(ActivityWelfare.class);
        View window = earn.getWindow().getDecorView();
        waitFor(() -> TestUi.withText(window, "Daily sign") != null && TestUi.withText(window, "Daily sign").isShown());
        show(earn, "earn_rewards", "Daily sign", "Take a friend's code", APP.getString(R.string.icoins), APP.getString(R.string.voucher));
        TestUi.touch(TestUi.withText(window, "Take a friend's code"));
        ActivityMissionDetail task = open(ActivityMissionDetail.class);
        waitFor(() -> task.adapter != null && task.recyclerView.getChildCount() > 0);
        show(task, "earn_rewards_task", "Take a friend's code", "30 vouchers", APP.getString(R.string.mission_detail_gift_no_get));
    }

    @Test
    public void theSettingsPagesShow() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(mine(home).binding.getRoot().findViewById(R.id.user_center_setting));
        ActivitySettingAbroad settings = open(ActivitySettingAbroad.class);
        settings.appLockSwitch.performClick();
        ActivitySetPassword setPassword = open(ActivitySetPassword.class);
        show(setPassword, "app_lock_set", APP.getString(R.string.app_lock_def_remind));
        tappable(setPassword, R.id.iv_back_app_lock);

        // a pattern set there turns the lock on; the switch then asks for the pattern, which may be forgotten
        ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword("0124");
        ConfigMgr.getInstance().getGeneralConfig().setEnableAppLock(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.appLockSwitch.performClick();
        ActivityAppLock lock = open(ActivityAppLock.class);
        show(lock, "app_lock", "Forgot password?");
        tappable(lock, R.id.iv_back_app_lock);
        lock.findViewById(R.id.forgetPassword).performClick();
        ActivityForgetPassword forget = open(ActivityForgetPassword.class);
        ViewGroup books = forget.findViewById(R.id.forget_password_gridview);
        waitFor(() -> books.getChildCount() > 1);
        show(forget, "forgot_password", "Tap the book that is on your shelf", text(books.getChildAt(0), R.id.forget_password_textview),
                text(books.getChildAt(1), R.id.forget_password_textview));
        tappable(forget, R.id.iv_back_forget_password);

        ActivitySettingLanguage language = Robolectric.buildActivity(ActivitySettingLanguage.class).setup().get();
        ListView languages = language.findViewById(R.id.setting_langguage_listview);
        show(language, "language", APP.getString(R.string.choose_language), text(languages.getChildAt(0), R.id.setting_language_item_name),
                text(languages.getChildAt(1), R.id.setting_language_item_name));

        ActivitySkin skins = Robolectric.buildActivity(ActivitySkin.class).setup().get();
        ListView skinList = skins.findViewById(R.id.plugin_main_list);
        waitFor(() -> TestUi.withText(skinList, "Night Blue") != null); // the replacement's skin, after the phone's own
        show(skins, "skins", APP.getString(R.string.title_skin), "Night Blue");


        ActivityNetworkDiagnose diagnose = Robolectric.buildActivity(ActivityNetworkDiagnose.class).setup().get();
        waitFor(() -> diagnose.checkFinished && diagnose.screenshotButton.isShown());
        show(diagnose, "diagnose", diagnose.networkResultText.getText().toString(), "Screenshot", "Customer service");

        ActivityUserPreference preference = Robolectric.buildActivity(ActivityUserPreference.class).setup().get();
        FlexboxLayout tags = preference.findViewById(R.id.flex_container);
        String[] texts = new String[tags.getChildCount() + 2];
        texts[0] = "Skip";
        texts[1] = "Start";
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts[i + 2] = ((PreferenceTagView) tags.getChildAt(i)).getText();
        }
        show(preference, "user_preference", texts);

        ActivityFeedBack feedback = Robolectric.buildActivity(ActivityFeedBack.class).setup().get();
        show(feedback, "feedback", APP.getString(R.string.slide_feedback));
    }

    /** The Mine tab of the home screen, its account loaded. */
    private static HomeUserCenterFragment mine(HomeActivity home) throws Exception {
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        HomeUserCenterFragment mine = (HomeUserCenterFragment) home.currentFragment;
        waitFor(() -> mine.binding != null && mine.binding.userNameTips.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return mine;
    }

    /** The activity of that class that the last tap started, built and shown. */
    private static <T extends Activity> T open(Class<T> type) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Draws the screen into target/screens/NAME.png (the first frame starts the page's slide in) and checks the texts apart on it. */
    private static void show(Activity screen, String name, String... texts) throws Exception {
        Screens.draw(screen, name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(screen, name);
        Screens.assertApart(screen, texts);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tappable(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }
}
