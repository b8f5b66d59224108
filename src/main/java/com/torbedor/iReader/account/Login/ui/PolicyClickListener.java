/*
 * Handles the bottom policy link, which initViews wires to the third bottom text. It starts
 * ActivityPolicy from the fragment and uses the fragment's cached host activity both as the intent
 * context and for the push-left slide transition.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.app.ui.ActivityPolicy;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class PolicyClickListener implements View.OnClickListener
{
	final LoginMailBaseFragment fragment;

	PolicyClickListener(LoginMailBaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(fragment.activity, ActivityPolicy.class);
		fragment.startActivity(intent);
		Util.overridePendingTransition(fragment.activity, R.anim.push_left_in, R.anim.push_left_out);
	}
}
