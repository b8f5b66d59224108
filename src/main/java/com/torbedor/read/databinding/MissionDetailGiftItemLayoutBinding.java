/*
 * Binds a single gift entry of the mission detail layout, with a BottomLineLinearLayout root
 * holding an icon ImageView and two TextViews. inflate turns mission_detail_gift_item_layout into
 * a view tree and passes its root to bind. bind looks up the icon, then the status text, then the
 * label text, and throws NullPointerException naming the first one missing. The finished binding
 * keeps all four views in final fields, so one binding always corresponds to one inflated entry.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class MissionDetailGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftStatus;

  @NonNull
  public final TextView giftText;

  /**
   * giftStatus and giftText are both TextView. The constructor does not check their order, so
   * passing them swapped would compile and bind each field to the other view.
   */
  public MissionDetailGiftItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView giftIcon, @NonNull TextView giftStatus, @NonNull TextView giftText) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.giftStatus = giftStatus;
    this.giftText = giftText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added to it right
    // after inflation.
    View root = inflater.inflate(R.layout.mission_detail_gift_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      id = "missionDetailGiftIv";
      // Lookup order is icon, status, text. A root missing both the status and the text reports
      // only missionDetailGiftStatus.
      ImageView giftIcon = rootView.findViewById(R.id.mission_detail_gift_iv);
      if (giftIcon == null) {
        break missingId;
      }

      id = "missionDetailGiftStatus";
      TextView giftStatus = rootView.findViewById(R.id.mission_detail_gift_status);
      if (giftStatus == null) {
        break missingId;
      }

      id = "missionDetailGiftText";
      TextView giftText = rootView.findViewById(R.id.mission_detail_gift_text);
      if (giftText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a BottomLineLinearLayout,
      // or the cast throws ClassCastException.
      return new MissionDetailGiftItemLayoutBinding((BottomLineLinearLayout) rootView, giftIcon,
          giftStatus, giftText);
    }
    // For example, a missing R.id.mission_detail_gift_text produces "Missing required view with
    // ID: missionDetailGiftText".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
