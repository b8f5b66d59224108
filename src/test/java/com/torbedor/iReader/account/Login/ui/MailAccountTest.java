package com.torbedor.iReader.account.Login.ui;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

import server.replacement.AccountRoutes;
import server.replacement.ReplacementServer;

/**
 * A mail account through the replacement of the app's servers, by taps on a phone's screen: from the Mine
 * tab's login, a new address registers with the code of its activation mail; signed out by the profile
 * page's Switch account, it logs in again by mail (an empty form and a wrong password refused, Forgot
 * password's mail sent); the Mine tab shows its nickname, which the profile page edits. The phone is set
 * to Korean, where the login page offers mail beside Google and LINE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR-w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        touch(mine.loginButton);
        Activity login = next();
        touch(withTag(login.getWindow().getDecorView(), "Mail"));
        LoginMailActivity mailActivity = (LoginMailActivity) next();
        LoginMailRegFragment reg = fragment(mailActivity, LoginMailRegFragment.TAG);
        type(reg.accountInput, MAIL);
        type(reg.passwordInput, "secret77");
        Screens.draw(mailActivity, "mail_register");
        Screens.assertApart(mailActivity, reg.accountInput, reg.passwordInput, reg.confirmButton, reg.goBackView);
        touch(reg.confirmButton);
        waitFor(() -> fragment(mailActivity, MailRegCodeFragment.TAG) != null);
        MailRegCodeFragment code = fragment(mailActivity, MailRegCodeFragment.TAG);
        waitFor(() -> !mails().isEmpty());
        idle();
        Screens.draw(mailActivity, "mail_register_code");
        Screens.assertApart(mailActivity, code.codeInput, code.confirmButton, mailActivity.findViewById(R.id.login_mail_reg_already_active),
                code.resendView, mailActivity.findViewById(R.id.login_mail_reg_code_restart), mailActivity.findViewById(R.id.login_mail_reg_code_exit));
        type(code.codeInput, mails().get(mails().size() - 1).get("code").getAsString());
        touch(code.confirmButton);
        waitFor(mailActivity::isFinishing);
        assertEquals("reader", Account.getInstance().getNickName());

        // signed out by the profile page's Switch account; back by mail: the form catches empty fields, the
        // server refuses a wrong password
        homeController.pause().resume();
        waitFor(() -> "reader".contentEquals(mine.userNameText.getText()) && mine.userInfo != null);
        touch(mine.avatarView);
        ActivityUserEdit profile = (ActivityUserEdit) next();
        touch(profile.findViewById(R.id.layout_login_out));
        login = next();
        touch(withTag(login.getWindow().getDecorView(), "Mail"));
        LoginMailActivity again = (LoginMailActivity) next();
        LoginMailFragment form = fragment(again, LoginMailFragment.TAG);
        Screens.draw(again, "mail_login");
        Screens.assertApart(again, form.accountInput, form.pwdInput, form.loginButton, form.forgetPwdView, form.registerView);
        touch(form.loginButton);
        assertEquals(APP.getString(R.string.login_mail_account_is_null), form.tipText.getText().toString());
        type(form.accountInput, MAIL);
        type(form.pwdInput, "wrong99");
        touch(form.loginButton);
        waitFor(() -> form.tipText.getText().toString().equals(APP.getString(R.string.login_errno_30002)));
        Screens.draw(again, "mail_login_refused");

        // Forgot password: the address's reset mail, and Confirm back on the form
        touch(form.forgetPwdView);
        LoginMailRegFragment forgot = fragment(again, LoginMailRegFragment.TAG);
        type(forgot.accountInput, MAIL);
        Screens.draw(again, "mail_forgot");
        touch(forgot.confirmButton);
        waitFor(() -> fragment(again, LoginMailForgetPwdFragment.TAG) != null);
        idle();
        LoginMailForgetPwdFragment sent = fragment(again, LoginMailForgetPwdFragment.TAG);
        Screens.draw(again, "mail_forgot_sent");
        Screens.assertApart(again, sent.confirmButton, sent.resendText, sent.restartText);
        touch(sent.confirmButton);
        assertEquals(null, fragment(again, LoginMailForgetPwdFragment.TAG));
        type(form.pwdInput, "secret77");
        touch(form.loginButton);
        waitFor(again::isFinishing);

        // back on the Mine tab: the nickname, and the profile page that edits it
        homeController.pause().resume();
        waitFor(() -> "reader".contentEquals(mine.userNameText.getText()) && mine.userInfo != null);
        touch(mine.avatarView);
        ActivityUserEdit edit = (ActivityUserEdit) next();
        waitFor(() -> "reader".contentEquals(edit.nameEdit.getText()));
        type(edit.nameEdit, "Night Reader");
        touch(edit.saveButton);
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

    /** The box tapped and the text typed into it. */
    private static void type(EditText box, String text) {
        touch(box);
        box.setText(text);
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
