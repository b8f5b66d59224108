package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Binds the alrebex_search_layout layout, a LinearLayout root holding a ListView of results and
 * a prompt TextView.
 */
public final class AlrebexSearchLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView alreBexSearchList;

  @NonNull
  public final TextView tvPrompt;

  public AlrebexSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView alreBexSearchList, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.alreBexSearchList = alreBexSearchList;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrebexSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrebexSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; attaching is done afterwards so bind
    // always gets that root.
    View root = inflater.inflate(R.layout.alrebex_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrebexSearchLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The ListView is looked up first, so a layout lacking both views reports alreBexSearchList.
    missingId: {
      missingId = "alreBexSearchList";
      ListView alreBexSearchList = rootView.findViewById(R.id.alreBexSearchList);
      if (alreBexSearchList == null) {
        break missingId;
      }

      missingId = "tvPrompt";
      // The ID tv_prompt is reported under the field name tvPrompt.
      TextView tvPrompt = rootView.findViewById(R.id.tv_prompt);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AlrebexSearchLayoutBinding((LinearLayout) rootView, alreBexSearchList,
          tvPrompt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
