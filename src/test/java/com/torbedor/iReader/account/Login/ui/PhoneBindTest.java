package com.torbedor.iReader.account.Login.ui;

import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static com.torbedor.iReader.account.Login.ui.PhoneLoginTest.sentCode;
import static com.torbedor.iReader.account.Login.ui.PhoneLoginTest.tap;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ListView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.setting.ui.ActivityAccountSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.PhoneBindDialog;
import server.replacement.ReplacementServer;

/**
 * The device's account binds a number in the account settings' dialog (a phone set to Singapore): its region
 * list, the number, Get code and SMS; a wrong code is refused, the code sent binds, and the settings show the number.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rSG-w360dp-h740dp-xhdpi")
public class PhoneBindTest {

    @Test
    public void bindsAPhoneThroughTheDialog() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        ActivityAccountSetting settings = Robolectric.buildActivity(ActivityAccountSetting.class).setup().get();
        waitFor(() -> settings.phoneBindBox.isRightTextEnabled());
        tap(settings.phoneBindBox);
        PhoneBindDialog bind = settings.phoneBindDialog;
        tap(bind.regionCountryView);
        Screens.draw(bind.popupWindow.getContentView(), "phone_bind_region");
        tap(bind.regionCountryView);
        bind.phoneEdit.setText("82345678");
        tap(bind.codeButton);
        ListView types = (ListView) bind.popupWindow.getContentView();
        Screens.draw(bind.dialog.getWindow().getDecorView(), "phone_bind");
        Screens.draw(types, "phone_bind_code_type");
        Screens.assertApart(bind.dialog.getWindow().getDecorView(), bind.dialogTitle, bind.regionCountryView,
                bind.phoneEdit, bind.pcodeEdit, bind.codeButton, bind.confirmButton);
        types.performItemClick(types.getChildAt(0), 0, 0);
        String code = sentCode("+6582345678");

        bind.pcodeEdit.setText(code.equals("123456") ? "654321" : "123456");
        ShadowToast.reset();
        tap(bind.confirmButton);
        waitFor(() -> ShadowToast.getLatestToast() != null); // the refusal's text
        assertTrue(bind.dialog.isShowing());
        bind.pcodeEdit.setText(code);
        tap(bind.confirmButton);
        waitFor(() -> withText(settings.getWindow().getDecorView(), "+6582345678") != null);
    }
}
