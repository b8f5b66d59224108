/*
 * Click handler that opens BookStoreMainActivity with type 5, tabPosition "VIP" and isSinglePage
 * true. The fragment must be attached, because getActivity supplies both the Intent context and
 * the starter.
 */
package com.torbedor.iReader.account.vip;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;

class RallaRelListener implements View.OnClickListener {

    final VipFreeBookFragment fragment;

    RallaRelListener(VipFreeBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BookStoreMainActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("tabPosition", "VIP");
        intent.putExtra("isSinglePage", true);
        fragment.getActivity().startActivity(intent);
    }
}
