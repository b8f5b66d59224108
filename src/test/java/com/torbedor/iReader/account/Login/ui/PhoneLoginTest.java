package com.torbedor.iReader.account.Login.ui;

import static com.torbedor.iReader.TestUi.afterTheLastTap;
import static com.torbedor.iReader.TestUi.tapped;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.setting.ui.ActivityAccountSetting;
import com.torbedor.read.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.replacement.AccountRoutes;
import server.replacement.ReplacementServer;

/**
 * Sign-in by phone, offered on a phone set to Singapore: from the Mine tab's login, More, a number and Get
 * code; a wrong code is refused, the code sent signs in, and the account settings show the number bound.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rSG-w360dp-h740dp-xhdpi")
public class PhoneLoginTest {

    @Test
    public void signsInWithTheCodeSent() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        shadowOf(Looper.getMainLooper()).idle();
        String before = Account.getInstance().getUserName();
        LoginActivity login = phoneForm((HomeUserCenterFragment) home.currentFragment, "81234567");
        String code = sentCode("+6581234567");
        Screens.draw(login, "login_phone");
        Screens.assertApart(login, login.titleBar, login.phoneEdit, login.verifyCodeEdit, login.getCodeButton,
                login.loginButton, login.findViewById(R.id.bottom_text_privacy));
        tap(login.problemText);
        Screens.draw(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "login_problem");
        ShadowDialog.getLatestDialog().dismiss();

        login.verifyCodeEdit.setText(code.equals("123456") ? "654321" : "123456");
        ShadowToast.reset();
        tap(login.findViewById(R.id.account_main_login_btn));
        waitFor(() -> ShadowToast.getLatestToast() != null); // the refusal's text
        assertFalse(login.isFinishing());
        assertEquals(before, Account.getInstance().getUserName());

        login.verifyCodeEdit.setText(code);
        tap(login.findViewById(R.id.account_main_login_btn));
        waitFor(login::isFinishing);
        BaseAccountTask.refreshAccountState();
        ActivityAccountSetting settings = Robolectric.buildActivity(ActivityAccountSetting.class).setup().get();
        waitFor(() -> withText(settings.getWindow().getDecorView(), "+6581234567") != null);
    }

    /** Mine tab, Login, More, the number and Get code: the login page, the code sent. */
    static LoginActivity phoneForm(HomeUserCenterFragment mine, String number) throws Exception {
        tap(mine.loginButton);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        tap(login.moreLoginButton);
        login.phoneEdit.setText(number);
        tap(login.findViewById(R.id.account_block_get_verify_code));
        return login;
    }

    /** The last code that the number was sent. */
    static String sentCode(String to) throws Exception {
        waitFor(() -> AccountRoutes.phoneCodes().stream().anyMatch(sms -> to.equals(sms.get("to").getAsString())));
        return AccountRoutes.phoneCodes().stream().filter(sms -> to.equals(sms.get("to").getAsString()))
                .reduce((a, b) -> b).get().get("code").getAsString();
    }

    /** A tap, a second after the last one (the app drops double taps; the login page by the wall clock). */
    static void tap(View view) throws InterruptedException {
        afterTheLastTap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapped();
    }
}
