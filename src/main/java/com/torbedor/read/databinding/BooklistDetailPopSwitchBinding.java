/*
 * Binds the booklist_detail_pop_switch layout: a RelativeLayout root holding an icon image, a
 * plain View, and two CompoundButton_EX_NoTheme controls. inflate builds the view tree and hands
 * its root to bind, which resolves the four children in order and only then calls the constructor.
 * If any child is absent, bind throws a NullPointerException naming the first one that failed, so
 * a returned binding always has all five references set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX_NoTheme;
import com.torbedor.read.R;

public final class BooklistDetailPopSwitchBinding implements ViewBinding {
    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final View line;
    @NonNull
    public final CompoundButton_EX_NoTheme switchCloseTv;
    @NonNull
    public final CompoundButton_EX_NoTheme switchOpenTv;
    /**
     * The root view as passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final RelativeLayout rootView;

    public BooklistDetailPopSwitchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconIv, @NonNull View line, @NonNull CompoundButton_EX_NoTheme switchCloseTv, @NonNull CompoundButton_EX_NoTheme switchOpenTv) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.line = line;
        this.switchCloseTv = switchCloseTv;
        this.switchOpenTv = switchOpenTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BooklistDetailPopSwitchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BooklistDetailPopSwitchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches by itself; viewGroup is used only for layout params, and
        // addView does the attaching when attachToParent is true, which needs viewGroup to be
        // non-null.
        View root = layoutInflater.inflate(R.layout.booklist_detail_pop_switch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailPopSwitchBinding bind(@NonNull View view) {
        String missingId;
        // Lookups run iconIv, line, switchCloseTv, switchOpenTv, and each is tried only after the
        // previous one was found.
        ImageView iconIv = (ImageView) view.findViewById(R.id.icon_iv);
        if (iconIv != null) {
            // The fully qualified R here is the same class as the imported R, so this resolves the
            // line id like the other lookups.
            View line = view.findViewById(com.torbedor.read.R.id.line);
            if (line != null) {
                CompoundButton_EX_NoTheme switchCloseTv = (CompoundButton_EX_NoTheme) view.findViewById(R.id.switch_close_tv);
                if (switchCloseTv != null) {
                    CompoundButton_EX_NoTheme switchOpenTv = (CompoundButton_EX_NoTheme) view.findViewById(R.id.switch_open_tv);
                    if (switchOpenTv != null) {
                        // switchCloseTv and switchOpenTv are separate instances of the same
                        // control type, told apart only by their ids.
                        return new BooklistDetailPopSwitchBinding((RelativeLayout) view, iconIv, line, switchCloseTv, switchOpenTv);
                    }
                    missingId = "switchOpenTv";
                } else {
                    missingId = "switchCloseTv";
                }
            } else {
                missingId = "line";
            }
        } else {
            missingId = "iconIv";
        }
        // For example, a layout missing both switch ids stops at switch_close_tv, so the message
        // ends with switchCloseTv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
