/*
 * Wraps an inflated booklist_detail_item layout and holds direct references to its twelve required
 * child views plus its LinearLayout root. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing view to bind, and both routes end in bind. bind looks up
 * every child by id and builds the binding through the constructor. The fields are final and set
 * once, so a binding stays tied to the view tree it was built from. A missing child aborts binding
 * with a NullPointerException naming the first absent field.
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

import com.torbedor.iReader.online.ui.booklist.detail.ExpandableTextView;
import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewEditText;
import com.torbedor.read.R;

public final class BooklistDetailItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout addBookLl;
    @NonNull
    public final ViewCenterDrawableTV bookAddToBooklistTv;
    @NonNull
    public final ViewCenterDrawableTV bookAddToBookshelfTv;
    @NonNull
    public final TextView bookAuthorTv;
    @NonNull
    public final ImageView bookCoverIv;
    @NonNull
    public final ViewEditText bookIntruduceEtv;
    @NonNull
    public final ExpandableTextView bookIntruduceTv;
    @NonNull
    public final TextView bookLikeNumber;
    @NonNull
    public final LinearLayout bookLl;
    @NonNull
    public final TextView bookNameTv;
    @NonNull
    public final TextView bookRefereeTv;
    @NonNull
    public final TextView expandGatherTv;
    /**
     * Root of the inflated item; getRoot returns it, and bind fills it with the view it was
     * handed, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    public BooklistDetailItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addBookLl, @NonNull ViewCenterDrawableTV bookAddToBooklistTv, @NonNull ViewCenterDrawableTV bookAddToBookshelfTv, @NonNull TextView bookAuthorTv, @NonNull ImageView bookCoverIv, @NonNull ViewEditText bookIntruduceEtv, @NonNull ExpandableTextView bookIntruduceTv, @NonNull TextView bookLikeNumber, @NonNull LinearLayout bookLl, @NonNull TextView bookNameTv, @NonNull TextView bookRefereeTv, @NonNull TextView expandGatherTv) {
        this.rootView = rootView;
        this.addBookLl = addBookLl;
        this.bookAddToBooklistTv = bookAddToBooklistTv;
        this.bookAddToBookshelfTv = bookAddToBookshelfTv;
        this.bookAuthorTv = bookAuthorTv;
        this.bookCoverIv = bookCoverIv;
        this.bookIntruduceEtv = bookIntruduceEtv;
        this.bookIntruduceTv = bookIntruduceTv;
        this.bookLikeNumber = bookLikeNumber;
        this.bookLl = bookLl;
        this.bookNameTv = bookNameTv;
        this.bookRefereeTv = bookRefereeTv;
        this.expandGatherTv = expandGatherTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static BooklistDetailItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BooklistDetailItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, so it uses viewGroup only to build layout
        // params and returns the item root itself; attaching, when asked for, is done by the
        // addView below, and bind then receives the item root rather than the parent.
        View root = layoutInflater.inflate(R.layout.booklist_detail_item, viewGroup, false);
        // A true attachToParent requires a non-null viewGroup, since addView is called on it with
        // no check.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding runs on the item root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static BooklistDetailItemBinding bind(@NonNull View view) {
        // Set on whichever branch finds the first absent child, and read only for the exception
        // message at the end.
        String missingId;
        // Children are looked up one at a time in a fixed order, and each lookup runs only if
        // every earlier one succeeded. Example: if both book_name_tv and expand_gather_tv are
        // absent, the lookups stop at book_name_tv and the message names bookNameTv;
        // expandGatherTv is never searched for.
        LinearLayout addBookLl = (LinearLayout) view.findViewById(R.id.add_book_ll);
        if (addBookLl != null) {
            ViewCenterDrawableTV bookAddToBooklistTv = (ViewCenterDrawableTV) view.findViewById(R.id.book_add_to_booklist_tv);
            if (bookAddToBooklistTv != null) {
                ViewCenterDrawableTV bookAddToBookshelfTv = (ViewCenterDrawableTV) view.findViewById(R.id.book_add_to_bookshelf_tv);
                if (bookAddToBookshelfTv != null) {
                    TextView bookAuthorTv = (TextView) view.findViewById(R.id.book_author_tv);
                    if (bookAuthorTv != null) {
                        ImageView bookCoverIv = (ImageView) view.findViewById(R.id.book_cover_iv);
                        if (bookCoverIv != null) {
                            ViewEditText bookIntruduceEtv = (ViewEditText) view.findViewById(R.id.book_intruduce_etv);
                            if (bookIntruduceEtv != null) {
                                ExpandableTextView bookIntruduceTv = (ExpandableTextView) view.findViewById(R.id.book_intruduce_tv);
                                if (bookIntruduceTv != null) {
                                    TextView bookLikeNumber = (TextView) view.findViewById(R.id.book_like_number);
                                    if (bookLikeNumber != null) {
                                        LinearLayout bookLl = (LinearLayout) view.findViewById(R.id.book_ll);
                                        if (bookLl != null) {
                                            TextView bookNameTv = (TextView) view.findViewById(R.id.book_name_tv);
                                            if (bookNameTv != null) {
                                                TextView bookRefereeTv = (TextView) view.findViewById(R.id.book_referee_tv);
                                                if (bookRefereeTv != null) {
                                                    TextView expandGatherTv = (TextView) view.findViewById(R.id.expand_gather_tv);
                                                    if (expandGatherTv != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null; the passed view itself must be a
                                                        // LinearLayout or this cast throws
                                                        // ClassCastException.
                                                        return new BooklistDetailItemBinding((LinearLayout) view, addBookLl, bookAddToBooklistTv, bookAddToBookshelfTv, bookAuthorTv, bookCoverIv, bookIntruduceEtv, bookIntruduceTv, bookLikeNumber, bookLl, bookNameTv, bookRefereeTv, expandGatherTv);
                                                    }
                                                    missingId = "expandGatherTv";
                                                } else {
                                                    missingId = "bookRefereeTv";
                                                }
                                            } else {
                                                missingId = "bookNameTv";
                                            }
                                        } else {
                                            missingId = "bookLl";
                                        }
                                    } else {
                                        missingId = "bookLikeNumber";
                                    }
                                } else {
                                    missingId = "bookIntruduceTv";
                                }
                            } else {
                                missingId = "bookIntruduceEtv";
                            }
                        } else {
                            missingId = "bookCoverIv";
                        }
                    } else {
                        missingId = "bookAuthorTv";
                    }
                } else {
                    missingId = "bookAddToBookshelfTv";
                }
            } else {
                missingId = "bookAddToBooklistTv";
            }
        } else {
            missingId = "addBookLl";
        }
        // Every failed lookup falls through to here, so the caller gets a NullPointerException
        // such as "Missing required view with ID: bookLl" rather than a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
