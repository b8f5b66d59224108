/*
 * Binds the default_group_compound_btn layout, whose views are inflated straight into a
 * caller-supplied parent instead of under a root of their own. The parent therefore serves as the
 * binding's root. bind looks up the three children beneath it, throwing a NullPointerException
 * named after the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DefaultGroupCompoundBtnBinding implements ViewBinding {
  /**
   * Typed only as View because it is the caller's parent, not a view this layout creates.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout settingCompoundLayout;

  @NonNull
  public final TextView settingGroupContentId;

  @NonNull
  public final LinearLayout settingLeftLayout;

  public DefaultGroupCompoundBtnBinding(@NonNull View rootView,
      @NonNull LinearLayout settingCompoundLayout, @NonNull TextView settingGroupContentId,
      @NonNull LinearLayout settingLeftLayout) {
    this.rootView = rootView;
    this.settingCompoundLayout = settingCompoundLayout;
    this.settingGroupContentId = settingGroupContentId;
    this.settingLeftLayout = settingLeftLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultGroupCompoundBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check fails fast with the message parent before inflation, even though the
    // parameter is annotated @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so after this call they can
    // be found by searching from parent.
    inflater.inflate(R.layout.default_group_compound_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static DefaultGroupCompoundBtnBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "settingCompoundLayout";
      LinearLayout settingCompoundLayout = rootView.findViewById(R.id.setting_compound_layout);
      if (settingCompoundLayout == null) {
        break missingId;
      }

      missingId = "settingGroupContentId";
      TextView settingGroupContentId = rootView.findViewById(R.id.setting_group_content_id);
      if (settingGroupContentId == null) {
        break missingId;
      }

      missingId = "settingLeftLayout";
      LinearLayout settingLeftLayout = rootView.findViewById(R.id.setting_left_layout);
      if (settingLeftLayout == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View that holds the three IDs can be bound.
      return new DefaultGroupCompoundBtnBinding(rootView, settingCompoundLayout,
          settingGroupContentId, settingLeftLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
