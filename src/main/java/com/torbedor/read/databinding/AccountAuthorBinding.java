/*
 * Binds the eight children of R.layout.account_author under a LinearLayout root: a
 * LoginViewHeader, a Button, four ImageViews and two TextViews. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child in declaration order and only when
 * all are found casts the root and calls the constructor. A missing child stops the lookups at
 * that point and throws, so a caller never holds a half-filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.Login.ui.LoginViewHeader;
import com.torbedor.read.R;

public final class AccountAuthorBinding implements ViewBinding {
    /**
     * Set from the view given to bind and cast to LinearLayout there. A root of another type fails
     * with ClassCastException after the child lookups.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LoginViewHeader accountMainHeader;

    @NonNull
    public final Button btnAuthorSubmit;

    @NonNull
    public final ImageView connect;

    @NonNull
    public final ImageView iconApp;

    @NonNull
    public final ImageView iconAvatar;

    @NonNull
    public final ImageView iconIreader;

    @NonNull
    public final TextView texAccountNick;

    @NonNull
    public final TextView texAuthorAppName;

    /**
     * Takes every reference as given. bind is the caller that ensures each argument is non-null
     * and comes from the same tree.
     */
    public AccountAuthorBinding(
            @NonNull LinearLayout rootView,
            @NonNull LoginViewHeader accountMainHeader,
            @NonNull Button btnAuthorSubmit,
            @NonNull ImageView connect,
            @NonNull ImageView iconApp,
            @NonNull ImageView iconAvatar,
            @NonNull ImageView iconIreader,
            @NonNull TextView texAccountNick,
            @NonNull TextView texAuthorAppName
    ) {
        this.rootView = rootView;
        this.accountMainHeader = accountMainHeader;
        this.btnAuthorSubmit = btnAuthorSubmit;
        this.connect = connect;
        this.iconApp = iconApp;
        this.iconAvatar = iconAvatar;
        this.iconIreader = iconIreader;
        this.texAccountNick = texAccountNick;
        this.texAuthorAppName = texAuthorAppName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
     * itself.
     */
    @NonNull
    public static AccountAuthorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountAuthorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the root layout params suited to
        // parent. Attaching is left to the branch below.
        View root = inflater.inflate(R.layout.account_author, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountAuthorBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        // Order matters only for the message. If both icon_app and tex_account_nick are absent,
        // iconApp is checked first and is the one named.
        missingId: {
            missingId = "accountMainHeader";
            LoginViewHeader accountMainHeader = rootView.findViewById(R.id.account_main_header);
            if (accountMainHeader == null) {
                break missingId;
            }

            missingId = "btnAuthorSubmit";
            Button btnAuthorSubmit = rootView.findViewById(R.id.btn_author_submit);
            if (btnAuthorSubmit == null) {
                break missingId;
            }

            missingId = "connect";
            ImageView connect = rootView.findViewById(R.id.connect);
            if (connect == null) {
                break missingId;
            }

            missingId = "iconApp";
            ImageView iconApp = rootView.findViewById(R.id.icon_app);
            if (iconApp == null) {
                break missingId;
            }

            missingId = "iconAvatar";
            ImageView iconAvatar = rootView.findViewById(R.id.icon_avatar);
            if (iconAvatar == null) {
                break missingId;
            }

            missingId = "iconIreader";
            ImageView iconIreader = rootView.findViewById(R.id.icon_ireader);
            if (iconIreader == null) {
                break missingId;
            }

            missingId = "texAccountNick";
            TextView texAccountNick = rootView.findViewById(R.id.tex_account_nick);
            if (texAccountNick == null) {
                break missingId;
            }

            missingId = "texAuthorAppName";
            TextView texAuthorAppName = rootView.findViewById(R.id.tex_author_app_name);
            if (texAuthorAppName == null) {
                break missingId;
            }

            // All eight children were found when control reaches here, so the constructor receives
            // no nulls.
            return new AccountAuthorBinding((LinearLayout) rootView, accountMainHeader,
                    btnAuthorSubmit, connect, iconApp, iconAvatar, iconIreader, texAccountNick,
                    texAuthorAppName);
        }
        // Only a break reaches this throw. The message is the fixed prefix followed by the field
        // name, for example Missing required view with ID: btnAuthorSubmit.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
