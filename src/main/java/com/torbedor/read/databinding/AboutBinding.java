/*
 * Holds typed references to the children of R.layout.about so callers can reach each one without
 * repeated lookups. Callers get an instance from an inflate method, which inflates the layout and
 * hands its root to bind, or by calling bind on a tree already inflated from that layout. bind
 * resolves the twelve children in a fixed order and either builds the object with all of them or
 * throws. Every field of a constructed instance is therefore set. getRoot hands back the top
 * LinearLayout that bind was given.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class AboutBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as the top element. bind casts it to LinearLayout, so a root
     * of another type fails there with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * This and the later fields are the children bind found by id under rootView. Each is final
     * and set once, so it reflects the view tree as it was when bind ran.
     */
    @NonNull
    public final Line_SlideText aboutJoinOurBetaTestingGroup;

    @NonNull
    public final Line_SlideText aboutShareThisApp;

    @NonNull
    public final TextView aboutVersion;

    @NonNull
    public final Line_SlideText feedbackTextGroup;

    @NonNull
    public final Line_SlideText likeUsOnFacebook;

    @NonNull
    public final ImageView logoQrcodeIv;

    @NonNull
    public final Line_SlideText privateTextGroup;

    @NonNull
    public final ZYTitleBar publicTop;

    @NonNull
    public final Line_SlideText serviceTextGroup;

    @NonNull
    public final Line_SlideText settingSoftBackup;

    @NonNull
    public final Line_SlideText settingSoftRecovery;

    @NonNull
    public final TextView slogan;

    /**
     * Stores the references as given and checks nothing. The NonNull promises on the fields hold
     * because bind tests each lookup before it calls this constructor.
     */
    public AboutBinding(
            @NonNull LinearLayout rootView,
            @NonNull Line_SlideText aboutJoinOurBetaTestingGroup,
            @NonNull Line_SlideText aboutShareThisApp,
            @NonNull TextView aboutVersion,
            @NonNull Line_SlideText feedbackTextGroup,
            @NonNull Line_SlideText likeUsOnFacebook,
            @NonNull ImageView logoQrcodeIv,
            @NonNull Line_SlideText privateTextGroup,
            @NonNull ZYTitleBar publicTop,
            @NonNull Line_SlideText serviceTextGroup,
            @NonNull Line_SlideText settingSoftBackup,
            @NonNull Line_SlideText settingSoftRecovery,
            @NonNull TextView slogan
    ) {
        this.rootView = rootView;
        this.aboutJoinOurBetaTestingGroup = aboutJoinOurBetaTestingGroup;
        this.aboutShareThisApp = aboutShareThisApp;
        this.aboutVersion = aboutVersion;
        this.feedbackTextGroup = feedbackTextGroup;
        this.likeUsOnFacebook = likeUsOnFacebook;
        this.logoQrcodeIv = logoQrcodeIv;
        this.privateTextGroup = privateTextGroup;
        this.publicTop = publicTop;
        this.serviceTextGroup = serviceTextGroup;
        this.settingSoftBackup = settingSoftBackup;
        this.settingSoftRecovery = settingSoftRecovery;
        this.slogan = slogan;
    }

    /**
     * Returns the same rootView instance on every call. Through the ViewBinding interface, shared
     * code can fetch the top view without knowing the concrete binding type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container, and the caller must place getRoot() somewhere itself.
     */
    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the layout's own root
        // rather than parent. A non-null parent still lets the root's layout params be built for
        // that parent's type.
        View root = inflater.inflate(R.layout.about, parent, false);
        // Attachment is done by hand here. If attachToParent is true and parent is null, addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception comes after the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds these ids, not only one made by inflate. Each lookup is
     * findViewById on rootView, which searches rootView and its descendants.
     */
    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        // missingId is set before each lookup, so a null result leaves the block with that field's
        // name. The name is the field name, for example aboutShareThisApp, not the resource id
        // about_share_this_app.
        missingId: {
            missingId = "aboutJoinOurBetaTestingGroup";
            Line_SlideText aboutJoinOurBetaTestingGroup = rootView.findViewById(R.id.about_join_our_beta_testing_group);
            if (aboutJoinOurBetaTestingGroup == null) {
                break missingId;
            }

            missingId = "aboutShareThisApp";
            Line_SlideText aboutShareThisApp = rootView.findViewById(R.id.about_share_this_app);
            if (aboutShareThisApp == null) {
                break missingId;
            }

            missingId = "aboutVersion";
            TextView aboutVersion = rootView.findViewById(R.id.aboutVersion);
            if (aboutVersion == null) {
                break missingId;
            }

            missingId = "feedbackTextGroup";
            Line_SlideText feedbackTextGroup = rootView.findViewById(R.id.feedback_text_group);
            if (feedbackTextGroup == null) {
                break missingId;
            }

            missingId = "likeUsOnFacebook";
            Line_SlideText likeUsOnFacebook = rootView.findViewById(R.id.like_us_on_facebook);
            if (likeUsOnFacebook == null) {
                break missingId;
            }

            missingId = "logoQrcodeIv";
            ImageView logoQrcodeIv = rootView.findViewById(R.id.logo_qrcode_iv);
            if (logoQrcodeIv == null) {
                break missingId;
            }

            missingId = "privateTextGroup";
            Line_SlideText privateTextGroup = rootView.findViewById(R.id.private_text_group);
            if (privateTextGroup == null) {
                break missingId;
            }

            missingId = "publicTop";
            ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
            if (publicTop == null) {
                break missingId;
            }

            missingId = "serviceTextGroup";
            Line_SlideText serviceTextGroup = rootView.findViewById(R.id.service_text_group);
            if (serviceTextGroup == null) {
                break missingId;
            }

            missingId = "settingSoftBackup";
            Line_SlideText settingSoftBackup = rootView.findViewById(R.id.setting_soft_backup);
            if (settingSoftBackup == null) {
                break missingId;
            }

            missingId = "settingSoftRecovery";
            Line_SlideText settingSoftRecovery = rootView.findViewById(R.id.setting_soft_recovery);
            if (settingSoftRecovery == null) {
                break missingId;
            }

            missingId = "slogan";
            TextView slogan = rootView.findViewById(R.id.slogan);
            if (slogan == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null. The cast of rootView happens
            // here, last, so a wrong root type is reported only after every child was found.
            return new AboutBinding((LinearLayout) rootView, aboutJoinOurBetaTestingGroup,
                    aboutShareThisApp, aboutVersion, feedbackTextGroup, likeUsOnFacebook,
                    logoQrcodeIv, privateTextGroup, publicTop, serviceTextGroup, settingSoftBackup,
                    settingSoftRecovery, slogan);
        }
        // Only a break reaches this line, since the block otherwise ends in return. If slogan is
        // the only absent view, the eleven earlier lookups succeed and the message ends with
        // slogan.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
