/*
 * Binds the push_style_smallpic layout: a RelativeLayout root with two ImageViews, an icon and a
 * background, plus title, content and time TextViews. The inflate overloads create the view tree
 * and pass it to bind, which resolves the five children by id one after another and fails on the
 * first that is absent. The binding keeps only references; it never changes the views, so all
 * setup is left to the caller.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PushStyleSmallpicBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSmallpicBg;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    public PushStyleSmallpicBinding(@NonNull RelativeLayout root, @NonNull ImageView ivIcon,
            @NonNull ImageView ivSmallpicBg, @NonNull TextView tvContent, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.ivSmallpicBg = ivSmallpicBg;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PushStyleSmallpicBinding inflate(@NonNull LayoutInflater inflater) {
        // A shortcut that gives the root no parent, no layout params from a container and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PushStyleSmallpicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; parent, when given, is used only so the root's layout
        // attributes can be turned into params for that container.
        View root = inflater.inflate(R.layout.push_style_smallpic, parent, false);
        // attachToParent with a null parent fails at addView with a NullPointerException, so the
        // flag needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PushStyleSmallpicBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String missingId;
        // The labeled block works as a single exit point: every failed lookup breaks out to the
        // throw below with missingId naming the field in camelCase, not the layout id; a missing
        // iv_smallpic_bg is reported as "ivSmallpicBg".
        missingId: {
            missingId = "ivIcon";
            ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            missingId = "ivSmallpicBg";
            ImageView ivSmallpicBg = rootView.findViewById(R.id.iv_smallpic_bg);
            if (ivSmallpicBg == null) {
                break missingId;
            }

            missingId = "tvContent";
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            missingId = "tvTime";
            TextView tvTime = rootView.findViewById(R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Only built after all five children were found; the cast requires the inflated root
            // to be a RelativeLayout.
            return new PushStyleSmallpicBinding((RelativeLayout) rootView, ivIcon, ivSmallpicBg,
                    tvContent, tvTime, tvTitle);
        }
        // Runs only after a break, so missingId always holds the name of the lookup that returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
