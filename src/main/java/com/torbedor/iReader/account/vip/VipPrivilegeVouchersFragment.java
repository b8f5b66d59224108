/*
 * Privilege page whose button opens the task info URL through the app's online page launcher.
 * onCreateView inflates the layout, stores it as the root view and runs initViews, which sets up
 * the shared title bar and then wires the button.
 */
package com.torbedor.iReader.account.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

public class VipPrivilegeVouchersFragment extends VipPrivilegeCommonFragment{
    public static final String TAG = "VipPrivilegeVouchers";
    public TextView getVouchersButton;

    @Override
    public void initViews() {
        super.initViews();
        getVouchersButton = (TextView) findViewById(R.id.vip_get_vouchers_btn);
        getVouchersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is resolved when the button is tapped, not when the page is created, so
                // each tap uses the current value.
                Online.startOnlineURL(getActivity(), URL.getUrl(URL.TASK_INFO_URL), false);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is set before initViews so that the button lookup searches this inflated
        // layout.
        setRootView(inflater.inflate(R.layout.vip_vouchers_page_layout, null));
        initViews();
        return rootView;
    }
}
