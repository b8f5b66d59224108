/*
 * Binds the rank_rule_layout layout: a LinearLayout root holding a rule TextView and an
 * AppCompatImageView for the rank type. Inflation goes through bind, which finds the two children
 * by id in order and throws a NullPointerException naming the first one it cannot find. The
 * binding only holds the three view references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RankRuleLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView rankRuleTxt;

    @NonNull
    public final AppCompatImageView rankTypeImage;

    public RankRuleLayoutBinding(@NonNull LinearLayout root, @NonNull TextView rankRuleTxt,
            @NonNull AppCompatImageView rankTypeImage) {
        this.root = root;
        this.rankRuleTxt = rankRuleTxt;
        this.rankTypeImage = rankTypeImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RankRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no parent layout params; the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankRuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the call returns the layout root itself; parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.rank_rule_layout, parent, false);
        // addView is called on parent directly, so a true flag with a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankRuleLayoutBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String missingId;
        // The text view is checked first; if both children are absent, only "rankRuleTxt" is
        // reported.
        missingId: {
            missingId = "rankRuleTxt";
            TextView rankRuleTxt = rootView.findViewById(R.id.rank_rule_txt);
            if (rankRuleTxt == null) {
                break missingId;
            }

            missingId = "rankTypeImage";
            AppCompatImageView rankTypeImage = rootView.findViewById(R.id.rank_type_image);
            if (rankTypeImage == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, otherwise the cast throws
            // ClassCastException.
            return new RankRuleLayoutBinding((LinearLayout) rootView, rankRuleTxt, rankTypeImage);
        }
        // Reached only by a break, with missingId set to the field whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
