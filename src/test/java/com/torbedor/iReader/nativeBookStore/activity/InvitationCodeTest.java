package com.torbedor.iReader.nativeBookStore.activity;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * The invitation code through the replacement server: the Mine tab's invitation row opens the code
 * page, which refuses an unknown code and takes another account's code, its prize kept in the
 * account's vouchers; the Welfare tab's invite row opens the invitation page with the account's code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitationCodeTest {

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theMineTabsRowOpensTheCodePageWhichTakesAnotherAccountsCode() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        Account.getInstance().clearAccount(); // a new account: another test of the class may have filled a code
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        // another device's account, and its code as the replacement makes it (its number in base 36)
        String other = JsonParser.parseString(new String(new URL(ReplacementServer.base() + "/user/login/auto?device_id=another")
                .openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("body").get("name").getAsString();
        String code = Long.toString(Long.parseLong(other.substring(1)), 36);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        idle();
        HomeUserCenterFragment mine = (HomeUserCenterFragment) home.currentFragment;
        waitFor(() -> mine.binding.tvMyFillInvitationCode.getVisibility() == View.VISIBLE);
        touch(mine.binding.tvMyFillInvitationCode);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityFillInvitationCode page = Robolectric.buildActivity(ActivityFillInvitationCode.class, intent).setup().get();
        idle();
        Screens.draw(page, "invitation_code");
        Screens.assertApart(page, page.getString(R.string.invitation_code_title_pre), "30",
                page.getString(R.string.invitation_code_submit), page.getString(R.string.invitation_tips_coin_purchase));
        assertEquals(page.getString(R.string.fill_invitation_code_tip, 30), page.binding.etInvitationCode.getHint().toString());

        submit(page, "ZZZZZZ");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(page.getString(R.string.toast_invitation_code_error), text(ShadowToast.getLatestToast().getView()));

        submit(page, code);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow taken = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("30", ((TextView) taken.getContentView().findViewById(R.id.tv_reward_amount)).getText().toString());
        List<JsonObject> vouchers = State.list("vouchers:" + Account.getInstance().getUserName());
        assertEquals(30, vouchers.get(vouchers.size() - 1).get("coupon").getAsInt());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
    public void theWelfareTabsInviteRowOpensTheInvitationPage() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_welfare);
        HomeNewWelfareFragment welfare = (HomeNewWelfareFragment) home.currentFragment;
        waitFor(() -> welfare.binding != null && welfare.binding.layoutInviteFriends.isShown());
        idle();
        Screens.draw(home, "welfare_invite");
        Screens.assertApart(home, home.getString(R.string.welare_read_invatie_task_invite));

        welfare.binding.layoutInviteFriends.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityOnline.class.getName(), page.getComponent().getClassName());
        String code = Long.toString(Long.parseLong(Account.getInstance().getUserName().substring(1)), 36).toUpperCase();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/invitation/invite.html?code=" + code));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theInvitationPopupShowsItsWordsAndClosesByItsX() throws Exception {
        PopupWindow taken = invitationPopup("another-x").popup;
        View screen = taken.getContentView().getRootView();
        Screens.draw(screen, "invitation_popup");
        Screens.assertApart(screen, screen.getContext().getString(R.string.invitation_complete_text_pre), "30",
                screen.getContext().getString(R.string.invitation_ivouchers), screen.getContext().getString(R.string.invitation_tips_coin_purchase),
                ((TextView) screen.findViewById(R.id.tv_recharge_label)).getText().toString(),
                screen.getContext().getString(R.string.recharge));
        Screens.assertApart(screen, screen.findViewById(R.id.iv_dialog_close), screen.findViewById(R.id.btn_to_charge));
        touch(screen.findViewById(R.id.iv_dialog_close));
        assertFalse(taken.isShowing());
        idle();
        Robolectric.buildActivity(HomeActivity.class).setup(); // back on Home, whose resume writes the app's events
        String events = new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "analytics/events.log").toPath()), StandardCharsets.UTF_8);
        assertEquals("the popup's close events", 1, events.split("\"event\":\"click_window\"", -1).length - 1);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theInvitationPopupsButtonOpensTheRecharge() throws Exception {
        Taken taken = invitationPopup("another-button");
        touch(taken.popup.getContentView().findViewById(R.id.btn_to_charge));
        assertFalse(taken.popup.isShowing());
        assertTrue(taken.page.isFinishing());
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.torbedor.read.kt.topup.ActivityRechargeIntermediate.class.getName(), recharge.getComponent().getClassName());
        assertEquals("invite_code_popup", recharge.getStringExtra("order_from"));
    }

    /** The code page and the popup that its Submit opened. */
    private static final class Taken {
        ActivityFillInvitationCode page;
        PopupWindow popup;
    }

    /** Mine tab, the invitation row, another device's account's code typed and Submit tapped: the popup. */
    private static Taken invitationPopup(String otherDevice) throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        Account.getInstance().clearAccount(); // a new account: another test of the class may have filled a code
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        String other = JsonParser.parseString(new String(new URL(ReplacementServer.base() + "/user/login/auto?device_id=" + otherDevice)
                .openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("body").get("name").getAsString();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        idle();
        HomeUserCenterFragment mine = (HomeUserCenterFragment) home.currentFragment;
        waitFor(() -> mine.binding.tvMyFillInvitationCode.isShown());
        touch(mine.binding.tvMyFillInvitationCode);
        Taken taken = new Taken();
        taken.page = Robolectric.buildActivity(ActivityFillInvitationCode.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> taken.page.binding.etInvitationCode.isShown() && taken.page.binding.etInvitationCode.getWidth() > 0);
        touch(taken.page.binding.etInvitationCode);
        taken.page.binding.etInvitationCode.setText(Long.toString(Long.parseLong(other.substring(1)), 36));
        touch(taken.page.binding.btnInvitationCodeSubmit);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        taken.popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idle();
        return taken;
    }

    private static void submit(ActivityFillInvitationCode page, String code) throws InterruptedException {
        page.binding.etInvitationCode.setText(code);
        Thread.sleep(700); // past the tap filter (Util.doubleClickFilter, 600 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.binding.btnInvitationCodeSubmit.performClick();
    }

    private static String text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
