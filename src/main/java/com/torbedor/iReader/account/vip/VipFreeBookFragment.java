/*
 * Free-book privilege page. It builds its view like the other VIP sub-pages: it inflates the
 * layout, attaches the gestures, then runs the title-bar setup. It also adds a button that sends
 * the user to the store.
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
 * VIP免费书籍子页面
 *
 * - 免费读书特权子页面，点击"去书城"按钮跳转到BookStoreMainActivity
 * - 去书城时传tabPosition="VIP"和isSinglePage=true
 */
public class VipFreeBookFragment extends VipBaseFragment {

    public static final String TAG = "VipPrivilegeFreeBook";

    private TextView goStoreButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View pageView = inflater.inflate(R.layout.vip_free_book_page_layout, null);
        attachGuesture(pageView);
        initTitleBar();
        return rootView;
    }

    /**
     * Adds RallaRelListener to the go-to-store button on top of the shared title-bar and
     * back-button setup.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        this.goStoreButton = (TextView) findViewSafe(R.id.vip_go_book_store);
        this.goStoreButton.setOnClickListener(new RallaRelListener(this));
    }
}
