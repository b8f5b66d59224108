/*
 * Stacks one Line_Aliquots row per Aliquot vertically, handing each row the current spacing and
 * ListenerAliquot at the moment it is created, so setSpace and setListenerAliquot must be called
 * before addLines to reach those rows.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torbedor.iReader.View.box.listener.ListenerAliquot;

import java.util.ArrayList;

public class MenuVerticals_IMG extends ABSPluginView {

    private int space;
    private ListenerAliquot listener;

    public MenuVerticals_IMG(Context context) {
        this(context, null);
    }

    public MenuVerticals_IMG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        // Orientation is set here so every row added later stacks downward.
        setOrientation(VERTICAL);
    }

    public void setSpace(int Space) {
        this.space = Space;
    }

    public void addLines(ArrayList<Aliquot> aData, int layout_gravity) {
        int len = aData == null ? 0 : aData.size();
        for (int i = 0; i < len; i++) {
            Aliquot aliquot = aData.get(i);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The same gravity positions the row in this layout and is passed on to the row
            // itself.
            layoutParam.gravity = layout_gravity;
            Line_Aliquots line_Aliquots = new Line_Aliquots(getContext());
            // A space of zero leaves the row's own spacing untouched instead of setting it to
            // zero.
            if (space != 0) {
                line_Aliquots.setSpace(space);
            }
            line_Aliquots.addSingleAliquot(aliquot, true, layout_gravity);
            line_Aliquots.setListenerAliquot(listener);
            addView(line_Aliquots, layoutParam);
        }
    }

    public void setListenerAliquot(ListenerAliquot listener) {
        this.listener = listener;
    }

}
