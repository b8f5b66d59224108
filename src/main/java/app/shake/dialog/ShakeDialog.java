/*
 * Base dialog for shake prompts: it vibrates for 300 ms before each show and builds its bottom
 * buttons from the resource id passed as type. messageView and switchButton are left for
 * subclasses to assign, and the methods that read them need that done first. The button getters
 * look up the bottom views by id and return a new detached TextView when the lookup throws, so
 * colors or listeners set on it have no visible effect.
 */
package app.shake.dialog;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.read.R;

public class ShakeDialog extends ZYContextMenu {
	protected View contentView;
	protected TextView messageView;
	protected Line_SwitchButton switchButton;
	protected Vibrator vibrator;
	
	public ShakeDialog(Context context, int type) {
		super(context);		
		// May be null; show checks before vibrating.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);		
		setTitleRes(type);
		if(getRightButton() != null) getRightButton().setTextColor(getContext().getResources().getColorStateList(R.color.select_color_enable_mdcolor_alphamd));
	}
	
	@Override
	public void show() {
		
		if(vibrator != null) {
			vibrator.vibrate(300);
		}
		super.show();
	}
	
	// No default buttons are created for this dialog
	@Override
	public void initCancelButton() {
	}
	
	protected void setTitleRes(int type) {		
		int color = getContext().getResources().getColor(R.color.select_color_enable_mdcolor_alphamd);
		// An empty enable array is passed with the button colors.
		Boolean[] enable = new Boolean[] {};
		
		int colorNormal = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
		int colorPressed = APP.getResources().getColor(R.color.color_font_default_title_dialog);
		setButtonsFromArray(type, enable, color, colorNormal, colorPressed);
	}
	
	
	public boolean notifyUserInteraction() {
		// Reads the switch a subclass must have assigned.
		return switchButton.isChecked();
	}
	
	public void setCheckListener(BoxCheckListener listener) {
		switchButton.setListenerCheck(listener);
	}
	
	/**
	 * The same listener goes to all three buttons, so it must tell them apart by the clicked view.
	 */
	public void setButtonListener(View.OnClickListener l) {
		if(getRightButton() != null) getRightButton().setOnClickListener(l);
		if(getMiddleButton() != null) getMiddleButton().setOnClickListener(l);
		if(getLeftButton() != null) getLeftButton().setOnClickListener(l);
	}
	
	public void setTitleText2(String t) {
		messageView.setText(t);
	}
	
	public void setSwitchText(String t, boolean isSwitch) {
		switchButton.setChecked(isSwitch);
		switchButton.setTitle(t);
	}
	
	public TextView getLeftButton() {
		try {
			// The left view counts as the left button only when a middle view exists; otherwise a
			// detached TextView is returned.
			if(this.rootLayout.findViewById(R.id.dialog_bottom_middle) != null) {
				return  (TextView) this.rootLayout.findViewById(R.id.dialog_bottom_left);
			} else {
				return new TextView(getContext());
			}
		} catch (Exception e) {
			return new TextView(getContext());
		}
	}
	
	public TextView getRightButton() {
		try {
			return  (TextView) this.rootLayout.findViewById(R.id.dialog_bottom_right);
		} catch (Exception e) {
			return new TextView(getContext());
		}
	}
	
	public TextView getMiddleButton() {
		try {
			// In a layout without a middle view, the left view serves as the middle button,
			// matching getLeftButton's fallback.
			if(this.rootLayout.findViewById(R.id.dialog_bottom_middle) != null) {
				return  (TextView) this.rootLayout.findViewById(R.id.dialog_bottom_middle);
			} else {
				return (TextView) this.rootLayout.findViewById(R.id.dialog_bottom_left);
			}
		}catch (Exception e) {
			return new TextView(getContext());
		}
	}
}
