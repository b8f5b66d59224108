/*
 * Binds the act_window_correct layout, whose root is a NestedScrollView. It exposes a submit
 * button, a card, an edit text, a RecyclerView, a text view and two more NestedScrollViews as
 * final fields. inflate builds the tree and passes its root to bind. bind finds the seven children
 * by ID in field order and constructs the binding only when every one is present. getRoot returns
 * that scroll view for use as content.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ActWindowCorrectBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatEditText etContent;

  /**
   * Separate from rootView, but findViewById also checks the view it is called on. If the root
   * itself carries this ID, rootContainer and rootView hold the same object.
   */
  @NonNull
  public final NestedScrollView rootContainer;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final TextView tvContentCopy;

  public ActWindowCorrectBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnSubmit, @NonNull CardView cardView,
      @NonNull AppCompatEditText etContent, @NonNull NestedScrollView rootContainer,
      @NonNull RecyclerView rvTags, @NonNull NestedScrollView scrollView2,
      @NonNull TextView tvContentCopy) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardView = cardView;
    this.etContent = etContent;
    this.rootContainer = rootContainer;
    this.rvTags = rvTags;
    this.scrollView2 = scrollView2;
    this.tvContentCopy = tvContentCopy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with a null parent and false; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActWindowCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWindowCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the add below happens only on request. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.act_window_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWindowCorrectBinding bind(@NonNull View rootView) {
    // Records the field name of the first view that is missing.
    int id;
    String missingId;
    // On the first missing view, missingId takes its field name and the break jumps past the
    // return to the throw. Views after that one are not looked up.
    missingId: {
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        missingId = "btnSubmit";
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        missingId = "cardView";
        break missingId;
      }

      id = R.id.etContent;
      // findViewById casts to the declared type at this assignment. A view of another class under
      // this ID throws ClassCastException here instead of reaching the missing-view path.
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        missingId = "etContent";
        break missingId;
      }

      id = R.id.rootContainer;
      NestedScrollView rootContainer = rootView.findViewById(id);
      if (rootContainer == null) {
        missingId = "rootContainer";
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        missingId = "rvTags";
        break missingId;
      }

      // Three NestedScrollView lookups share one type, so only their IDs keep rootView,
      // rootContainer and scrollView2 apart. Swapping IDs in the XML would not fail here.
      id = R.id.scrollView2;
      NestedScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        missingId = "scrollView2";
        break missingId;
      }

      id = R.id.tvContentCopy;
      TextView tvContentCopy = rootView.findViewById(id);
      if (tvContentCopy == null) {
        missingId = "tvContentCopy";
        break missingId;
      }

      // The root must itself be a NestedScrollView for this cast to succeed.
      return new ActWindowCorrectBinding((NestedScrollView) rootView, btnSubmit, cardView, etContent,
          rootContainer, rvTags, scrollView2, tvContentCopy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
