package com.torbedor.iReader.nativeBookStore.activity;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.nativeBookStore.ui.view.SignCardView;
import com.torbedor.iReader.online.UrlRouter;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedGiftCardsVoucherIsKept() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        Robolectric.buildActivity(HomeActivity.class).setup();
        UrlRouter.openUrl("native://sign", "");
        idle();
        ActivitySign sign = Robolectric.buildActivity(ActivitySign.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> sign.signBean.getItemBeans() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(sign.signView);
        waitFor(() -> sign.giftDialog != null && sign.giftDialog.isShowing());
        View dialog = sign.giftDialog.getWindow().getDecorView();
        ViewGroup cards = dialog.findViewById(R.id.sign_gift_grid_layout);
        Screens.draw(dialog, "sign_gift");
        Screens.assertApart(dialog, sign.getString(R.string.sign_gift_title));
        Screens.assertApart(dialog, dialog.findViewById(R.id.sign_gift_close), cards.getChildAt(0), cards.getChildAt(5));

        touch(cards.getChildAt(2));
        View result = dialog.findViewById(R.id.sign_drew_result_content);
        Bitmap frame = Bitmap.createBitmap(dialog.getWidth(), dialog.getHeight(), Bitmap.Config.ARGB_8888);
        waitFor(() -> { // the cards turn and the picked one moves as frames are drawn
            dialog.draw(new Canvas(frame));
            return result.getVisibility() == View.VISIBLE;
        });
        Screens.draw(dialog, "sign_gift_drawn");
        Screens.assertApart(dialog, sign.getString(R.string.sign_draw_tip), sign.getString(R.string.sign_to_store_tip));
        int won = ((SignCardView) cards.getChildAt(2)).value;
        ActivityAccountDetail account = Robolectric.buildActivity(ActivityAccountDetail.class).setup().get();
        TextView vouchers = account.findViewById(R.id.account_detail_voucher_value);
        waitFor(() -> String.valueOf(won).contentEquals(vouchers.getText()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
