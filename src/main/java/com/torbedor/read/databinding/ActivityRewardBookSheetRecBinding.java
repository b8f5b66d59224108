/*
 * Wraps the reward book sheet layout. It inflates the layout, finds twelve child views by ID and
 * exposes them as final fields, along with the root LinearLayout. Both inflate overloads lead into
 * bind, which is the one step that checks the views exist; the constructor only stores what it is
 * handed. Callers call inflate, or bind on a view tree they already have, then use getRoot as the
 * content view and work with the fields directly. If the layout lacks any of the twelve IDs, bind
 * throws instead of returning a partly filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ActivityRewardBookSheetRecBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. getRoot returns this same object, so the code that
   * attaches the layout and the code that reads the fields work on one view tree.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBookSheetTop;

  @NonNull
  public final LinearLayout llFillInvitationCode;

  @NonNull
  public final LinearLayout llNexChapter;

  @NonNull
  public final LinearLayout llRecBookDetails;

  @NonNull
  public final LinearLayout llSheetTags;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final TextView tvRecBookHot;

  @NonNull
  public final AppCompatTextView tvRecBookName;

  @NonNull
  public final AppCompatTextView tvRectBookChapterName;

  @NonNull
  public final AppCompatTextView tvSheetBookDesc;

  @NonNull
  public final AppCompatTextView tvSheetChapterContent;

  @NonNull
  public final ViewPager2 vpReadTimeBookSheet;

  /**
   * Makes no null or type checks of its own, so every field is known to be non-null only when the
   * instance comes from bind.
   */
  public ActivityRewardBookSheetRecBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBookSheetTop, @NonNull LinearLayout llFillInvitationCode,
      @NonNull LinearLayout llNexChapter, @NonNull LinearLayout llRecBookDetails,
      @NonNull LinearLayout llSheetTags, @NonNull ZYTitleBar titleBar,
      @NonNull TextView tvRecBookHot, @NonNull AppCompatTextView tvRecBookName,
      @NonNull AppCompatTextView tvRectBookChapterName, @NonNull AppCompatTextView tvSheetBookDesc,
      @NonNull AppCompatTextView tvSheetChapterContent, @NonNull ViewPager2 vpReadTimeBookSheet) {
    this.rootView = rootView;
    this.llBookSheetTop = llBookSheetTop;
    this.llFillInvitationCode = llFillInvitationCode;
    this.llNexChapter = llNexChapter;
    this.llRecBookDetails = llRecBookDetails;
    this.llSheetTags = llSheetTags;
    this.titleBar = titleBar;
    this.tvRecBookHot = tvRecBookHot;
    this.tvRecBookName = tvRecBookName;
    this.tvRectBookChapterName = tvRectBookChapterName;
    this.tvSheetBookDesc = tvSheetBookDesc;
    this.tvSheetChapterContent = tvSheetChapterContent;
    this.vpReadTimeBookSheet = vpReadTimeBookSheet;
  }

  /**
   * Returns the narrower LinearLayout type rather than View, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout params from, so the root's
   * layout_ attributes from the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityRewardBookSheetRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBookSheetRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that match it, but attach is always
    // false here. The next step does the attaching, so the View returned is the inflated root
    // itself and not the parent.
    View root = inflater.inflate(R.layout.activity_reward_book_sheet_rec, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view tree inflated elsewhere; each lookup searches rootView and its descendants.
   */
  @NonNull
  public static ActivityRewardBookSheetRecBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId first and, on null, breaks out of this labelled block, so control
    // falls through to the throw at the end. Only the first missing view is reported. For example,
    // if ll_nex_chapter is absent, the message ends in "llNexChapter" and the nine lookups after
    // it never run.
    missingId: {
      missingId = "llBookSheetTop";
      LinearLayout llBookSheetTop = (LinearLayout) rootView.findViewById(R.id.ll_book_sheet_top);
      if (llBookSheetTop == null) {
        break missingId;
      }

      missingId = "llFillInvitationCode";
      LinearLayout llFillInvitationCode = (LinearLayout) rootView.findViewById(R.id.ll_fill_invitation_code);
      if (llFillInvitationCode == null) {
        break missingId;
      }

      missingId = "llNexChapter";
      LinearLayout llNexChapter = (LinearLayout) rootView.findViewById(R.id.ll_nex_chapter);
      if (llNexChapter == null) {
        break missingId;
      }

      missingId = "llRecBookDetails";
      LinearLayout llRecBookDetails = (LinearLayout) rootView.findViewById(R.id.ll_rec_book_details);
      if (llRecBookDetails == null) {
        break missingId;
      }

      missingId = "llSheetTags";
      LinearLayout llSheetTags = (LinearLayout) rootView.findViewById(R.id.ll_sheet_tags);
      if (llSheetTags == null) {
        break missingId;
      }

      missingId = "titleBar";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvRecBookHot";
      TextView tvRecBookHot = (TextView) rootView.findViewById(R.id.tv_rec_book_hot);
      if (tvRecBookHot == null) {
        break missingId;
      }

      missingId = "tvRecBookName";
      AppCompatTextView tvRecBookName = (AppCompatTextView) rootView.findViewById(R.id.tv_rec_book_name);
      if (tvRecBookName == null) {
        break missingId;
      }

      missingId = "tvRectBookChapterName";
      AppCompatTextView tvRectBookChapterName = (AppCompatTextView) rootView.findViewById(R.id.tv_rect_book_chapter_name);
      if (tvRectBookChapterName == null) {
        break missingId;
      }

      missingId = "tvSheetBookDesc";
      AppCompatTextView tvSheetBookDesc = (AppCompatTextView) rootView.findViewById(R.id.tv_sheet_book_desc);
      if (tvSheetBookDesc == null) {
        break missingId;
      }

      missingId = "tvSheetChapterContent";
      AppCompatTextView tvSheetChapterContent = (AppCompatTextView) rootView.findViewById(R.id.tv_sheet_chapter_content);
      if (tvSheetChapterContent == null) {
        break missingId;
      }

      missingId = "vpReadTimeBookSheet";
      ViewPager2 vpReadTimeBookSheet = (ViewPager2) rootView.findViewById(R.id.vp_read_time_book_sheet);
      if (vpReadTimeBookSheet == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast needs the layout's root to be a
      // LinearLayout; any other root throws a ClassCastException rather than the
      // NullPointerException below.
      return new ActivityRewardBookSheetRecBinding((LinearLayout) rootView, llBookSheetTop,
          llFillInvitationCode, llNexChapter, llRecBookDetails, llSheetTags, titleBar, tvRecBookHot,
          tvRecBookName, tvRectBookChapterName, tvSheetBookDesc, tvSheetChapterContent,
          vpReadTimeBookSheet);
    }
    // Reports the field name held in missingId, not the resource ID name. A lookup that finds a
    // view of the wrong class has already failed at its cast with a ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
