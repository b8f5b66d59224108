/*
 * Binds the book detail header layout, R.layout.book_store_detail_head_layout, exposing its
 * LinearLayout root and twenty-two child views: cover images, title, author, price, rating, count
 * and status texts, action buttons, a tab strip and a view stub. inflate builds the tree and
 * passes its root to bind, which checks every id in a fixed order. bind builds the binding only
 * when all are found; otherwise it throws a NullPointerException naming the first missing id. The
 * fields are final, so a binding always points at the views it was built with.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTopContainer;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.read.R;

public final class BookStoreDetailHeadLayoutBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout. This is a separate field from
     * headerRootLayout, which is found by its own id.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under book_author_tv and reported as "bookAuthorTv" when missing.
     */
    @NonNull
    public final TextView authorText;

    @NonNull
    public final MaterialButton addBookshelfButton;

    @NonNull
    public final MaterialButton buyButton;

    @NonNull
    public final TabLayout contentTabLayout;

    /**
     * Typed as ShadowBookCoverImageView; a view carrying book_detail_cover with another type makes
     * bind throw ClassCastException rather than the missing-view NullPointerException.
     */
    @NonNull
    public final ShadowBookCoverImageView coverImage;

    @NonNull
    public final ImageView cover18Image;

    @NonNull
    public final ImageView cover19Image;

    @NonNull
    public final FrameLayout coverContainer;

    /**
     * findViewById also tests the root itself, so this can be the same object as rootView when the
     * root carries book_detail_header_root_layout.
     */
    @NonNull
    public final LinearLayout headerRootLayout;

    @NonNull
    public final BottomLineLinearLayout tabContainer;

    /**
     * Found under book_detail_top_rl, and reported as "bookDetailTopRl" when missing.
     */
    @NonNull
    public final BookDetailTopContainer topContainer;

    @NonNull
    public final TextView nameText;

    /**
     * priceText and bottomPriceText come from two distinct ids, book_price_tv and
     * book_price_tv_bottom, and both must be present for bind to succeed.
     */
    @NonNull
    public final DiscountPriceTextView priceText;

    @NonNull
    public final DiscountPriceTextView bottomPriceText;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView timeText;

    /**
     * Found under book_txt_count_tv, so a missing view is reported as "bookTxtCountTv".
     */
    @NonNull
    public final TextView wordCountText;

    @NonNull
    public final TextView updateStatusText;

    @NonNull
    public final LinearLayout authorLine;

    @NonNull
    public final LinearLayout authorLineBottom;

    /**
     * ViewStub.inflate() removes the stub from its parent and puts the inflated view in its place.
     * After that, a lookup of this id on the same tree no longer returns a ViewStub, so bind has
     * to run on the tree before the stub is inflated.
     */
    @NonNull
    public final ViewStub forbidCoverViewStub;

    @NonNull
    public final TextView scoreText;

    /**
     * Assigns all twenty-three references without checks; only bind verifies them, so a direct
     * caller must pass every view itself.
     */
    public BookStoreDetailHeadLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView authorText, @NonNull MaterialButton addBookshelfButton,
            @NonNull MaterialButton buyButton, @NonNull TabLayout contentTabLayout,
            @NonNull ShadowBookCoverImageView coverImage, @NonNull ImageView cover18Image,
            @NonNull ImageView cover19Image, @NonNull FrameLayout coverContainer,
            @NonNull LinearLayout headerRootLayout,
            @NonNull BottomLineLinearLayout tabContainer, @NonNull BookDetailTopContainer topContainer,
            @NonNull TextView nameText, @NonNull DiscountPriceTextView priceText,
            @NonNull DiscountPriceTextView bottomPriceText, @NonNull RatingBar ratingBar,
            @NonNull TextView timeText, @NonNull TextView wordCountText,
            @NonNull TextView updateStatusText, @NonNull LinearLayout authorLine,
            @NonNull LinearLayout authorLineBottom, @NonNull ViewStub forbidCoverViewStub,
            @NonNull TextView scoreText) {
        this.rootView = rootView;
        this.authorText = authorText;
        this.addBookshelfButton = addBookshelfButton;
        this.buyButton = buyButton;
        this.contentTabLayout = contentTabLayout;
        this.coverImage = coverImage;
        this.cover18Image = cover18Image;
        this.cover19Image = cover19Image;
        this.coverContainer = coverContainer;
        this.headerRootLayout = headerRootLayout;
        this.tabContainer = tabContainer;
        this.topContainer = topContainer;
        this.nameText = nameText;
        this.priceText = priceText;
        this.bottomPriceText = bottomPriceText;
        this.ratingBar = ratingBar;
        this.timeText = timeText;
        this.wordCountText = wordCountText;
        this.updateStatusText = updateStatusText;
        this.authorLine = authorLine;
        this.authorLineBottom = authorLineBottom;
        this.forbidCoverViewStub = forbidCoverViewStub;
        this.scoreText = scoreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no container layout params and is left unattached for the
     * caller to place.
     */
    @NonNull
    public static BookStoreDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attach is kept false so the root is
        // added once, below, and not twice.
        View root = inflater.inflate(R.layout.book_store_detail_head_layout, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the twenty-two ids in the order shown; the first null lookup stores its id-based name
     * and breaks out of the block. For example, if both book_ratingbar and tv_book_score are
     * missing, the message ends in "bookRatingbar" because the rating bar is checked earlier and
     * the score text is never looked up.
     */
    @NonNull
    public static BookStoreDetailHeadLayoutBinding bind(@NonNull View rootView) {
        int id;
        String missingView;
        missingId: {
            // Error names come from the ids, not the fields, so a missing authorText appears as
            // "bookAuthorTv".
            id = R.id.book_author_tv;
            TextView authorText = rootView.findViewById(id);
            if (authorText == null) {
                missingView = "bookAuthorTv";
                break missingId;
            }

            id = R.id.book_detail_add_bookshelf;
            MaterialButton addBookshelfButton = rootView.findViewById(id);
            if (addBookshelfButton == null) {
                missingView = "bookDetailAddBookshelf";
                break missingId;
            }

            id = R.id.book_detail_buy;
            MaterialButton buyButton = rootView.findViewById(id);
            if (buyButton == null) {
                missingView = "bookDetailBuy";
                break missingId;
            }

            id = R.id.book_detail_content_tab_layout;
            TabLayout contentTabLayout = rootView.findViewById(id);
            if (contentTabLayout == null) {
                missingView = "bookDetailContentTabLayout";
                break missingId;
            }

            id = R.id.book_detail_cover;
            ShadowBookCoverImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                missingView = "bookDetailCover";
                break missingId;
            }

            id = R.id.book_detail_cover_18;
            ImageView cover18Image = rootView.findViewById(id);
            if (cover18Image == null) {
                missingView = "bookDetailCover18";
                break missingId;
            }

            id = R.id.book_detail_cover_19;
            ImageView cover19Image = rootView.findViewById(id);
            if (cover19Image == null) {
                missingView = "bookDetailCover19";
                break missingId;
            }

            id = R.id.book_detail_cover_container;
            FrameLayout coverContainer = rootView.findViewById(id);
            if (coverContainer == null) {
                missingView = "bookDetailCoverContainer";
                break missingId;
            }

            id = R.id.book_detail_header_root_layout;
            LinearLayout headerRootLayout = rootView.findViewById(id);
            if (headerRootLayout == null) {
                missingView = "bookDetailHeaderRootLayout";
                break missingId;
            }

            id = R.id.book_detail_tab_container;
            BottomLineLinearLayout tabContainer = rootView.findViewById(id);
            if (tabContainer == null) {
                missingView = "bookDetailTabContainer";
                break missingId;
            }

            id = R.id.book_detail_top_rl;
            BookDetailTopContainer topContainer = rootView.findViewById(id);
            if (topContainer == null) {
                missingView = "bookDetailTopRl";
                break missingId;
            }

            id = R.id.book_name_tv;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                missingView = "bookNameTv";
                break missingId;
            }

            id = R.id.book_price_tv;
            DiscountPriceTextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                missingView = "bookPriceTv";
                break missingId;
            }

            id = R.id.book_price_tv_bottom;
            DiscountPriceTextView bottomPriceText = rootView.findViewById(id);
            if (bottomPriceText == null) {
                missingView = "bookPriceTvBottom";
                break missingId;
            }

            id = R.id.book_ratingbar;
            RatingBar ratingBar = rootView.findViewById(id);
            if (ratingBar == null) {
                missingView = "bookRatingbar";
                break missingId;
            }

            id = R.id.book_time_tv;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                missingView = "bookTimeTv";
                break missingId;
            }

            id = R.id.book_txt_count_tv;
            TextView wordCountText = rootView.findViewById(id);
            if (wordCountText == null) {
                missingView = "bookTxtCountTv";
                break missingId;
            }

            id = R.id.book_update_status;
            TextView updateStatusText = rootView.findViewById(id);
            if (updateStatusText == null) {
                missingView = "bookUpdateStatus";
                break missingId;
            }

            id = R.id.ll_author_line;
            LinearLayout authorLine = rootView.findViewById(id);
            if (authorLine == null) {
                missingView = "llAuthorLine";
                break missingId;
            }

            id = R.id.ll_author_line_bottom;
            LinearLayout authorLineBottom = rootView.findViewById(id);
            if (authorLineBottom == null) {
                missingView = "llAuthorLineBottom";
                break missingId;
            }

            // Fails with ClassCastException if the stub was already inflated and its replacement
            // kept this id; otherwise a missing stub gives the usual NullPointerException.
            id = R.id.nineteen_forbid_cover_view_stub;
            ViewStub forbidCoverViewStub = rootView.findViewById(id);
            if (forbidCoverViewStub == null) {
                missingView = "nineteenForbidCoverViewStub";
                break missingId;
            }

            id = R.id.tv_book_score;
            TextView scoreText = rootView.findViewById(id);
            if (scoreText == null) {
                missingView = "tvBookScore";
                break missingId;
            }

            // Reached only when every lookup succeeds; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new BookStoreDetailHeadLayoutBinding((LinearLayout) rootView, authorText,
                    addBookshelfButton, buyButton, contentTabLayout, coverImage, cover18Image,
                    cover19Image, coverContainer, headerRootLayout, tabContainer, topContainer,
                    nameText, priceText, bottomPriceText, ratingBar, timeText, wordCountText,
                    updateStatusText, authorLine, authorLineBottom, forbidCoverViewStub, scoreText);
        }
        // Reachable only through a break, so missingView always holds a name here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
