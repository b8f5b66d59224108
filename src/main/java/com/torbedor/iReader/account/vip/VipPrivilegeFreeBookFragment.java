/*
 * Privilege page with an extra button that opens the book store screen, passing type 5, tab "VIP"
 * and a single-page flag as extras. onCreateView inflates the layout, stores it as the root view
 * and then runs initViews. initViews sets up the shared title bar first and then wires the button.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.read.R;

public class VipPrivilegeFreeBookFragment extends VipPrivilegeCommonFragment {
    public static final String TAG = "VipPrivilegeFreeBook";
    public TextView goBookStoreView;

    @Override
    public void initViews() {
        // The parent call runs first so that the title bar and its close behaviour are set up
        // before the page-specific button.
        super.initViews();
        goBookStoreView = (TextView) findViewById(R.id.vip_go_book_store);
        goBookStoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BookStoreMainActivity.class);
                // These three extras tell the book store screen which tab to open and that it runs
                // as a single page.
                intent.putExtra("type", 5);
                intent.putExtra("tabPosition", "VIP");
                intent.putExtra("isSinglePage",true);
                safedkStartActivity(getActivity(), intent);
            }

            // Logs a fixed debug line and then starts the activity; a null intent starts nothing.
            public void safedkStartActivity(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is set before initViews so that the lookups in initViews search this
        // inflated layout.
        setRootView(inflater.inflate(R.layout.vip_free_book_page_layout, null));
        initViews();
        return rootView;
    }
}
