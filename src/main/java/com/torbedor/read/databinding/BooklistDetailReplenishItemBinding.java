/*
 * Binds the booklist_detail_replenish_item layout, giving typed access to its LinearLayout root
 * and seven required children, among them a RelativeLayout and a plain View (replenishVLine).
 * inflate creates the tree, optionally adds it to a parent, and passes the root to bind. bind
 * resolves the children in order and builds the binding only when every one is present. A missing
 * child ends binding with a NullPointerException naming the first field that could not be
 * resolved.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailReplenishItemBinding implements ViewBinding {
    @NonNull
    public final TextView accountTv;
    @NonNull
    public final TextView likeNumberCommentTv;
    @NonNull
    public final TextView readCommentTv;
    @NonNull
    public final TextView replenishAuthorTv;
    @NonNull
    public final RelativeLayout replenishBookLl;
    @NonNull
    public final TextView replenishBookTv;
    /**
     * Typed only as View, so callers get no widget-specific methods on it, and bind does no cast
     * for this lookup.
     */
    @NonNull
    public final View replenishVLine;
    @NonNull
    public final LinearLayout rootView;

    public BooklistDetailReplenishItemBinding(@NonNull LinearLayout rootView, @NonNull TextView accountTv, @NonNull TextView likeNumberCommentTv, @NonNull TextView readCommentTv, @NonNull TextView replenishAuthorTv, @NonNull RelativeLayout replenishBookLl, @NonNull TextView replenishBookTv, @NonNull View replenishVLine) {
        this.rootView = rootView;
        this.accountTv = accountTv;
        this.likeNumberCommentTv = likeNumberCommentTv;
        this.readCommentTv = readCommentTv;
        this.replenishAuthorTv = replenishAuthorTv;
        this.replenishBookLl = replenishBookLl;
        this.replenishBookTv = replenishBookTv;
        this.replenishVLine = replenishVLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BooklistDetailReplenishItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BooklistDetailReplenishItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only lends layout params here; the inflater never attaches the root, and
        // addView below does so when requested.
        View root = layoutInflater.inflate(R.layout.booklist_detail_replenish_item, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailReplenishItemBinding bind(@NonNull View view) {
        String missingId;
        // Lookup order is accountTv, likeNumberCommentTv, readCommentTv, replenishAuthorTv,
        // replenishBookLl, replenishBookTv, replenishVLine; a failure skips every lookup after it.
        TextView accountTv = (TextView) view.findViewById(R.id.account_tv);
        if (accountTv != null) {
            TextView likeNumberCommentTv = (TextView) view.findViewById(R.id.like_number_comment_tv);
            if (likeNumberCommentTv != null) {
                TextView readCommentTv = (TextView) view.findViewById(R.id.read_comment_tv);
                if (readCommentTv != null) {
                    TextView replenishAuthorTv = (TextView) view.findViewById(R.id.replenish_author_tv);
                    if (replenishAuthorTv != null) {
                        // This child is cast to RelativeLayout, so the layout must declare
                        // replenish_book_ll as one or the cast throws ClassCastException.
                        RelativeLayout replenishBookLl = (RelativeLayout) view.findViewById(R.id.replenish_book_ll);
                        if (replenishBookLl != null) {
                            TextView replenishBookTv = (TextView) view.findViewById(R.id.replenish_book_tv);
                            if (replenishBookTv != null) {
                                View replenishVLine = view.findViewById(R.id.replenish_v_line);
                                if (replenishVLine != null) {
                                    // Reached only with all seven children found; the root itself
                                    // is cast to LinearLayout.
                                    return new BooklistDetailReplenishItemBinding((LinearLayout) view, accountTv, likeNumberCommentTv, readCommentTv, replenishAuthorTv, replenishBookLl, replenishBookTv, replenishVLine);
                                }
                                missingId = "replenishVLine";
                            } else {
                                missingId = "replenishBookTv";
                            }
                        } else {
                            missingId = "replenishBookLl";
                        }
                    } else {
                        missingId = "replenishAuthorTv";
                    }
                } else {
                    missingId = "readCommentTv";
                }
            } else {
                missingId = "likeNumberCommentTv";
            }
        } else {
            missingId = "accountTv";
        }
        // For instance, with read_comment_tv absent, the third lookup fails and the message ends
        // with readCommentTv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
