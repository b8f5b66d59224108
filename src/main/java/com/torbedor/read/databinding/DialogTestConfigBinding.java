/*
 * Holds direct references to the seventeen child views of the dialog_test_config layout, with the
 * scrolling container at the top as the root. Both inflate overloads create the tree from that
 * layout and pass it to bind, which can also be used on a tree inflated elsewhere. bind searches
 * the tree below the given view for each id in declaration order and throws a NullPointerException
 * naming the first view not found, so no partly filled binding is returned. The fields are final
 * and set once in the constructor, so they keep pointing at the views of the tree they were bound
 * from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogTestConfigBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final Button btSave;
    @NonNull
    public final Button btnJump;
    @NonNull
    public final Button btnStartAdTest;
    @NonNull
    public final CheckBox cbAd;
    @NonNull
    public final CheckBox cbAdInterstitial;
    @NonNull
    public final CheckBox cbAdMrec;
    @NonNull
    public final CheckBox cbAdNative;
    @NonNull
    public final CheckBox cbAdReward;
    @NonNull
    public final EditText etArea;
    @NonNull
    public final EditText etChannel;
    @NonNull
    public final EditText couponsEdit;
    @NonNull
    public final EditText innerVersionEdit;
    @NonNull
    public final EditText jumpEdit;
    @NonNull
    public final CheckBox queryGooglePayCheckBox;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton onlineRadioButton;
    @NonNull
    public final RadioButton testRadioButton;

    /**
     * Stores the views exactly as given without checking them; only bind guarantees they all come
     * from one tree and are all present.
     */
    public DialogTestConfigBinding(@NonNull NestedScrollView root, @NonNull Button btSave, @NonNull Button btnJump, @NonNull Button btnStartAdTest, @NonNull CheckBox cbAd, @NonNull CheckBox cbAdInterstitial, @NonNull CheckBox cbAdMrec, @NonNull CheckBox cbAdNative, @NonNull CheckBox cbAdReward, @NonNull EditText etArea, @NonNull EditText etChannel, @NonNull EditText couponsEdit, @NonNull EditText innerVersionEdit, @NonNull EditText jumpEdit, @NonNull CheckBox queryGooglePayCheckBox, @NonNull RadioGroup radioGroup, @NonNull RadioButton onlineRadioButton, @NonNull RadioButton testRadioButton) {
        this.root = root;
        this.btSave = btSave;
        this.btnJump = btnJump;
        this.btnStartAdTest = btnStartAdTest;
        this.cbAd = cbAd;
        this.cbAdInterstitial = cbAdInterstitial;
        this.cbAdMrec = cbAdMrec;
        this.cbAdNative = cbAdNative;
        this.cbAdReward = cbAdReward;
        this.etArea = etArea;
        this.etChannel = etChannel;
        this.couponsEdit = couponsEdit;
        this.innerVersionEdit = innerVersionEdit;
        this.jumpEdit = jumpEdit;
        this.queryGooglePayCheckBox = queryGooglePayCheckBox;
        this.radioGroup = radioGroup;
        this.onlineRadioButton = onlineRadioButton;
        this.testRadioButton = testRadioButton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static DialogTestConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root view gets no layout parameters derived from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTestConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps the inflated root as
        // the returned view; when attachToParent is true, parent must not be null or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_test_config, parent, false);
        if (attachToParent) {
            // The inflated root is added under parent before binding, so the returned binding
            // refers to views already in the parent's hierarchy.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTestConfigBinding bind(@NonNull View rootView) {
        // Each lookup records the name of its view, reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.bt_save;
            missingId = "btSave";
            // Each findViewById result is cast to the declared type on assignment, so a view with
            // this id of another class throws ClassCastException rather than breaking out.
            Button btSave = rootView.findViewById(id);
            if (btSave == null) {
                break missingId;
            }

            id = R.id.btn_jump;
            missingId = "btnJump";
            Button btnJump = rootView.findViewById(id);
            if (btnJump == null) {
                break missingId;
            }

            id = R.id.btn_start_ad_test;
            missingId = "btnStartAdTest";
            Button btnStartAdTest = rootView.findViewById(id);
            if (btnStartAdTest == null) {
                break missingId;
            }

            id = R.id.cb_ad;
            missingId = "cbAd";
            CheckBox cbAd = rootView.findViewById(id);
            if (cbAd == null) {
                break missingId;
            }

            id = R.id.cb_ad_interstitial;
            missingId = "cbAdInterstitial";
            CheckBox cbAdInterstitial = rootView.findViewById(id);
            if (cbAdInterstitial == null) {
                break missingId;
            }

            id = R.id.cb_ad_mrec;
            missingId = "cbAdMrec";
            CheckBox cbAdMrec = rootView.findViewById(id);
            if (cbAdMrec == null) {
                break missingId;
            }

            id = R.id.cb_ad_native;
            missingId = "cbAdNative";
            CheckBox cbAdNative = rootView.findViewById(id);
            if (cbAdNative == null) {
                break missingId;
            }

            id = R.id.cb_ad_reward;
            missingId = "cbAdReward";
            CheckBox cbAdReward = rootView.findViewById(id);
            if (cbAdReward == null) {
                break missingId;
            }

            id = R.id.et_area;
            missingId = "etArea";
            EditText etArea = rootView.findViewById(id);
            if (etArea == null) {
                break missingId;
            }

            id = R.id.et_channel;
            missingId = "etChannel";
            EditText etChannel = rootView.findViewById(id);
            if (etChannel == null) {
                break missingId;
            }

            id = R.id.et_coupons;
            missingId = "etCoupons";
            // The message for a miss here is etCoupons, from the layout id, while the field is
            // couponsEdit; the same holds for etInnerVersion, etJump, queryGooglePay, rbOnline and
            // rbTest.
            EditText couponsEdit = rootView.findViewById(id);
            if (couponsEdit == null) {
                break missingId;
            }

            id = R.id.et_inner_version;
            missingId = "etInnerVersion";
            EditText innerVersionEdit = rootView.findViewById(id);
            if (innerVersionEdit == null) {
                break missingId;
            }

            id = R.id.et_jump;
            missingId = "etJump";
            EditText jumpEdit = rootView.findViewById(id);
            if (jumpEdit == null) {
                break missingId;
            }

            id = R.id.query_google_pay;
            missingId = "queryGooglePay";
            CheckBox queryGooglePayCheckBox = rootView.findViewById(id);
            if (queryGooglePayCheckBox == null) {
                break missingId;
            }

            id = R.id.radio_group;
            missingId = "radioGroup";
            // The radio_group id is also bound by DialogTeensBinding; since lookup only searches
            // under rootView, each binding gets the group in its own tree. If the id repeated
            // within this tree, the first match found would be bound.
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_online;
            missingId = "rbOnline";
            RadioButton onlineRadioButton = rootView.findViewById(id);
            if (onlineRadioButton == null) {
                break missingId;
            }

            id = R.id.rb_test;
            missingId = "rbTest";
            RadioButton testRadioButton = rootView.findViewById(id);
            if (testRadioButton == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed, btSave through rbTest each found in
            // turn; the cast throws ClassCastException if the root is not a NestedScrollView.
            return new DialogTestConfigBinding((NestedScrollView) rootView, btSave, btnJump,
                    btnStartAdTest, cbAd, cbAdInterstitial, cbAdMrec, cbAdNative, cbAdReward, etArea,
                    etChannel, couponsEdit, innerVersionEdit, jumpEdit, queryGooglePayCheckBox,
                    radioGroup, onlineRadioButton, testRadioButton);
        }
        // Only reachable through a break, so missingId always names the lookup that failed, such
        // as cbAdMrec if cb_ad_mrec was the first absent id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
