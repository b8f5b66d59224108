/*
 * Context-menu dialog that, after building its menu, records the value of the item whose right
 * drawable is switch_on.
 */
package app.shake.dialog;

import android.content.Context;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;

import app.resources.ResourceIds;

import java.util.ArrayList;

public class ShakeAliquotDialog extends ShakeDialog {
	private int selectedValue;
	
	public ShakeAliquotDialog(Context context, int type) {
		super(context, type);
	}
	
	public void setSelectedValue(int value) {
		selectedValue = value;
	}
	
	public int getSelectedValue() {
		return selectedValue;
	}

	@Override
	public void showMenu(String title, ArrayList<Aliquot> listData,
			int contextOffset, int select, final ListenerSlideText listener) {
		super.showMenu(title, listData, contextOffset, select, listener);
		// Every item is checked: if several carry switch_on the last one wins, and if none does
		// selectedValue keeps its previous value, 0 at first.
		for(Aliquot aliquot : listData) {
			if(aliquot.mSrcRightDrawableId == ResourceIds.drawableIds.switch_on) {
				setSelectedValue(aliquot.mAliquotValue);
			}
		}
	}
}
