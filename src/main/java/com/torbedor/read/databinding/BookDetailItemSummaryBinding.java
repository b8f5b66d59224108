/*
 * Wraps the inflated book_detail_item_summary layout and exposes its eighteen child views as typed
 * final fields. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks each child up by ID in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. The constructor only stores references, so the binding is
 * fully populated once bind returns, and callers read views from the fields with no further
 * lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class BookDetailItemSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView catalogLabelText;

  /**
   * A ConstraintLayout Layer helper, not a content view: transforms applied to it, such as
   * translation or rotation, act on the views it references.
   */
  @NonNull
  public final Layer catalogLayer;

  @NonNull
  public final TextView chapterCountText;

  @NonNull
  public final TextView deferUnlockText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView label1Text;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final View maskView;

  @NonNull
  public final ImageView moreDescImage;

  /**
   * A ConstraintLayout Group, so a visibility set on it applies to every view it references rather
   * than to a single view.
   */
  @NonNull
  public final Group moreGroup;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView statusText;

  /**
   * Parameters come in a different order from the field declarations: deferUnlockText, moreGroup,
   * moreDescImage, catalogLayer and ratingBar come before the text views. Positional callers must
   * follow this signature, not the field list, and bind passes the views in exactly this order.
   */
  public BookDetailItemSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView authorAvatar, @NonNull TextView deferUnlockText,
      @NonNull Group moreGroup, @NonNull ImageView moreDescImage, @NonNull Layer catalogLayer,
      @NonNull RatingBar ratingBar, @NonNull TextView authorText, @NonNull TextView bookNameText,
      @NonNull TextView chapterCountText, @NonNull TextView descText, @NonNull TextView hotText,
      @NonNull TextView label1Text, @NonNull TextView label2Text,
      @NonNull TextView catalogLabelText, @NonNull TextView scoreText,
      @NonNull TextView statusText, @NonNull View dividerView, @NonNull View maskView) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorText = authorText;
    this.bookNameText = bookNameText;
    this.catalogLabelText = catalogLabelText;
    this.catalogLayer = catalogLayer;
    this.chapterCountText = chapterCountText;
    this.deferUnlockText = deferUnlockText;
    this.descText = descText;
    this.dividerView = dividerView;
    this.hotText = hotText;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.maskView = maskView;
    this.moreDescImage = moreDescImage;
    this.moreGroup = moreGroup;
    this.ratingBar = ratingBar;
    this.scoreText = scoreText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it would return the parent
    // instead of the layout root and bind would search the wrong view. A non-null parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.book_detail_item_summary, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with missingId holding the name of the absent view; views after it are never
    // looked up.
    missingId: {
      missingId = "civAuthor";
      CircleImageView authorAvatar = (CircleImageView) rootView.findViewById(R.id.civ_author);
      if (authorAvatar == null) {
        break missingId;
      }

      missingId = "deferUnlockTxtId";
      TextView deferUnlockText = (TextView) rootView.findViewById(R.id.defer_unlock_txt_id);
      if (deferUnlockText == null) {
        break missingId;
      }

      missingId = "gpMore";
      Group moreGroup = (Group) rootView.findViewById(R.id.gp_more);
      if (moreGroup == null) {
        break missingId;
      }

      missingId = "ivMoreDesc";
      ImageView moreDescImage = (ImageView) rootView.findViewById(R.id.iv_more_desc);
      if (moreDescImage == null) {
        break missingId;
      }

      missingId = "layerCatalog";
      Layer catalogLayer = (Layer) rootView.findViewById(R.id.layer_catalog);
      if (catalogLayer == null) {
        break missingId;
      }

      missingId = "rb";
      RatingBar ratingBar = (RatingBar) rootView.findViewById(R.id.rb);
      if (ratingBar == null) {
        break missingId;
      }

      missingId = "tvAuthor";
      TextView authorText = (TextView) rootView.findViewById(R.id.tv_author);
      if (authorText == null) {
        break missingId;
      }

      missingId = "tvBookName";
      // This lookup reports tvBookName when the view is absent.
      TextView bookNameText = (TextView) rootView.findViewById(R.id.tv_book_name);
      if (bookNameText == null) {
        break missingId;
      }

      missingId = "tvChapterCount";
      TextView chapterCountText = (TextView) rootView.findViewById(R.id.tv_chapter_count);
      if (chapterCountText == null) {
        break missingId;
      }

      // Example: if the layout lacked tv_desc, the nine lookups before it succeed, missingId
      // becomes "tvDesc", the break fires, and the exception reads "Missing required view with ID:
      // tvDesc".
      missingId = "tvDesc";
      TextView descText = (TextView) rootView.findViewById(R.id.tv_desc);
      if (descText == null) {
        break missingId;
      }

      missingId = "tvHot";
      TextView hotText = (TextView) rootView.findViewById(R.id.tv_hot);
      if (hotText == null) {
        break missingId;
      }

      missingId = "tvLabel1";
      TextView label1Text = (TextView) rootView.findViewById(R.id.tv_label_1);
      if (label1Text == null) {
        break missingId;
      }

      missingId = "tvLabel2";
      TextView label2Text = (TextView) rootView.findViewById(R.id.tv_label_2);
      if (label2Text == null) {
        break missingId;
      }

      missingId = "tvLabelCatalog";
      TextView catalogLabelText = (TextView) rootView.findViewById(R.id.tv_label_catalog);
      if (catalogLabelText == null) {
        break missingId;
      }

      missingId = "tvScore";
      TextView scoreText = (TextView) rootView.findViewById(R.id.tv_score);
      if (scoreText == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView statusText = (TextView) rootView.findViewById(R.id.tv_status);
      if (statusText == null) {
        break missingId;
      }

      // This view and the mask view are fetched as plain View with no cast, so any view type
      // carrying these IDs is accepted.
      missingId = "vDivider";
      View dividerView = rootView.findViewById(R.id.v_divider);
      if (dividerView == null) {
        break missingId;
      }

      missingId = "vMaskDesc";
      View maskView = rootView.findViewById(R.id.v_mask_desc);
      if (maskView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind given a root of another type throws
      // ClassCastException even when every child is found.
      return new BookDetailItemSummaryBinding((ConstraintLayout) rootView, authorAvatar,
          deferUnlockText, moreGroup, moreDescImage, catalogLayer, ratingBar, authorText,
          bookNameText, chapterCountText, descText, hotText, label1Text, label2Text,
          catalogLabelText, scoreText, statusText, dividerView, maskView);
    }
    // Reached only through a break; the message is the fixed prefix joined with the name recorded
    // just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
