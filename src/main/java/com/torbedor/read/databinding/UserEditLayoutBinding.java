/*
 * Binds the user_edit_layout hierarchy, rooted in a FrameLayout, to twenty-one typed view fields
 * besides the root: an avatar view, back and copy icons, arrow rows, name, sex, birthday and email
 * entries, a save label, a login-out row, a swipe-refresh container and a ViewStub. Both inflate
 * overloads funnel into bind. bind looks up every view by ID in a fixed order and either builds
 * the binding or throws, naming the first view it could not find. All references are final and
 * fixed once the binding is built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class UserEditLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SlideAccountView avatarView;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final ImageView copyView;

    @NonNull
    public final LinearLayout arrowLayout;

    @NonNull
    public final LinearLayout arrowBirthdayLayout;

    @NonNull
    public final LinearLayout arrowEditNameLayout;

    @NonNull
    public final LinearLayout arrowSexLayout;

    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final RelativeLayout loginOutLayout;

    @NonNull
    public final LinearLayout emailLayout;

    /**
     * Holds the stub as found when bind ran; a ViewStub takes itself out of the hierarchy when
     * inflated, so this field never points at the view it inflates.
     */
    @NonNull
    public final ViewStub loadingErrorStub;

    @NonNull
    public final TextView nicknameView;

    @NonNull
    public final ZYSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView emailView;

    @NonNull
    public final TextView saveView;

    @NonNull
    public final TextView birthdayView;

    @NonNull
    public final RelativeLayout birthdayContentLayout;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final TextView rTextView;

    @NonNull
    public final TextView sexView;

    @NonNull
    public final RelativeLayout sexContentLayout;

    /**
     * Parameters follow the field order, and bind passes them in that same order; with six
     * LinearLayout and six TextView parameters, two swapped arguments of the same type still
     * compile and silently bind the wrong views.
     */
    public UserEditLayoutBinding(@NonNull FrameLayout rootView, @NonNull SlideAccountView avatarView,
                                 @NonNull ImageView backView, @NonNull ImageView copyView,
                                 @NonNull LinearLayout arrowLayout, @NonNull LinearLayout arrowBirthdayLayout,
                                 @NonNull LinearLayout arrowEditNameLayout, @NonNull LinearLayout arrowSexLayout,
                                 @NonNull LinearLayout copyLayout, @NonNull RelativeLayout loginOutLayout,
                                 @NonNull LinearLayout emailLayout, @NonNull ViewStub loadingErrorStub,
                                 @NonNull TextView nicknameView, @NonNull ZYSwipeRefreshLayout refreshLayout,
                                 @NonNull TextView emailView, @NonNull TextView saveView,
                                 @NonNull TextView birthdayView, @NonNull RelativeLayout birthdayContentLayout,
                                 @NonNull EditText nameEdit, @NonNull TextView rTextView,
                                 @NonNull TextView sexView, @NonNull RelativeLayout sexContentLayout) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.backView = backView;
        this.copyView = copyView;
        this.arrowLayout = arrowLayout;
        this.arrowBirthdayLayout = arrowBirthdayLayout;
        this.arrowEditNameLayout = arrowEditNameLayout;
        this.arrowSexLayout = arrowSexLayout;
        this.copyLayout = copyLayout;
        this.loginOutLayout = loginOutLayout;
        this.emailLayout = emailLayout;
        this.loadingErrorStub = loadingErrorStub;
        this.nicknameView = nicknameView;
        this.refreshLayout = refreshLayout;
        this.emailView = emailView;
        this.saveView = saveView;
        this.birthdayView = birthdayView;
        this.birthdayContentLayout = birthdayContentLayout;
        this.nameEdit = nameEdit;
        this.rTextView = rTextView;
        this.sexView = sexView;
        this.sexContentLayout = sexContentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false yields a detached root without parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflation never attaches by itself; the parent only supplies layout parameters, and
        // attaching is a separate addView, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.user_edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and binding share one path, so an inflated layout missing any of the
        // twenty-one IDs fails here, not later at first use.
        return bind(root);
    }

    @NonNull
    public static UserEditLayoutBinding bind(@NonNull View rootView) {
        // The name of the view being looked up is reported if it is missing.
        String missingName;
        // Every lookup sets missingName first and breaks on null, so the throw below always
        // reports the view that was being looked up when the chain stopped; views after it are
        // never checked.
        missingId: {
            // The reported strings differ from the field names; a missing avatarView is reported
            // as ivAvatar, so search for these strings, not the field names, when reading the
            // error.
            missingName = "ivAvatar";
            SlideAccountView avatarView = rootView.findViewById(R.id.iv_avatar);
            if (avatarView == null) {
                break missingId;
            }

            missingName = "ivBack";
            ImageView backView = rootView.findViewById(R.id.iv_back);
            if (backView == null) {
                break missingId;
            }

            missingName = "ivCopy";
            ImageView copyView = rootView.findViewById(R.id.iv_copy);
            if (copyView == null) {
                break missingId;
            }

            missingName = "layoutArrow";
            LinearLayout arrowLayout = rootView.findViewById(R.id.layout_arrow);
            if (arrowLayout == null) {
                break missingId;
            }

            missingName = "layoutArrowBrithday";
            LinearLayout arrowBirthdayLayout = rootView.findViewById(R.id.layout_arrow_brithday);
            if (arrowBirthdayLayout == null) {
                break missingId;
            }

            missingName = "layoutArrowEditName";
            LinearLayout arrowEditNameLayout = rootView.findViewById(R.id.layout_arrow_edit_name);
            if (arrowEditNameLayout == null) {
                break missingId;
            }

            missingName = "layoutArrowSex";
            LinearLayout arrowSexLayout = rootView.findViewById(R.id.layout_arrow_sex);
            if (arrowSexLayout == null) {
                break missingId;
            }

            missingName = "layoutCopy";
            LinearLayout copyLayout = rootView.findViewById(R.id.layout_copy);
            if (copyLayout == null) {
                break missingId;
            }

            missingName = "layoutLoginOut";
            RelativeLayout loginOutLayout = rootView.findViewById(R.id.layout_login_out);
            if (loginOutLayout == null) {
                break missingId;
            }

            missingName = "llEmail";
            LinearLayout emailLayout = rootView.findViewById(R.id.ll_email);
            if (emailLayout == null) {
                break missingId;
            }

            // bind expects a root whose stub is not yet inflated; once it has been inflated the
            // stub has left the hierarchy, and this lookup can no longer return it.
            missingName = "loadingErrorViewStub";
            ViewStub loadingErrorStub = rootView.findViewById(R.id.loading_error_view_stub);
            if (loadingErrorStub == null) {
                break missingId;
            }

            missingName = "nickname";
            TextView nicknameView = rootView.findViewById(R.id.nickname);
            if (nicknameView == null) {
                break missingId;
            }

            missingName = "refresh";
            ZYSwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh);
            if (refreshLayout == null) {
                break missingId;
            }

            missingName = "tvEmail";
            TextView emailView = rootView.findViewById(R.id.tv_email);
            if (emailView == null) {
                break missingId;
            }

            missingName = "tvSave";
            TextView saveView = rootView.findViewById(R.id.tv_save);
            if (saveView == null) {
                break missingId;
            }

            missingName = "userEditBrithday";
            TextView birthdayView = rootView.findViewById(R.id.user_edit_brithday);
            if (birthdayView == null) {
                break missingId;
            }

            missingName = "userEditBrithdayContent";
            RelativeLayout birthdayContentLayout = rootView.findViewById(R.id.user_edit_brithday_content);
            if (birthdayContentLayout == null) {
                break missingId;
            }

            missingName = "userEditName";
            // The only EditText among the bound views; the other text fields are bound as
            // TextView.
            EditText nameEdit = rootView.findViewById(R.id.user_edit_name);
            if (nameEdit == null) {
                break missingId;
            }

            missingName = "userEditR";
            TextView rTextView = rootView.findViewById(R.id.user_edit_r);
            if (rTextView == null) {
                break missingId;
            }

            missingName = "userEditSex";
            TextView sexView = rootView.findViewById(R.id.user_edit_sex);
            if (sexView == null) {
                break missingId;
            }

            missingName = "userEditSexContent";
            RelativeLayout sexContentLayout = rootView.findViewById(R.id.user_edit_sex_content);
            if (sexContentLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, even when every lookup
            // above succeeded.
            return new UserEditLayoutBinding((FrameLayout) rootView, avatarView, backView, copyView, arrowLayout,
                    arrowBirthdayLayout, arrowEditNameLayout, arrowSexLayout, copyLayout, loginOutLayout, emailLayout,
                    loadingErrorStub, nicknameView, refreshLayout, emailView, saveView, birthdayView,
                    birthdayContentLayout, nameEdit, rTextView, sexView, sexContentLayout);
        }
        // Reached only through a break; for example, if everything up to ll_email is found but
        // loading_error_view_stub is not, the message is "Missing required view with ID:
        // loadingErrorViewStub".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
