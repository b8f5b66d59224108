/*
 * Wraps the fragment_recommend_v2 layout in typed references to thirty child views under a
 * ZYShadowFrameLayout root. The children include three numbered sets of card, group, cover and
 * name, two floating buttons, a comment card and button, a ViewPager2 of covers and assorted text
 * views. inflate builds the tree and passes its root to bind. bind resolves each child by resource
 * ID in a fixed order, stops at the first one it cannot find, and otherwise builds the binding
 * through the constructor. The result holds only final references for the fragment to read.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.ui.extension.view.ZYShadowFrameLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * One instance belongs to one inflated tree. The fields keep pointing at those views for as long
 * as the instance is held.
 */
public final class FragmentRecommendV2Binding implements ViewBinding {

    /**
     * The same object as the view given to bind. The cast there requires the layout's top element
     * to be a ZYShadowFrameLayout.
     */
    @NonNull
    public final ZYShadowFrameLayout rootLayout;

    @NonNull
    public final ConstraintLayout authorBooksLayout;

    @NonNull
    public final CardView authorBooksCard;

    /**
     * The numbered members line up by suffix: cv_book_1 fills bookCard1, gpBook1 fills bookGroup1,
     * ivCover1 fills coverImage1 and tvBookName1 fills bookName1Text, and likewise for 2 and 3.
     */
    @NonNull
    public final CardView bookCard1;

    @NonNull
    public final CardView bookCard2;

    @NonNull
    public final CardView bookCard3;

    @NonNull
    public final CardView commentCard;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final FloatingActionButton backTopButton;

    /**
     * A ConstraintLayout Group is a View subclass, so findViewById returns it like any other
     * child.
     */
    @NonNull
    public final Group bookGroup1;

    @NonNull
    public final Group bookGroup2;

    @NonNull
    public final Group bookGroup3;

    @NonNull
    public final ImageView coverImage1;

    @NonNull
    public final ImageView coverImage2;

    @NonNull
    public final ImageView coverImage3;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final MaterialButton commentButton;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView allCommentText;

    @NonNull
    public final TextView authorBooksText;

    @NonNull
    public final TextView bookNameText;

    @NonNull
    public final TextView bookName1Text;

    @NonNull
    public final TextView bookName2Text;

    @NonNull
    public final TextView bookName3Text;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView guessText;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView pullTipsText;

    @NonNull
    public final TextView statusText;

    /**
     * This field holds a ViewPager2 found under the ID vpCovers; no adapter or page state is set
     * in this class.
     */
    @NonNull
    public final ViewPager2 coversPager;

    /**
     * The thirty-one parameters are positional, and fourteen of them are TextView. Swapping two
     * arguments of the same type here or in bind's call compiles, but it stores the wrong view in
     * a field. Each argument is assigned to a renamed field, such as fabAdd to addButton and
     * vpCovers to coversPager.
     */
    public FragmentRecommendV2Binding(@NonNull ZYShadowFrameLayout rootView,
                                      @NonNull ConstraintLayout clAuthorBooks,
                                      @NonNull CardView cvAuthorBooks,
                                      @NonNull CardView cvBook1,
                                      @NonNull CardView cvBook2,
                                      @NonNull CardView cvBook3,
                                      @NonNull CardView cvComment,
                                      @NonNull FloatingActionButton fabAdd,
                                      @NonNull FloatingActionButton fabBackTop,
                                      @NonNull Group gpBook1,
                                      @NonNull Group gpBook2,
                                      @NonNull Group gpBook3,
                                      @NonNull ImageView ivCover1,
                                      @NonNull ImageView ivCover2,
                                      @NonNull ImageView ivCover3,
                                      @NonNull ZYTitleBar mZYTitleBar,
                                      @NonNull MaterialButton mbtnComment,
                                      @NonNull NestedScrollView svContainer,
                                      @NonNull TextView tvAllComment,
                                      @NonNull TextView tvAuthorBooks,
                                      @NonNull TextView tvBookName,
                                      @NonNull TextView tvBookName1,
                                      @NonNull TextView tvBookName2,
                                      @NonNull TextView tvBookName3,
                                      @NonNull TextView tvContent,
                                      @NonNull TextView tvDiscount,
                                      @NonNull TextView tvGuess,
                                      @NonNull TextView tvMore,
                                      @NonNull TextView tvPullTips,
                                      @NonNull TextView tvStatus,
                                      @NonNull ViewPager2 vpCovers) {
        this.rootLayout = rootView;
        this.authorBooksLayout = clAuthorBooks;
        this.authorBooksCard = cvAuthorBooks;
        this.bookCard1 = cvBook1;
        this.bookCard2 = cvBook2;
        this.bookCard3 = cvBook3;
        this.commentCard = cvComment;
        this.addButton = fabAdd;
        this.backTopButton = fabBackTop;
        this.bookGroup1 = gpBook1;
        this.bookGroup2 = gpBook2;
        this.bookGroup3 = gpBook3;
        this.coverImage1 = ivCover1;
        this.coverImage2 = ivCover2;
        this.coverImage3 = ivCover3;
        this.titleBar = mZYTitleBar;
        this.commentButton = mbtnComment;
        this.scrollContainer = svContainer;
        this.allCommentText = tvAllComment;
        this.authorBooksText = tvAuthorBooks;
        this.bookNameText = tvBookName;
        this.bookName1Text = tvBookName1;
        this.bookName2Text = tvBookName2;
        this.bookName3Text = tvBookName3;
        this.contentText = tvContent;
        this.discountText = tvDiscount;
        this.guessText = tvGuess;
        this.moreText = tvMore;
        this.pullTipsText = tvPullTips;
        this.statusText = tvStatus;
        this.coversPager = vpCovers;
    }

