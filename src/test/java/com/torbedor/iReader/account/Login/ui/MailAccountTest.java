package com.torbedor.iReader.account.Login.ui;

import static com.torbedor.iReader.TestUi.afterTheLastTap;
import static com.torbedor.iReader.TestUi.tapped;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.nativeBookStore.activity.ActivityUserEdit;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.List;

import server.replacement.AccountRoutes;
import server.replacement.ReplacementServer;

/**
 * A mail account through the replacement of the app's servers: from the Mine tab's login, a new
 * address registers with the code of its activation mail; it logs in again (an empty form and a
 * wrong password refused); the Mine tab shows its nickname, which the profile page edits. The phone
 * is set to Korean, where the login page offers mail beside Google and LINE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class MailAccountTest {

    private static final String MAIL = "reader@mail.example";

    @Test
    public void registersLogsInAndEditsTheNickname() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        idle();
        HomeUserCenterFragment mine = (HomeUserCenterFragment) home.currentFragment;
        assertEquals(View.VISIBLE, mine.loginButton.getVisibility());

        // Mine tab, log in, by mail: a device without an account starts on the registration form
        tap(mine.loginButton);
        Activity login = next();
        tap(withTag(login.getWindow().getDecorView(), "Mail"));
        LoginMailActivity mailActivity = (LoginMailActivity) next();
        LoginMailRegFragment reg = fragment(mailActivity, LoginMailRegFragment.TAG);
        reg.accountInput.setText(MAIL);
        reg.passwordInput.setText("secret77");
        tap(reg.confirmButton);
        waitFor(() -> fragment(mailActivity, MailRegCodeFragment.TAG) != null);
        MailRegCodeFragment code = fragment(mailActivity, MailRegCodeFragment.TAG);
        waitFor(() -> !mails().isEmpty());
        code.codeInput.setText(mails().get(mails().size() - 1).get("code").getAsString());
        tap(code.confirmButton);
        waitFor(mailActivity::isFinishing);
        assertEquals("reader", Account.getInstance().getNickName());

        // log in again: the form catches empty fields, the server refuses a wrong password
        LoginMailActivity again = Robolectric.buildActivity(LoginMailActivity.class).setup().get();
        LoginMailFragment form = fragment(again, LoginMailFragment.TAG);
        tap(form.loginButton);
        assertEquals(APP.getString(R.string.login_mail_account_is_null), form.tipText.getText().toString());
        form.accountInput.setText(MAIL);
        form.pwdInput.setText("wrong99");
        tap(form.loginButton);
        waitFor(() -> form.tipText.getText().toString().equals(APP.getString(R.string.login_errno_30002)));
        form.pwdInput.setText("secret77");
        tap(form.loginButton);
        waitFor(again::isFinishing);

        // back on the Mine tab: the nickname, and the profile page that edits it
        homeController.pause().resume();
        waitFor(() -> "reader".contentEquals(mine.userNameText.getText()) && mine.userInfo != null);
        tap(mine.avatarView);
        ActivityUserEdit edit = (ActivityUserEdit) next();
        waitFor(() -> "reader".contentEquals(edit.nameEdit.getText()));
        edit.nameEdit.setText("Night Reader");
        tap(edit.saveButton);
        waitFor(() -> "Night Reader".equals(Account.getInstance().getNickName()));
        homeController.pause().resume();
        assertEquals("Night Reader", mine.userNameText.getText().toString());
    }

    private static List<JsonObject> mails() {
        return AccountRoutes.mails();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, String tag) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View withTag(View view, Object tag) {
        if (tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withTag(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap, a second after the last one (the app drops double taps). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        afterTheLastTap();
        view.performClick();
        idle();
        tapped();
    }

    private static Activity next() throws Exception {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
