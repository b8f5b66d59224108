/*
 * Binds the setting_language_item layout, a LinearLayout holding a name TextView and an
 * ImageView_EX_TH tag, to typed fields. inflate builds the tree and passes it to bind, which
 * checks the name and then the tag, throws a NullPointerException naming the first one missing,
 * and otherwise returns the binding. Each call inflates or binds one new tree, so every instance
 * holds its own set of views.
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

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.read.R;

public final class SettingLanguageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView settingLanguageItemName;

  /**
   * Looked up under R.id.setting_language_item_tag and typed as ImageView_EX_TH; a view of another
   * class at that id fails with ClassCastException during bind.
   */
  @NonNull
  public final ImageView_EX_TH settingLanguageItemTag;

  public SettingLanguageItemBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView settingLanguageItemName,
                                    @NonNull ImageView_EX_TH settingLanguageItemTag) {
    this.rootView = rootView;
    this.settingLanguageItemName = settingLanguageItemName;
    this.settingLanguageItemTag = settingLanguageItemTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root itself, not the parent.
    View root = inflater.inflate(R.layout.setting_language_item, parent, false);
    // A true attachToParent requires a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLanguageItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.setting_language_item_name;
      TextView settingLanguageItemName = rootView.findViewById(id);
      if (settingLanguageItemName == null) {
        missingId = "settingLanguageItemName";
        break missingId;
      }

      id = R.id.setting_language_item_tag;
      ImageView_EX_TH settingLanguageItemTag = rootView.findViewById(id);
      if (settingLanguageItemTag == null) {
        missingId = "settingLanguageItemTag";
        break missingId;
      }

      // The cast needs a LinearLayout at the layout's top; the two children were already checked
      // for null before this point.
      return new SettingLanguageItemBinding((LinearLayout) rootView, settingLanguageItemName,
          settingLanguageItemTag);
    }
    // Example: a tree lacking setting_language_item_tag still passes the name check and throws
    // "Missing required view with ID: settingLanguageItemTag".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
