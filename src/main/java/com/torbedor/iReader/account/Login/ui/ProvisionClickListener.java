/*
 * Handles the bottom provision link, which initViews wires to the second bottom text. It starts
 * ActivityLegalProvision from the fragment and uses the fragment's cached host activity both as
 * the intent context and for the push-left slide transition.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.app.ui.ActivityLegalProvision;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class ProvisionClickListener implements View.OnClickListener
{
	final LoginMailBaseFragment fragment;

	ProvisionClickListener(LoginMailBaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(fragment.activity, ActivityLegalProvision.class);
		fragment.startActivity(intent);
		Util.overridePendingTransition(fragment.activity, R.anim.push_left_in, R.anim.push_left_out);
	}
}
