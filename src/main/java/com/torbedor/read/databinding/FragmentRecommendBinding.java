/*
 * Wraps the fragment_recommend layout in typed references to twenty-three child views and its
 * LinearLayout root: buttons, a card, two constraint sections, a cover image, a title bar, a
 * rating bar, a scroll container, many text views and a background view. inflate builds the tree
 * and passes its root to bind. bind fetches each child by resource ID in a fixed order and passes
 * them all to the constructor, which only stores them. Callers read the public final fields and
 * use getRoot as the fragment's content view.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentRecommendBinding implements ViewBinding {

    /**
     * This is the same object as the view given to bind. Its type is fixed by the cast there, so
     * the layout's top element must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialButton addButton;

    @NonNull
    public final MaterialButton readButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout discountLayout;

    @NonNull
    public final ConstraintLayout recommendLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView bookNameText;

    @NonNull
    public final TextView bookStatusText;

    @NonNull
    public final TextView changeText;

    @NonNull
    public final TextView chapterCountText;

    @NonNull
    public final TextView claimText;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView guessText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView offText;

    @NonNull
    public final TextView statusText;

    /**
     * This field is typed only as View, so any view class under the ID v_bg satisfies bind.
     */
    @NonNull
    public final View backgroundView;

    /**
     * The parameters are positional and many share the type TextView, so swapping two of them here
     * or in bind's call still compiles but wires the wrong views to the fields. Each parameter is
     * stored under a different name, for example btnAdd as addButton, mZYTitleBar as titleBar and
     * vBg as backgroundView.
     */
    public FragmentRecommendBinding(@NonNull LinearLayout rootView,
                                    @NonNull MaterialButton btnAdd, @NonNull MaterialButton btnRead,
                                    @NonNull CardView cardView, @NonNull ConstraintLayout clDiscountCoupon,
                                    @NonNull ConstraintLayout clRecommendContent, @NonNull ImageView ivCover,
                                    @NonNull ZYTitleBar mZYTitleBar, @NonNull AppCompatRatingBar rbBook,
                                    @NonNull NestedScrollView svContainer, @NonNull TextView tvBookName,
                                    @NonNull TextView tvBookStatus, @NonNull TextView tvChange,
                                    @NonNull TextView tvChapterCount, @NonNull TextView tvClaim,
                                    @NonNull TextView tvComment, @NonNull TextView tvContent,
                                    @NonNull TextView tvDate, @NonNull TextView tvDiscount,
                                    @NonNull TextView tvGuess, @NonNull TextView tvLabel,
                                    @NonNull TextView tvOff, @NonNull TextView tvStatus,
                                    @NonNull View vBg) {
        this.rootLayout = rootView;
        this.addButton = btnAdd;
        this.readButton = btnRead;
        this.cardView = cardView;
        this.discountLayout = clDiscountCoupon;
        this.recommendLayout = clRecommendContent;
        this.coverImage = ivCover;
        this.titleBar = mZYTitleBar;
        this.ratingBar = rbBook;
        this.scrollContainer = svContainer;
        this.bookNameText = tvBookName;
        this.bookStatusText = tvBookStatus;
        this.changeText = tvChange;
        this.chapterCountText = tvChapterCount;
        this.claimText = tvClaim;
        this.commentText = tvComment;
        this.contentText = tvContent;
        this.dateText = tvDate;
        this.discountText = tvDiscount;
        this.guessText = tvGuess;
        this.labelText = tvLabel;
        this.offText = tvOff;
        this.statusText = tvStatus;
        this.backgroundView = vBg;
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout parameters and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is left to the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRecommendBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The break statements below jump to the end of this labeled block. Each one carries the
        // name of the first child that findViewById could not find in rootView or its descendants;
        // children after that one are not looked up.
        missingId:
        {
            // Lookups run in constructor order. If both btnAdd and tvDate were absent, only
            // "btnAdd" would be reported.
            id = R.id.btnAdd;
            MaterialButton btnAdd = rootView.findViewById(id);
            if (btnAdd == null) {
                missingId = "btnAdd";
                break missingId;
            }

            id = R.id.btnRead;
            MaterialButton btnRead = rootView.findViewById(id);
            if (btnRead == null) {
                missingId = "btnRead";
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                missingId = "cardView";
                break missingId;
            }

            id = R.id.clDiscountCoupon;
            ConstraintLayout clDiscountCoupon = rootView.findViewById(id);
            if (clDiscountCoupon == null) {
                missingId = "clDiscountCoupon";
                break missingId;
            }

            id = R.id.clRecommendContent;
            ConstraintLayout clRecommendContent = rootView.findViewById(id);
            if (clRecommendContent == null) {
                missingId = "clRecommendContent";
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                missingId = "ivCover";
                break missingId;
            }

            // R.id constants share one namespace across layouts, so this ID also names views in
            // other layouts. Lookup is scoped to rootView, so only a match inside this tree
            // counts.
            id = R.id.mZYTitleBar;
            ZYTitleBar mZYTitleBar = rootView.findViewById(id);
            if (mZYTitleBar == null) {
                missingId = "mZYTitleBar";
                break missingId;
            }

            id = R.id.rbBook;
            AppCompatRatingBar rbBook = rootView.findViewById(id);
            if (rbBook == null) {
                missingId = "rbBook";
                break missingId;
            }

            id = R.id.svContainer;
            NestedScrollView svContainer = rootView.findViewById(id);
            if (svContainer == null) {
                missingId = "svContainer";
                break missingId;
            }

            id = R.id.tvBookName;
            TextView tvBookName = rootView.findViewById(id);
            if (tvBookName == null) {
                missingId = "tvBookName";
                break missingId;
            }

            id = R.id.tvBookStatus;
            TextView tvBookStatus = rootView.findViewById(id);
            if (tvBookStatus == null) {
                missingId = "tvBookStatus";
                break missingId;
            }

            id = R.id.tvChange;
            TextView tvChange = rootView.findViewById(id);
            if (tvChange == null) {
                missingId = "tvChange";
                break missingId;
            }

            id = R.id.tvChapterCount;
            TextView tvChapterCount = rootView.findViewById(id);
            if (tvChapterCount == null) {
                missingId = "tvChapterCount";
                break missingId;
            }

            id = R.id.tvClaim;
            TextView tvClaim = rootView.findViewById(id);
            if (tvClaim == null) {
                missingId = "tvClaim";
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = rootView.findViewById(id);
            if (tvComment == null) {
                missingId = "tvComment";
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                missingId = "tvContent";
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                missingId = "tvDate";
                break missingId;
            }

            id = R.id.tvDiscount;
            TextView tvDiscount = rootView.findViewById(id);
            if (tvDiscount == null) {
                missingId = "tvDiscount";
                break missingId;
            }

            id = R.id.tvGuess;
            TextView tvGuess = rootView.findViewById(id);
            if (tvGuess == null) {
                missingId = "tvGuess";
                break missingId;
            }

            // The ID is snake_case, tv_label, but the error message uses the camelCase form
            // "tvLabel"; the same holds for tv_off and v_bg below.
            id = R.id.tv_label;
            TextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                missingId = "tvLabel";
                break missingId;
            }

            id = R.id.tv_off;
            TextView tvOff = rootView.findViewById(id);
            if (tvOff == null) {
                missingId = "tvOff";
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                missingId = "tvStatus";
                break missingId;
            }

            id = R.id.v_bg;
            // Any view type is accepted here, so only a missing ID can fail this step, never a
            // mismatched class.
            View vBg = rootView.findViewById(id);
            if (vBg == null) {
                missingId = "vBg";
                break missingId;
            }

            // The code reaches this line only when all twenty-three lookups succeeded. The root
            // cast throws ClassCastException if the top element is not a LinearLayout.
            return new FragmentRecommendBinding((LinearLayout) rootView, btnAdd, btnRead, cardView,
                    clDiscountCoupon, clRecommendContent, ivCover, mZYTitleBar, rbBook, svContainer,
                    tvBookName, tvBookStatus, tvChange, tvChapterCount, tvClaim, tvComment,
                    tvContent, tvDate, tvDiscount, tvGuess, tvLabel, tvOff, tvStatus, vBg);
        }
        // Reached only through a break. For example, a layout without tvClaim fails with "Missing
        // required view with ID: tvClaim".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
