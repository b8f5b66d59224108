package com.torbedor.iReader.nativeBookStore.activity;

import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.Arrays;

import app.fee2.DraviNo;
import server.replacement.ReplacementServer;

/**
 * The fee window's coupon list (DraviNo.openCouponList): the coupon page lists the fee's own coupons, the first one
 * ticked, and keeps them once the account's coupons could have arrived from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class CouponPickTest {

    @Test
    public void theFeesCouponsStayListedWithTheFirstTicked() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        DraviNo.couponList = Arrays.asList(coupon("Ten off", 0.9f), coupon("Twenty off", 0.8f));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCoupon.class).putExtra("isFromFee", true);
        ActivityCoupon page = Robolectric.buildActivity(ActivityCoupon.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.coupon_recycler_view);
        waitFor(() -> list.getChildCount() >= 2);
        for (int i = 0; i < 30; i++) { // time for an answer of the server to come
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_selected).getVisibility());
    }

    private static CouponBean coupon(String name, float discount) {
        CouponBean coupon = new CouponBean();
        coupon.voucherName = name;
        coupon.discount = discount;
        coupon.expireTime = "2030-01-01";
        coupon.voucherLimitValue = "";
        return coupon;
    }
}
