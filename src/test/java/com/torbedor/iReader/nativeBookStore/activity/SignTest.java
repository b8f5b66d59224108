package com.torbedor.iReader.nativeBookStore.activity;

import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.online.UrlRouter;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import helper.SignUtil;
import server.replacement.ReplacementServer;

/**
 * The daily sign through the replacement server: the device's account (the start's auto login)
 * opens the sign page from the app's sign link and signs today; the Welfare tab then shows today
 * signed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @Test
    public void signsTodayAndTheWelfareTabShowsIt() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();

        UrlRouter.openUrl("native://sign", "");
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivitySign sign = Robolectric.buildActivity(ActivitySign.class, intent).setup().get();
        waitFor(() -> sign.signBean.getItemBeans() != null);
        assertFalse(sign.signBean.isSigned());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sign.signView.performClick();
        // the page reloads what the server kept: today signed
        int today = LocalDate.now().getDayOfWeek().getValue() % 7;
        waitFor(() -> sign.signBean.getItemBeans().get(today).getState() == 1);
        assertEquals(String.valueOf(LocalDate.now()), sign.signBean.getItemBeans().get(today).getDate());
        // today's cell (its date its tag) is under today's label
        View cell = ((ViewGroup) sign.findViewById(R.id.sign_item_content)).getChildAt(today);
        assertEquals(String.valueOf(LocalDate.now()), cell.getTag());
        assertEquals(LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
                ((TextView) cell.findViewById(R.id.sign_item_day)).getText().toString());

        home.bottomNav.setSelectedItemId(R.id.home_welfare);
        HomeNewWelfareFragment welfare = (HomeNewWelfareFragment) home.currentFragment;
        waitFor(() -> SignUtil.hasSignedToday(welfare.signDates));
        assertEquals(View.VISIBLE, welfare.signedLayout.getVisibility());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
