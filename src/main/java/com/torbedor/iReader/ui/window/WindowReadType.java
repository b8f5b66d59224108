/*
 * Builds a reading-mode popup with two clickable entries, auto read and screen adjustment, and
 * four page-turn effect icons. Clicks are not handled here: the entries are tagged "AUTO" or
 * "SCREEN" and routed to clsListener, while the icons are tagged with the integer effect value
 * parsed from string resources and routed to themeLsnr. Both listeners are read when build runs,
 * so setOnClickListener and setOnReadTypeClickListener must be called first. setPageItemSelector
 * later swaps the icon images so only the current effect shows its second variant.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.read.R;

public class WindowReadType extends WindowBase {

    public OnClickListener clsListener;

    public OnClickListener themeLsnr;

    public ImageView pageIcon;

    public ImageView fullIcon;

    public ImageView scrollIcon;

    public ImageView nullIcon;

    public ImageView screenIcon;

    public TextView screenLabel;

    public ConfigChanger configChanger;

    public WindowReadType(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowReadType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadType(Context context) {
        super(context);
    }

    /**
     * Does nothing until build has looked up both views.
     */
    public void setScreenIconAndLabel(int resId, String label) {
        if (screenIcon != null && screenLabel != null) {
            screenIcon.setImageResource(resId);
            screenLabel.setText(label);
        }
    }

    @Override
    public void build(int orientation) {
        super.build(orientation);
        enableAnimation();

        ViewGroup pop_read_type = (ViewGroup) mInflater.inflate(R.layout.pop_read_type,
                null);
        View autoReadView = pop_read_type.findViewById(R.id.auto_read_ll);
        autoReadView.setTag("AUTO");
        View screenView = pop_read_type.findViewById(R.id.adjust_screen_ll);
        screenIcon = (ImageView) pop_read_type.findViewById(R.id.adjust_screen_iv);
        screenLabel = (TextView) pop_read_type.findViewById(R.id.adjust_screen_tv);
        screenView.setTag("SCREEN");

        autoReadView.setOnClickListener(clsListener);
        screenView.setOnClickListener(clsListener);
        pageIcon = (ImageView) pop_read_type.findViewById(R.id.pageturn_effect_page_id);
        fullIcon = (ImageView) pop_read_type.findViewById(R.id.pageturn_effect_full_id);
        scrollIcon = (ImageView) pop_read_type.findViewById(R.id.pageturn_effect_scroll_id);
        nullIcon = (ImageView) pop_read_type.findViewById(R.id.pageturn_effect_null_id);

        // Tags hold the integer form of each effect value so a listener can read the chosen effect
        // from the clicked view; Integer.parseInt throws NumberFormatException if a resource
        // string is not a valid integer.
        pageIcon.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value)));
        fullIcon.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value)));
        scrollIcon.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value)));
        nullIcon.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value)));

        pageIcon.setOnClickListener(themeLsnr);
        fullIcon.setOnClickListener(themeLsnr);
        scrollIcon.setOnClickListener(themeLsnr);
        nullIcon.setOnClickListener(themeLsnr);

        addButtom(pop_read_type);
    }

    /**
     * Overrides the View method to store the listener instead of attaching it to this window;
     * build later attaches it to the auto read and screen entries.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clsListener = l;
    }

    public void setOnReadTypeClickListener(OnClickListener l) {
        themeLsnr = l;
    }

    /**
     * Matches value against the four effect values and passes the matching icon on; a value
     * matching none changes nothing.
     */
    public void setPageItemSelector(int value) {
        if (value == Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value))) {
            updatePageTurnIcons(pageIcon, value);
        } else if (value == Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value))) {
            updatePageTurnIcons(fullIcon, value);
        } else if (value == Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value))) {
            updatePageTurnIcons(scrollIcon, value);
        } else if (value == Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value))) {
            updatePageTurnIcons(nullIcon, value);
        }
    }

    /**
     * The view argument is not read: all four icons are reset to their variant 1 images, then the
     * one whose effect value equals value gets variant 2. Requires build to have run, since the
     * icon fields are null until then.
     */
    public void updatePageTurnIcons(View view, int value) {
        pageIcon.setImageResource(R.drawable.icon_pageturn_effect_page1);
        fullIcon.setImageResource(R.drawable.icon_pageturn_effect_full1);
        scrollIcon.setImageResource(R.drawable.icon_pageturn_effect_scroll1);
        nullIcon.setImageResource(R.drawable.icon_pageturn_effect_null1);
        if (value == Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value))) {
            pageIcon.setImageResource(R.drawable.icon_pageturn_effect_page2);
        } else if (value == Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value))) {
            fullIcon.setImageResource(R.drawable.icon_pageturn_effect_full2);
        } else if (value == Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value))) {
            scrollIcon.setImageResource(R.drawable.icon_pageturn_effect_scroll2);
        } else if (value == Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value))) {
            nullIcon.setImageResource(R.drawable.icon_pageturn_effect_null2);
        }
    }
}
