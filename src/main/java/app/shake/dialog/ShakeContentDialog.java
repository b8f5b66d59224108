/*
 * Shake dialog whose body is an inflated layout with a message line and a switch; it fills the
 * protected fields of ShakeDialog and logs an analytics event each time it is shown.
 */
package app.shake.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

public class ShakeContentDialog extends ShakeDialog {
	public ShakeContentDialog(Context context, int type) {
		super(context, type);
		// Must run after the super constructor and before any use of setTitleText2, setSwitchText
		// or notifyUserInteraction, which read the fields set here.
		initView(context);
	}
	
	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.shake_dialog_conent, null);
		messageView = (TextView) contentView.findViewById(R.id.shake_tv);
		switchButton = (Line_SwitchButton) contentView.findViewById(R.id.shake_switch);
		switchButton.setSubjectColor(context.getResources().getColor(R.color.night_color));
		wrapCenterContent(contentView);
		switchButton.setBackgroundDrawable(contentView.getResources().getDrawable(R.drawable.bg_list_selector));
	}
	
	@Override
	public void show() {
		super.show();
		// Logged after super.show, so after the vibration starts.
		BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "openbook_dialog_show", null);
	}
}
