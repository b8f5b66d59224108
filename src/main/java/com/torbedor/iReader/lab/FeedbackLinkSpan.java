/*
 * Clickable text span that opens feedback in one of two ways, chosen by the current locale code.
 * Codes starting with "zh-" open a feedback web page through Online.openUrl. Every other code
 * starts the in-app feedback activity with a push-left animation.
 */
package com.torbedor.iReader.lab;

import android.content.Intent;

import app.shake.action.SpanTextHelper;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class FeedbackLinkSpan extends SpanTextHelper.ToggleClickSpan {

	final ActivityIReaderLab activity;

	FeedbackLinkSpan(ActivityIReaderLab activity, 
			int  normalTextColor,
			int  pressedTextColor,
			int  pressedBackgroundColor){
		super(normalTextColor, pressedTextColor, pressedBackgroundColor);
		this.activity = activity;
	}

	@Override
	protected void onSpanClicked() {
		String langStr = LanguageUtil.getCurrentLocaleCode();
		// Only a code with a region suffix matches, so a bare "zh" goes to the activity branch.
		if (langStr.startsWith("zh-")) {
			Online.openUrl("http://feedback.example/u/p/feedback.php",
					-1, "", false);
			
		} else {
			Intent intent = new Intent(activity, ActivityFeedBack.class);
			activity.startActivity(intent);
			// Called right after startActivity so that the push-left animations replace the
			// default transition for this launch.
			Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
		}
	}

}
