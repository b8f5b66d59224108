/*
 * Privilege page that shows a fixed medal layout with only the shared title bar wired.
 * onCreateView inflates the layout, stores it as the root view and runs initViews.
 */
package com.torbedor.iReader.account.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torbedor.read.R;

public class VipPrivilegeMedalFragment extends VipPrivilegeCommonFragment {
    public static final String TAG = "VipPrivilegeMedal";

    @Override
    public void initViews() {
        super.initViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setRootView(inflater.inflate(R.layout.vip_medal_page_layout, null));
        initViews();
        return rootView;
    }
}
