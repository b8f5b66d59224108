/*
 * Gives typed access to the views of the store_new_user_gift_layout layout, so callers never run
 * their own findViewById. Both inflate overloads inflate that layout and hand its root to bind.
 * bind looks up eighteen child views in a fixed order and either builds the binding or throws,
 * naming the first view it did not find. The root must be a NewUserWelfareLayout and each child
 * must have its declared type, or a cast fails. Every field is final and set once in the
 * constructor, so the binding mirrors the hierarchy as it was at bind time.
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

import com.torbedor.iReader.home.view.NewUserWelfareLayout;
import com.torbedor.read.R;

/**
 * View Binding 类
 */
public final class StoreNewUserGiftLayoutBinding implements ViewBinding {

    /**
     * The inflated root itself, handed back by getRoot; bind casts the view it receives to this
     * type.
     */
    @NonNull
    public final NewUserWelfareLayout rootView;

    /**
     * The three day groups follow one pattern, each with a main ImageView, a desc TextView, a got
     * ImageView, a pic ImageView and an unget TextView, each found through its own
     * new_user_gift_day_* ID.
     */
    @NonNull
    public final ImageView dayOne;

    @NonNull
    public final TextView dayOneDesc;

    @NonNull
    public final ImageView dayOneGot;

    @NonNull
    public final ImageView dayOnePic;

    @NonNull
    public final TextView dayOneUnget;

    @NonNull
    public final ImageView dayThree;

    @NonNull
    public final TextView dayThreeDesc;

    @NonNull
    public final ImageView dayThreeGot;

    @NonNull
    public final ImageView dayThreePic;

    @NonNull
    public final TextView dayThreeUnget;

    @NonNull
    public final ImageView dayTwo;

    @NonNull
    public final TextView dayTwoDesc;

    @NonNull
    public final ImageView dayTwoGot;

    @NonNull
    public final ImageView dayTwoPic;

    @NonNull
    public final TextView dayTwoUnget;

    /**
     * Found through new_user_gift_dialog_close; the binding only holds the reference and attaches
     * no listener itself.
     */
    @NonNull
    public final ImageView dialogClose;

    @NonNull
    public final LinearLayout dialogContent;

    @NonNull
    public final LinearLayout dialogTitle;

