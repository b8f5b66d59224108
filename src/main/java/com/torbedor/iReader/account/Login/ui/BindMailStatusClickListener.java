/*
 * Click handler that asks BindMailStatusFragment to finish its activity, whatever view was
 * clicked.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

class BindMailStatusClickListener implements View.OnClickListener {
    final BindMailStatusFragment fragment;

    BindMailStatusClickListener(BindMailStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.finishActivity();
    }
}
