package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatRadioButton;

/**
 * A radio button that can be unchecked again by tapping it. RadioButton.toggle() only ever
 * checks; this one flips the state, so a second tap on a checked row clears it. MenuVerticals
 * builds its rows from these and keeps the single selection itself (updateCheckState).
 */
public class ToogleAbleRadioButton extends AppCompatRadioButton {

    public ToogleAbleRadioButton(Context context) {
        super(context);
    }

    public ToogleAbleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToogleAbleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