    @NonNull
    public static FragmentRecommendV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root has no parent-derived layout parameters and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecommendV2Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout parameters, because attachToRoot is false. When
        // attachToParent is true, the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_recommend_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failed lookup throws while the root is already inside
        // the parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ZYShadowFrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRecommendV2Binding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each step records its ID name before testing, and a break exits this block with the
        // first missing name. Lookups after it are skipped, so one failure hides any others.
        missingId:
        {
            // This ID is snake_case, but the message reports the camelCase form "clAuthorBooks";
            // cv_author_books, the cv_book IDs, cv_comment and tv_author_books work the same way.
            id = R.id.cl_author_books;
            ConstraintLayout clAuthorBooks = rootView.findViewById(id);
            if (clAuthorBooks == null) {
                missingId = "clAuthorBooks";
                break missingId;
            }

            id = R.id.cv_author_books;
            CardView cvAuthorBooks = rootView.findViewById(id);
            if (cvAuthorBooks == null) {
                missingId = "cvAuthorBooks";
                break missingId;
            }

            // For example, if cv_book_1 is absent, the block breaks here with "cvBook1", and
            // cv_book_2 and cv_book_3 are never looked up.
            id = R.id.cv_book_1;
            CardView cvBook1 = rootView.findViewById(id);
            if (cvBook1 == null) {
                missingId = "cvBook1";
                break missingId;
            }

            id = R.id.cv_book_2;
            CardView cvBook2 = rootView.findViewById(id);
            if (cvBook2 == null) {
                missingId = "cvBook2";
                break missingId;
            }

            id = R.id.cv_book_3;
            CardView cvBook3 = rootView.findViewById(id);
            if (cvBook3 == null) {
                missingId = "cvBook3";
                break missingId;
            }

            id = R.id.cv_comment;
            CardView cvComment = rootView.findViewById(id);
            if (cvComment == null) {
                missingId = "cvComment";
                break missingId;
            }

            id = R.id.fabAdd;
            FloatingActionButton fabAdd = rootView.findViewById(id);
            if (fabAdd == null) {
                missingId = "fabAdd";
                break missingId;
            }

            id = R.id.fabBackTop;
            FloatingActionButton fabBackTop = rootView.findViewById(id);
            if (fabBackTop == null) {
                missingId = "fabBackTop";
                break missingId;
            }

            // The gpBook IDs have no underscore, unlike the cv_book IDs above. An ID edit in the
            // layout must keep each style as it is here.
            id = R.id.gpBook1;
            Group gpBook1 = rootView.findViewById(id);
            if (gpBook1 == null) {
                missingId = "gpBook1";
                break missingId;
            }

            id = R.id.gpBook2;
            Group gpBook2 = rootView.findViewById(id);
            if (gpBook2 == null) {
                missingId = "gpBook2";
                break missingId;
            }

            id = R.id.gpBook3;
            Group gpBook3 = rootView.findViewById(id);
            if (gpBook3 == null) {
                missingId = "gpBook3";
                break missingId;
            }

            id = R.id.ivCover1;
            ImageView ivCover1 = rootView.findViewById(id);
            if (ivCover1 == null) {
                missingId = "ivCover1";
                break missingId;
            }

            id = R.id.ivCover2;
            ImageView ivCover2 = rootView.findViewById(id);
            if (ivCover2 == null) {
                missingId = "ivCover2";
                break missingId;
            }

            id = R.id.ivCover3;
            ImageView ivCover3 = rootView.findViewById(id);
            if (ivCover3 == null) {
                missingId = "ivCover3";
                break missingId;
            }

            // The mZYTitleBar and svContainer IDs also appear in fragment_recommend. Since
            // findViewById searches only under rootView, each binding picks up its own layout's
            // instance.
            id = R.id.mZYTitleBar;
            ZYTitleBar mZYTitleBar = rootView.findViewById(id);
            if (mZYTitleBar == null) {
                missingId = "mZYTitleBar";
                break missingId;
            }

            id = R.id.mbtnComment;
            MaterialButton mbtnComment = rootView.findViewById(id);
            if (mbtnComment == null) {
                missingId = "mbtnComment";
                break missingId;
            }

            id = R.id.svContainer;
            NestedScrollView svContainer = rootView.findViewById(id);
            if (svContainer == null) {
                missingId = "svContainer";
                break missingId;
            }

            id = R.id.tvAllComment;
            TextView tvAllComment = rootView.findViewById(id);
            if (tvAllComment == null) {
                missingId = "tvAllComment";
                break missingId;
            }

            // The resource ID tv_author_books differs from tvAuthorBooks, the name in the message.
            // Both differ from authorBooksText, the field the view lands in.
            id = R.id.tv_author_books;
            TextView tvAuthorBooks = rootView.findViewById(id);
            if (tvAuthorBooks == null) {
                missingId = "tvAuthorBooks";
                break missingId;
            }

            id = R.id.tvBookName;
            TextView tvBookName = rootView.findViewById(id);
            if (tvBookName == null) {
                missingId = "tvBookName";
                break missingId;
            }

            id = R.id.tvBookName1;
            TextView tvBookName1 = rootView.findViewById(id);
            if (tvBookName1 == null) {
                missingId = "tvBookName1";
                break missingId;
            }

            id = R.id.tvBookName2;
            TextView tvBookName2 = rootView.findViewById(id);
            if (tvBookName2 == null) {
                missingId = "tvBookName2";
                break missingId;
            }

            id = R.id.tvBookName3;
            TextView tvBookName3 = rootView.findViewById(id);
            if (tvBookName3 == null) {
                missingId = "tvBookName3";
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                missingId = "tvContent";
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

            id = R.id.tvMore;
            TextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                missingId = "tvMore";
                break missingId;
            }

            id = R.id.tvPullTips;
            TextView tvPullTips = rootView.findViewById(id);
            if (tvPullTips == null) {
                missingId = "tvPullTips";
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                missingId = "tvStatus";
                break missingId;
            }

            // This is the last lookup. Getting past it means all thirty children were found.
            id = R.id.vpCovers;
            ViewPager2 vpCovers = rootView.findViewById(id);
            if (vpCovers == null) {
                missingId = "vpCovers";
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // ZYShadowFrameLayout, even when every child was found.
            return new FragmentRecommendV2Binding((ZYShadowFrameLayout) rootView, clAuthorBooks,
                    cvAuthorBooks, cvBook1, cvBook2, cvBook3, cvComment, fabAdd, fabBackTop, gpBook1,
                    gpBook2, gpBook3, ivCover1, ivCover2, ivCover3, mZYTitleBar, mbtnComment,
                    svContainer, tvAllComment, tvAuthorBooks, tvBookName, tvBookName1, tvBookName2,
                    tvBookName3, tvContent, tvDiscount, tvGuess, tvMore, tvPullTips, tvStatus,
                    vpCovers);
        }
        // This line runs only after a break, so missingId is always set. A layout without
        // tvPullTips, for example, fails with "Missing required view with ID: tvPullTips".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
