/*
 * Binds the push_style_smallpic_with_btn layout: a RelativeLayout root with an action Button, an
 * icon and a background ImageView, and title and content TextViews. Unlike the plain small-picture
 * binding, it has no time view and requires the button. The inflate overloads create the tree and
 * delegate to bind, which checks the five children in a set order and either returns a full
 * binding or throws naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PushStyleSmallpicWithBtnBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSmallpicBg;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    public PushStyleSmallpicWithBtnBinding(@NonNull RelativeLayout root, @NonNull Button btnAction,
            @NonNull ImageView ivIcon, @NonNull ImageView ivSmallpicBg, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.btnAction = btnAction;
        this.ivIcon = ivIcon;
        this.ivSmallpicBg = ivSmallpicBg;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PushStyleSmallpicWithBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller owns where the returned root ends
        // up.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PushStyleSmallpicWithBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the inflater returns the layout's own root rather
        // than parent, which bind needs in order to cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.push_style_smallpic_with_btn, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PushStyleSmallpicWithBtnBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String missingId;
        // missingId is reassigned before each lookup, so after a break it names the failed field;
        // if btnAction is found but iv_icon is not, the message ends in "ivIcon".
        missingId: {
            missingId = "btnAction";
            // Looked up through R.id rather than R.id. The value must equal the button's id in
            // this layout.
            Button btnAction = rootView.findViewById(R.id.btnAction);
            // The button is checked first, so a layout lacking both the button and other views
            // reports only "btnAction".
            if (btnAction == null) {
                break missingId;
            }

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

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only with every child non-null; a root that is not a RelativeLayout makes
            // this cast throw ClassCastException.
            return new PushStyleSmallpicWithBtnBinding((RelativeLayout) rootView, btnAction, ivIcon,
                    ivSmallpicBg, tvContent, tvTitle);
        }
        // Reached solely via break; the message names one field in camelCase.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
