/*
 * Binds the views of the readtime_progress_layout layout, whose root is a ConstraintLayout, to
 * typed final fields. Both inflate overloads create a fresh root view, attach it to a parent only
 * when asked, and hand it to bind. bind looks up each child by ID, casts the root to
 * ConstraintLayout and returns a binding only when every child is found, throwing otherwise.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ProgressViewV2;

/**
 * The root is typed as ConstraintLayout here, so getRoot gives callers constraint-layout methods
 * without a cast.
 */
public final class ReadtimeProgressLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView countDownTimeEndA;

    @NonNull
    public final AppCompatTextView countDownTimeStartA;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ProgressViewV2 readTimeProgress;

    @NonNull
    public final Space readTimeSpaceId;

    public ReadtimeProgressLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView countDownTimeEndA,
            @NonNull AppCompatTextView countDownTimeStartA, @NonNull AppCompatImageView icon,
            @NonNull ProgressViewV2 readTimeProgress, @NonNull Space readTimeSpaceId) {
        this.rootView = rootView;
        this.countDownTimeEndA = countDownTimeEndA;
        this.countDownTimeStartA = countDownTimeStartA;
        this.icon = icon;
        this.readTimeProgress = readTimeProgress;
        this.readTimeSpaceId = readTimeSpaceId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to calling the three-argument form with no parent and no attachment, so the root
     * has no layout params from a parent.
     */
    @NonNull
    public static ReadtimeProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadtimeProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent, when present, supply layout params while
        // the returned view stays the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.readtime_progress_layout, parent, false);
        // Attachment is done by hand after inflation; attachToParent true with a null parent
        // throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must itself be a ConstraintLayout; the cast at construction throws
     * ClassCastException otherwise, but only after all child lookups have succeeded.
     */
    @NonNull
    public static ReadtimeProgressLayoutBinding bind(@NonNull View rootView) {
        // Every view is required; the first missing one is reported by its binding name.
        int id;
        String missingView;
        missingId: {
            id = R.id.count_down_time_end_a;
            missingView = "countDownTimeEndA";
            AppCompatTextView countDownTimeEndA = rootView.findViewById(id);
            if (countDownTimeEndA == null) {
                break missingId;
            }

            id = R.id.count_down_time_start_a;
            missingView = "countDownTimeStartA";
            AppCompatTextView countDownTimeStartA = rootView.findViewById(id);
            if (countDownTimeStartA == null) {
                break missingId;
            }

            id = R.id.icon;
            missingView = "icon";
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.read_time_progress;
            missingView = "readTimeProgress";
            ProgressViewV2 readTimeProgress = rootView.findViewById(id);
            if (readTimeProgress == null) {
                break missingId;
            }

            // A failing lookup here reports "readTimeSpaceId", following the same first-absence
            // rule as the earlier lookups.
            id = R.id.read_time_space_id;
            missingView = "readTimeSpaceId";
            Space readTimeSpaceId = rootView.findViewById(id);
            if (readTimeSpaceId == null) {
                break missingId;
            }

            return new ReadtimeProgressLayoutBinding((ConstraintLayout) rootView, countDownTimeEndA,
                    countDownTimeStartA, icon, readTimeProgress, readTimeSpaceId);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
