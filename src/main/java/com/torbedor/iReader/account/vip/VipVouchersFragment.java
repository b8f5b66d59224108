/*
 * Voucher privilege page. It builds its view like the other VIP sub-pages, using the shared title
 * bar and the back handling from VipBaseFragment.
 */
package com.torbedor.iReader.account.vip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * VIP专属代金券子页面
 *
 * - 代金券获取子页面
 */
public class VipVouchersFragment extends VipBaseFragment {

    public static final String TAG = "VipPrivilegeVouchers";

    private TextView vouchersButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent and handed to attachGuesture before initTitleBar
        // looks up views through findViewSafe.
        View pageView = inflater.inflate(R.layout.vip_vouchers_page_layout, null);
        attachGuesture(pageView);
        initTitleBar();
        return rootView;
    }

    /**
     * Adds a TaskInfoClickListener to the get-vouchers button after the shared title-bar setup.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        this.vouchersButton = (TextView) findViewSafe(R.id.vip_get_vouchers_btn);
        this.vouchersButton.setOnClickListener(new TaskInfoClickListener(this));
    }
}
