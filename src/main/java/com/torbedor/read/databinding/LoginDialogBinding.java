/*
 * Binds the views of the login dialog layout to typed final fields, so callers reach each child
 * view without looking it up again. The inflate overloads inflate the layout and then hand the
 * root to bind, while callers holding an already inflated root can call bind directly. bind looks
 * up seven child views by ID in a fixed order and stops at the first one that is absent. The root
 * must be a FrameLayout, because bind casts it to one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LoginDialogBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns this same view, so callers attach or show it
     * through the binding.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView bottomTextPrivacy;

    @NonNull
    public final MaterialButton loginBtnFacebook;

    @NonNull
    public final AppCompatTextView loginBtnGoogle;

    @NonNull
    public final ImageView loginDialogClose;

    @NonNull
    public final AppCompatTextView loginSubtitleDes;

    @NonNull
    public final AppCompatTextView loginTitleDes;

    @NonNull
    public final AppCompatTextView logoOr;

    public LoginDialogBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatTextView bottomTextPrivacy,
            @NonNull MaterialButton loginBtnFacebook,
            @NonNull AppCompatTextView loginBtnGoogle,
            @NonNull ImageView loginDialogClose,
            @NonNull AppCompatTextView loginSubtitleDes,
            @NonNull AppCompatTextView loginTitleDes,
            @NonNull AppCompatTextView logoOr) {
        this.rootView = rootView;
        this.bottomTextPrivacy = bottomTextPrivacy;
        this.loginBtnFacebook = loginBtnFacebook;
        this.loginBtnGoogle = loginBtnGoogle;
        this.loginDialogClose = loginDialogClose;
        this.loginSubtitleDes = loginSubtitleDes;
        this.loginTitleDes = loginTitleDes;
        this.logoOr = logoOr;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the layout_ attributes on the layout's root
        // element, so the returned root has no layout params from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so it can still supply layout params, and
        // attaching is done separately below; when attachToParent is true the parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.login_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginDialogBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing, reported in the exception
        String missingId;
        // Each step sets missingId before its lookup, so a break leaves the name of the view that
        // failed; for example, if login_btn_google is absent, missingId is "loginBtnGoogle" and
        // the two earlier lookups have already succeeded.
        missingView:
        {
            missingId = "bottomTextPrivacy";
            AppCompatTextView bottomTextPrivacy = rootView.findViewById(R.id.bottom_text_privacy);
            if (bottomTextPrivacy == null) {
                break missingView;
            }

            missingId = "loginBtnFacebook";
            MaterialButton loginBtnFacebook = rootView.findViewById(R.id.login_btn_facebook);
            if (loginBtnFacebook == null) {
                break missingView;
            }

            missingId = "loginBtnGoogle";
            AppCompatTextView loginBtnGoogle = rootView.findViewById(R.id.login_btn_google);
            if (loginBtnGoogle == null) {
                break missingView;
            }

            missingId = "loginDialogClose";
            ImageView loginDialogClose = rootView.findViewById(R.id.login_dialog_close);
            if (loginDialogClose == null) {
                break missingView;
            }

            missingId = "loginSubtitleDes";
            AppCompatTextView loginSubtitleDes = rootView.findViewById(R.id.login_subtitle_des);
            if (loginSubtitleDes == null) {
                break missingView;
            }

            missingId = "loginTitleDes";
            AppCompatTextView loginTitleDes = rootView.findViewById(R.id.login_title_des);
            if (loginTitleDes == null) {
                break missingView;
            }

            missingId = "logoOr";
            AppCompatTextView logoOr = rootView.findViewById(R.id.logo_or);
            if (logoOr == null) {
                break missingView;
            }

            // Reached only when all seven lookups found their views; the cast throws
            // ClassCastException if the root is not a FrameLayout.
            return new LoginDialogBinding((FrameLayout) rootView, bottomTextPrivacy, loginBtnFacebook,
                    loginBtnGoogle, loginDialogClose, loginSubtitleDes, loginTitleDes, logoOr);
        }
        // Reached only through a break, so missingId always names the first absent view in lookup
        // order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
