/*
 * Binds the read_exit_stay_popup_window layout: a FrameLayout root with a feedback MaterialButton,
 * three nested containers, a close image, three text views and a plain divider View. Both inflate
 * overloads build the tree and delegate to bind. bind resolves the nine children by id in field
 * order and stops at the first one missing, throwing a NullPointerException that names it. A
 * caller therefore gets every view reference at once or none.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ReadExitStayPopupWindowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final MaterialButton btnFeedback;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final AppCompatTextView tvDesc1;

    @NonNull
    public final AppCompatTextView tvDesc2;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vLine;

    public ReadExitStayPopupWindowBinding(@NonNull FrameLayout root,
            @NonNull MaterialButton btnFeedback, @NonNull ConstraintLayout clContainer,
            @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivClose,
            @NonNull LinearLayout llContainer, @NonNull AppCompatTextView tvDesc1,
            @NonNull AppCompatTextView tvDesc2, @NonNull AppCompatTextView tvTitle,
            @NonNull View vLine) {
        this.root = root;
        this.btnFeedback = btnFeedback;
        this.clContainer = clContainer;
        this.flContainer = flContainer;
        this.ivClose = ivClose;
        this.llContainer = llContainer;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReadExitStayPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no container layout params; showing it is left to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadExitStayPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is the layout's own FrameLayout
        // root, which bind casts; parent only supplies layout params.
        View root = inflater.inflate(R.layout.read_exit_stay_popup_window, parent, false);
        // addView is called on parent directly, so a true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadExitStayPopupWindowBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String missingId;
        // The field name is stored before each lookup; a failed lookup breaks out with that name,
        // so if cl_container is missing the message ends in "clContainer" and later views are not
        // checked.
        missingId: {
            missingId = "btnFeedback";
            MaterialButton btnFeedback = rootView.findViewById(R.id.btn_feedback);
            if (btnFeedback == null) {
                break missingId;
            }

            missingId = "clContainer";
            ConstraintLayout clContainer = rootView.findViewById(R.id.cl_container);
            if (clContainer == null) {
                break missingId;
            }

            missingId = "flContainer";
            FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
            if (flContainer == null) {
                break missingId;
            }

            missingId = "ivClose";
            // com.torbedor.read.R is the same class as the imported R, so this is an ordinary
            // lookup of iv_close.
            AppCompatImageView ivClose = rootView.findViewById(com.torbedor.read.R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            missingId = "llContainer";
            LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
            if (llContainer == null) {
                break missingId;
            }

            missingId = "tvDesc1";
            AppCompatTextView tvDesc1 = rootView.findViewById(R.id.tv_desc_1);
            if (tvDesc1 == null) {
                break missingId;
            }

            missingId = "tvDesc2";
            AppCompatTextView tvDesc2 = rootView.findViewById(R.id.tv_desc_2);
            if (tvDesc2 == null) {
                break missingId;
            }

            missingId = "tvTitle";
            AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "vLine";
            View vLine = rootView.findViewById(R.id.v_line);
            if (vLine == null) {
                break missingId;
            }

            // All nine children are non-null here; the cast requires rootView to be a FrameLayout
            // and throws ClassCastException otherwise.
            return new ReadExitStayPopupWindowBinding((FrameLayout) rootView, btnFeedback,
                    clContainer, flContainer, ivClose, llContainer, tvDesc1, tvDesc2, tvTitle,
                    vLine);
        }
        // Reached only via break, with missingId holding the camelCase field name, not the layout
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
