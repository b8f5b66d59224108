/*
 * Builds a row of equally weighted buttons under an optional heading of subject and value. Each
 * button is a FrameLayout inflated from plugin_view_frame_button, with child 0 as the label, child
 * 1 as the tip, and its Aliquot stored as the view tag. Clicks pass through clickListener, which
 * reads that tag and hands it to aliquotListener. The enable, disable, selection, tip and find
 * methods scan the children of container and match on mAliquotId, so a build method (setAliquots
 * or addSingleAliquot) must run first. subjectText, valueHidden, space and longClickListener are
 * read while the views are built, so they must be set before that call.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import com.torbedor.iReader.View.box.listener.ListenerAliquot;

/**
 * 等分
 */
public class Line_Aliquots extends ABSPluginView {
    /**
     * Created only in addSubjectRow, so both stay null until a build method runs with a non-empty
     * subjectText; setShowValue checks for that.
     */
    public TextView subjectView;
    public TextView valueView;
    /**
     * Replaced by a new row on every build call and dereferenced without a null check by every
     * lookup method, so a build must come first.
     */
    public LinearLayout container;
    public ListenerAliquot aliquotListener;
    public String subjectText;
    /**
     * Gates disableAliquot and disableOthers: while false, neither changes any button. init resets
     * it to false.
     */
    public boolean disabled;
    /**
     * Used only by addSingleAliquot, and only when nonzero, as the label's left and right margin.
     */
    public int space;
    /**
     * 是否隐藏 valu_view
     **/
    public boolean valueHidden;
    /**
     * Read by bindItem when each button is bound, so it must be assigned before the build call; a
     * null value clears long-click handling.
     */
    public View.OnLongClickListener longClickListener;
    /**
     * Casts the clicked view's tag to Aliquot, so it should only be attached to frames tagged by
     * the build methods.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (aliquotListener != null) {
                aliquotListener.onAliquotClick(v, (Aliquot) v.getTag());
            }
        }
    };

    public Line_Aliquots(Context context) {
        this(context, null);
    }

    public Line_Aliquots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads styleable index 2 as the subject colour, 3 as the value colour and 0 as the subject
     * text. A missing attribute leaves the matching field as it was.
     */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);

        if (a.hasValue(2)) {
            mSubjectColor = a.getColor(2, 0);
        }

        if (a.hasValue(3)) {
            mValueColor = a.getColor(3, 0);
        }

        // 标题
        if (a.hasValue(0)) {
            subjectText = a.getString(0);
        }

        a.recycle();
        disabled = false;
    }

    public void hideValue() {
        valueHidden = true;
    }

    public void setDisable(boolean disabled) {
        this.disabled = disabled;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    /**
     * Does nothing until the heading has been built, because valueView is created there.
     */
    public void setShowValue(String value) {
        if (null != valueView) {
            valueView.setText(value);
        }
    }

    /**
     * Stops at the first frame whose id matches, and changes nothing while disabled is false.
     */
    public void disableAliquot(int aliquotId) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            FrameLayout layout = (FrameLayout) container.getChildAt(i);
            Aliquot aliquot = (Aliquot) layout.getTag();
            if (aliquot.mAliquotId == aliquotId && disabled) {
                layout.setEnabled(false);
                break;
            }
        }
    }


    /**
     * Here pressed means "should be enabled": the matching frame is disabled and every other frame
     * is enabled, but only while disabled is true. Example: with ids 1, 2, 3 and argument 2,
     * frames 1 and 3 end up enabled and frame 2 disabled.
     */
    public void disableOthers(int aliquotId) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            FrameLayout layout = (FrameLayout) container.getChildAt(i);
            Aliquot aliquot = (Aliquot) layout.getTag();
            boolean pressed = !(aliquot.mAliquotId == aliquotId);
            if (layout.isEnabled() != pressed && disabled) {
                layout.setEnabled(pressed);
            }
        }
    }

    /**
     * Unlike disableAliquot, this ignores the disabled flag.
     */
    public void enableAliquot(int aliquotId) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            FrameLayout layout = (FrameLayout) container.getChildAt(i);
            Aliquot aliquot = (Aliquot) layout.getTag();
            if (aliquot.mAliquotId == aliquotId) {
                layout.setEnabled(true);
                break;
            }
        }
    }

    public void enableAll() {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            FrameLayout layout = (FrameLayout) container.getChildAt(i);
            if (!layout.isEnabled()) {
                layout.setEnabled(true);
            }
        }
    }

    /**
     * This is the opposite of disableOthers, and it ignores the disabled flag: only the matching
     * frame is enabled. With ids 1, 2, 3 and argument 2, only frame 2 is enabled; an id that
     * matches nothing disables all of them.
     */
    public void updateSelection(int aliquotId) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            FrameLayout layout = (FrameLayout) container.getChildAt(i);
            Aliquot aliquot = (Aliquot) layout.getTag();
            boolean pressed = (aliquot.mAliquotId == aliquotId);
            if (layout.isEnabled() != pressed) {
                layout.setEnabled(pressed);
            }
        }
    }

    /**
     * Child 1 of each frame is the tip view; only the first matching frame is shown.
     */
    public void showTip(int aliquotId) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            FrameLayout layout = (FrameLayout) container.getChildAt(i);
            Aliquot aliquot = (Aliquot) layout.getTag();
            if (aliquot.mAliquotId == aliquotId) {
                View view = layout.getChildAt(1);
                view.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public void hideTip(int aliquotId) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            FrameLayout layout = (FrameLayout) container.getChildAt(i);
            Aliquot aliquot = (Aliquot) layout.getTag();
            if (aliquot.mAliquotId == aliquotId) {
                View view = layout.getChildAt(1);
                view.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Returns the tag of the first frame whose id matches, or null when none does.
     */
    public Aliquot findAliquot(int aliquotId) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            FrameLayout layout = (FrameLayout) container.getChildAt(i);
            Aliquot aliquot = (Aliquot) layout.getTag();
            if (aliquot.mAliquotId == aliquotId) {
                return aliquot;
            }
        }
        return null;
    }

    /**
     * A null aliquot returns before any heading or row is added. The gravity applies to the frame,
     * and also to the label when space is nonzero.
     */
    public void addSingleAliquot(Aliquot aliquot, boolean icon, int gravity) {

        if (aliquot == null) {
            return;
        }

        setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(subjectText)) {
            addSubjectRow();
        }

        container = new LinearLayout(this.getContext());
        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        containerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        this.addView(container, containerLayoutParams);

        LayoutParams itemParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1;
        itemParams.gravity = gravity;
        FrameLayout layout = (FrameLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.plugin_view_frame_button, null);

        layout.setTag(aliquot);

        container.addView(layout, itemParams);

        TextView textView = (TextView) layout.getChildAt(0);

        // The label's layout params are edited in place, so the new margins and gravity take
        // effect when the view is next laid out.
        if (space != 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
            params.leftMargin = params.rightMargin = space;
            params.gravity = gravity;
        }

        // In icon mode the label gets the icon resource as its background, with no text and no
        // tip, and only a click listener is attached; otherwise bindItem fills in everything.
        if (icon) {
            textView.setBackgroundResource(aliquot.mSrcRightDrawableId);
            layout.setBackgroundResource(aliquot.mBackgroundId);
            layout.setOnClickListener(clickListener);
        } else {
            bindItem(layout);
        }
    }

    /**
     * A null or empty list adds nothing. Every button gets weight 1, so the buttons share the row
     * width equally.
     */
    public void setAliquots(final ArrayList<Aliquot> aliquots) {
        int aliquotCount = (null == aliquots) ? 0 : aliquots.size();

        if (aliquotCount <= 0) {
            return;
        }

        setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(subjectText)) {
            addSubjectRow();
        }

        container = new LinearLayout(getContext());
        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        containerLayoutParams.gravity = Gravity.CENTER;
        this.addView(container, containerLayoutParams);

        // This single params object is passed to every addView call, so every frame holds the same
        // instance.
        LayoutParams itemParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1;
        itemParams.gravity = Gravity.CENTER;

        container.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < aliquotCount; i++) {
            Aliquot aliquot = aliquots.get(i);
            FrameLayout layout = (FrameLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.plugin_view_frame_button, null);
            layout.setTag(aliquot);
            container.addView(layout, itemParams);
            // Because the params are shared, the 14dp left margin set here applies to every
            // button, not just this one.
            if ((this instanceof Line_Aliquots_Seek)) {
                LayoutParams params = (LayoutParams) layout.getLayoutParams();
                params.leftMargin = Util.dipToPixel(getContext(), 14);
                layout.setLayoutParams(params);
            }

            bindItem(layout);
        }
    }

    /**
     * The row's orientation is left at the LinearLayout default, which is horizontal. Each button
     * gets a 5dp margin on both sides.
     */
    public void setAliquots(final ArrayList<Aliquot> aliquots, boolean weight) {
        int aliquotCount = (null == aliquots) ? 0 : aliquots.size();

        if (aliquotCount <= 0) {
            return;
        }

        setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(subjectText)) {
            addSubjectRow();
        }

        container = new LinearLayout(getContext());
        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        containerLayoutParams.gravity = Gravity.CENTER;
        this.addView(container, containerLayoutParams);

        LayoutParams itemParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1;
        itemParams.gravity = Gravity.CENTER;
        itemParams.leftMargin = dpToPx(5);
        itemParams.rightMargin = dpToPx(5);

        for (int i = 0; i < aliquotCount; i++) {
            Aliquot aliquot = aliquots.get(i);
            FrameLayout layout = (FrameLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.plugin_view_frame_button, null);
            layout.setTag(aliquot);
            container.addView(layout, itemParams);
            bindItem(layout);
        }
    }

    /**
     * Expects a frame tagged with an Aliquot whose child 0 is the label and child 1 the tip. A
     * colour of 0 keeps the layout's text colour. The tip becomes visible when it has text or a
     * background; otherwise it keeps the visibility it was inflated with.
     */
    public void bindItem(FrameLayout frame) {
        Aliquot aliquot = (Aliquot) frame.getTag();
        TextView textView = (TextView) frame.getChildAt(0);
        TextView textViewTip = (TextView) frame.getChildAt(1);

        textView.setText(aliquot.mContent);
        if (aliquot.mAliquotColor != 0) {
            textView.setTextColor(aliquot.mAliquotColor);
        }
        applyIcon(textView, aliquot);
        if (!TextUtils.isEmpty(aliquot.mTipContent)) {
            textViewTip.setVisibility(View.VISIBLE);
            textViewTip.setText(aliquot.mTipContent);
        }
        if (aliquot.mTipBackgroundId != 0) {
            textViewTip.setVisibility(View.VISIBLE);
            textViewTip.setBackgroundResource(aliquot.mTipBackgroundId);
        }
        frame.setBackgroundResource(aliquot.mBackgroundId);
        frame.setOnClickListener(clickListener);
        frame.setOnLongClickListener(longClickListener);
    }

    /**
     * Adds the heading row with a 10dp margin above and below. valueHidden is read only here.
     */
    private void addSubjectRow() {
        LinearLayout subjectLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.plugin_default_box_subject, null);
        LayoutParams subjectLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        subjectLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        subjectLayout.setOrientation(LinearLayout.HORIZONTAL);

        subjectView = (TextView) subjectLayout.findViewById(R.id.ID__plugin_subject);
        valueView = (TextView) subjectLayout.findViewById(R.id.ID__plugin_subject_value);

        subjectLayoutParams.topMargin = dpToPx(10);
        subjectLayoutParams.bottomMargin = dpToPx(10);
        subjectView.setText(subjectText);

        if (valueHidden) {
            valueView.setVisibility(View.GONE);
        }

        addView(subjectLayout, subjectLayoutParams);

        // The subject colour is applied to both views first, so a nonzero value colour then
        // overrides it on the value view alone. Example: subject red and value 0 leaves both red.
        if (mSubjectColor != 0) {
            subjectView.setTextColor(mSubjectColor);
            valueView.setTextColor(mSubjectColor);
        }

        if (mValueColor != 0) {
            valueView.setTextColor(mValueColor);
        }
    }

    /**
     * A resource id of 0 means no icon. Bounds are set to the bitmap's own size because
     * setCompoundDrawables draws using the drawable's bounds. TOP, BOTTOM, LEFT and RIGHT pick a
     * side. Any other gravity, such as CENTER, uses the resource as the label's background, and
     * the loaded bitmap goes unused.
     */
    private void applyIcon(TextView textView, Aliquot aliquot) {
        if (aliquot.mSrcRightDrawableId == 0) {
            return;
        }

        BitmapDrawable iconDrawable;
        Bitmap srcBitmap = VolleyLoader.getInstance().get(this.getContext(), aliquot.mSrcRightDrawableId);
        iconDrawable = new BitmapDrawable(srcBitmap);
        iconDrawable.setBounds(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
        switch (aliquot.mGravity) {
            case Gravity.TOP:
                textView.setCompoundDrawables(null, iconDrawable, null, null);

                break;
            case Gravity.BOTTOM:
                textView.setCompoundDrawables(null, null, null, iconDrawable);
                break;
            case Gravity.LEFT:
                textView.setCompoundDrawables(iconDrawable, null, null, null);
                break;
            case Gravity.RIGHT:
                textView.setCompoundDrawables(null, null, iconDrawable, null);
                break;
            default:
                textView.setBackgroundResource(aliquot.mSrcRightDrawableId);
                break;
        }
    }

    public void setListenerAliquot(ListenerAliquot l) {
        aliquotListener = l;
    }

    /**
     * Has an empty body, so colour changes made through this method neither reach the parent nor
     * recolour the heading.
     */
    @Override
    public void setSubjectColor(int color) {
    }

    /**
     * Returns the row from the most recent build, or null before any build.
     */
    public LinearLayout getBody() {
        return container;
    }
}
