/*
 * Wraps the fragment_rank_rule_booklist layout in typed references to its book list, progress bar,
 * empty-state view and rule panel, so callers need no lookups of their own. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up five child views by resource ID in
 * a fixed order and passes them, with the root cast to ConstraintLayout, to the constructor. The
 * object holds only final references and does no work after it is built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentRankRuleBooklistBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView bookList;

    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final LinearLayoutCompat rankRuleRoot;

    @NonNull
    public final ScrollView rankRuleScroll;

    /**
     * Assigns the arguments without checking them; bind is the path that ensures each one was
     * found.
     */
    public FragmentRankRuleBooklistBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RecyclerView bookList,
                                           @NonNull MaterialProgressBar mdProgress,
                                           @NonNull NoDataView noDataView,
                                           @NonNull LinearLayoutCompat rankRuleRoot,
                                           @NonNull ScrollView rankRuleScroll) {
        this.rootLayout = rootView;
        this.bookList = bookList;
        this.progressBar = mdProgress;
        this.noDataView = noDataView;
        this.rankRuleRoot = rankRuleRoot;
        this.rankRuleScroll = rankRuleScroll;
    }

    @NonNull
    public static FragmentRankRuleBooklistBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent-derived layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankRuleBooklistBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters for it, but
        // attachToRoot is false; the explicit addView below does the attaching. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_rank_rule_booklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRankRuleBooklistBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each step stores its ID name before testing the result, so a break leaves this labeled
        // block carrying the first missing name, and later views are not searched. For example, if
        // rank_rule_root is absent, the block exits with missingId "rankRuleRoot".
        missingId:
        {
            id = R.id.booklist_id;
            RecyclerView bookList = rootView.findViewById(id);
            if (bookList == null) {
                // The reported name comes from the resource ID booklist_id, not from the field
                // bookList.
                missingId = "booklistId";
                break missingId;
            }

            id = R.id.md_progress;
            MaterialProgressBar mdProgress = rootView.findViewById(id);
            if (mdProgress == null) {
                missingId = "mdProgress";
                break missingId;
            }

            id = R.id.no_data_view;
            NoDataView noDataView = rootView.findViewById(id);
            if (noDataView == null) {
                missingId = "noDataView";
                break missingId;
            }

            id = R.id.rank_rule_root;
            LinearLayoutCompat rankRuleRoot = rootView.findViewById(id);
            if (rankRuleRoot == null) {
                missingId = "rankRuleRoot";
                break missingId;
            }

            id = R.id.rank_rule_scroll;
            ScrollView rankRuleScroll = rootView.findViewById(id);
            if (rankRuleScroll == null) {
                missingId = "rankRuleScroll";
                break missingId;
            }

            // The layout's top element must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentRankRuleBooklistBinding((ConstraintLayout) rootView, bookList, mdProgress,
                    noDataView, rankRuleRoot, rankRuleScroll);
        }
        // The block ends in a return, so this line runs only after a break, and missingId is set
        // by then.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
