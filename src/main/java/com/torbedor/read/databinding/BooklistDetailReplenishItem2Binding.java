/*
 * Binds the booklist_detail_replenish_item2 layout, whose LinearLayout root holds ten required
 * children: six text views, one image view and three nested LinearLayouts. Both inflate overloads
 * funnel into bind, which resolves the children by id in a fixed order and passes them to the
 * constructor only once all ten are found. On the first absent child, bind stops searching and
 * throws a NullPointerException that names that child's field. The resulting binding holds final
 * references, so it reflects a single view tree for its whole life.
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

public final class BooklistDetailReplenishItem2Binding implements ViewBinding {
    @NonNull
    public final TextView booklistAuthorName;
    @NonNull
    public final TextView booklistFromName;
    @NonNull
    public final TextView booklistLikeNumTv;
    @NonNull
    public final LinearLayout booklistRepelenishCenterLl;
    @NonNull
    public final LinearLayout booklistReplenishAuthorAndRecommend;
    @NonNull
    public final TextView booklistReplenishBookname;
    @NonNull
    public final ImageView booklistReplenishIv;
    @NonNull
    public final LinearLayout doLikeLl;
    @NonNull
    public final TextView replenishCommentTv;
    @NonNull
    public final TextView tagTv;
    /**
     * Root of the item, stored from the view passed to bind after a cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Only assigns fields; the guarantee that none is null comes from bind checking each lookup
     * before calling this.
     */
    public BooklistDetailReplenishItem2Binding(@NonNull LinearLayout rootView, @NonNull TextView booklistAuthorName, @NonNull TextView booklistFromName, @NonNull TextView booklistLikeNumTv, @NonNull LinearLayout booklistRepelenishCenterLl, @NonNull LinearLayout booklistReplenishAuthorAndRecommend, @NonNull TextView booklistReplenishBookname, @NonNull ImageView booklistReplenishIv, @NonNull LinearLayout doLikeLl, @NonNull TextView replenishCommentTv, @NonNull TextView tagTv) {
        this.rootView = rootView;
        this.booklistAuthorName = booklistAuthorName;
        this.booklistFromName = booklistFromName;
        this.booklistLikeNumTv = booklistLikeNumTv;
        this.booklistRepelenishCenterLl = booklistRepelenishCenterLl;
        this.booklistReplenishAuthorAndRecommend = booklistReplenishAuthorAndRecommend;
        this.booklistReplenishBookname = booklistReplenishBookname;
        this.booklistReplenishIv = booklistReplenishIv;
        this.doLikeLl = doLikeLl;
        this.replenishCommentTv = replenishCommentTv;
        this.tagTv = tagTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Overload with no parent: the inflated root carries no layout params from a container and is
     * left detached.
     */
    @NonNull
    public static BooklistDetailReplenishItem2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BooklistDetailReplenishItem2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The third argument is fixed at false so the inflater returns the item root itself;
        // attachment is left to the explicit addView below.
        View root = layoutInflater.inflate(R.layout.booklist_detail_replenish_item2, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, since addView is called on it
        // with no check.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailReplenishItem2Binding bind(@NonNull View view) {
        // Holds the field name of the first child that could not be found; only the throw at the
        // end reads it.
        String missingId;
        // The ten lookups are nested so that each runs only after all earlier ones succeeded,
        // starting with booklist_author_name and ending with tag_tv.
        TextView booklistAuthorName = (TextView) view.findViewById(R.id.booklist_author_name);
        if (booklistAuthorName != null) {
            TextView booklistFromName = (TextView) view.findViewById(R.id.booklist_from_name);
            if (booklistFromName != null) {
                TextView booklistLikeNumTv = (TextView) view.findViewById(R.id.booklist_like_num_tv);
                if (booklistLikeNumTv != null) {
                    LinearLayout booklistRepelenishCenterLl = (LinearLayout) view.findViewById(R.id.booklist_repelenish_center_ll);
                    if (booklistRepelenishCenterLl != null) {
                        LinearLayout booklistReplenishAuthorAndRecommend = (LinearLayout) view.findViewById(R.id.booklist_replenish_author_and_recommend);
                        if (booklistReplenishAuthorAndRecommend != null) {
                            TextView booklistReplenishBookname = (TextView) view.findViewById(R.id.booklist_replenish_bookname);
                            if (booklistReplenishBookname != null) {
                                ImageView booklistReplenishIv = (ImageView) view.findViewById(R.id.booklist_replenish_iv);
                                if (booklistReplenishIv != null) {
                                    LinearLayout doLikeLl = (LinearLayout) view.findViewById(R.id.do_like_ll);
                                    if (doLikeLl != null) {
                                        TextView replenishCommentTv = (TextView) view.findViewById(R.id.replenish_comment_tv);
                                        if (replenishCommentTv != null) {
                                            TextView tagTv = (TextView) view.findViewById(R.id.tag_tv);
                                            if (tagTv != null) {
                                                // All ten children exist here; the root must itself
                                                // be a LinearLayout or the cast throws
                                                // ClassCastException.
                                                return new BooklistDetailReplenishItem2Binding((LinearLayout) view, booklistAuthorName, booklistFromName, booklistLikeNumTv, booklistRepelenishCenterLl, booklistReplenishAuthorAndRecommend, booklistReplenishBookname, booklistReplenishIv, doLikeLl, replenishCommentTv, tagTv);
                                            }
                                            missingId = "tagTv";
                                        } else {
                                            missingId = "replenishCommentTv";
                                        }
                                    } else {
                                        missingId = "doLikeLl";
                                    }
                                } else {
                                    missingId = "booklistReplenishIv";
                                }
                            } else {
                                missingId = "booklistReplenishBookname";
                            }
                        } else {
                            // Example: if booklist_replenish_author_and_recommend is absent, the
                            // fifth lookup fails, the remaining five are skipped, and the message
                            // reads "Missing required view with ID:
                            // booklistReplenishAuthorAndRecommend".
                            missingId = "booklistReplenishAuthorAndRecommend";
                        }
                    } else {
                        missingId = "booklistRepelenishCenterLl";
                    }
                } else {
                    missingId = "booklistLikeNumTv";
                }
            } else {
                missingId = "booklistFromName";
            }
        } else {
            missingId = "booklistAuthorName";
        }
        // Each missing-child branch ends here, so bind either returns a complete binding or
        // throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
