/*
 * Binds the views of pop_read_custom_bg: a LinearLayout root holding an HLineSwitchAnimation, two
 * GridViews, a ScrollerFullScreenHorizontal and possibly a pop_base LinearLayout. inflate creates
 * the tree and hands it to bind. bind finds each child by ID and throws a NullPointerException
 * naming the first required ID that is absent. The pop_base view is looked up without a check, so
 * popBase is the one field that can be null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.read.R;

public final class PopReadCustomBgBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HLineSwitchAnimation customBgLayout;

    @NonNull
    public final GridView bgGrid;

    @NonNull
    public final GridView fontGrid;

    /**
     * Null when the bound tree has no R.id.pop_base view, so callers must check it before use.
     */
    @Nullable
    public final LinearLayout popBase;

    @NonNull
    public final ScrollerFullScreenHorizontal settingScroll;

    public PopReadCustomBgBinding(@NonNull LinearLayout rootView,
                                  @NonNull HLineSwitchAnimation customBgLayout,
                                  @NonNull GridView bgGrid,
                                  @NonNull GridView fontGrid,
                                  @Nullable LinearLayout popBase,
                                  @NonNull ScrollerFullScreenHorizontal settingScroll) {
        this.rootView = rootView;
        this.customBgLayout = customBgLayout;
        this.bgGrid = bgGrid;
        this.fontGrid = fontGrid;
        this.popBase = popBase;
        this.settingScroll = settingScroll;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadCustomBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadCustomBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams during inflation but is attached only afterwards, and
        // only when attachToParent is true. In that case parent must not be null.
        View root = inflater.inflate(R.layout.pop_read_custom_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopReadCustomBgBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId:
        {
            // Required views are checked in this order: customBgLayout, bgGrid, fontGrid, then
            // settingScroll. Only the first one missing is reported.
            id = R.id.custom_bg_layout_id;
            HLineSwitchAnimation customBgLayout = rootView.findViewById(id);
            if (customBgLayout == null) {
                missingId = "customBgLayoutId";
                break missingId;
            }

            id = R.id.gridview_label_bg;
            GridView bgGrid = rootView.findViewById(id);
            if (bgGrid == null) {
                missingId = "gridviewLabelBg";
                break missingId;
            }

            id = R.id.gridview_label_font;
            GridView fontGrid = rootView.findViewById(id);
            if (fontGrid == null) {
                missingId = "gridviewLabelFont";
                break missingId;
            }

            // Optional view: not present in every layout variant
            id = R.id.pop_base;
            // There is no null check here, so a missing view leaves popBase null and control falls
            // through to the settingScroll lookup instead of breaking out.
            LinearLayout popBase = rootView.findViewById(id);

            id = R.id.setting_scroll_h;
            ScrollerFullScreenHorizontal settingScroll = rootView.findViewById(id);
            if (settingScroll == null) {
                missingId = "settingScrollH";
                break missingId;
            }

            // rootView must itself be a LinearLayout for this cast to succeed. Otherwise a
            // ClassCastException is thrown after all lookups pass.
            return new PopReadCustomBgBinding((LinearLayout) rootView, customBgLayout, bgGrid,
                    fontGrid, popBase, settingScroll);
        }
        // Example: a tree lacking both gridview_label_font and setting_scroll_h fails with a
        // message ending in "gridviewLabelFont", because the font grid is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
