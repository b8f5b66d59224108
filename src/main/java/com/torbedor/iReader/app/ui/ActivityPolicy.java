/*
 * Shows the legal terms screen. onCreate inflates the layout, labels the title bar and its back
 * icon, then fills the text view with the policy string through a delayed post on the base class
 * handler. finish adds a slide-right transition, and onResume reports the screen name to
 * analytics.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 版权和条款
 */
public class ActivityPolicy extends ActivityBase {
    
    public TextView legalProvisionView;
    
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_legalprovision);
        ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        legalProvisionView = (TextView) findViewById(R.id.legalprovision);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        titleBar.setTitleText(R.string.login_bottom_text_third);
        // The text is set from a handler post, so it arrives about 300 ms after onCreate returns
        // rather than during it. The lambda reads the field assigned just above.
        mHandler.postDelayed(() -> legalProvisionView.setText(APP.getString(R.string.policy_content)), 300);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivityPolicy");
    }

}
