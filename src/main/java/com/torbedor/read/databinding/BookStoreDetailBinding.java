/*
 * Gives the book store detail screen direct references to its FrameLayout root and eleven child
 * views, so callers can reach them without repeated lookups. The two inflate methods build the
 * tree from R.layout.book_store_detail and pass its root to bind. bind can also be called on its
 * own for a tree inflated elsewhere. It finds each required child by id, stops with a
 * NullPointerException naming the first id it cannot find, and otherwise builds the binding. All
 * fields are final, so one binding refers to the same view objects for its whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTitleView;
import com.torbedor.iReader.nativeBookStore.ui.view.DownloadStatusButton;
import com.torbedor.iReader.nativeBookStore.ui.view.TagChildLinearLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class BookStoreDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind fills it by casting its argument to
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView backView;

    /**
     * When this view is absent, the error names it "bookDetailContentViewpager", taken from its id
     * rather than from this field's name.
     */
    @NonNull
    public final ZYViewPager contentViewPager;

    @NonNull
    public final DownloadStatusButton readNowButton;

    @NonNull
    public final BookDetailTitleView titleContainer;

    @NonNull
    public final TagChildLinearLayout bottomBtnContainer;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    @NonNull
    public final FrameLayout loadingProgressFl;

    @NonNull
    public final FrameLayout netErrorContainer;

    /**
     * Reported as "netErrorTv" when missing, after its id net_error_tv.
     */
    @NonNull
    public final TextView netErrorText;

    @NonNull
    public final ImageView searchView;

    @NonNull
    public final ImageView toShelfView;

    /**
     * Stores the references without checking them; only bind verifies that every view exists, so a
     * direct caller must supply all twelve itself.
     */
    public BookStoreDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView backView,
            @NonNull ZYViewPager contentViewPager, @NonNull DownloadStatusButton readNowButton,
            @NonNull BookDetailTitleView titleContainer,
            @NonNull TagChildLinearLayout bottomBtnContainer,
            @NonNull MaterialProgressBar loadingProgress, @NonNull FrameLayout loadingProgressFl,
            @NonNull FrameLayout netErrorContainer, @NonNull TextView netErrorText,
            @NonNull ImageView searchView, @NonNull ImageView toShelfView) {
        this.rootView = rootView;
        this.backView = backView;
        this.contentViewPager = contentViewPager;
        this.readNowButton = readNowButton;
        this.titleContainer = titleContainer;
        this.bottomBtnContainer = bottomBtnContainer;
        this.loadingProgress = loadingProgress;
        this.loadingProgressFl = loadingProgressFl;
        this.netErrorContainer = netErrorContainer;
        this.netErrorText = netErrorText;
        this.searchView = searchView;
        this.toShelfView = toShelfView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller adds it.
     */
    @NonNull
    public static BookStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and attach
        // is always false here so the root is added at most once, by the step below.
        View root = inflater.inflate(R.layout.book_store_detail, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a failed lookup throws while the root is already a child
        // of parent.
        return bind(root);
    }

    /**
     * Looks up the children in a fixed order inside the labeled block; the first null result
     * records its name and breaks to the throw, so later ids are not checked. For example, if
     * back_view exists but book_detail_content_viewpager does not, the search stops at the second
     * lookup and the message ends in "bookDetailContentViewpager". findViewById also matches
     * rootView itself, and a view with the right id but the wrong type throws ClassCastException
     * at the assignment instead of reaching a null check.
     */
    @NonNull
    public static BookStoreDetailBinding bind(@NonNull View rootView) {
        int id;
        String missingView;
        missingId: {
            id = R.id.back_view;
            ImageView backView = rootView.findViewById(id);
            if (backView == null) {
                missingView = "backView";
                break missingId;
            }

            id = R.id.book_detail_content_viewpager;
            ZYViewPager contentViewPager = rootView.findViewById(id);
            if (contentViewPager == null) {
                missingView = "bookDetailContentViewpager";
                break missingId;
            }

            id = R.id.book_detail_read_now;
            DownloadStatusButton readNowButton = rootView.findViewById(id);
            if (readNowButton == null) {
                missingView = "bookDetailReadNow";
                break missingId;
            }

            id = R.id.book_detail_title_container;
            BookDetailTitleView titleContainer = rootView.findViewById(id);
            if (titleContainer == null) {
                missingView = "bookDetailTitleContainer";
                break missingId;
            }

            id = R.id.bottom_btn_container;
            TagChildLinearLayout bottomBtnContainer = rootView.findViewById(id);
            if (bottomBtnContainer == null) {
                missingView = "bottomBtnContainer";
                break missingId;
            }

            id = R.id.loading_progress;
            MaterialProgressBar loadingProgress = rootView.findViewById(id);
            if (loadingProgress == null) {
                missingView = "loadingProgress";
                break missingId;
            }

            id = R.id.loading_progress_fl;
            FrameLayout loadingProgressFl = rootView.findViewById(id);
            if (loadingProgressFl == null) {
                missingView = "loadingProgressFl";
                break missingId;
            }

            id = R.id.net_error_container;
            FrameLayout netErrorContainer = rootView.findViewById(id);
            if (netErrorContainer == null) {
                missingView = "netErrorContainer";
                break missingId;
            }

            id = R.id.net_error_tv;
            TextView netErrorText = rootView.findViewById(id);
            if (netErrorText == null) {
                missingView = "netErrorTv";
                break missingId;
            }

            id = R.id.search_view;
            ImageView searchView = rootView.findViewById(id);
            if (searchView == null) {
                missingView = "searchView";
                break missingId;
            }

            id = R.id.to_shelf_view;
            ImageView toShelfView = rootView.findViewById(id);
            if (toShelfView == null) {
                missingView = "toShelfView";
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new BookStoreDetailBinding((FrameLayout) rootView, backView, contentViewPager,
                    readNowButton, titleContainer, bottomBtnContainer, loadingProgress,
                    loadingProgressFl, netErrorContainer, netErrorText, searchView, toShelfView);
        }
        // Reachable only through a break, so missingView has always been set here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
