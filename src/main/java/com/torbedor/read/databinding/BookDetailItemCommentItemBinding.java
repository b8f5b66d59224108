/*
 * Gives typed access to one comment item: a ConstraintLayout root holding an agree control, a VIP
 * avatar image, an inner ConstraintLayout and four text views. The inflate overloads create the
 * tree from the layout resource and hand it to bind. bind looks up the seven views in field order
 * and fails on the first missing one. When all are found, it passes them with the cast root to the
 * constructor, which stores them in final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.read.R;

public final class BookDetailItemCommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgreeView avAgree;

  @NonNull
  public final VipAvatarCircleImageView civAvatar;

  @NonNull
  public final ConstraintLayout commentRootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvZanNum;

  /**
   * The constructor stores its arguments unchecked; the non-null guarantee comes from bind, not
   * from here.
   */
  public BookDetailItemCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgreeView avAgree, @NonNull VipAvatarCircleImageView civAvatar,
      @NonNull ConstraintLayout commentRootLayout, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvUsername, @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.avAgree = avAgree;
    this.civAvatar = civAvatar;
    this.commentRootLayout = commentRootLayout;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvUsername = tvUsername;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent shape layout params; the
    // addView below attaches only when asked and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.book_detail_item_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemCommentItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // A null lookup sets missingId and breaks out, skipping both the remaining lookups and the
    // return, so only the first missing view is named.
    missingId: {
      // The assignment casts to AgreeView, so a view of another type under av_agree throws
      // ClassCastException before the null check.
      AgreeView avAgree = rootView.findViewById(R.id.av_agree);
      if (avAgree == null) {
        missingId = "avAgree";
        break missingId;
      }

      VipAvatarCircleImageView civAvatar = rootView.findViewById(R.id.civ_avatar);
      if (civAvatar == null) {
        missingId = "civAvatar";
        break missingId;
      }

      // findViewById also tests the view it is called on, so if the root itself carries
      // comment_root_layout, this field is the same object as rootView.
      ConstraintLayout commentRootLayout = rootView.findViewById(R.id.comment_root_layout);
      if (commentRootLayout == null) {
        missingId = "commentRootLayout";
        break missingId;
      }

      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        missingId = "tvDate";
        break missingId;
      }

      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        missingId = "tvUsername";
        break missingId;
      }

      TextView tvZanNum = rootView.findViewById(R.id.tv_zan_num);
      if (tvZanNum == null) {
        missingId = "tvZanNum";
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new BookDetailItemCommentItemBinding((ConstraintLayout) rootView, avAgree, civAvatar,
          commentRootLayout, tvContent, tvDate, tvUsername, tvZanNum);
    }
    // Example: a tree without tv_zan_num passes six checks and throws "Missing required view with
    // ID: tvZanNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
