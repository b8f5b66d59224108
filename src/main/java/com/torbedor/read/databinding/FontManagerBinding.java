/*
 * Binds the font_manager layout, whose root is a ZYShadowLinearLayout, and exposes a view pager, a
 * view stub, a title bar, a RelativeLayout, a plain View and a second ZYShadowLinearLayout. The
 * two inflate overloads create the view tree and pass it to bind. bind resolves the six children
 * in declaration order and either returns the complete binding or throws, naming the first absent
 * id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class FontManagerBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYViewPager fmViewPager;

  @NonNull
  public final ViewStub fontWifiAutoDownloadViewstub;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final RelativeLayout tabParams;

  @NonNull
  public final View tablayoutBelowLine;

  @NonNull
  public final ZYShadowLinearLayout themellSkinAndFont;

  public FontManagerBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYViewPager fmViewPager, @NonNull ViewStub fontWifiAutoDownloadViewstub,
      @NonNull ZYTitleBar publicTitle, @NonNull RelativeLayout tabParams,
      @NonNull View tablayoutBelowLine, @NonNull ZYShadowLinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.fmViewPager = fmViewPager;
    this.fontWifiAutoDownloadViewstub = fontWifiAutoDownloadViewstub;
    this.publicTitle = publicTitle;
    this.tabParams = tabParams;
    this.tablayoutBelowLine = tablayoutBelowLine;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params at this step. Attaching is done by addView below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.font_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingName;
    missingId: {
      id = R.id.fm_view_pager;
      missingName = "fmViewPager";
      // findViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at the assignment rather than reaching the null check.
      ZYViewPager fmViewPager = rootView.findViewById(id);
      if (fmViewPager == null) {
        break missingId;
      }

      id = R.id.font_wifi_auto_download_viewstub;
      missingName = "fontWifiAutoDownloadViewstub";
      // A ViewStub removes itself from its parent when inflated, so bind finds the stub only in a
      // tree where it has not been inflated yet.
      ViewStub fontWifiAutoDownloadViewstub = rootView.findViewById(id);
      if (fontWifiAutoDownloadViewstub == null) {
        break missingId;
      }

      id = R.id.public_title;
      missingName = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        break missingId;
      }

      id = R.id.tab_params;
      missingName = "tabParams";
      RelativeLayout tabParams = rootView.findViewById(id);
      if (tabParams == null) {
        break missingId;
      }

      id = R.id.tablayout_below_line;
      missingName = "tablayoutBelowLine";
      View tablayoutBelowLine = rootView.findViewById(id);
      if (tablayoutBelowLine == null) {
        break missingId;
      }

      id = R.id.themell_skin_and_font;
      missingName = "themellSkinAndFont";
      // findViewById also tests rootView's own id, so if the root carries themell_skin_and_font
      // this returns rootView itself, and the two fields then refer to the same object.
      ZYShadowLinearLayout themellSkinAndFont = rootView.findViewById(id);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      return new FontManagerBinding((ZYShadowLinearLayout) rootView, fmViewPager,
          fontWifiAutoDownloadViewstub, publicTitle, tabParams, tablayoutBelowLine,
          themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
