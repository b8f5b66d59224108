/*
 * Restyles a class row's action button when its text field gains focus. The button gets the finish
 * label, the selected background and white text. EditButtonListener reads that label to choose a
 * rename over a remove.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

class EditFocusChangeListener implements View.OnFocusChangeListener {
    final ClassLayout layout;
    final EditText et;
    final Button btnRemove;

    EditFocusChangeListener(ClassLayout layout, EditText et, Button btnRemove) {
        this.layout = layout;
        this.et = et;
        this.btnRemove = btnRemove;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LOG.I("LOG", "-------onFocusChange-------" + hasFocus);
        // Losing focus changes nothing here, so the button keeps whatever style it last had.
        if (hasFocus) {
            if (et.isFocused() && hasFocus) {
                btnRemove.setText(R.string.plugin_finish);
                btnRemove.setBackgroundResource(R.drawable.select_btn_selector);
                btnRemove.setTextColor(APP.getResources().getColor(
                        R.color.public_white));
            }
            btnRemove.postInvalidate();
        }
    }
}
