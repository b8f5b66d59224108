/*
 * Medal privilege page: it inflates its layout, attaches gesture handling and sets up the shared
 * title bar. Its initTitleBar override adds nothing, so back navigation works as in
 * VipBaseFragment.
 */
package com.torbedor.iReader.account.vip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.read.R;

/**
 * VIP专属勋章子页面
 */
public class VipMedalFragment extends VipBaseFragment {

    public static final String TAG = "VipPrivilegeMedal";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View pageView = inflater.inflate(R.layout.vip_medal_page_layout, null);
        attachGuesture(pageView);
        initTitleBar();
        return rootView;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }
}
