/*
 * Gives typed references to the views of the reader_book_detail layout, so callers reach them
 * without repeated lookups. A caller either passes an inflater and a parent to inflate, which
 * inflates the layout into that parent and then binds the parent, or passes an existing view tree
 * to bind directly. bind looks up thirty ids in a fixed order and stops at the first one it cannot
 * find, throwing with that view's name. It calls the constructor only when every lookup has
 * returned a view, so an instance never holds a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * it found; a changed tree needs a fresh bind call.
 */
public final class ReaderBookDetailBinding implements ViewBinding {
    /**
     * Holds the view that bind received; after inflate this is the caller's parent, not a view
     * created by the layout, because the layout is attached into the parent and the parent is then
     * bound.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView addToBookshelf;

    @NonNull
    public final AppCompatTextView copyright;

    /**
     * A ConstraintLayout Group refers to other views by id, so visibility set on it applies to
     * each referenced view rather than to a view of its own.
     */
    @NonNull
    public final Group coverGroup;

    @NonNull
    public final Group descriptionExpend;

    @NonNull
    public final AppCompatImageView expendArrow;

    @NonNull
    public final View expendGra;

    @NonNull
    public final LinearLayoutCompat flowTags;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final MaterialProgressBar mdProgress;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final ConstraintLayout rankIdRoot;

    @NonNull
    public final LinearLayoutCompat rankIdRootLeft;

    @NonNull
    public final AppCompatTextView rankNum;

    @NonNull
    public final AppCompatTextView rankType;

    @NonNull
    public final Group reviewGroup;

    /**
     * Layer is a ConstraintLayout helper that moves, scales or rotates its referenced views
     * together; bind looks it up like any other view.
     */
    @NonNull
    public final Layer reviewLayer;

    @NonNull
    public final AppCompatTextView reviewer;

    @NonNull
    public final ConstraintLayout reviewsIdRoot;

    @NonNull
    public final AppCompatTextView score;

    @NonNull
    public final LinearLayoutCompat summaryDivider;

    @NonNull
    public final Group summaryGroup;

    @NonNull
    public final Layer summaryLayer;

    @NonNull
    public final AppCompatTextView tvAuthor;

    @NonNull
    public final AppCompatTextView tvBookName;

    @NonNull
    public final AppCompatTextView tvChapterTip;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvSummary;

    @NonNull
    public final ConstraintLayout viewIdRoot;

    @NonNull
    public final AppCompatTextView views;

    @NonNull
    public final AppCompatTextView viewsCount;

    /**
     * Stores the arguments exactly as given and checks none of them; bind is the path that ensures
     * each one is non-null, so a direct caller must supply all thirty views.
     */
    public ReaderBookDetailBinding(@NonNull View rootView,
            @NonNull AppCompatTextView addToBookshelf, @NonNull AppCompatTextView copyright,
            @NonNull Group coverGroup, @NonNull Group descriptionExpend,
            @NonNull AppCompatImageView expendArrow, @NonNull View expendGra,
            @NonNull LinearLayoutCompat flowTags, @NonNull ShapeableImageView ivCover,
            @NonNull MaterialProgressBar mdProgress, @NonNull NoDataView noDataView,
            @NonNull ConstraintLayout rankIdRoot,
            @NonNull LinearLayoutCompat rankIdRootLeft, @NonNull AppCompatTextView rankNum,
            @NonNull AppCompatTextView rankType, @NonNull Group reviewGroup,
            @NonNull Layer reviewLayer, @NonNull AppCompatTextView reviewer,
            @NonNull ConstraintLayout reviewsIdRoot, @NonNull AppCompatTextView score,
            @NonNull LinearLayoutCompat summaryDivider, @NonNull Group summaryGroup,
            @NonNull Layer summaryLayer, @NonNull AppCompatTextView tvAuthor,
            @NonNull AppCompatTextView tvBookName, @NonNull AppCompatTextView tvChapterTip,
            @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSummary,
            @NonNull ConstraintLayout viewIdRoot, @NonNull AppCompatTextView views,
            @NonNull AppCompatTextView viewsCount) {
        this.rootView = rootView;
        this.addToBookshelf = addToBookshelf;
        this.copyright = copyright;
        this.coverGroup = coverGroup;
        this.descriptionExpend = descriptionExpend;
        this.expendArrow = expendArrow;
        this.expendGra = expendGra;
        this.flowTags = flowTags;
        this.ivCover = ivCover;
        this.mdProgress = mdProgress;
        this.noDataView = noDataView;
        this.rankIdRoot = rankIdRoot;
        this.rankIdRootLeft = rankIdRootLeft;
        this.rankNum = rankNum;
        this.rankType = rankType;
        this.reviewGroup = reviewGroup;
        this.reviewLayer = reviewLayer;
        this.reviewer = reviewer;
        this.reviewsIdRoot = reviewsIdRoot;
        this.score = score;
        this.summaryDivider = summaryDivider;
        this.summaryGroup = summaryGroup;
        this.summaryLayer = summaryLayer;
        this.tvAuthor = tvAuthor;
        this.tvBookName = tvBookName;
        this.tvChapterTip = tvChapterTip;
        this.tvDescription = tvDescription;
        this.tvSummary = tvSummary;
        this.viewIdRoot = viewIdRoot;
        this.views = views;
        this.viewsCount = viewsCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent is required because the layout is inflated straight into it, and the binding is
     * then built by searching that whole parent.
     */
    @NonNull
    public static ReaderBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here, with the
        // argument's name, before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument inflate attaches the new views to the parent and
        // returns the parent, so the result is not needed here.
        inflater.inflate(R.layout.reader_book_detail, parent);
        // The search starts at the parent, and findViewById returns the first match it meets, so a
        // view already in the parent with one of these ids may be found instead of the newly
        // inflated one.
        return bind(parent);
    }

