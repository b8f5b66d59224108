/*
 * Captures the title bar, view pager, two text labels and three linear layouts of one inflated
 * book-list screen. Callers reach the views through the final fields after inflate or bind
 * returns. bind resolves all seven children in declaration order and refuses to build a partial
 * binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

/**
 * Every field is final and set once in the constructor, so the binding reflects the view tree as
 * it was at bind time.
 */
public final class MyBooklistBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView collectText;

    @NonNull
    public final LinearLayout indicatorCollect;

    @NonNull
    public final LinearLayout indicatorMy;

    @NonNull
    public final ZYViewPager myBooklistViewPager;

    @NonNull
    public final TextView myText;

    @NonNull
    public final ZYTitleBar publicTitle;

    @NonNull
    public final LinearLayout themellSkinAndFont;

    public MyBooklistBinding(@NonNull LinearLayout rootView, @NonNull TextView collectText,
            @NonNull LinearLayout indicatorCollect, @NonNull LinearLayout indicatorMy,
            @NonNull ZYViewPager myBooklistViewPager, @NonNull TextView myText,
            @NonNull ZYTitleBar publicTitle, @NonNull LinearLayout themellSkinAndFont) {
        this.rootView = rootView;
        this.collectText = collectText;
        this.indicatorCollect = indicatorCollect;
        this.indicatorMy = indicatorMy;
        this.myBooklistViewPager = myBooklistViewPager;
        this.myText = myText;
        this.publicTitle = publicTitle;
        this.themellSkinAndFont = themellSkinAndFont;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyBooklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyBooklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false or a null parent the root stays detached, and the caller must
        // add getRoot to a container. With true, the parent must be non-null.
        View root = inflater.inflate(R.layout.my_booklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyBooklistBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name so a missing one can be reported.
        int id;
        String missingName;
        // missingName is overwritten just before each lookup, so when a break jumps out it always
        // names the view whose lookup just failed.
        missingId: {
            id = R.id.collect_text;
            missingName = "collectText";
            TextView collectText = (TextView) rootView.findViewById(id);
            if (collectText == null) {
                break missingId;
            }

            id = R.id.indicator_collect;
            missingName = "indicatorCollect";
            LinearLayout indicatorCollect = (LinearLayout) rootView.findViewById(id);
            if (indicatorCollect == null) {
                break missingId;
            }

            id = R.id.indicator_my;
            missingName = "indicatorMy";
            LinearLayout indicatorMy = (LinearLayout) rootView.findViewById(id);
            if (indicatorMy == null) {
                break missingId;
            }

            id = R.id.my_booklist_view_pager;
            missingName = "myBooklistViewPager";
            // The cast is unchecked until run time: a view with this ID that is not a ZYViewPager
            // throws ClassCastException instead of the missing-view error.
            ZYViewPager myBooklistViewPager = (ZYViewPager) rootView.findViewById(id);
            if (myBooklistViewPager == null) {
                break missingId;
            }

            id = R.id.my_text;
            missingName = "myText";
            TextView myText = (TextView) rootView.findViewById(id);
            if (myText == null) {
                break missingId;
            }

            id = R.id.public_title;
            missingName = "publicTitle";
            ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(id);
            if (publicTitle == null) {
                break missingId;
            }

            id = R.id.themell_skin_and_font;
            missingName = "themellSkinAndFont";
            LinearLayout themellSkinAndFont = (LinearLayout) rootView.findViewById(id);
            if (themellSkinAndFont == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned non-null. The root must be a
            // LinearLayout for this cast to succeed.
            return new MyBooklistBinding((LinearLayout) rootView, collectText, indicatorCollect,
                    indicatorMy, myBooklistViewPager, myText, publicTitle, themellSkinAndFont);
        }
        // For example, if only publicTitle and themellSkinAndFont are missing, the loop stops at
        // publicTitle and the message ends in "publicTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
