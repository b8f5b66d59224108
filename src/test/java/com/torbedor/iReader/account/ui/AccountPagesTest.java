package com.torbedor.iReader.account.ui;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.TestUi;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.nativeBookStore.activity.ActivityChargeRecoder;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityTopUpCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.time.LocalDate;

import helper.SignUtil;
import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * The account pages of the Mine tab through the replacement server, for the device's new account:
 * signing today on the Welfare tab earns vouchers, which the account page counts and the voucher
 * page lists; the consume and recharge records show their empty views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class AccountPagesTest {

    @Test
    public void newAccountsPagesShowTheirDataAndEmptyViews() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_welfare);
        HomeNewWelfareFragment welfare = (HomeNewWelfareFragment) home.currentFragment;
        // the tab drops a week that arrives while its view is being made; coming back to it loads it again
        for (int i = 0; i < 3 && welfare.signDates.size() != 7; i++) {
            idle(5);
            if (welfare.signDates.size() != 7) {
                home.bottomNav.setSelectedItemId(R.id.home_shelf);
                idle(1);
                home.bottomNav.setSelectedItemId(R.id.home_welfare);
            }
        }
        waitFor(() -> welfare.signDates.size() == 7);
        // the tab signs today by itself on its first visit (HomeActivity.isPopupShowing)
        waitFor(() -> SignUtil.hasSignedToday(welfare.signDates));

        ActivityAccountDetail detail = Robolectric.buildActivity(ActivityAccountDetail.class).setup().get();
        waitFor(() -> detail.voucherValueView.getText().length() > 0 && !"0".contentEquals(detail.voucherValueView.getText()));
        String earned = detail.voucherValueView.getText().toString();

        detail.findViewById(R.id.account_detail_voucher).performClick();
        Intent vouchers = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityVoucherRecoder voucherPage = Robolectric.buildActivity(ActivityVoucherRecoder.class, vouchers).setup().get();
        waitFor(() -> voucherPage.adapters.get(ActivityVoucherRecoder.TAB_AVAILABLE) != null
                && !voucherPage.adapters.get(ActivityVoucherRecoder.TAB_AVAILABLE).items.isEmpty());
        assertEquals(earned, String.valueOf(voucherPage.adapters.get(ActivityVoucherRecoder.TAB_AVAILABLE).items.get(0).getValue()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.account_detail_consume_record).performClick();
        Intent assets = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityAccountAsset assetPage = Robolectric.buildActivity(ActivityAccountAsset.class, assets).setup().get();
        waitFor(() -> withText(assetPage.getWindow().getDecorView(), APP.getString(R.string.consume_empty)) != null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.account_detail_recharge_record).performClick();
        Intent charges = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityChargeRecoder chargePage = Robolectric.buildActivity(ActivityChargeRecoder.class, charges).setup().get();
        waitFor(() -> !chargePage.refreshLayout.isRefreshing());
        assertEquals(0, chargePage.adapter.getCount());

        ActivityTopUpCard cards = Robolectric.buildActivity(ActivityTopUpCard.class).setup().get();
        waitFor(() -> withText(cards.getWindow().getDecorView(), APP.getString(R.string.you_dont_have_top_up_card)) != null);
        Screens.assertApart(cards, APP.getString(R.string.you_dont_have_top_up_card), APP.getString(R.string.top_up_now));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSignPopupsAndTheRuleShowTheirWordsAndCloseByTheirX() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        // the account has used this week's make-up signs (the replacement's week starts on Sunday)
        LocalDate sunday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() % 7);
        JsonObject record = new JsonObject();
        record.add("days", new JsonArray());
        record.addProperty("draws", 0);
        record.addProperty("current", 0);
        record.add("resigned", new JsonObject());
        record.getAsJsonObject("resigned").addProperty(sunday.toString(), 2);
        State.<String, JsonObject>map("sign").put(Account.getInstance().getUserName(), record);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_welfare);
        HomeNewWelfareFragment welfare = (HomeNewWelfareFragment) home.currentFragment;

        // the first visit signs today: the sign popup
        waitFor(() -> popup(R.id.tv_top) != null);
        PopupWindow signed = popup(R.id.tv_top);
        View screen = signed.getContentView().getRootView();
        Screens.draw(screen, "welfare_sign_success");
        Screens.assertApart(screen, home.getString(R.string.sign_gift_title),
                ((TextView) screen.findViewById(R.id.tv_continuous_sign_label)).getText().toString());
        Screens.assertApart(screen, screen.findViewById(R.id.image_close), screen.findViewById(R.id.btn_new_watch_ad_video));
        touch(screen.findViewById(R.id.image_close));
        assertFalse(signed.isShowing());

        // HELP in the tab's head: the rule
        waitFor(() -> SignUtil.hasSignedToday(welfare.signDates));
        touch(welfare.binding.getRoot().findViewById(R.id.layout_rule));
        DialogFragment rule = (DialogFragment) welfare.getParentFragmentManager().findFragmentByTag("sign rule");
        View ruleWindow = rule.getDialog().getWindow().getDecorView();
        Screens.draw(ruleWindow, "welfare_sign_rule");
        Screens.assertApart(ruleWindow, home.getString(R.string.rule_title),
                ((TextView) ruleWindow.findViewById(R.id.text_view_id)).getText().toString());
        touch(ruleWindow.findViewById(R.id.image_delete_id));
        assertFalse(rule.isAdded());

        // a missed day of the week (none on a Sunday) with no make-up left: the reminder
        if (!sunday.equals(LocalDate.now())) {
            touch(welfare.signedLayoutContent.getChildAt(0).findViewById(R.id.layout_signined_item));
            waitFor(() -> popup(R.id.btn_not_checkin) != null);
            PopupWindow reminder = popup(R.id.btn_not_checkin);
            View reminderScreen = reminder.getContentView().getRootView();
            Screens.draw(reminderScreen, "welfare_sign_no_makeup");
            Screens.assertApart(reminderScreen, home.getString(R.string.welfare_title_sub_none), "Check in");
            touch(reminderScreen.findViewById(R.id.image_close));
            assertFalse(reminder.isShowing());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSignRuleStaysOpenWithItsWordsWhenTheScreenIsMadeAgain() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        touch(controller.get().bottomNav.findViewById(R.id.home_welfare));
        HomeNewWelfareFragment welfare = (HomeNewWelfareFragment) controller.get().currentFragment;
        waitFor(() -> SignUtil.hasSignedToday(welfare.signDates));
        touch(welfare.binding.getRoot().findViewById(R.id.layout_rule));
        DialogFragment rule = (DialogFragment) welfare.getParentFragmentManager().findFragmentByTag("sign rule");
        String words = ((TextView) rule.getDialog().getWindow().getDecorView().findViewById(R.id.text_view_id)).getText().toString();

        // the phone turned: the screen is made again from its saved state
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment again = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("sign rule");
        assertEquals(words, ((TextView) again.getDialog().getWindow().getDecorView().findViewById(R.id.text_view_id)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullingTheVoucherListDownShowsEachVoucherOnce() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        touch(home.bottomNav.findViewById(R.id.home_welfare));
        HomeNewWelfareFragment welfare = (HomeNewWelfareFragment) home.currentFragment;
        // the first visit signs today, which earns a voucher
        waitFor(() -> SignUtil.hasSignedToday(welfare.signDates));
        // the refresh circle calls the page back at the end of its animation, which runs only on real draws
        ShadowView.setUseRealDrawTraversals(true);
        try {
            ActivityAccountDetail detail = Robolectric.buildActivity(ActivityAccountDetail.class).setup().get();
            touch(detail.findViewById(R.id.account_detail_voucher));
            ActivityVoucherRecoder voucherPage = TestUi.next(ActivityVoucherRecoder.class);
            View page = voucherPage.pages.get(ActivityVoucherRecoder.TAB_AVAILABLE);
            ZYSwipeRefreshLayout refresh = page.findViewById(R.id.refresh);
            waitFor(() -> voucherPage.adapters.get(ActivityVoucherRecoder.TAB_AVAILABLE).getCount() > 0 && !refresh.progressView.isShown());
            int listed = voucherPage.adapters.get(ActivityVoucherRecoder.TAB_AVAILABLE).getCount();

            // a finger drawn down the list from its top to the foot of the window
            View window = voucherPage.getWindow().getDecorView();
            int[] xy = new int[2];
            page.getLocationInWindow(xy);
            float x = xy[0] + page.getWidth() / 2f;
            float top = xy[1] + 10;
            float step = (window.getHeight() - 10 - top) / 10;
            long now = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, top, 0));
            for (int i = 1; i <= 10; i++) {
                window.dispatchTouchEvent(MotionEvent.obtain(now, now + 30 * i, MotionEvent.ACTION_MOVE, x, top + step * i, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 330, MotionEvent.ACTION_UP, x, top + step * 10, 0));
            assertTrue(refresh.progressView.isShown());
            waitFor(() -> !refresh.progressView.isShown());
            assertEquals(listed, voucherPage.adapters.get(ActivityVoucherRecoder.TAB_AVAILABLE).getCount());
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    /** The popup window last shown, if it holds that view, or null. */
    private static PopupWindow popup(int id) {
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return shown != null && shown.isShowing() && shown.getContentView().findViewById(id) != null ? shown : null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper and its clock for about that many seconds. */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
