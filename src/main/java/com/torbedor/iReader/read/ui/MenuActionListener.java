/*
 * Turns menu selections into the same handler messages as the popup's buttons. Item 1 asks to save
 * the image at owner.imagePath, item 2 asks to share it, and other ids are ignored.
 */
package com.torbedor.iReader.read.ui;

import android.os.Message;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.listener.ViewDataListener;

class MenuActionListener implements ViewDataListener {
    final BookImagePopup owner;

    MenuActionListener(BookImagePopup owner) {
        this.owner = owner;
    }

	@Override
	public void onViewDataChanged(View v, dialog.AliquotData d){
		switch(d.id){
			case 1:
				if(!util.StringUtils.isEmpty(owner.imagePath))
				{
					// Pending messages of the same kind are removed first, so at most one request
					// of each kind waits in the queue; unlike the buttons, there is no 250 ms
					// debounce.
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
				break;
				
			case 2:
				if(!util.StringUtils.isEmpty(owner.imagePath))
				{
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
				break;
			default:
				break;
		}
		
	}
}
