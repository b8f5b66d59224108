/*
 * Finds one group view and three slide-text rows in a tree inflated from
 * settings_protect_eyes_layout and keeps them as final fields. inflate creates the tree,
 * optionally adds it to a parent, and hands the root to bind. bind looks each child up in turn and
 * returns a binding only when all are present, otherwise it throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.read.R;

/**
 * A view binding for the layout resource R.layout.settings_protect_eyes_layout.
 */
public final class SettingsWelroDorLayoutBinding implements ViewBinding {

    /**
     * root and groupTitle share a type, but root is the cast bound view while groupTitle is found
     * by ID; since findViewById also matches the view it is called on, both fields hold the same
     * object if the root carries that ID.
     */
    @NonNull
    public final SettingGroupLinearLayout root;

    @NonNull
    public final SettingGroupLinearLayout groupTitle;

    @NonNull
    public final Line_SlideText lightHide;

    @NonNull
    public final Line_SlideText welroDor;

    @NonNull
    public final Line_SlideText sleep;

    /**
     * Argument order must match the field order, and groupTitle shares the root's type, so
     * swapping those two compiles without complaint.
     */
    public SettingsWelroDorLayoutBinding(@NonNull SettingGroupLinearLayout root,
                                            @NonNull SettingGroupLinearLayout groupTitle,
                                            @NonNull Line_SlideText lightHide,
                                            @NonNull Line_SlideText welroDor,
                                            @NonNull Line_SlideText sleep) {
        this.root = root;
        this.groupTitle = groupTitle;
        this.lightHide = lightHide;
        this.welroDor = welroDor;
        this.sleep = sleep;
    }

    @Override
    @NonNull
    public SettingGroupLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsWelroDorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
     */
    @NonNull
    public static SettingsWelroDorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_protect_eyes_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsWelroDorLayoutBinding bind(@NonNull View rootView) {
        // The first view that is not found gives its ID name to the error below.
        int id;
        String missingId;
        // Stops at the first absent view among the four and reports only that one.
        missingId: {
            id = R.id.group_title_id_protect_eyes;
            SettingGroupLinearLayout groupTitle = rootView.findViewById(id);
            if (groupTitle == null) {
                // The name is the camel-cased resource ID, so field groupTitle reports
                // "groupTitleIdWelroDor".
                missingId = "groupTitleIdWelroDor";
                break missingId;
            }

            id = R.id.setting_light_id_hide;
            Line_SlideText lightHide = rootView.findViewById(id);
            // The error shows the string set in each branch, not the field name: lightHide reports
            // "settingLightIdHide" and welroDor reports "settingWelroDorId".
            if (lightHide == null) {
                missingId = "settingLightIdHide";
                break missingId;
            }

            id = R.id.setting_protect_eyes_id;
            Line_SlideText welroDor = rootView.findViewById(id);
            if (welroDor == null) {
                missingId = "settingWelroDorId";
                break missingId;
            }

            id = R.id.setting_sleep_id;
            Line_SlideText sleep = rootView.findViewById(id);
            if (sleep == null) {
                missingId = "settingSleepId";
                break missingId;
            }

            return new SettingsWelroDorLayoutBinding((SettingGroupLinearLayout) rootView,
                    groupTitle, lightHide, welroDor, sleep);
        }
        // A tree without setting_sleep_id fails with "Missing required view with ID:
        // settingSleepId".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
