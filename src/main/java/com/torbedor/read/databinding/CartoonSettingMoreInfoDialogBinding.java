/*
 * Holds typed references to the views of the cartoon_setting_more_info_dialog layout. An inflate
 * overload builds the view tree and hands it to bind, which finds each child by resource ID and
 * returns a new binding, or throws a NullPointerException naming the first view it could not find.
 * Callers use getRoot as the content and the public fields for the dialog's controls.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.ui.extension.view.GroupLinearLayout;
import com.torbedor.read.R;

/**
 * Every field is final and set once by the constructor, which bind calls only after all five
 * lookups succeed.
 */
public final class CartoonSettingMoreInfoDialogBinding implements ViewBinding {
  @NonNull
  public final GroupLinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final LinearLayout cartoonRootview;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final Line_CheckBox settingReadShowBottominfobarId;

  @NonNull
  public final Line_CheckBox settingReadShowTopinfobarId;

  public CartoonSettingMoreInfoDialogBinding(@NonNull GroupLinearLayout rootView,
      @NonNull TextView cancelView, @NonNull LinearLayout cartoonRootview,
      @NonNull TextView confirmView, @NonNull Line_CheckBox settingReadShowBottominfobarId,
      @NonNull Line_CheckBox settingReadShowTopinfobarId) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.cartoonRootview = cartoonRootview;
    this.confirmView = confirmView;
    this.settingReadShowBottominfobarId = settingReadShowBottominfobarId;
    this.settingReadShowTopinfobarId = settingReadShowTopinfobarId;
  }

  @Override
  @NonNull
  public GroupLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonSettingMoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonSettingMoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's layout
    // params from parent. Attaching is done by hand afterwards, so a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.cartoon_setting_more_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonSettingMoreInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the missing view's name and leaves the block.
    String missingId;
    missingId: {
      TextView cancelView = rootView.findViewById(R.id.cancel);
      if (cancelView == null) {
        missingId = "cancel";
        break missingId;
      }

      LinearLayout cartoonRootview = rootView.findViewById(R.id.cartoon_rootview);
      if (cartoonRootview == null) {
        missingId = "cartoonRootview";
        break missingId;
      }

      TextView confirmView = rootView.findViewById(R.id.confirm);
      if (confirmView == null) {
        missingId = "confirm";
        break missingId;
      }

      Line_CheckBox settingReadShowBottominfobarId = rootView.findViewById(R.id.setting_read_show_bottominfobar_id);
      if (settingReadShowBottominfobarId == null) {
        missingId = "settingReadShowBottominfobarId";
        break missingId;
      }

      Line_CheckBox settingReadShowTopinfobarId = rootView.findViewById(R.id.setting_read_show_topinfobar_id);
      if (settingReadShowTopinfobarId == null) {
        missingId = "settingReadShowTopinfobarId";
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a GroupLinearLayout, such as a
      // child view passed in place of the layout root.
      return new CartoonSettingMoreInfoDialogBinding((GroupLinearLayout) rootView, cancelView,
          cartoonRootview, confirmView, settingReadShowBottominfobarId, settingReadShowTopinfobarId
          );
    }
    // The message names the field rather than the resource: an absent R.id.cartoon_rootview is
    // reported as cartoonRootview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
