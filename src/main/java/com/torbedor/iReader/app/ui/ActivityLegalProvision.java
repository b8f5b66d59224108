/*
 * Shows two legal-terms text blocks under a titled bar with a back button, reports its screen name
 * on resume, and closes with a push-right transition.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class ActivityLegalProvision extends ActivityBase 
{
	public TextView termsText;
	public TextView termsText2;


	@Override
	public void finish()
	{
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in,
				R.anim.push_right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_legalprovision);
		termsText = (TextView) findViewById(R.id.legalprovision);
		termsText2 = (TextView) findViewById(R.id.legalprovision2);
		ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_top);
		Util.setContentDesc(titleBar.getLeftIconView(),"back_button");
		titleBar.setTitleText(R.string.about_legal_provision);
		// Both texts are set 300 ms after onCreate through mHandler, so the two views stay empty
		// until that posted task runs.
		mHandler.postDelayed(() -> {
            termsText.setText(APP.getString(R.string.LegalTerms_Content));
            termsText2.setText(APP.getString(R.string.LegalTerms_Content2));

        }, 300L);

		
	}	

	@Override
	public void onResume() {
		super.onResume();
		BEvent.gaSendScreen("ActivityLegalProvision");
	}
}
