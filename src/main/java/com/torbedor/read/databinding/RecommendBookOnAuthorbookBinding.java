/*
 * Binds the views of the recommend_book_on_authorbook layout to typed fields so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up five child views by id in a fixed order and builds the object only when all of them are
 * present. The constructor just stores what it is given.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

public final class RecommendBookOnAuthorbookBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialButton goToBookstore;

    @NonNull
    public final LinearLayout guessLikeContent;

    @NonNull
    public final LimitGridView recommendBookGridView;

    @NonNull
    public final TextView title;

    public RecommendBookOnAuthorbookBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull MaterialButton goToBookstore, @NonNull LinearLayout guessLikeContent,
            @NonNull LimitGridView recommendBookGridView, @NonNull TextView title) {
        this.rootView = rootView;
        this.divider = divider;
        this.goToBookstore = goToBookstore;
        this.guessLikeContent = guessLikeContent;
        this.recommendBookGridView = recommendBookGridView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendBookOnAuthorbookBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes no parent and no attachment, so the root gets no layout
        // params from a parent and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendBookOnAuthorbookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater is always told not to attach; the parent here only supplies layout params
        // for the root. Attachment happens on the next lines, so passing attachToRoot true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.recommend_book_on_authorbook, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendBookOnAuthorbookBinding bind(@NonNull View rootView) {
        // The first view not found is named in the exception below.
        String missingId;
        // Each step records the name of the view it is about to look up before the lookup, so a
        // break leaves missingId naming that view. For example, if divider2 is found but
        // go_to_bookstore is not, the message ends in "goToBookstore".
        missingId: {
            missingId = "divider2";
            View divider = rootView.findViewById(R.id.divider2);
            if (divider == null) {
                break missingId;
            }

            missingId = "goToBookstore";
            MaterialButton goToBookstore = rootView.findViewById(R.id.go_to_bookstore);
            if (goToBookstore == null) {
                break missingId;
            }

            missingId = "guessLikeContent";
            LinearLayout guessLikeContent = rootView.findViewById(R.id.guess_like_content);
            if (guessLikeContent == null) {
                break missingId;
            }

            missingId = "recommendBookGridView";
            LimitGridView recommendBookGridView = rootView.findViewById(R.id.recommend_book_grid_view);
            if (recommendBookGridView == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // The cast runs only once all five views exist; a root that is not a ConstraintLayout
            // throws ClassCastException rather than the missing-view exception.
            return new RecommendBookOnAuthorbookBinding((ConstraintLayout) rootView, divider, goToBookstore,
                    guessLikeContent, recommendBookGridView, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
