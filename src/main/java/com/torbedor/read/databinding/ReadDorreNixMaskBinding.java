/*
 * Binds the read_fee_guide_mask layout, a ConstraintLayout root with ten required children: three
 * image views, six text views and an inner ConstraintLayout. Both inflate overloads build the tree
 * from that layout and pass its root to bind. bind checks the children one at a time in the order
 * of the fields and stops at the first null, throwing a NullPointerException that names it.
 * Several fields have types that differ from what their names suggest, so the declared type, not
 * the name, shows what each view is.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadDorreNixMaskBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final AppCompatTextView appCompatTextView;

    /**
     * Declared as AppCompatTextView, so callers get text-view methods on it, not Button ones;
     * button3 is typed the same way.
     */
    @NonNull
    public final AppCompatTextView button2;

    @NonNull
    public final AppCompatTextView button3;

    /**
     * A ConstraintLayout inside the tree, looked up by cl_read_fee_guide_mask; it can be the root
     * itself, as the note in bind explains.
     */
    @NonNull
    public final ConstraintLayout clReadDorreNixMask;

    @NonNull
    public final AppCompatTextView textView10;

    /**
     * Typed as AppCompatImageView despite its name, so it must be used as an image view.
     */
    @NonNull
    public final AppCompatImageView textView13;

    @NonNull
    public final AppCompatTextView textView14;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final AppCompatTextView textView9;

    public ReadDorreNixMaskBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView button2,
            @NonNull AppCompatTextView button3, @NonNull ConstraintLayout clReadDorreNixMask,
            @NonNull AppCompatTextView textView10, @NonNull AppCompatImageView textView13,
            @NonNull AppCompatTextView textView14, @NonNull AppCompatTextView textView2,
            @NonNull AppCompatTextView textView9) {
        this.root = root;
        this.appCompatImageView = appCompatImageView;
        this.appCompatTextView = appCompatTextView;
        this.button2 = button2;
        this.button3 = button3;
        this.clReadDorreNixMask = clReadDorreNixMask;
        this.textView10 = textView10;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView2 = textView2;
        this.textView9 = textView9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReadDorreNixMaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no container layout params; the caller must add it to a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadDorreNixMaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is read_fee_guide_mask; inflation never attaches, and parent, when
        // present, only provides layout params for the root.
        View root = inflater.inflate(R.layout.read_fee_guide_mask, parent, false);
        // A true flag needs a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadDorreNixMaskBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String missingId;
        // missingId is set before each lookup, so a break leaves it naming the first absent view;
        // if the first four are found but cl_read_fee_guide_mask is not, the message ends in
        // "clReadDorreNixMask" and none of the later six are checked.
        missingId: {
            missingId = "appCompatImageView";
            AppCompatImageView appCompatImageView = rootView.findViewById(R.id.appCompatImageView);
            if (appCompatImageView == null) {
                break missingId;
            }

            missingId = "appCompatTextView";
            AppCompatTextView appCompatTextView = rootView.findViewById(R.id.appCompatTextView);
            if (appCompatTextView == null) {
                break missingId;
            }

            missingId = "button2";
            AppCompatTextView button2 = rootView.findViewById(R.id.button2);
            if (button2 == null) {
                break missingId;
            }

            missingId = "button3";
            AppCompatTextView button3 = rootView.findViewById(R.id.button3);
            if (button3 == null) {
                break missingId;
            }

            missingId = "clReadDorreNixMask";
            // If the root itself has this id, findViewById returns the root, and
            // clReadDorreNixMask is then the same view as root.
            ConstraintLayout clReadDorreNixMask = rootView.findViewById(R.id.cl_read_fee_guide_mask);
            if (clReadDorreNixMask == null) {
                break missingId;
            }

            missingId = "textView10";
            AppCompatTextView textView10 = rootView.findViewById(R.id.textView10);
            if (textView10 == null) {
                break missingId;
            }

            missingId = "textView13";
            // The lookup result must be an AppCompatImageView to match the field type; a view of
            // another class with this id makes the implicit cast throw ClassCastException.
            AppCompatImageView textView13 = rootView.findViewById(R.id.textView13);
            if (textView13 == null) {
                break missingId;
            }

            missingId = "textView14";
            AppCompatTextView textView14 = rootView.findViewById(R.id.textView14);
            if (textView14 == null) {
                break missingId;
            }

            missingId = "textView2";
            AppCompatTextView textView2 = rootView.findViewById(R.id.textView2);
            if (textView2 == null) {
                break missingId;
            }

            missingId = "textView9";
            AppCompatTextView textView9 = rootView.findViewById(R.id.textView9);
            if (textView9 == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views; the cast requires rootView to be a
            // ConstraintLayout.
            return new ReadDorreNixMaskBinding((ConstraintLayout) rootView, appCompatImageView,
                    appCompatTextView, button2, button3, clReadDorreNixMask, textView10, textView13,
                    textView14, textView2, textView9);
        }
        // Reached only by a break, so exactly one field name is reported even if several views are
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
