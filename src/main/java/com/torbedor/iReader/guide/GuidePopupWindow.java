/*
 * Base popup for guide overlays that covers its window with a tinted, non-focusable layer and
 * shows nothing when there is no live current activity. Every constructor goes through setupView,
 * which fixes size, focus and background, so any width and height passed in are replaced by
 * MATCH_PARENT. A popup shown with showAtLocation has its content synced to the night theme.
 * Subclasses read the drawn flag to decide whether to animate.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.theme.NightThemeManager;

public class GuidePopupWindow extends PopupWindow
{
	/**
	 * Read by FrameAnimPopupWindow before starting its frame animation; starts false and changes
	 * only through markDrawn.
	 */
	protected boolean	drawn;

	public GuidePopupWindow(View contentView)
	{
		super(contentView);
		setupView(contentView);
	}
	
	public GuidePopupWindow(View contentView, int width, int height)
	{
		super(contentView, width, height);
		setupView(contentView);
	}
	
	public GuidePopupWindow(View contentView, int width, int height, boolean focusable)
	{
		super(contentView, width, height, focusable);
		setupView(contentView);
	}
	
	@SuppressWarnings("deprecation")
	public GuidePopupWindow(int width, int height)
	{
		// Below Ice Cream Sandwich a blank View built on the application instance becomes the
		// content; on later versions the content stays null until setContentView is called.
		super(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ? new View(IreaderApplication.getInstance()) : null, width, height);
		setupView(getContentView());
	}
	
	@SuppressWarnings("deprecation")
	protected void setupView(View fillView){
		setContentView(fillView);
		if(android.os.Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP_MR1){
			setAttachedInDecor(false);
		}
		setFocusable(false);
		setOutsideTouchable(false);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8c000000")));
	}
	
	@Override
	public void setTouchInterceptor(View.OnTouchListener l) {
		super.setTouchInterceptor(l);
	}
	
	public boolean isDrawn()
	{
		return drawn;
	}
	
	public void markDrawn(boolean drawn)
	{
		this.drawn = true;
	}
	
    public static View inflateLayout(Context context,int layoutId)
    {
		return ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
    }
    
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		// Skipped silently when there is no current activity or it is finishing, so nothing is
		// attached to a window that is going away.
		if (APP.getCurrActivity()!=null && !APP.getCurrActivity().isFinishing()) {
			super.showAsDropDown(anchor, xoff, yoff, gravity);
		}
	}
    
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
		if (APP.getCurrActivity()!=null && !APP.getCurrActivity().isFinishing()) {
			super.showAtLocation(parent, gravity, x, y);
			NightThemeManager.syncNightViewLayout(getContentView());
		}
    }
	
}