    /**
     * Searches rootView and all its descendants at any depth. Each result is cast to the declared
     * type, so an id that sits on a view of another class fails with ClassCastException, not with
     * the missing-view error.
     */
    @NonNull
    public static ReaderBookDetailBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup so the error can report the missing one.
        String missingId;
        // Any break jumps past the return straight to the throw, so reaching the constructor call
        // means all thirty lookups returned a view.
        missingId: {
            missingId = "addToBookshelf";
            AppCompatTextView addToBookshelf = rootView.findViewById(R.id.add_to_bookshelf);
            if (addToBookshelf == null) {
                break missingId;
            }

            missingId = "copyright";
            AppCompatTextView copyright = rootView.findViewById(R.id.copyright);
            if (copyright == null) {
                break missingId;
            }

            missingId = "coverGroup";
            Group coverGroup = rootView.findViewById(R.id.cover_group);
            if (coverGroup == null) {
                break missingId;
            }

            missingId = "descriptionExpend";
            Group descriptionExpend = rootView.findViewById(R.id.description_expend);
            if (descriptionExpend == null) {
                break missingId;
            }

            missingId = "expendArrow";
            AppCompatImageView expendArrow = rootView.findViewById(R.id.expend_arrow);
            if (expendArrow == null) {
                break missingId;
            }

            missingId = "expendGra";
            // Declared as plain View, so whatever view carries this id is accepted without a
            // narrower cast.
            View expendGra = rootView.findViewById(R.id.expend_gra);
            if (expendGra == null) {
                break missingId;
            }

            missingId = "flowTags";
            LinearLayoutCompat flowTags = rootView.findViewById(R.id.flow_tags);
            if (flowTags == null) {
                break missingId;
            }

            missingId = "ivCover";
            // This id comes from R.id, while most views here use R.id. The land binding looks
            // up the same two ids from R.id, so both layouts share them.
            ShapeableImageView ivCover = rootView.findViewById(R.id.iv_cover);
            if (ivCover == null) {
                break missingId;
            }

            missingId = "mdProgress";
            MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
            if (mdProgress == null) {
                break missingId;
            }

            missingId = "noDataView";
            NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
            if (noDataView == null) {
                break missingId;
            }

            missingId = "rankIdRoot";
            ConstraintLayout rankIdRoot = rootView.findViewById(R.id.rank_id_root);
            if (rankIdRoot == null) {
                break missingId;
            }

            missingId = "rankIdRootLeft";
            LinearLayoutCompat rankIdRootLeft = rootView.findViewById(R.id.rank_id_root_left);
            if (rankIdRootLeft == null) {
                break missingId;
            }

            // For example, if the tree lacks rank_num, the first twelve lookups succeed, missingId
            // becomes "rankNum" here, the break follows, and the message reads "Missing required
            // view with ID: rankNum"; the later views are never searched.
            missingId = "rankNum";
            AppCompatTextView rankNum = rootView.findViewById(R.id.rank_num);
            if (rankNum == null) {
                break missingId;
            }

            missingId = "rankType";
            AppCompatTextView rankType = rootView.findViewById(R.id.rank_type);
            if (rankType == null) {
                break missingId;
            }

            missingId = "reviewGroup";
            Group reviewGroup = rootView.findViewById(R.id.review_group);
            if (reviewGroup == null) {
                break missingId;
            }

            missingId = "reviewLayer";
            Layer reviewLayer = rootView.findViewById(R.id.review_layer);
            if (reviewLayer == null) {
                break missingId;
            }

            missingId = "reviewer";
            AppCompatTextView reviewer = rootView.findViewById(R.id.reviewer);
            if (reviewer == null) {
                break missingId;
            }

            missingId = "reviewsIdRoot";
            ConstraintLayout reviewsIdRoot = rootView.findViewById(R.id.reviews_id_root);
            if (reviewsIdRoot == null) {
                break missingId;
            }

            missingId = "score";
            AppCompatTextView score = rootView.findViewById(R.id.score);
            if (score == null) {
                break missingId;
            }

            missingId = "summaryDivider";
            LinearLayoutCompat summaryDivider = rootView.findViewById(R.id.summary_divider);
            if (summaryDivider == null) {
                break missingId;
            }

            missingId = "summaryGroup";
            Group summaryGroup = rootView.findViewById(R.id.summary_group);
            if (summaryGroup == null) {
                break missingId;
            }

            missingId = "summaryLayer";
            Layer summaryLayer = rootView.findViewById(R.id.summary_layer);
            if (summaryLayer == null) {
                break missingId;
            }

            missingId = "tvAuthor";
            AppCompatTextView tvAuthor = rootView.findViewById(R.id.tv_author);
            if (tvAuthor == null) {
                break missingId;
            }

            missingId = "tvBookName";
            // Also read from R.id, matching the land layout, unlike its neighbours in R.id.
            AppCompatTextView tvBookName = rootView.findViewById(R.id.tv_book_name);
            if (tvBookName == null) {
                break missingId;
            }

            missingId = "tvChapterTip";
            AppCompatTextView tvChapterTip = rootView.findViewById(R.id.tv_chapter_tip);
            if (tvChapterTip == null) {
                break missingId;
            }

            missingId = "tvDescription";
            AppCompatTextView tvDescription = rootView.findViewById(R.id.tv_description);
            if (tvDescription == null) {
                break missingId;
            }

            missingId = "tvSummary";
            AppCompatTextView tvSummary = rootView.findViewById(R.id.tv_summary);
            if (tvSummary == null) {
                break missingId;
            }

            missingId = "viewIdRoot";
            ConstraintLayout viewIdRoot = rootView.findViewById(R.id.view_id_root);
            if (viewIdRoot == null) {
                break missingId;
            }

            missingId = "views";
            AppCompatTextView views = rootView.findViewById(R.id.views);
            if (views == null) {
                break missingId;
            }

            missingId = "viewsCount";
            // This is the last lookup; once it succeeds no break remains, and control falls
            // through to building the binding.
            AppCompatTextView viewsCount = rootView.findViewById(R.id.views_count);
            if (viewsCount == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order; many share the type
            // AppCompatTextView, so swapping two of them would still compile but would wire fields
            // to the wrong views.
            return new ReaderBookDetailBinding(rootView, addToBookshelf, copyright, coverGroup,
                    descriptionExpend, expendArrow, expendGra, flowTags, ivCover, mdProgress,
                    noDataView, rankIdRoot, rankIdRootLeft, rankNum, rankType, reviewGroup,
                    reviewLayer, reviewer, reviewsIdRoot, score, summaryDivider, summaryGroup,
                    summaryLayer, tvAuthor, tvBookName, tvChapterTip, tvDescription, tvSummary,
                    viewIdRoot, views, viewsCount);
        }
        // Reached only through a break, so missingId holds the name assigned just before the
        // failed lookup; the message uses the field name, such as "rankIdRootLeft", not the
        // resource name rank_id_root_left.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
