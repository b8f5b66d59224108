/*
 * Keeps a row of checkable buttons as a single-choice group. Subclasses fill buttonContainer with
 * CompoundButton_EX children, one per entry of itemTexts and, optionally, of itemValues at the
 * same position. When a button's click reaches clickListener, it checks that button, unchecks the
 * rest and, if the selection moved, stores selectedIndex and passes text, index and value to
 * compoundChangeListener. setDefaultByIndex and setDefaultByValue set checked states and
 * selectedIndex without notifying the listener, and getSelectedValue resolves the current value.
 */
package com.torbedor.iReader.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

import java.util.LinkedHashMap;

public abstract class BaseGroupButton extends ThemeRelativeLayout {
    public static final int STYLE_DEFAULT = 1;
    public LinearLayout buttonContainer;
    public Listener_CompoundChange compoundChangeListener;
    /**
     * Optional; entry i is the value of button i and takes priority in getSelectedValue.
     */
    public Object[] itemValues;
    public CharSequence[] itemTexts;
    /**
     * Becomes -1 when setDefaultByIndex or setDefaultByValue finds no match; getSelectedValue
     * needs a valid index whenever itemValues or itemTexts is set.
     */
    public int selectedIndex;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // findIndexOfView also updates checked states, so tapping the selected button
            // re-checks it without a callback, and a view outside the container gives -1 and
            // unchecks every button.
            int index = BaseGroupButton.this.findIndexOfView(view);
            if (index >= 0 && index != BaseGroupButton.this.selectedIndex) {
                BaseGroupButton.this.selectedIndex = index;
                if (BaseGroupButton.this.compoundChangeListener != null) {
                    // With a listener set, itemTexts must have an entry at index.
                    BaseGroupButton.this.compoundChangeListener.onCompoundChangeListener(BaseGroupButton.this, BaseGroupButton.this.itemTexts[index], index, BaseGroupButton.this.getSelectedValue());
                }
            }
        }
    };
    public LinkedHashMap<Integer, Integer> backgroundResIds = new LinkedHashMap<>();

    public BaseGroupButton(Context context) {
        super(context);
    }

    public BaseGroupButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseGroupButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public int findIndexOfView(View view) {
        int index = -1;
        // Each child is cast to CompoundButton_EX, so the container must hold only those.
        for (int i = 0; i < this.buttonContainer.getChildCount(); i++) {
            CompoundButton_EX childAt = (CompoundButton_EX) this.buttonContainer.getChildAt(i);
            if (view == childAt) {
                childAt.setChecked(true);
                index = i;
            } else {
                childAt.setChecked(false);
            }
        }
        return index;
    }

    public Object getCurrValue() {
        return getSelectedValue();
    }

    public LinearLayout getLayout() {
        return this.buttonContainer;
    }

    public CharSequence getItemText(int index) {
        if (this.itemTexts == null || index < 0 || index >= this.itemTexts.length) {
            return null;
        }
        return this.itemTexts[index];
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void invalidateChild() {
        try {
            // A failure such as itemTexts being null or shorter than the child count is logged and
            // ends the loop, leaving earlier buttons already updated.
            int childCount = this.buttonContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                CompoundButton_EX compoundButton_EX = (CompoundButton_EX) this.buttonContainer.getChildAt(i);
                compoundButton_EX.setText(this.itemTexts[i]);
                compoundButton_EX.invalidate();
            }
        } catch (Exception e) {
            LOG.I("LOG", "GroupButtonBase invalidateChild error!!!");
        }
    }

    public void updateItem(int i) {
    }

    public void onThemeChanged() {
    }

    public Object getSelectedValue() {
        // Falls back from itemValues to itemTexts to the boxed index; with selectedIndex 1 and
        // values {"a", "b"} the result is "b".
        if (this.itemValues != null) {
            return this.itemValues[this.selectedIndex];
        }
        if (this.itemTexts == null) {
            return Integer.valueOf(this.selectedIndex);
        }
        return this.itemTexts[this.selectedIndex];
    }

    public void setCompoundChangeListener(Listener_CompoundChange listener_CompoundChange) {
        this.compoundChangeListener = listener_CompoundChange;
    }

    public void setDefaultByIndex(int index) {
        // Starting at -1 means an out-of-range index leaves every button unchecked and nothing
        // selected.
        this.selectedIndex = -1;
        for (int i = 0; i < this.buttonContainer.getChildCount(); i++) {
            CompoundButton_EX compoundButton_EX = (CompoundButton_EX) this.buttonContainer.getChildAt(i);
            if (i == index) {
                compoundButton_EX.setChecked(true);
                this.selectedIndex = i;
            } else {
                compoundButton_EX.setChecked(false);
            }
        }
    }

    public void setDefaultByValue(Object value) {
        // With duplicate values every matching button is checked and selectedIndex ends on the
        // last match, e.g. values {5, 7, 5} and value 5 check buttons 0 and 2 and select 2.
        this.selectedIndex = -1;
        for (int i = 0; i < this.buttonContainer.getChildCount(); i++) {
            CompoundButton_EX compoundButton_EX = (CompoundButton_EX) this.buttonContainer.getChildAt(i);
            // Buttons past the end of itemValues are always unchecked. value must be non-null
            // whenever itemValues has entries.
            if (this.itemValues == null || this.itemValues.length <= i || !value.equals(this.itemValues[i])) {
                compoundButton_EX.setChecked(false);
            } else {
                compoundButton_EX.setChecked(true);
                this.selectedIndex = i;
            }
        }
    }

    public void setBackgroundForValue(Object value, int resId) {
        for (int i = 0; i < this.buttonContainer.getChildCount(); i++) {
            CompoundButton_EX compoundButton_EX = (CompoundButton_EX) this.buttonContainer.getChildAt(i);
            // Every button whose item value equals value gets the background, not just the first.
            if (this.itemValues != null && this.itemValues.length > i && value.equals(this.itemValues[i])) {
                compoundButton_EX.setBackgroundResourceId(resId);
            }
        }
    }

    public void setBackgroundForIndex(int index, int resId) {
        for (int i = 0; i < this.buttonContainer.getChildCount(); i++) {
            CompoundButton_EX compoundButton_EX = (CompoundButton_EX) this.buttonContainer.getChildAt(i);
            // An index outside the children changes nothing.
            if (i == index) {
                compoundButton_EX.setBackgroundResourceId(resId);
            }
        }
    }

    public void setBackgroundMapping(Integer num, int i) {
        // A repeated key replaces its earlier resource id but keeps its first insertion position
        // in the map.
        this.backgroundResIds.put(num, Integer.valueOf(i));
    }

    public void setItemValue(Object[] values) {
        this.itemValues = values;
    }
}
