/*
 * Shows a dialog of vertically stacked menu entries with a single cancel button. Each constructor
 * first lets GroupButtonDialog build the dialog, then restyles its title text and installs the
 * cancel button, whose change listener dismisses the dialog. showMenu and showImageMenu each build
 * a new content view from a list of Aliquot items, place it in the centre of the dialog and show
 * it.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.MenuVerticals;
import com.torbedor.iReader.View.box.MenuVerticals_IMG;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import java.util.ArrayList;

import re.GroupButtonDialog;

import util.StringUtil;

public class ZYContextMenu extends GroupButtonDialog {
    public ZYContextMenu(Context context) {
        super(context, R.style.DialogYesDimEnabled);
        styleTitleView();
        initCancelButton();
    }

    public ZYContextMenu(Context context, boolean cancelable, DialogInterface.OnCancelListener onCancelListener, int backgroundStyle) {
        super(context, cancelable, onCancelListener, backgroundStyle);
        styleTitleView();
        initCancelButton();
    }

    public ZYContextMenu(Context context, int theme, int style) {
        super(context, theme, style);
        styleTitleView();
        initCancelButton();
    }

    public ZYContextMenu(Context context, int theme, int style, int effectStyle) {
        super(context, theme, style, effectStyle);
        styleTitleView();
        initCancelButton();
    }

    private void setTitleById(int titleId) {
        setTitle(titleId);
    }

    private void setContent(String message) {
        setMessage(message);
    }

    public void showMenu(ArrayList<Aliquot> arrayList, int gravity, int drawablePadding, ListenerSlideText listenerSlideText) {
        showMenu("", arrayList, gravity, drawablePadding, listenerSlideText);
    }

    public void showMenu(String title, ArrayList<Aliquot> arrayList, int gravity, int drawablePadding, ListenerSlideText listenerSlideText) {
        // Titles that StringUtil.isNullString flags are skipped, leaving the current title in
        // place; the shorter overloads pass an empty string.
        if (!StringUtil.isNullString(title)) {
            setTitle(title);
        }
        // A new MenuVerticals is built on every call, with 24 dp converted to pixels as its
        // padding space.
        MenuVerticals verticals = new MenuVerticals(getContext());
        verticals.setListenerSlideText(listenerSlideText);
        verticals.setDrawablePadding(drawablePadding);
        verticals.setPaddingSpace(Util.dipToPixel(getContext(), 24));
        verticals.addAliquots(arrayList, gravity);
        setCenterContent(verticals);
        show();
    }

    public void build(ArrayList<Aliquot> arrayList, int gravity, ListenerSlideText listenerSlideText) {
        // Same as showMenu with no title and no drawable padding.
        showMenu("", arrayList, gravity, 0, listenerSlideText);
    }

    public void initCancelButton() {
        // R.array.cancel supplies the button text and a single true flag is passed with it; the
        // first colour is read through the dialog's context and the other two through APP.
        setButtons(R.array.cancel, new Boolean[]{true}, getContext().getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        setCompoundListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View view, CharSequence charSequence, int i, Object obj) {
                // Any change reported by the button group closes the dialog.
                ZYContextMenu.this.dismiss();
            }
        });
    }

    private void styleTitleView() {
        if (this.titleLayout != null) {
            // Styling needs a title layout whose first child is a TextView.
            TextView textView = (TextView) this.titleLayout.getChildAt(0);
            textView.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 8));
            textView.setTextColor(getContext().getResources().getColor(R.color.setting_dialog_title_text_color));
            // Pixels, matching getDimension, which already returns pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_size_larger));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the title's height follows its text
            // and padding.
            layoutParams.height = -2;
            textView.setLayoutParams(layoutParams);
        }
    }

    public void showImageMenu(ArrayList<Aliquot> arrayList, int gravity, com.torbedor.iReader.View.box.listener.ListenerAliquot reader) {
        showImageMenu("", arrayList, gravity, reader);
    }

    public void showImageMenu(String title, ArrayList<Aliquot> arrayList, int gravity, com.torbedor.iReader.View.box.listener.ListenerAliquot reader) {
        if (!StringUtil.isNullString(title)) {
            setTitle(title);
        }
        MenuVerticals_IMG menuVerticals_IMG = new MenuVerticals_IMG(getContext());
        menuVerticals_IMG.setListenerAliquot(reader);
        // 10 dp, converted to pixels, is handed to setSpace before the items are added.
        menuVerticals_IMG.setSpace(Util.dipToPixel(getContext(), 10));
        menuVerticals_IMG.addLines(arrayList, 19);
        setCenterContent(menuVerticals_IMG);
        super.show();
    }
}