    /**
     * Stores the views as given, with no checks; only bind guarantees that none is null, so
     * building the binding directly skips that validation.
     */
    public StoreNewUserGiftLayoutBinding(@NonNull NewUserWelfareLayout rootView,
            @NonNull ImageView dayOne, @NonNull TextView dayOneDesc,
            @NonNull ImageView dayOneGot, @NonNull ImageView dayOnePic,
            @NonNull TextView dayOneUnget, @NonNull ImageView dayThree,
            @NonNull TextView dayThreeDesc, @NonNull ImageView dayThreeGot,
            @NonNull ImageView dayThreePic, @NonNull TextView dayThreeUnget,
            @NonNull ImageView dayTwo, @NonNull TextView dayTwoDesc,
            @NonNull ImageView dayTwoGot, @NonNull ImageView dayTwoPic,
            @NonNull TextView dayTwoUnget, @NonNull ImageView dialogClose,
            @NonNull LinearLayout dialogContent, @NonNull LinearLayout dialogTitle) {
        this.rootView = rootView;
        this.dayOne = dayOne;
        this.dayOneDesc = dayOneDesc;
        this.dayOneGot = dayOneGot;
        this.dayOnePic = dayOnePic;
        this.dayOneUnget = dayOneUnget;
        this.dayThree = dayThree;
        this.dayThreeDesc = dayThreeDesc;
        this.dayThreeGot = dayThreeGot;
        this.dayThreePic = dayThreePic;
        this.dayThreeUnget = dayThreeUnget;
        this.dayTwo = dayTwo;
        this.dayTwoDesc = dayTwoDesc;
        this.dayTwoGot = dayTwoGot;
        this.dayTwoPic = dayTwoPic;
        this.dayTwoUnget = dayTwoUnget;
        this.dialogClose = dialogClose;
        this.dialogContent = dialogContent;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public NewUserWelfareLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreNewUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreNewUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
        // parent without adding the view; the view is added below only on request.
        View root = inflater.inflate(R.layout.store_new_user_gift_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreNewUserGiftLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it expects, reported if it is missing.
        String missingId;
        // A failed lookup breaks out of this labeled block to the throw that follows it; control
        // reaches the return inside only when all eighteen views were found.
        missingId: {
            // The recorded name is the camelCase form of the resource ID, not the field name; if
            // new_user_gift_day_one is absent, the message reads "Missing required view with ID:
            // newUserGiftDayOne".
            missingId = "newUserGiftDayOne";
            ImageView dayOne = (ImageView) rootView.findViewById(R.id.new_user_gift_day_one);
            if (dayOne == null) {
                break missingId;
            }

            missingId = "newUserGiftDayOneDesc";
            TextView dayOneDesc = (TextView) rootView.findViewById(R.id.new_user_gift_day_one_desc);
            if (dayOneDesc == null) {
                break missingId;
            }

            missingId = "newUserGiftDayOneGot";
            ImageView dayOneGot = (ImageView) rootView.findViewById(R.id.new_user_gift_day_one_got);
            if (dayOneGot == null) {
                break missingId;
            }

            missingId = "newUserGiftDayOnePic";
            ImageView dayOnePic = (ImageView) rootView.findViewById(R.id.new_user_gift_day_one_pic);
            if (dayOnePic == null) {
                break missingId;
            }

            missingId = "newUserGiftDayOneUnget";
            TextView dayOneUnget = (TextView) rootView.findViewById(R.id.new_user_gift_day_one_unget);
            if (dayOneUnget == null) {
                break missingId;
            }

            missingId = "newUserGiftDayThree";
            ImageView dayThree = (ImageView) rootView.findViewById(R.id.new_user_gift_day_three);
            if (dayThree == null) {
                break missingId;
            }

            missingId = "newUserGiftDayThreeDesc";
            TextView dayThreeDesc = (TextView) rootView.findViewById(R.id.new_user_gift_day_three_desc);
            if (dayThreeDesc == null) {
                break missingId;
            }

            missingId = "newUserGiftDayThreeGot";
            ImageView dayThreeGot = (ImageView) rootView.findViewById(R.id.new_user_gift_day_three_got);
            if (dayThreeGot == null) {
                break missingId;
            }

            missingId = "newUserGiftDayThreePic";
            ImageView dayThreePic = (ImageView) rootView.findViewById(R.id.new_user_gift_day_three_pic);
            if (dayThreePic == null) {
                break missingId;
            }

            missingId = "newUserGiftDayThreeUnget";
            TextView dayThreeUnget = (TextView) rootView.findViewById(R.id.new_user_gift_day_three_unget);
            if (dayThreeUnget == null) {
                break missingId;
            }

            missingId = "newUserGiftDayTwo";
            ImageView dayTwo = (ImageView) rootView.findViewById(R.id.new_user_gift_day_two);
            if (dayTwo == null) {
                break missingId;
            }

            missingId = "newUserGiftDayTwoDesc";
            TextView dayTwoDesc = (TextView) rootView.findViewById(R.id.new_user_gift_day_two_desc);
            if (dayTwoDesc == null) {
                break missingId;
            }

            missingId = "newUserGiftDayTwoGot";
            ImageView dayTwoGot = (ImageView) rootView.findViewById(R.id.new_user_gift_day_two_got);
            if (dayTwoGot == null) {
                break missingId;
            }

            missingId = "newUserGiftDayTwoPic";
            ImageView dayTwoPic = (ImageView) rootView.findViewById(R.id.new_user_gift_day_two_pic);
            if (dayTwoPic == null) {
                break missingId;
            }

            missingId = "newUserGiftDayTwoUnget";
            TextView dayTwoUnget = (TextView) rootView.findViewById(R.id.new_user_gift_day_two_unget);
            if (dayTwoUnget == null) {
                break missingId;
            }

            missingId = "newUserGiftDialogClose";
            ImageView dialogClose = (ImageView) rootView.findViewById(R.id.new_user_gift_dialog_close);
            if (dialogClose == null) {
                break missingId;
            }

            missingId = "newUserGiftDialogContent";
            LinearLayout dialogContent = (LinearLayout) rootView.findViewById(R.id.new_user_gift_dialog_content);
            if (dialogContent == null) {
                break missingId;
            }

            missingId = "newUserGiftDialogTitle";
            LinearLayout dialogTitle = (LinearLayout) rootView.findViewById(R.id.new_user_gift_dialog_title);
            if (dialogTitle == null) {
                break missingId;
            }

            // The root cast runs only after every child lookup has succeeded, so a wrong root type
            // shows up as a ClassCastException rather than a missing-view message.
            return new StoreNewUserGiftLayoutBinding((NewUserWelfareLayout) rootView, dayOne,
                    dayOneDesc, dayOneGot, dayOnePic, dayOneUnget, dayThree, dayThreeDesc,
                    dayThreeGot, dayThreePic, dayThreeUnget, dayTwo, dayTwoDesc, dayTwoGot,
                    dayTwoPic, dayTwoUnget, dialogClose, dialogContent, dialogTitle);
        }
        // Reached only through a break, so missingId names the first view that came back null; no
        // view after it in the order is looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
