/*
 * Shows the user's coupons in a ViewPager of CouponFragment pages. onCreate reads the fee flag,
 * the coupon list and the selected position from the intent, falling back to DraviNo's static list
 * in fee mode. initViews then sets up either the tabs or the confirm button and attaches the pager
 * adapter. setSelectedCoupon records the current choice, with -1 meaning nothing chosen.
 * onOkClicked reports that choice, or null, to DraviNo.pendingCouponCallback and closes the
 * screen. isFromFee must be set before the adapter is attached, because getCount reads it.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.databinding.VoucherLayoutBinding;
import com.torbedor.read.kt.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

import app.region.TabLayoutHelper;

import app.fee2.DraviNo;

/**
 * Lists coupons in tabs. When opened from a fee screen it shows a single tab plus a confirm button
 * that reports the chosen coupon to the fee window's pending coupon callback (DraviNo).
 */
public class ActivityCoupon extends FragmentActivityBase {
    public VoucherLayoutBinding binding;
    /**
     * The last coupon passed to setSelectedCoupon; it stays null until that is called.
     */
    public CouponBean selectedCoupon;
    public boolean isFromFee = false;
    public MaterialButton confirmButton;
    public ZYViewPager viewPager;
    public ArrayList<CouponBean> couponList;
    /**
     * Starts from the intent extra (default 0) and is overwritten by setSelectedCoupon. A value of
     * -1 makes onOkClicked report no coupon.
     */
    public int selectedPosition;

    /**
     * Built during field initialisation, so it asks for the fragment manager when the activity
     * object is constructed. Only the visible page is moved to the resumed state. Created
     * fragments are cached by position in the SparseArray below.
     */
    public FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(),
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        public SparseArray<CommonFragmentBase> fragments = new SparseArray<>();

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only the cache entry for the position is removed.
            fragments.remove(position);
        }

        @Override
        public int getCount() {
            // Fee mode has a single page; otherwise there are two pages, matching the available
            // and unavailable tabs.
            return isFromFee ? 1 : 2;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            CommonFragmentBase fragment = new CouponFragment();
            Bundle bundle = new Bundle();
            // Page 0 asks CouponFragment for type 0 and page 1 for type 3. This order must match
            // the tab labels added in initViews.
            bundle.putInt("type", position == 0 ? 0 : 3);
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // 该方法在ViewPager调用notifyDataSetChanged()时会被回调，
            // 返回POSITION_NONE, 表示需要重新创建新的fragment，旧的销毁。
            return POSITION_NONE;
        }
    };

    private void initViews() {

        confirmButton = binding.mbtnOk;
        confirmButton.setOnClickListener(this::onOkClicked);

        ZYTitleBar titleBar = findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.account_detail_discount_record);
        TabLayout tablayout = findViewById(R.id.public_tablayout);
        viewPager = findViewById(R.id.vouncher_viewpager);
        // In fee mode the tabs are hidden, so the shadow is offset by the top bar height and only
        // the confirm button is shown.
        if (isFromFee) {
            ZYShadowRelativeLayout shadowRootLayout = findViewById(R.id.coupon_detail_root_layout);
            shadowRootLayout.setShadowHeight(getResources().getDimensionPixelOffset(R.dimen.default_public_top_hei));
            tablayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            List<String> tabs = new ArrayList<>();
            tabs.add(APP.getString(R.string.tab_avaliable));
            tabs.add(APP.getString(R.string.tab_unavailable));
            TabLayoutHelper.setTabs(tablayout, tabs);
            TabLayoutHelper.bindViewPager(tablayout, viewPager);
            confirmButton.setVisibility(View.GONE);
        }

        // The adapter is attached last, once isFromFee has fixed the page count.
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * A null coupon is ignored and keeps the previous choice. A coupon with isSelected true and
     * position 2 sets selectedPosition to 2. A deselected coupon sets it to -1, so confirming
     * sends null.
     */
    public void setSelectedCoupon(CouponBean couponBean) {
        if (couponBean == null) {
            return;
        }
        this.selectedCoupon = couponBean;
        if (selectedCoupon.isSelected) {
            selectedPosition = selectedCoupon.position;
        } else {
            selectedPosition = -1;
        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the base class sees it while it initialises.
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        binding = VoucherLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        isFromFee = intent.getBooleanExtra("isFromFee",false);
        // The extra is cast without a type check, and it is null when the caller did not supply
        // it.
        couponList = (ArrayList<CouponBean>) intent.getSerializableExtra("couponBeanList");
        // The fee window (DraviNo.openCouponList) publishes its list statically instead of as an extra.
        if (isFromFee && couponList == null && DraviNo.couponList != null) couponList = new ArrayList<>(DraviNo.couponList);
        selectedPosition = intent.getIntExtra("selectedPosition",0);

        initViews();

        BEvent.firebaseScreenEvent("my_coupons");
    }

    public void onOkClicked(View v) {
        if (isFinishing() || viewPager == null || pagerAdapter == null) {
            return;
        }
        // getItem in this adapter always builds a new CouponFragment, so the instanceof test
        // passes and the cached entry for that position is replaced.
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof CouponFragment) {
            // If setSelectedCoupon was never called, selectedCoupon is null and the callback gets
            // null even when selectedPosition is 0.
            CouponBean couponBean = selectedPosition == -1 ? null : selectedCoupon;
            // The callback is static on DraviNo and is skipped when it is absent, but the screen
            // closes either way.
            if (DraviNo.pendingCouponCallback != null) DraviNo.pendingCouponCallback.onFinish(couponBean);
            finish();
        }
    }
}
