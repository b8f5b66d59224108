/*
 * Gives typed access to the views of dialog_sign_rec_book_sheet: a header frame with a title text
 * and close icon, top, bottom and button sections, several text views and a ViewPager2. inflate
 * builds the view tree, bind resolves thirteen children under the root by id, and the constructor
 * stores them with the root in final fields, the root being returned by getRoot. A missing child
 * stops bind with an exception naming it, so a binding created through bind holds every one of
 * these views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.read.R;

public final class DialogSignRecBookSheetBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; the other thirteen fields are views found
   * beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * FrameLayout found at fl_sheet_header, located in the same lookup pass as every other field.
   */
  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Three LinearLayout sections (top, bottom and button) plus contentLayout share one type, which
   * bind's casts require at their ids.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * The six text fields are typed as AppCompatTextView, so the casts in bind need that class or a
   * subclass at each of their ids.
   */
  @NonNull
  public final AppCompatTextView continuousSignLabel;

  @NonNull
  public final AppCompatTextView recBookNameText;

  @NonNull
  public final AppCompatTextView bookDescText;

  @NonNull
  public final AppCompatTextView bookHotText;

  @NonNull
  public final AppCompatTextView buttonDescText;

  @NonNull
  public final AppCompatTextView headerTitleText;

  /**
   * ViewPager2 found at vp_book_sheet. No adapter is set here, and a ViewPager2 shows no pages
   * until one is.
   */
  @NonNull
  public final ViewPager2 bookSheetPager;

  /**
   * Parameter order matches the order in which bind passes the views. Several parameters share a
   * type, so swapped arguments would compile but bind the wrong fields.
   */
  public DialogSignRecBookSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull ImageView closeImage,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout topLayout,
      @NonNull AppCompatTextView continuousSignLabel, @NonNull AppCompatTextView recBookNameText,
      @NonNull AppCompatTextView bookDescText, @NonNull AppCompatTextView bookHotText,
      @NonNull AppCompatTextView buttonDescText, @NonNull AppCompatTextView headerTitleText,
      @NonNull ViewPager2 bookSheetPager) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.buttonLayout = buttonLayout;
    this.topLayout = topLayout;
    this.continuousSignLabel = continuousSignLabel;
    this.recBookNameText = recBookNameText;
    this.bookDescText = bookDescText;
    this.bookHotText = bookHotText;
    this.buttonDescText = buttonDescText;
    this.headerTitleText = headerTitleText;
    this.bookSheetPager = bookSheetPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignRecBookSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignRecBookSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which is the view bind
    // expects. Attaching is done afterwards by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sign_rec_book_sheet, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignRecBookSheetBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    // The labeled block runs the lookups in declaration order; the first null breaks to the throw.
    // If both tv_sheet_book_desc and vp_book_sheet were missing, only tvSheetBookDesc would be
    // named.
    missingId: {
      missingId = "flSheetHeader";
      FrameLayout headerFrame = (FrameLayout) rootView.findViewById(R.id.fl_sheet_header);
      if (headerFrame == null) {
        break missingId;
      }

      // image_close, layout and tv_title are ids that the other dialog bindings use too. The
      // search is limited to this rootView's subtree, so those bindings do not clash.
      missingId = "imageClose";
      ImageView closeImage = (ImageView) rootView.findViewById(R.id.image_close);
      if (closeImage == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "llBookSheetBottom";
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_book_sheet_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "llBookSheetBtn";
      LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(R.id.ll_book_sheet_btn);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "llBookSheetTop";
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(R.id.ll_book_sheet_top);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "tvContinuousSignLabel";
      // A view at this id that is not an AppCompatTextView makes the cast throw ClassCastException
      // instead of reaching the missing-view message.
      AppCompatTextView continuousSignLabel =
          (AppCompatTextView) rootView.findViewById(R.id.tv_continuous_sign_label);
      if (continuousSignLabel == null) {
        break missingId;
      }

      missingId = "tvRecBookName";
      AppCompatTextView recBookNameText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_rec_book_name);
      if (recBookNameText == null) {
        break missingId;
      }

      missingId = "tvSheetBookDesc";
      AppCompatTextView bookDescText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_sheet_book_desc);
      if (bookDescText == null) {
        break missingId;
      }

      missingId = "tvSheetBookHot";
      AppCompatTextView bookHotText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_sheet_book_hot);
      if (bookHotText == null) {
        break missingId;
      }

      missingId = "tvSheetBtnDesc";
      AppCompatTextView buttonDescText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_sheet_btn_desc);
      if (buttonDescText == null) {
        break missingId;
      }

      missingId = "tvSheetHeaderTitle";
      AppCompatTextView headerTitleText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_sheet_header_title);
      if (headerTitleText == null) {
        break missingId;
      }

      missingId = "vpBookSheet";
      // This is the thirteenth and last lookup; passing it guarantees that all constructor
      // arguments are non-null.
      ViewPager2 bookSheetPager = (ViewPager2) rootView.findViewById(R.id.vp_book_sheet);
      if (bookSheetPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top view must be one; otherwise the cast
      // throws after every lookup has passed.
      return new DialogSignRecBookSheetBinding((LinearLayout) rootView, headerFrame, closeImage,
          contentLayout, bottomLayout, buttonLayout, topLayout, continuousSignLabel,
          recBookNameText, bookDescText, bookHotText, buttonDescText, headerTitleText,
          bookSheetPager);
    }
    // Reached only through a break; the message ends with the name recorded just before the failed
    // lookup, for example "Missing required view with ID: vpBookSheet".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
