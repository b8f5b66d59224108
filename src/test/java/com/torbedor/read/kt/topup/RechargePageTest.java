package com.torbedor.read.kt.topup;

import static com.torbedor.iReader.TestUi.tap;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.read.R;
import com.torbedor.read.kt.read.order.view.FeeViewModel;
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap;
import com.torbedor.read.kt.topup.model.RechargeWayV2;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;
import com.torbedor.read.kt.topup.view.RechargeWayView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.replacement.ReplacementServer;

/**
 * The Mine tab's Recharge page lists the coin packs of its pay way (/account/charge/pageV3), apart from its
 * title, Top up and feedback link; a pack picked and topped up goes to the billing stand-in, which sells nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class RechargePageTest {

    @Test
    public void listsThePacksAndAPickEndsUnpaid() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(((HomeUserCenterFragment) home.currentFragment).rechargeButton);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityRechargeIntermediate page = Robolectric.buildActivity(ActivityRechargeIntermediate.class, intent).setup().get();
        ViewGroup packs = page.findViewById(R.id.charge_list);
        waitFor(() -> packs.getChildCount() == 3 && page.getBinding().progressBar.getVisibility() == View.GONE); // the flow and two packs

        Screens.draw(page, "recharge");
        Screens.assertApart(page, page.getString(R.string.fee_recharge), page.getString(R.string.vip_question_answer_text),
                "$0.99", "$4.99", "Top up", "Problems with a top-up? Tell us");
        packs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(page.findViewById(R.id.top_up));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), page.getString(R.string.recharge_no_gp_service_tip)));
    }

    /**
     * A way list of show type 1 (one drop-down row) comes before a way is picked, as on the page's
     * first load: the row waits, and shows the way once it is picked.
     */
    @Test
    public void aDropDownRowShowsTheWayOnceItIsPicked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeeViewModel<RechargeListBean> viewModel = new FeeViewModel<>();
        RechargeWayWrapV2 way = new RechargeWayWrapV2(new RechargeWayV2(0, 36, "GooglePay", 0, "", ""), 1, -1);
        viewModel.getRechargeWayList().setValue(new RechargeWayListV2Wrap(1, Collections.singletonList(way), 0));
        RechargeWayView row = new RechargeWayView(activity);
        row.bind(activity, viewModel);
        viewModel.selectWay(way);
        shadowOf(Looper.getMainLooper()).idle();
        row.bind(viewModel);
        assertEquals("GooglePay", ((TextView) row.findViewById(R.id.top_up_name)).getText().toString());
    }
}
