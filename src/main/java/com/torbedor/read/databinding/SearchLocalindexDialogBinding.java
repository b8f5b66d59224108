/*
 * Gives typed access to the search_localindex_dialog layout, whose root is a ZYShadowLinearLayout
 * holding nine looked-up children. Among them are a second ZYShadowLinearLayout for the search
 * bar, a result list and a SearchTextView prompt. inflate and its one-argument shortcut both end
 * in bind, which checks the nine ids in a fixed order and reports the first absent one. The
 * constructor stores the ten views without checks, and getRoot returns the shadow layout root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class SearchLocalindexDialogBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final Button searchToBookcityButton;

    @NonNull
    public final LinearLayout noResultLayout;

    @NonNull
    public final ZYShadowLinearLayout searchBarLayout;

    @NonNull
    public final ListView searchBooksList;

    @NonNull
    public final ThemeRelativeLayout titleLayout;

    @NonNull
    public final ImageView_EX_TH topRightButton;

    @NonNull
    public final LinearLayout topRight;

    @NonNull
    public final RelativeLayout searchBookTopContent;

    @NonNull
    public final SearchTextView promptText;

    public SearchLocalindexDialogBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull Button searchToBookcityButton, @NonNull LinearLayout noResultLayout,
            @NonNull ZYShadowLinearLayout searchBarLayout, @NonNull ListView searchBooksList,
            @NonNull ThemeRelativeLayout titleLayout, @NonNull ImageView_EX_TH topRightButton,
            @NonNull LinearLayout topRight, @NonNull RelativeLayout searchBookTopContent,
            @NonNull SearchTextView promptText) {
        this.rootView = rootView;
        this.searchToBookcityButton = searchToBookcityButton;
        this.noResultLayout = noResultLayout;
        this.searchBarLayout = searchBarLayout;
        this.searchBooksList = searchBooksList;
        this.titleLayout = titleLayout;
        this.topRightButton = topRightButton;
        this.topRight = topRight;
        this.searchBookTopContent = searchBookTopContent;
        this.promptText = promptText;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchLocalindexDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchLocalindexDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflation never attaches; the parent only lends layout params. With attachToRoot true
        // the root is added next, so a null parent there fails with NullPointerException.
        View root = inflater.inflate(R.layout.search_localindex_dialog, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchLocalindexDialogBinding bind(@NonNull View rootView) {
        // The first view not found is named in the exception below.
        String missingId;
        // The name is assigned before each lookup so that whichever find fails leaves its own
        // label for the throw below. If every view up to public_top_right is present but
        // search_book_top_content is missing, the message ends in searchBookTopContent and
        // tv_prompt is never looked up.
        missingId: {
            missingId = "btSearchToBookcity";
            Button searchToBookcityButton = rootView.findViewById(R.id.bt_search_to_bookcity);
            if (searchToBookcityButton == null) {
                break missingId;
            }

            missingId = "llNotResult";
            LinearLayout noResultLayout = rootView.findViewById(R.id.llNotResult);
            if (noResultLayout == null) {
                break missingId;
            }

            missingId = "llSearchBar";
            // findViewById is generic, so if the view with this id exists but is not a
            // ZYShadowLinearLayout, the assignment throws ClassCastException rather than breaking
            // out to the missing-view message.
            ZYShadowLinearLayout searchBarLayout = rootView.findViewById(R.id.ll_search_bar);
            if (searchBarLayout == null) {
                break missingId;
            }

            missingId = "lvSearchBooks";
            ListView searchBooksList = rootView.findViewById(R.id.lv_search_books);
            if (searchBooksList == null) {
                break missingId;
            }

            missingId = "publicTitleLayoutID";
            ThemeRelativeLayout titleLayout = rootView.findViewById(R.id.public_title_layout_ID);
            if (titleLayout == null) {
                break missingId;
            }

            missingId = "publicTopBtnR";
            ImageView_EX_TH topRightButton = rootView.findViewById(R.id.public_top_btn_r);
            if (topRightButton == null) {
                break missingId;
            }

            missingId = "publicTopRight";
            LinearLayout topRight = rootView.findViewById(R.id.public_top_right);
            if (topRight == null) {
                break missingId;
            }

            missingId = "searchBookTopContent";
            RelativeLayout searchBookTopContent = rootView.findViewById(R.id.search_book_top_content);
            if (searchBookTopContent == null) {
                break missingId;
            }

            missingId = "tvPrompt";
            // The prompt is typed as SearchTextView, while SearchLocalbookDialogBinding types its
            // tv_prompt as a plain TextView; each binding searches only its own inflated root.
            SearchTextView promptText = rootView.findViewById(R.id.tv_prompt);
            if (promptText == null) {
                break missingId;
            }

            // After all nine lookups succeed the root is cast to ZYShadowLinearLayout; a different
            // root type throws ClassCastException here.
            return new SearchLocalindexDialogBinding((ZYShadowLinearLayout) rootView, searchToBookcityButton,
                    noResultLayout, searchBarLayout, searchBooksList, titleLayout, topRightButton, topRight,
                    searchBookTopContent, promptText);
        }
        // Only a break reaches this line, with missingId set to the camelCase label of the failed
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
