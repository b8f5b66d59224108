/*
 * Binds a LinearLayout-rooted dialog layout with eleven child views. These are layouts, images
 * including a ShapeableImageView, a plain line view, book name and description texts, and a skip
 * area with its time text. inflate creates the views from the layout resource and passes the root
 * to bind. bind looks up each child by id in field order, stops at the first that is absent and
 * throws with its name, and otherwise builds one holder whose final fields keep those views.
 * Callers then read or change the views through the fields, with getRoot giving the top
 * LinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class SplashCommendDialogBigLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomStartBook;

    @NonNull
    public final ImageView ivAppIcon1;

    @NonNull
    public final ShapeableImageView ivBookBg;

    @NonNull
    public final ImageView ivSpashCommend;

    /**
     * Kept as a plain View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RelativeLayout llTop;

    @NonNull
    public final LinearLayout spashCommendLayout;

    @NonNull
    public final TextView tvBookDesc;

    @NonNull
    public final TextView tvBookName;

    /**
     * This is a LinearLayout, not a TextView; the skip text itself is tvSkipTime.
     */
    @NonNull
    public final LinearLayout tvSkipLayout;

    @NonNull
    public final TextView tvSkipTime;

    /**
     * Arguments come in the same order as the fields and as the lookups in bind, its only caller
     * here. Changing one view means updating all three places.
     */
    public SplashCommendDialogBigLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomStartBook, @NonNull ImageView ivAppIcon1,
            @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivSpashCommend,
            @NonNull View line, @NonNull RelativeLayout llTop,
            @NonNull LinearLayout spashCommendLayout, @NonNull TextView tvBookDesc,
            @NonNull TextView tvBookName, @NonNull LinearLayout tvSkipLayout,
            @NonNull TextView tvSkipTime) {
        this.rootView = rootView;
        this.bottomStartBook = bottomStartBook;
        this.ivAppIcon1 = ivAppIcon1;
        this.ivBookBg = ivBookBg;
        this.ivSpashCommend = ivSpashCommend;
        this.line = line;
        this.llTop = llTop;
        this.spashCommendLayout = spashCommendLayout;
        this.tvBookDesc = tvBookDesc;
        this.tvBookName = tvBookName;
        this.tvSkipLayout = tvSkipLayout;
        this.tvSkipTime = tvSkipTime;
    }

    @NonNull
    public static SplashCommendDialogBigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached, so parent only supplies layout params. When attachToParent is
     * true the root is added by hand and parent must be non-null; the one-argument form passes
     * null and false.
     */
    @NonNull
    public static SplashCommendDialogBigLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.splash_commend_dialog_big_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashCommendDialogBigLayoutBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // missingId is set just before each lookup, so a break reports the view being sought. For
        // example, if iv_book_bg is absent, the first two views are found and the message ends in
        // ivBookBg.
        missingId: {
            missingId = "bottomStartBook";
            LinearLayout bottomStartBook = rootView.findViewById(R.id.bottom_start_book);
            if (bottomStartBook == null) {
                break missingId;
            }

            missingId = "ivAppIcon1";
            ImageView ivAppIcon1 = rootView.findViewById(R.id.iv_app_icon1);
            if (ivAppIcon1 == null) {
                break missingId;
            }

            missingId = "ivBookBg";
            ShapeableImageView ivBookBg = rootView.findViewById(R.id.iv_book_bg);
            if (ivBookBg == null) {
                break missingId;
            }

            missingId = "ivSpashCommend";
            ImageView ivSpashCommend = rootView.findViewById(R.id.iv_spash_commend);
            if (ivSpashCommend == null) {
                break missingId;
            }

            missingId = "line";
            // This uses the fully qualified R class, the same one imported above, so the id comes
            // from the same resources as the others.
            View line = rootView.findViewById(com.torbedor.read.R.id.line);
            if (line == null) {
                break missingId;
            }

            missingId = "llTop";
            RelativeLayout llTop = rootView.findViewById(R.id.ll_top);
            if (llTop == null) {
                break missingId;
            }

            missingId = "spashCommendLayout";
            LinearLayout spashCommendLayout = rootView.findViewById(R.id.spash_commend_layout);
            if (spashCommendLayout == null) {
                break missingId;
            }

            missingId = "tvBookDesc";
            TextView tvBookDesc = rootView.findViewById(R.id.tv_book_desc);
            if (tvBookDesc == null) {
                break missingId;
            }

            missingId = "tvBookName";
            TextView tvBookName = rootView.findViewById(R.id.tv_book_name);
            if (tvBookName == null) {
                break missingId;
            }

            missingId = "tvSkipLayout";
            LinearLayout tvSkipLayout = rootView.findViewById(R.id.tv_skip_layout);
            if (tvSkipLayout == null) {
                break missingId;
            }

            missingId = "tvSkipTime";
            TextView tvSkipTime = rootView.findViewById(R.id.tv_skip_time);
            if (tvSkipTime == null) {
                break missingId;
            }

            // Only reached when all eleven lookups succeed. The root cast throws
            // ClassCastException if bind was given a view that is not a LinearLayout.
            return new SplashCommendDialogBigLayoutBinding((LinearLayout) rootView, bottomStartBook,
                    ivAppIcon1, ivBookBg, ivSpashCommend, line, llTop, spashCommendLayout,
                    tvBookDesc, tvBookName, tvSkipLayout, tvSkipTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
