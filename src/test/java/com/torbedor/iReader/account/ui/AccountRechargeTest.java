package com.torbedor.iReader.account.ui;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCharge;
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

import java.time.Duration;

import server.replacement.ReplacementServer;

/** The account page's Recharge on a phone's screen: the packs under the title, and a pack tapped ends at the billing stand-in, unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class AccountRechargeTest {

    @Test
    public void aTappedPackEndsUnpaid() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        ActivityAccountDetail account = Robolectric.buildActivity(ActivityAccountDetail.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(account.findViewById(R.id.account_detail_recharge_btn));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityCharge charge = Robolectric.buildActivity(ActivityCharge.class, next).setup().get();
        ViewGroup packs = charge.findViewById(R.id.charge_list);
        waitFor(() -> packs.getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(charge, "account_recharge");
        Screens.assertApart(charge, charge.getString(R.string.charge_title), text(packs, 0, R.id.tv_price),
                text(packs, 1, R.id.tv_coin_num), text(packs, 1, R.id.tv_price));
        touch(packs.getChildAt(1));
        waitFor(() -> ShadowToast.getLatestToast() != null); // the billing stand-in answers from its thread
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), charge.getString(R.string.recharge_no_gp_service_tip)));
    }

    private static String text(ViewGroup packs, int index, int id) {
        return ((TextView) packs.getChildAt(index).findViewById(id)).getText().toString();
    }
}
