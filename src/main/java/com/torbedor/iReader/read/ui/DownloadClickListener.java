/*
 * Sends a save request for the popup's image to the app's current handler when the download button
 * is tapped, ignoring taps within 250 ms of the previous accepted tap on either button.
 */
package com.torbedor.iReader.read.ui;

import android.os.Message;
import android.view.View;

import com.torbedor.iReader.app.APP;

class DownloadClickListener implements View.OnClickListener {
    final BookImagePopup owner;

    DownloadClickListener(BookImagePopup owner) {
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
					// 10102: 保存图片
					APP.getCurrHandler().removeMessages(10102);
					Message msg = APP.getCurrHandler().obtainMessage();
					msg.what = 10102;
					msg.obj = owner.imagePath;
					APP.getCurrHandler().sendMessage(msg);
				}
			}
		}
	}
}
