/*
 * Wraps phone_bind_dialog: inflate builds the tree under a LinearLayout root, and bind collects
 * eleven required children into final fields. These are a LinearLayout and a RelativeLayout
 * container, two AppCompatEditText fields and seven TextViews. Lookups run in a fixed order and
 * stop at the first absent id, throwing a NullPointerException that names it. A returned holder
 * has every field filled from the same tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PhoneBindDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView getPcode;

  @NonNull
  public final TextView ok;

  @NonNull
  public final AppCompatEditText pcode;

  @NonNull
  public final AppCompatEditText phone;

  @NonNull
  public final TextView problemTitle;

  @NonNull
  public final TextView regionCode;

  @NonNull
  public final TextView regionCountry;

  /**
   * Bound from login_problem_title, so its failure message reads loginProblemTitle even though the
   * field is named loginProblemText.
   */
  @NonNull
  public final TextView loginProblemText;

  /**
   * Keeps the references without checking them; only a holder built through bind is assured to
   * have non-null fields.
   */
  public PhoneBindDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView dialogTitle,
      @NonNull TextView getPcode, @NonNull TextView ok, @NonNull AppCompatEditText pcode,
      @NonNull AppCompatEditText phone, @NonNull TextView problemTitle,
      @NonNull TextView regionCode, @NonNull TextView regionCountry,
      @NonNull TextView loginProblemText) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.bottomLayout = bottomLayout;
    this.dialogTitle = dialogTitle;
    this.getPcode = getPcode;
    this.ok = ok;
    this.pcode = pcode;
    this.phone = phone;
    this.problemTitle = problemTitle;
    this.regionCode = regionCode;
    this.regionCountry = regionCountry;
    this.loginProblemText = loginProblemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; it is attached below, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.phone_bind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneBindDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is absent.
    String missingId;
    // Each missingId assignment comes before its lookup, so when a lookup returns null the break
    // leaves missingId naming that view. With bind_pcode and bind_phone both absent, the message
    // names bindPcode, the earlier check.
    missing: {
      missingId = "bindDialogBarLayout";
      LinearLayout barLayout = rootView.findViewById(R.id.bind_dialog_bar_layout);
      if (barLayout == null) {
        break missing;
      }

      missingId = "bindDialogButtomLayout";
      // The reported name keeps the resource spelling bind_dialog_buttom_layout, so a missing view
      // is reported as bindDialogButtomLayout, not by the field name bottomLayout.
      RelativeLayout bottomLayout = rootView.findViewById(R.id.bind_dialog_buttom_layout);
      if (bottomLayout == null) {
        break missing;
      }

      missingId = "bindDialogTitle";
      TextView dialogTitle = rootView.findViewById(R.id.bind_dialog_title);
      if (dialogTitle == null) {
        break missing;
      }

      missingId = "bindGetPcode";
      TextView getPcode = rootView.findViewById(R.id.bind_get_pcode);
      if (getPcode == null) {
        break missing;
      }

      missingId = "bindOk";
      TextView ok = rootView.findViewById(R.id.bind_ok);
      if (ok == null) {
        break missing;
      }

      missingId = "bindPcode";
      AppCompatEditText pcode = rootView.findViewById(R.id.bind_pcode);
      if (pcode == null) {
        break missing;
      }

      missingId = "bindPhone";
      AppCompatEditText phone = rootView.findViewById(R.id.bind_phone);
      if (phone == null) {
        break missing;
      }

      missingId = "bindProblemTitle";
      TextView problemTitle = rootView.findViewById(R.id.bind_problem_title);
      if (problemTitle == null) {
        break missing;
      }

      missingId = "bindRegionCode";
      TextView regionCode = rootView.findViewById(R.id.bind_region_code);
      if (regionCode == null) {
        break missing;
      }

      missingId = "bindRegionCountry";
      TextView regionCountry = rootView.findViewById(R.id.bind_region_country);
      if (regionCountry == null) {
        break missing;
      }

      missingId = "loginProblemTitle";
      TextView loginProblemText = rootView.findViewById(R.id.login_problem_title);
      if (loginProblemText == null) {
        break missing;
      }

      // Reached only after all eleven lookups succeed; a root other than a LinearLayout throws
      // ClassCastException here.
      return new PhoneBindDialogBinding((LinearLayout) rootView, barLayout, bottomLayout,
          dialogTitle, getPcode, ok, pcode, phone, problemTitle, regionCode, regionCountry,
          loginProblemText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
