/*
 * Sends a share request for the popup's image to the app's current handler when the share button
 * is tapped, ignoring taps within 250 ms of the previous accepted tap on either button.
 */
package com.torbedor.iReader.read.ui;

import android.os.Message;
import android.view.View;

import com.torbedor.iReader.app.APP;

class ShareClickListener implements View.OnClickListener {
    final BookImagePopup owner;

    ShareClickListener(BookImagePopup owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View arg0) {
		if(System.currentTimeMillis() - owner.lastClickTime > 250L)
		{
			owner.lastClickTime = System.currentTimeMillis();
			if(!util.StringUtils.isEmpty(owner.imagePath)){
				if(APP.getCurrHandler()!=null)
				{
					// 10101: 分享图片
					APP.getCurrHandler().removeMessages(10101);
					Message msg = APP.getCurrHandler().obtainMessage();
					msg.what = 10101;
					
					msg.obj = owner.imagePath;
					APP.getCurrHandler().sendMessage(msg);
				}
			}
		}
	}

}
