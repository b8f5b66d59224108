/*
 * Binds the sign-gift layout, a LinearLayout root with 33 descendants held in final fields. The
 * descendants are three LinearLayout containers plus five groups of six views each: FrameLayout,
 * state TextView, day TextView, ShapeableImageView and number TextView, told apart by a numeral
 * suffix or none. inflate creates R.layout.sign_gift_layout and hands the view to bind. bind
 * resolves every id once, in field-declaration order, and either throws a NullPointerException
 * naming the first missing view or passes all 34 views to the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * Every field is final and public, so callers read views directly but cannot reassign them after
 * construction.
 */
public final class SignGiftLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * signItemContentOne, signItemContentTwo and signedItemContent are the only LinearLayout
     * children bound; every other field is a FrameLayout, TextView or ShapeableImageView.
     */
    @NonNull
    public final LinearLayout signItemContentOne;

    @NonNull
    public final LinearLayout signItemContentTwo;

    @NonNull
    public final LinearLayout signedItemContent;

    /**
     * The FrameLayout group is the unsuffixed signinItemMidLayout plus One, Two, Three, Five and
     * Six. There is no Four field, so code that picks a field by numeral cannot assume a full
     * One-to-Six run.
     */
    @NonNull
    public final FrameLayout signinItemMidLayout;

    /**
     * Fields are declared in alphabetical order, not numeric order, which puts Five before One;
     * the same holds for every suffixed group and for the lookups in bind.
     */
    @NonNull
    public final FrameLayout signinItemMidLayoutFive;

    @NonNull
    public final FrameLayout signinItemMidLayoutOne;

    @NonNull
    public final FrameLayout signinItemMidLayoutSix;

    @NonNull
    public final FrameLayout signinItemMidLayoutThree;

    @NonNull
    public final FrameLayout signinItemMidLayoutTwo;

    /**
     * The state TextViews run from One to Six and have no unsuffixed member, unlike the
     * FrameLayout group.
     */
    @NonNull
    public final TextView tvSignItemStateFive;

    /**
     * tvSignItemStateFour exists even though the FrameLayout and image groups have no Four member,
     * so index-to-field mappings differ from group to group.
     */
    @NonNull
    public final TextView tvSignItemStateFour;

    @NonNull
    public final TextView tvSignItemStateOne;

    @NonNull
    public final TextView tvSignItemStateSix;

    @NonNull
    public final TextView tvSignItemStateThree;

    @NonNull
    public final TextView tvSignItemStateTwo;

    /**
     * The day TextViews are the unsuffixed tvSigninItemDay plus One, Three, Four, Five and Six;
     * there is no tvSigninItemDayTwo.
     */
    @NonNull
    public final TextView tvSigninItemDay;

    @NonNull
    public final TextView tvSigninItemDayFive;

    @NonNull
    public final TextView tvSigninItemDayFour;

    @NonNull
    public final TextView tvSigninItemDayOne;

    @NonNull
    public final TextView tvSigninItemDaySix;

    @NonNull
    public final TextView tvSigninItemDayThree;

    /**
     * Despite the tv prefix, these are ShapeableImageView instances. Their suffixes mirror the
     * FrameLayout group: unsuffixed plus One, Two, Three, Five and Six, with no Four.
     */
    @NonNull
    public final ShapeableImageView tvSigninItemMidImage;

    @NonNull
    public final ShapeableImageView tvSigninItemMidImageFive;

    @NonNull
    public final ShapeableImageView tvSigninItemMidImageOne;

    @NonNull
    public final ShapeableImageView tvSigninItemMidImageSix;

    @NonNull
    public final ShapeableImageView tvSigninItemMidImageThree;

    @NonNull
    public final ShapeableImageView tvSigninItemMidImageTwo;

    /**
     * Like the state group, the number TextViews run from One to Six and have no unsuffixed
     * member.
     */
    @NonNull
    public final TextView tvSigninItemMidNumberFive;

    @NonNull
    public final TextView tvSigninItemMidNumberFour;

    @NonNull
    public final TextView tvSigninItemMidNumberOne;

    @NonNull
    public final TextView tvSigninItemMidNumberSix;

    @NonNull
    public final TextView tvSigninItemMidNumberThree;

    @NonNull
    public final TextView tvSigninItemMidNumberTwo;

    /**
     * Takes the root first and then the 33 children in field-declaration order. Many neighbouring
     * parameters share the TextView or FrameLayout type, so a misordered argument compiles and
     * silently wires a field to the wrong view.
     */
    public SignGiftLayoutBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout signItemContentOne,
                                  @NonNull LinearLayout signItemContentTwo,
                                  @NonNull LinearLayout signedItemContent,
                                  @NonNull FrameLayout signinItemMidLayout,
                                  @NonNull FrameLayout signinItemMidLayoutFive,
                                  @NonNull FrameLayout signinItemMidLayoutOne,
                                  @NonNull FrameLayout signinItemMidLayoutSix,
                                  @NonNull FrameLayout signinItemMidLayoutThree,
                                  @NonNull FrameLayout signinItemMidLayoutTwo,
                                  @NonNull TextView tvSignItemStateFive,
                                  @NonNull TextView tvSignItemStateFour,
                                  @NonNull TextView tvSignItemStateOne,
                                  @NonNull TextView tvSignItemStateSix,
                                  @NonNull TextView tvSignItemStateThree,
                                  @NonNull TextView tvSignItemStateTwo, @NonNull TextView tvSigninItemDay,
                                  @NonNull TextView tvSigninItemDayFive,
                                  @NonNull TextView tvSigninItemDayFour,
                                  @NonNull TextView tvSigninItemDayOne,
                                  @NonNull TextView tvSigninItemDaySix,
                                  @NonNull TextView tvSigninItemDayThree,
                                  @NonNull ShapeableImageView tvSigninItemMidImage,
                                  @NonNull ShapeableImageView tvSigninItemMidImageFive,
                                  @NonNull ShapeableImageView tvSigninItemMidImageOne,
                                  @NonNull ShapeableImageView tvSigninItemMidImageSix,
                                  @NonNull ShapeableImageView tvSigninItemMidImageThree,
                                  @NonNull ShapeableImageView tvSigninItemMidImageTwo,
                                  @NonNull TextView tvSigninItemMidNumberFive,
                                  @NonNull TextView tvSigninItemMidNumberFour,
                                  @NonNull TextView tvSigninItemMidNumberOne,
                                  @NonNull TextView tvSigninItemMidNumberSix,
                                  @NonNull TextView tvSigninItemMidNumberThree,
                                  @NonNull TextView tvSigninItemMidNumberTwo) {
        // These are plain assignments with no null checks; the @NonNull guarantee holds only for
        // instances built by bind, which rejects absent views before construction.
        this.rootView = rootView;
        this.signItemContentOne = signItemContentOne;
        this.signItemContentTwo = signItemContentTwo;
        // Assignments follow the parameter list one to one. Adding a view means adding a field, a
        // parameter, an assignment, a lookup and a constructor argument, each in the matching
        // position.
        this.signedItemContent = signedItemContent;
        this.signinItemMidLayout = signinItemMidLayout;
        this.signinItemMidLayoutFive = signinItemMidLayoutFive;
        this.signinItemMidLayoutOne = signinItemMidLayoutOne;
        this.signinItemMidLayoutSix = signinItemMidLayoutSix;
        this.signinItemMidLayoutThree = signinItemMidLayoutThree;
        this.signinItemMidLayoutTwo = signinItemMidLayoutTwo;
        this.tvSignItemStateFive = tvSignItemStateFive;
        this.tvSignItemStateFour = tvSignItemStateFour;
        this.tvSignItemStateOne = tvSignItemStateOne;
        this.tvSignItemStateSix = tvSignItemStateSix;
        this.tvSignItemStateThree = tvSignItemStateThree;
        this.tvSignItemStateTwo = tvSignItemStateTwo;
        this.tvSigninItemDay = tvSigninItemDay;
        this.tvSigninItemDayFive = tvSigninItemDayFive;
        this.tvSigninItemDayFour = tvSigninItemDayFour;
        this.tvSigninItemDayOne = tvSigninItemDayOne;
        this.tvSigninItemDaySix = tvSigninItemDaySix;
        this.tvSigninItemDayThree = tvSigninItemDayThree;
        this.tvSigninItemMidImage = tvSigninItemMidImage;
        this.tvSigninItemMidImageFive = tvSigninItemMidImageFive;
        this.tvSigninItemMidImageOne = tvSigninItemMidImageOne;
        this.tvSigninItemMidImageSix = tvSigninItemMidImageSix;
        this.tvSigninItemMidImageThree = tvSigninItemMidImageThree;
        this.tvSigninItemMidImageTwo = tvSigninItemMidImageTwo;
        this.tvSigninItemMidNumberFive = tvSigninItemMidNumberFive;
        this.tvSigninItemMidNumberFour = tvSigninItemMidNumberFour;
        this.tvSigninItemMidNumberOne = tvSigninItemMidNumberOne;
        this.tvSigninItemMidNumberSix = tvSigninItemMidNumberSix;
        this.tvSigninItemMidNumberThree = tvSigninItemMidNumberThree;
        this.tvSigninItemMidNumberTwo = tvSigninItemMidNumberTwo;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view passed to bind, which bind cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static SignGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater generates no layout params from the root's layout
        // attributes, so a caller adding the view later must supply them or accept the defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so inflate returns this layout's
        // own root, which bind needs for its LinearLayout cast.
        View root = inflater.inflate(R.layout.sign_gift_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, before
            // any lookup runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignGiftLayoutBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by name.
        String missingId;
        // The labeled block replaces 33 nested ifs: each break jumps straight to the throw below,
        // with missingId still holding the last name assigned.
        missingId: {
            // Lookup order follows field order, not screen order. For example, if both
            // signed_item_content and tv_sign_item_state_one are absent, only signedItemContent is
            // reported, and the other shows up only after the first is restored.
            missingId = "signItemContentOne";
            LinearLayout signItemContentOne = rootView.findViewById(R.id.sign_item_content_one);
            if (signItemContentOne == null) {
                break missingId;
            }

            missingId = "signItemContentTwo";
            LinearLayout signItemContentTwo = rootView.findViewById(R.id.sign_item_content_two);
            if (signItemContentTwo == null) {
                break missingId;
            }

            missingId = "signedItemContent";
            LinearLayout signedItemContent = rootView.findViewById(R.id.signed_item_content);
            if (signedItemContent == null) {
                break missingId;
            }

            missingId = "signinItemMidLayout";
            // Each findViewById walks the tree from rootView, so binding costs 33 searches once;
            // after that the fields give direct access.
            FrameLayout signinItemMidLayout = rootView.findViewById(R.id.signin_item_mid_layout);
            if (signinItemMidLayout == null) {
                break missingId;
            }

            missingId = "signinItemMidLayoutFive";
            FrameLayout signinItemMidLayoutFive = rootView.findViewById(R.id.signin_item_mid_layout_five);
            if (signinItemMidLayoutFive == null) {
                break missingId;
            }

            missingId = "signinItemMidLayoutOne";
            FrameLayout signinItemMidLayoutOne = rootView.findViewById(R.id.signin_item_mid_layout_one);
            if (signinItemMidLayoutOne == null) {
                break missingId;
            }

            missingId = "signinItemMidLayoutSix";
            FrameLayout signinItemMidLayoutSix = rootView.findViewById(R.id.signin_item_mid_layout_six);
            if (signinItemMidLayoutSix == null) {
                break missingId;
            }

            missingId = "signinItemMidLayoutThree";
            FrameLayout signinItemMidLayoutThree = rootView.findViewById(R.id.signin_item_mid_layout_three);
            if (signinItemMidLayoutThree == null) {
                break missingId;
            }

            missingId = "signinItemMidLayoutTwo";
            FrameLayout signinItemMidLayoutTwo = rootView.findViewById(R.id.signin_item_mid_layout_two);
            if (signinItemMidLayoutTwo == null) {
                break missingId;
            }

            missingId = "tvSignItemStateFive";
            // Each group is checked in full before the next begins, so a report naming a day field
            // means every state field resolved.
            TextView tvSignItemStateFive = rootView.findViewById(R.id.tv_sign_item_state_five);
            if (tvSignItemStateFive == null) {
                break missingId;
            }

            missingId = "tvSignItemStateFour";
            TextView tvSignItemStateFour = rootView.findViewById(R.id.tv_sign_item_state_four);
            if (tvSignItemStateFour == null) {
                break missingId;
            }

            missingId = "tvSignItemStateOne";
            TextView tvSignItemStateOne = rootView.findViewById(R.id.tv_sign_item_state_one);
            if (tvSignItemStateOne == null) {
                break missingId;
            }

            missingId = "tvSignItemStateSix";
            TextView tvSignItemStateSix = rootView.findViewById(R.id.tv_sign_item_state_six);
            if (tvSignItemStateSix == null) {
                break missingId;
            }

            missingId = "tvSignItemStateThree";
            TextView tvSignItemStateThree = rootView.findViewById(R.id.tv_sign_item_state_three);
            if (tvSignItemStateThree == null) {
                break missingId;
            }

            missingId = "tvSignItemStateTwo";
            TextView tvSignItemStateTwo = rootView.findViewById(R.id.tv_sign_item_state_two);
            if (tvSignItemStateTwo == null) {
                break missingId;
            }

            missingId = "tvSigninItemDay";
            // Assigning to TextView checks the found view's class; an id that names some other
            // widget throws ClassCastException here rather than the missing-view exception.
            TextView tvSigninItemDay = rootView.findViewById(R.id.tv_signin_item_day);
            if (tvSigninItemDay == null) {
                break missingId;
            }

            missingId = "tvSigninItemDayFive";
            // After the unsuffixed day id, the day lookups continue with Five, Four, One, Six and
            // Three, skipping Two.
            TextView tvSigninItemDayFive = rootView.findViewById(R.id.tv_signin_item_day_five);
            if (tvSigninItemDayFive == null) {
                break missingId;
            }

            missingId = "tvSigninItemDayFour";
            TextView tvSigninItemDayFour = rootView.findViewById(R.id.tv_signin_item_day_four);
            if (tvSigninItemDayFour == null) {
                break missingId;
            }

            missingId = "tvSigninItemDayOne";
            TextView tvSigninItemDayOne = rootView.findViewById(R.id.tv_signin_item_day_one);
            if (tvSigninItemDayOne == null) {
                break missingId;
            }

            missingId = "tvSigninItemDaySix";
            TextView tvSigninItemDaySix = rootView.findViewById(R.id.tv_signin_item_day_six);
            if (tvSigninItemDaySix == null) {
                break missingId;
            }

            missingId = "tvSigninItemDayThree";
            TextView tvSigninItemDayThree = rootView.findViewById(R.id.tv_signin_item_day_three);
            if (tvSigninItemDayThree == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidImage";
            // The declared type is ShapeableImageView, so a plain ImageView under
            // tv_signin_item_mid_image would fail the cast at this assignment.
            ShapeableImageView tvSigninItemMidImage = rootView.findViewById(R.id.tv_signin_item_mid_image);
            if (tvSigninItemMidImage == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidImageFive";
            ShapeableImageView tvSigninItemMidImageFive = rootView.findViewById(R.id.tv_signin_item_mid_image_five);
            if (tvSigninItemMidImageFive == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidImageOne";
            ShapeableImageView tvSigninItemMidImageOne = rootView.findViewById(R.id.tv_signin_item_mid_image_one);
            if (tvSigninItemMidImageOne == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidImageSix";
            ShapeableImageView tvSigninItemMidImageSix = rootView.findViewById(R.id.tv_signin_item_mid_image_six);
            if (tvSigninItemMidImageSix == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidImageThree";
            ShapeableImageView tvSigninItemMidImageThree = rootView.findViewById(R.id.tv_signin_item_mid_image_three);
            if (tvSigninItemMidImageThree == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidImageTwo";
            // This is the last image lookup; the image group requires all six ids to be present,
            // including the unsuffixed one checked first.
            ShapeableImageView tvSigninItemMidImageTwo = rootView.findViewById(R.id.tv_signin_item_mid_image_two);
            if (tvSigninItemMidImageTwo == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidNumberFive";
            // The number group is checked last, so a missing number view is reported only once
            // every earlier id resolves.
            TextView tvSigninItemMidNumberFive = rootView.findViewById(R.id.tv_signin_item_mid_number_five);
            if (tvSigninItemMidNumberFive == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidNumberFour";
            TextView tvSigninItemMidNumberFour = rootView.findViewById(R.id.tv_signin_item_mid_number_four);
            if (tvSigninItemMidNumberFour == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidNumberOne";
            TextView tvSigninItemMidNumberOne = rootView.findViewById(R.id.tv_signin_item_mid_number_one);
            if (tvSigninItemMidNumberOne == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidNumberSix";
            TextView tvSigninItemMidNumberSix = rootView.findViewById(R.id.tv_signin_item_mid_number_six);
            if (tvSigninItemMidNumberSix == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidNumberThree";
            TextView tvSigninItemMidNumberThree = rootView.findViewById(R.id.tv_signin_item_mid_number_three);
            if (tvSigninItemMidNumberThree == null) {
                break missingId;
            }

            missingId = "tvSigninItemMidNumberTwo";
            // tvSigninItemMidNumberTwo is the final lookup; control reaches the constructor call
            // only after it resolves.
            TextView tvSigninItemMidNumberTwo = rootView.findViewById(R.id.tv_signin_item_mid_number_two);
            if (tvSigninItemMidNumberTwo == null) {
                break missingId;
            }

            // All 33 children resolved at this point. The arguments must stay in the constructor's
            // parameter order because adjacent ones share types, and the root cast throws
            // ClassCastException if bind was given a view that is not a LinearLayout.
            return new SignGiftLayoutBinding((LinearLayout) rootView, signItemContentOne,
                    signItemContentTwo, signedItemContent, signinItemMidLayout,
                    signinItemMidLayoutFive, signinItemMidLayoutOne, signinItemMidLayoutSix,
                    signinItemMidLayoutThree, signinItemMidLayoutTwo, tvSignItemStateFive,
                    tvSignItemStateFour, tvSignItemStateOne, tvSignItemStateSix,
                    tvSignItemStateThree, tvSignItemStateTwo, tvSigninItemDay, tvSigninItemDayFive,
                    tvSigninItemDayFour, tvSigninItemDayOne, tvSigninItemDaySix,
                    tvSigninItemDayThree, tvSigninItemMidImage, tvSigninItemMidImageFive,
                    tvSigninItemMidImageOne, tvSigninItemMidImageSix, tvSigninItemMidImageThree,
                    tvSigninItemMidImageTwo, tvSigninItemMidNumberFive, tvSigninItemMidNumberFour,
                    tvSigninItemMidNumberOne, tvSigninItemMidNumberSix, tvSigninItemMidNumberThree,
                    tvSigninItemMidNumberTwo);
        }
        // missingId is assigned before every break, so the message never carries null. For
        // example, the message is "Missing required view with ID: tvSigninItemMidNumberTwo" when
        // only the last lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
