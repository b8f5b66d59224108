/*
 * Shows a guide popup centered over the anchor's window and forwards its dismissal to a registered
 * callback. show inflates the guide layout, displays it, stores the guideNew3 preference flag and
 * then attaches a dismiss listener carrying the guide type and a touch interceptor that closes the
 * popup on any touch.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class ReadCenterGuide
{
	private FrameAnimPopupWindow popup;

	DismissCallback listener;
	
	public void show(View anchor, int guide)
	{
		// While a popup is visible, further calls do nothing and any different guide value is
		// ignored.
		if (!isShowing())
		{
			Context context = APP.getAppContext();			
			View popupView = GuidePopupWindow.inflateLayout(context,R.layout.guide_read_center_remind);
			popup = new FrameAnimPopupWindow(popupView);
			popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
			SPHelperTemp.getInstance().setBoolean("guideNew3", true);
			setDismissListener(guide);
		}
	}
	
	private void setDismissListener(int guide)
	{
		popup.setOnDismissListener(new GuideDismissListener(this, guide));
		popup.setTouchInterceptor(new GuideTouchListener(this));
	}

	public boolean dismissIfShowing()
	{
		if (popup != null && popup.isShowing())
		{
			popup.dismiss();
			return true;
		}
		return false;
	}

	public boolean isShowing()
	{		
		return popup != null && popup.isShowing();
	}
	
	public void setCallback(DismissCallback listener)
	{
		this.listener = listener;
	}
	
	public interface DismissCallback
	{
		public void onDismissed(int guide);
	}
}
