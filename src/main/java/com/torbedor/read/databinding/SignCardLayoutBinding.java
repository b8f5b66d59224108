/*
 * Holds the sign-card layout's ConstraintLayout root and eight descendants so callers reach them
 * as final fields. Both inflate overloads inflate R.layout.sign_card_layout without attaching and
 * then delegate to bind. bind resolves each child by id and throws a NullPointerException naming
 * the first one it cannot find. Otherwise it builds the instance from the cast root and the
 * resolved views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.LuckLimitGridView;
import com.torbedor.read.R;

public final class SignCardLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnWatchAd;

    /**
     * Because this field is typed as plain View, any view class under sign_dialog_card_view
     * satisfies the lookup, and callers need a cast to use widget-specific methods.
     */
    @NonNull
    public final View signDialogCardView;

    @NonNull
    public final LinearLayout signDrewResultContent;

    @NonNull
    public final ImageView signGiftClose;

    /**
     * This type comes from com.torbedor.iReader.ui.extension.view; if the id resolves to a view of
     * another class, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LuckLimitGridView signGiftGridLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final View vBg;

    public SignCardLayoutBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatTextView btnWatchAd, @NonNull View signDialogCardView,
                                  @NonNull LinearLayout signDrewResultContent,
                                  @NonNull ImageView signGiftClose,
                                  @NonNull LuckLimitGridView signGiftGridLayout, @NonNull TextView textView,
                                  @NonNull TextView tvTips, @NonNull View vBg) {
        this.rootView = rootView;
        this.btnWatchAd = btnWatchAd;
        this.signDialogCardView = signDialogCardView;
        this.signDrewResultContent = signDrewResultContent;
        this.signGiftClose = signGiftClose;
        this.signGiftGridLayout = signGiftGridLayout;
        this.textView = textView;
        this.tvTips = tvTips;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // getRoot returns the view handed to bind, the same object the inflate overloads produced.
        return rootView;
    }

    @NonNull
    public static SignCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching is done separately
        // below, so the returned view is the card's root and not the parent.
        View root = inflater.inflate(R.layout.sign_card_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignCardLayoutBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by name.
        String missingId;
        missingId: {
            // Checks run in declaration order, so when both tv_tips and v_bg are absent the
            // message names only tvTips.
            missingId = "btnWatchAd";
            AppCompatTextView btnWatchAd = rootView.findViewById(R.id.btn_watch_ad);
            if (btnWatchAd == null) {
                break missingId;
            }

            missingId = "signDialogCardView";
            View signDialogCardView = rootView.findViewById(R.id.sign_dialog_card_view);
            if (signDialogCardView == null) {
                break missingId;
            }

            missingId = "signDrewResultContent";
            LinearLayout signDrewResultContent = rootView.findViewById(R.id.sign_drew_result_content);
            if (signDrewResultContent == null) {
                break missingId;
            }

            missingId = "signGiftClose";
            ImageView signGiftClose = rootView.findViewById(R.id.sign_gift_close);
            if (signGiftClose == null) {
                break missingId;
            }

            missingId = "signGiftGridLayout";
            LuckLimitGridView signGiftGridLayout = rootView.findViewById(R.id.sign_gift_grid_layout);
            if (signGiftGridLayout == null) {
                break missingId;
            }

            missingId = "textView";
            // This id is textView rather than snake case like the others, so R.id.textView must
            // keep that exact name or this line stops compiling.
            TextView textView = rootView.findViewById(R.id.textView);
            if (textView == null) {
                break missingId;
            }

            missingId = "tvTips";
            TextView tvTips = rootView.findViewById(R.id.tv_tips);
            if (tvTips == null) {
                break missingId;
            }

            missingId = "vBg";
            View vBg = rootView.findViewById(R.id.v_bg);
            if (vBg == null) {
                break missingId;
            }

            // All eight lookups succeeded at this point. The argument order must match the
            // constructor's parameter list: textView and tvTips are both TextView, so swapping
            // them compiles but binds each field to the wrong view.
            return new SignCardLayoutBinding((ConstraintLayout) rootView, btnWatchAd,
                    signDialogCardView, signDrewResultContent, signGiftClose, signGiftGridLayout,
                    textView, tvTips, vBg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
