/*
 * Exposes two TextViews, a CompoundButton_EX and a further TextView from the
 * plugin_view_componet_check_line layout. The layout is inflated directly into a caller-supplied
 * parent, and bind then searches that parent, so the binding's root is the parent itself. bind
 * checks the four children in the order boxDesc, boxTitle, rightCheckbox, rightText and throws
 * naming the first that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class PluginViewComponetCheckLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView boxDesc;

  @NonNull
  public final TextView boxTitle;

  @NonNull
  public final CompoundButton_EX rightCheckbox;

  @NonNull
  public final TextView rightText;

  public PluginViewComponetCheckLineBinding(@NonNull View rootView, @NonNull TextView boxDesc,
      @NonNull TextView boxTitle, @NonNull CompoundButton_EX rightCheckbox,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.boxDesc = boxDesc;
    this.boxTitle = boxTitle;
    this.rightCheckbox = rightCheckbox;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewComponetCheckLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the layout's views to it, which is
    // why the null check above must come first and why bind receives the parent rather than a
    // separate root.
    inflater.inflate(R.layout.plugin_view_componet_check_line, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewComponetCheckLineBinding bind(@NonNull View rootView) {
    // Records the name of the required view being looked up, for the exception message.
    String missingId;
    // Breaking out of this block skips the return, so control only reaches the throw after a
    // failed lookup.
    missingId: {
      missingId = "boxDesc";
      TextView boxDesc = rootView.findViewById(R.id.box_desc);
      if (boxDesc == null) {
        break missingId;
      }

      missingId = "boxTitle";
      TextView boxTitle = rootView.findViewById(R.id.box_title);
      if (boxTitle == null) {
        break missingId;
      }

      missingId = "rightCheckbox";
      CompoundButton_EX rightCheckbox = rootView.findViewById(R.id.right_checkbox);
      if (rightCheckbox == null) {
        break missingId;
      }

      missingId = "rightText";
      TextView rightText = rootView.findViewById(R.id.right_text);
      if (rightText == null) {
        break missingId;
      }

      return new PluginViewComponetCheckLineBinding(rootView, boxDesc, boxTitle, rightCheckbox,
          rightText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
