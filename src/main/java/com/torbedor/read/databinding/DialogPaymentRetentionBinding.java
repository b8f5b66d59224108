/*
 * Binds the dialog_payment_retention layout to final fields of matching widget types, so other
 * code works with named views instead of id lookups. inflate builds the tree and passes it to
 * bind; bind can also be used on its own with an already-inflated tree. bind looks up seven
 * required children and throws on the first one it cannot find. Otherwise it constructs the
 * binding, and getRoot returns the LinearLayout at the top.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogPaymentRetentionBinding implements ViewBinding {
  /**
   * Holds the root that was given to bind; the seven other fields are its descendants, found by
   * id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView titleText;

  public DialogPaymentRetentionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull Button nextButton, @NonNull ImageView closeImage,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout rewardedLayout,
      @NonNull TextView accountText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.nextButton = nextButton;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.rewardedLayout = rewardedLayout;
    this.accountText = accountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the returned root
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root, which bind
    // requires. Attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.dialog_payment_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentRetentionBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    // The labeled block holds all the lookups. The first null breaks out to the throw while
    // missingId still names that view; success returns from inside the block.
    missingId: {
      missingId = "adLayout";
      LinearLayout adLayout = (LinearLayout) rootView.findViewById(R.id.ad_layout);
      if (adLayout == null) {
        break missingId;
      }

      missingId = "btnNextContinue";
      // The cast expects a Button at btn_next_continue. A view of another type there would throw
      // ClassCastException rather than produce the missing-view error.
      Button nextButton = (Button) rootView.findViewById(R.id.btn_next_continue);
      if (nextButton == null) {
        break missingId;
      }

      missingId = "imageClose";
      ImageView closeImage = (ImageView) rootView.findViewById(R.id.image_close);
      if (closeImage == null) {
        break missingId;
      }

      missingId = "layout";
      // Ids such as layout, image_close, rewarded_layout and tv_title also appear in the other
      // dialog bindings. Each lookup is scoped to this rootView, so the same id in another layout
      // does not interfere.
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "rewardedLayout";
      RelativeLayout rewardedLayout = (RelativeLayout) rootView.findViewById(R.id.rewarded_layout);
      if (rewardedLayout == null) {
        break missingId;
      }

      missingId = "tvAccount";
      TextView accountText = (TextView) rootView.findViewById(R.id.tv_account);
      if (accountText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. adLayout and contentLayout are
      // both LinearLayout, so swapping them would still compile but would wire the wrong views.
      return new DialogPaymentRetentionBinding((LinearLayout) rootView, adLayout, nextButton,
          closeImage, contentLayout, rewardedLayout, accountText, titleText);
    }
    // The message names the first view found missing, for example "Missing required view with ID:
    // tvAccount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
