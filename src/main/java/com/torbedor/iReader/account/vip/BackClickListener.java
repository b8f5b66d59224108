/*
 * Click handler that closes the owning VIP sub-page by calling the fragment's closePage whenever
 * the view is tapped.
 */
package com.torbedor.iReader.account.vip;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final VipBaseFragment fragment;

    BackClickListener(VipBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.closePage();
    }
}
