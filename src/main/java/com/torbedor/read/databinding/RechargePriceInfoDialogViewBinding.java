/*
 * Binds the three child views of the recharge_price_info_dialog_view layout to final fields of a
 * ViewBinding: an image view, a RechargePriceInfoView and a text view. inflate builds the layout
 * and passes its root to bind. bind finds each child by id and returns a binding, or throws naming
 * the first one that is missing.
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
import com.torbedor.read.kt.topup.view.RechargePriceInfoView;

public final class RechargePriceInfoDialogViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeId;

    @NonNull
    public final RechargePriceInfoView rechargeView;

    @NonNull
    public final AppCompatTextView unlockChapterTitle;

    public RechargePriceInfoDialogViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeId, @NonNull RechargePriceInfoView rechargeView,
            @NonNull AppCompatTextView unlockChapterTitle) {
        this.rootView = rootView;
        this.closeId = closeId;
        this.rechargeView = rechargeView;
        this.unlockChapterTitle = unlockChapterTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargePriceInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargePriceInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params, and attaching is done
        // separately. A non-null parent is required if attachToParent is true.
        View root = inflater.inflate(R.layout.recharge_price_info_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargePriceInfoDialogViewBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup so a failed lookup can be reported.
        String missingId;
        missingId: {
            missingId = "closeId";
            // findViewById searches the root and all its descendants. If the id exists but on a
            // view of another class, assigning it to this typed local throws ClassCastException
            // rather than the NullPointerException below.
            AppCompatImageView closeId = rootView.findViewById(R.id.close_id);
            if (closeId == null) {
                break missingId;
            }

            missingId = "rechargeView";
            RechargePriceInfoView rechargeView = rootView.findViewById(R.id.recharge_view);
            if (rechargeView == null) {
                break missingId;
            }

            missingId = "unlockChapterTitle";
            AppCompatTextView unlockChapterTitle = rootView.findViewById(R.id.unlock_chapter_title);
            if (unlockChapterTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Because the lookups
            // above run first, a missing child is reported before a wrong root type.
            return new RechargePriceInfoDialogViewBinding((ConstraintLayout) rootView, closeId, rechargeView,
                    unlockChapterTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
