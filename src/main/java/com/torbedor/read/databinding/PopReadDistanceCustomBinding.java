/*
 * Wraps the pop_read_distance_custom layout, which has a LinearLayout root and four Slider views.
 * inflate builds the tree and calls bind. bind looks up read_duan, read_line, read_lr and read_ud
 * in that order and stops with a NullPointerException at the first one missing. As a result, all
 * four slider fields are non-null on any instance bind returns.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopReadDistanceCustomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Slider duanSlider;

    @NonNull
    public final Slider lineSlider;

    @NonNull
    public final Slider lrSlider;

    @NonNull
    public final Slider udSlider;

    /**
     * Performs no validation, so code calling this directly must supply the four Slider views
     * itself.
     */
    public PopReadDistanceCustomBinding(@NonNull LinearLayout rootView,
                                        @NonNull Slider duanSlider, @NonNull Slider lineSlider,
                                        @NonNull Slider lrSlider, @NonNull Slider udSlider) {
        this.rootView = rootView;
        this.duanSlider = duanSlider;
        this.lineSlider = lineSlider;
        this.lrSlider = lrSlider;
        this.udSlider = udSlider;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadDistanceCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadDistanceCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams here. Attachment happens below, and only when
        // asked, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.pop_read_distance_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopReadDistanceCustomBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Any failed lookup breaks out of this labeled block to the throw, so later sliders are
        // never searched for.
        missingId:
        {
            id = R.id.read_duan;
            // If the view found under an ID is not a Slider, the assignment throws a
            // ClassCastException before the null check.
            Slider duanSlider = rootView.findViewById(id);
            if (duanSlider == null) {
                missingId = "readDuan";
                break missingId;
            }

            id = R.id.read_line;
            Slider lineSlider = rootView.findViewById(id);
            if (lineSlider == null) {
                missingId = "readLine";
                break missingId;
            }

            id = R.id.read_lr;
            Slider lrSlider = rootView.findViewById(id);
            if (lrSlider == null) {
                missingId = "readLr";
                break missingId;
            }

            id = R.id.read_ud;
            Slider udSlider = rootView.findViewById(id);
            if (udSlider == null) {
                missingId = "readUd";
                break missingId;
            }

            // The root must be a LinearLayout, or this cast fails after every child has been
            // found.
            return new PopReadDistanceCustomBinding((LinearLayout) rootView, duanSlider, lineSlider,
                    lrSlider, udSlider);
        }
        // Example: with read_lr absent, read_duan and read_line succeed, the message ends with
        // "readLr", and read_ud is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
