package com.torbedor.read.kt;

import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.setting.ui.ActivityAccountSetting;
import com.torbedor.read.R;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.time.LocalDate;

import server.replacement.ReplacementServer;

/**
 * The account cancellation through the replacement server: asked for from the account settings,
 * it takes effect a week later (the date the page shows); the settings' reopen dialog then stops
 * it, and the account is no longer pending cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    @Test
    public void cancellationIsAskedForAndStopped() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the request names the device by its Android id, which Robolectric leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c1f0a9e3b7d2468");
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());

        ActivityAccountSetting settings = Robolectric.buildActivity(ActivityAccountSetting.class).setup().get();
        settings.cancelAccountBox.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityCancelAccount cancel = Robolectric.buildActivity(ActivityCancelAccount.class, open).setup().get();
        cancel.binding.hasReadCheckBox.setChecked(true);
        cancel.binding.cancelAccountButton.performClick();
        waitFor(() -> cancel.binding.canceledAccountGroup.getVisibility() == View.VISIBLE);
        assertTrue(cancel.binding.cancellationTipText.getText().toString().contains(LocalDate.now().plusDays(7).toString()));
        assertTrue(CancelAccountViewModel.Companion.isCancelPending());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.cancelAccountBox.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), APP.getString(R.string.reopen_account_btn)).performClick();
        waitFor(() -> !CancelAccountViewModel.Companion.isCancelPending());
        assertFalse(dialog.isShowing());
    }
}
