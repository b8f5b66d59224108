/*
 * Gives typed access to the fourteen views of the search_localbook_dialog layout: a LinearLayout
 * root plus thirteen children, including the search field, the result list, the no-match layout
 * and the title bar. Both inflate overloads inflate the layout detached, optionally add it to the
 * given parent, and hand the root to bind. bind finds the thirteen children by id one after
 * another and stops at the first absent one. Only then does it cast the root and call the
 * constructor, which stores the views unchanged in its final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.read.R;

public final class SearchLocalbookDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button dismissButton;

    @NonNull
    public final Button searchToBookcityButton;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageView_EX_TH backButton;

    @NonNull
    public final ImageView scanButton;

    @NonNull
    public final ImageView searchIconButton;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout searchBarLayout;

    @NonNull
    public final ListView searchBooksList;

    @NonNull
    public final RelativeLayout noMatchLayout;

    @NonNull
    public final ThemeRelativeLayout searchBackgroundLayout;

    @NonNull
    public final ThemeLinearLayout titleBarLayout;

    @NonNull
    public final TextView promptText;

    /**
     * Arguments arrive in the order bind looks the views up, with the root first; the constructor
     * checks nothing, so a direct caller must supply non-null views itself.
     */
    public SearchLocalbookDialogBinding(@NonNull LinearLayout rootView, @NonNull Button dismissButton,
            @NonNull Button searchToBookcityButton, @NonNull EditText searchEditText,
            @NonNull ImageView_EX_TH backButton, @NonNull ImageView scanButton,
            @NonNull ImageView searchIconButton, @NonNull View line,
            @NonNull LinearLayout searchBarLayout, @NonNull ListView searchBooksList,
            @NonNull RelativeLayout noMatchLayout, @NonNull ThemeRelativeLayout searchBackgroundLayout,
            @NonNull ThemeLinearLayout titleBarLayout, @NonNull TextView promptText) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
        this.searchToBookcityButton = searchToBookcityButton;
        this.searchEditText = searchEditText;
        this.backButton = backButton;
        this.scanButton = scanButton;
        this.searchIconButton = searchIconButton;
        this.line = line;
        this.searchBarLayout = searchBarLayout;
        this.searchBooksList = searchBooksList;
        this.noMatchLayout = noMatchLayout;
        this.searchBackgroundLayout = searchBackgroundLayout;
        this.titleBarLayout = titleBarLayout;
        this.promptText = promptText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchLocalbookDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent supplies layout params, and the
        // returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchLocalbookDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater never attaches; the parent only provides layout params. If attachToRoot is
        // true the root is added below, which requires a non-null parent, otherwise addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.search_localbook_dialog, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        // bind receives the inflated root itself, not the parent, so its search and cast apply to
        // this layout even when it has just been added to a parent.
        return bind(root);
    }

    @NonNull
    public static SearchLocalbookDialogBinding bind(@NonNull View rootView) {
        // The first view not found is named in the exception below.
        String missingId;
        // The labeled block turns every failed lookup into a jump to the single throw after it;
        // only a complete set of thirteen views reaches the return. The lookup order fixes which
        // name is reported when several views are absent: with both bt_dismiss and et_search gone,
        // the message names btDismiss.
        missingId: {
            missingId = "btDismiss";
            Button dismissButton = rootView.findViewById(R.id.bt_dismiss);
            if (dismissButton == null) {
                break missingId;
            }

            missingId = "btSearchToBookcity";
            Button searchToBookcityButton = rootView.findViewById(R.id.bt_search_to_bookcity);
            if (searchToBookcityButton == null) {
                break missingId;
            }

            missingId = "etSearch";
            EditText searchEditText = rootView.findViewById(R.id.et_search);
            if (searchEditText == null) {
                break missingId;
            }

            missingId = "ibtnBack";
            ImageView_EX_TH backButton = rootView.findViewById(R.id.ibtn_back);
            if (backButton == null) {
                break missingId;
            }

            missingId = "ibtnScan";
            ImageView scanButton = rootView.findViewById(R.id.ibtn_scan);
            if (scanButton == null) {
                break missingId;
            }

            missingId = "ibtnSearchIcon";
            ImageView searchIconButton = rootView.findViewById(R.id.ibtn_search_icon);
            if (searchIconButton == null) {
                break missingId;
            }

            // This lookup goes through the fully qualified com.torbedor.read.R, the same class
            // imported at the top, so R.id.line here resolves like the other ids.
            missingId = "line";
            // This id comes from com.ironsource.sdk.mediation.R, not com.torbedor.read.R. Changing
            // the line id in this app's resources alone does not change this lookup.
            View line = rootView.findViewById(com.torbedor.read.R.id.line);
            if (line == null) {
                break missingId;
            }

            missingId = "llSearchBar";
            LinearLayout searchBarLayout = rootView.findViewById(R.id.ll_search_bar);
            if (searchBarLayout == null) {
                break missingId;
            }

            missingId = "lvSearchBooks";
            ListView searchBooksList = rootView.findViewById(R.id.lv_search_books);
            if (searchBooksList == null) {
                break missingId;
            }

            missingId = "rlSearchNomatch";
            RelativeLayout noMatchLayout = rootView.findViewById(R.id.rl_search_nomatch);
            if (noMatchLayout == null) {
                break missingId;
            }

            missingId = "searchBgID";
            ThemeRelativeLayout searchBackgroundLayout = rootView.findViewById(R.id.search_bg_ID);
            if (searchBackgroundLayout == null) {
                break missingId;
            }

            missingId = "searchTitlebar";
            ThemeLinearLayout titleBarLayout = rootView.findViewById(R.id.search_titlebar);
            if (titleBarLayout == null) {
                break missingId;
            }

            missingId = "tvPrompt";
            TextView promptText = rootView.findViewById(R.id.tv_prompt);
            if (promptText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups; a root of another
            // type fails with ClassCastException instead of the missing-view message.
            return new SearchLocalbookDialogBinding((LinearLayout) rootView, dismissButton, searchToBookcityButton,
                    searchEditText, backButton, scanButton, searchIconButton, line, searchBarLayout, searchBooksList,
                    noMatchLayout, searchBackgroundLayout, titleBarLayout, promptText);
        }
        // Reached only through a break; missingId then holds the camelCase name set just before
        // the failing lookup, not the resource id itself, for example ibtnScan for ibtn_scan.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
