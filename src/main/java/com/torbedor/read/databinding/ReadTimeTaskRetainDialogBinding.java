/*
 * Binds the views of the read_time_task_retain_dialog layout to typed fields. inflate builds the
 * tree without attaching it, optionally adds it to the parent, then passes the root to bind. bind
 * finds each of the eight children by R.id and builds the binding, or throws a
 * NullPointerException naming the first child that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ProgressViewV2;

public final class ReadTimeTaskRetainDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView closeId;

    @NonNull
    public final MaterialButton continueReadBtn;

    /**
     * A ConstraintLayout found inside the tree, kept apart from rootView, which is the FrameLayout
     * at the top.
     */
    @NonNull
    public final ConstraintLayout dialogRoot;

    @NonNull
    public final AppCompatTextView getVouchersId;

    @NonNull
    public final ProgressViewV2 progressBar;

    @NonNull
    public final AppCompatTextView readCountDownId;

    @NonNull
    public final AppCompatImageView readTaskIcon;

    @NonNull
    public final AppCompatImageView topBg;

    /**
     * All nine arguments are positional; the three AppCompatImageView slots and the two
     * AppCompatTextView slots can be swapped without a compile error, so their order must match
     * the call in bind.
     */
    public ReadTimeTaskRetainDialogBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView closeId, @NonNull MaterialButton continueReadBtn,
            @NonNull ConstraintLayout dialogRoot, @NonNull AppCompatTextView getVouchersId,
            @NonNull ProgressViewV2 progressBar, @NonNull AppCompatTextView readCountDownId,
            @NonNull AppCompatImageView readTaskIcon, @NonNull AppCompatImageView topBg) {
        this.rootView = rootView;
        this.closeId = closeId;
        this.continueReadBtn = continueReadBtn;
        this.dialogRoot = dialogRoot;
        this.getVouchersId = getVouchersId;
        this.progressBar = progressBar;
        this.readCountDownId = readCountDownId;
        this.readTaskIcon = readTaskIcon;
        this.topBg = topBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadTimeTaskRetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadTimeTaskRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False for attach keeps the returned view the new root rather than parent; a non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.read_time_task_retain_dialog, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadTimeTaskRetainDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its binding name first, so a failed lookup can report it.
        String missingId;
        // Each lookup either breaks to the throw below with its own name left in missingId or
        // falls through to the next; only the final return leaves the block normally.
        missingId: {
            missingId = "closeId";
            // The cast comes before the null check, so a view of the wrong widget class under this
            // id fails with ClassCastException, not the missing-view message.
            AppCompatImageView closeId = (AppCompatImageView) rootView.findViewById(R.id.close_id);
            if (closeId == null) {
                break missingId;
            }

            missingId = "continueReadBtn";
            MaterialButton continueReadBtn = (MaterialButton) rootView.findViewById(R.id.continue_read_btn);
            if (continueReadBtn == null) {
                break missingId;
            }

            missingId = "dialogRoot";
            ConstraintLayout dialogRoot = (ConstraintLayout) rootView.findViewById(R.id.dialog_root);
            if (dialogRoot == null) {
                break missingId;
            }

            missingId = "getVouchersId";
            AppCompatTextView getVouchersId = (AppCompatTextView) rootView.findViewById(R.id.get_vouchers_id);
            if (getVouchersId == null) {
                break missingId;
            }

            missingId = "progressBar";
            ProgressViewV2 progressBar = (ProgressViewV2) rootView.findViewById(R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            missingId = "readCountDownId";
            AppCompatTextView readCountDownId = (AppCompatTextView) rootView.findViewById(R.id.read_count_down_id);
            if (readCountDownId == null) {
                break missingId;
            }

            missingId = "readTaskIcon";
            AppCompatImageView readTaskIcon = (AppCompatImageView) rootView.findViewById(R.id.read_task_icon);
            if (readTaskIcon == null) {
                break missingId;
            }

            missingId = "topBg";
            AppCompatImageView topBg = (AppCompatImageView) rootView.findViewById(R.id.top_bg);
            if (topBg == null) {
                break missingId;
            }

            // The root must be a FrameLayout; if it is not, this cast throws ClassCastException
            // even after all lookups succeed.
            return new ReadTimeTaskRetainDialogBinding((FrameLayout) rootView, closeId,
                    continueReadBtn, dialogRoot, getVouchersId,
                    progressBar, readCountDownId, readTaskIcon,
                    topBg);
        }
        // For example, if only topBg is absent, the seven earlier lookups succeed and this throws
        // with "Missing required view with ID: topBg".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
