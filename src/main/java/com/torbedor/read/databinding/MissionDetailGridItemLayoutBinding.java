/*
 * Binds one cell of the mission detail reward grid. The cell has a LinearLayout root holding six
 * TextViews and one ImageView. inflate creates the view tree from mission_detail_grid_item_layout
 * and passes its root to bind. bind resolves the seven children by id in a fixed order and
 * constructs the binding only when all are found. Otherwise it throws NullPointerException naming
 * the first missing one, using the fixed id strings in bind rather than the field names.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class MissionDetailGridItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rewardIconText;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView getTv;

  /**
   * giftOne, giftTwo and giftThree are found under the reward_gird_gift_one, reward_gird_gift_two
   * and reward_gird_gift_three ids. Each field is tied to its own id, whatever order the fields
   * are declared in.
   */
  @NonNull
  public final TextView giftOne;

  @NonNull
  public final TextView giftThree;

  @NonNull
  public final TextView giftTwo;

  @NonNull
  public final ImageView gotIcon;

  /**
   * The parameters run giftOne, giftThree, giftTwo, not in numeric order. All six text parameters
   * are TextView, so any direct caller must follow this exact sequence or views end up in the
   * wrong fields without a compile error.
   */
  public MissionDetailGridItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rewardIconText, @NonNull TextView value, @NonNull TextView getTv,
      @NonNull TextView giftOne, @NonNull TextView giftThree, @NonNull TextView giftTwo,
      @NonNull ImageView gotIcon) {
    this.rootView = rootView;
    this.rewardIconText = rewardIconText;
    this.value = value;
    this.getTv = getTv;
    this.giftOne = giftOne;
    this.giftThree = giftThree;
    this.giftTwo = giftTwo;
    this.gotIcon = gotIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. The root is attached through
    // addView afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.mission_detail_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      id = "missionDetailRewardIconText";
      TextView rewardIconText = rootView.findViewById(R.id.mission_detail_reward_icon_text);
      if (rewardIconText == null) {
        break missingId;
      }

      // The reported name is the fixed string "mssionDetailValue", matching the resource id
      // R.id.mssion_detail_value rather than the field name value.
      id = "mssionDetailValue";
      TextView value = rootView.findViewById(R.id.mssion_detail_value);
      if (value == null) {
        break missingId;
      }

      id = "rewardGirdGetTv";
      TextView getTv = rootView.findViewById(R.id.reward_gird_get_tv);
      if (getTv == null) {
        break missingId;
      }

      // These three lookups run in the order one, three, two, the same order the constructor
      // takes. If gift three and gift two are both missing, only rewardGirdGiftThree is reported.
      id = "rewardGirdGiftOne";
      TextView giftOne = rootView.findViewById(R.id.reward_gird_gift_one);
      if (giftOne == null) {
        break missingId;
      }

      id = "rewardGirdGiftThree";
      TextView giftThree = rootView.findViewById(R.id.reward_gird_gift_three);
      if (giftThree == null) {
        break missingId;
      }

      id = "rewardGirdGiftTwo";
      TextView giftTwo = rootView.findViewById(R.id.reward_gird_gift_two);
      if (giftTwo == null) {
        break missingId;
      }

      id = "rewardGirdGotIcon";
      ImageView gotIcon = rootView.findViewById(R.id.reward_gird_got_icon);
      if (gotIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's one, three, two order for the gift views. The root must
      // be a LinearLayout, or the cast throws ClassCastException.
      return new MissionDetailGridItemLayoutBinding((LinearLayout) rootView, rewardIconText, value,
          getTv, giftOne, giftThree, giftTwo, gotIcon);
    }
    // For example, a missing R.id.reward_gird_got_icon produces "Missing required view with ID:
    // rewardGirdGotIcon", after all six text views were found.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
