/*
 * Gives typed access to three views of btn_layout_activity_view. Its inflate adds the layout's
 * content straight into a required parent and then binds that parent, so the binding's root is the
 * caller's container, not a view the layout creates.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BtnLayoutActivityViewBinding implements ViewBinding {
    /**
     * Typed as a plain View because it is the parent passed to inflate, or whatever view bind was
     * given, and is never cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView ivFirst;

    @NonNull
    public final AppCompatTextView tvRecharegeFirst;

    @NonNull
    public final AppCompatTextView tvRecharegeName;

    public BtnLayoutActivityViewBinding(@NonNull View rootView, @NonNull AppCompatImageView ivFirst,
                                        @NonNull AppCompatTextView tvRecharegeFirst,
                                        @NonNull AppCompatTextView tvRecharegeName) {
        this.rootView = rootView;
        this.ivFirst = ivFirst;
        this.tvRecharegeFirst = tvRecharegeFirst;
        this.tvRecharegeName = tvRecharegeName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, because the inflated children are always added to
     * one.
     */
    @NonNull
    public static BtnLayoutActivityViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        // A run-time check, since the @NonNull annotation does not stop a null from arriving. The
        // message is just "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the inflated content to parent.
        inflater.inflate(R.layout.btn_layout_activity_view, parent);
        // Binding against parent means the three IDs are searched across all of parent's
        // descendants, not only the ones just inflated.
        return bind(parent);
    }

    @NonNull
    public static BtnLayoutActivityViewBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        String missingId;
        // On a miss, control breaks to the throw below. For example, if only tv_recharege_name is
        // absent, the message ends in tvRecharegeName.
        missing: {
            missingId = "ivFirst";
            AppCompatImageView ivFirst = (AppCompatImageView) rootView.findViewById(R.id.iv_first);
            if (ivFirst == null) {
                break missing;
            }

            missingId = "tvRecharegeFirst";
            AppCompatTextView tvRecharegeFirst = (AppCompatTextView) rootView.findViewById(R.id.tv_recharege_first);
            if (tvRecharegeFirst == null) {
                break missing;
            }

            missingId = "tvRecharegeName";
            AppCompatTextView tvRecharegeName = (AppCompatTextView) rootView.findViewById(R.id.tv_recharege_name);
            if (tvRecharegeName == null) {
                break missing;
            }

            // rootView is not cast here, so a root of any View type is accepted.
            return new BtnLayoutActivityViewBinding(rootView, ivFirst, tvRecharegeFirst, tvRecharegeName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
