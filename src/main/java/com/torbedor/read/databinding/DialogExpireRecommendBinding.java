/*
 * Wraps layout dialog_expire_recommend by resolving its ten child views once and keeping them in
 * final fields alongside the LinearLayout root. inflate creates the layout and forwards its root
 * to bind. Callers holding an existing tree can call bind directly. bind walks the IDs in a set
 * order and throws NullPointerException with the first missing field name; otherwise it builds the
 * instance, whose getRoot returns the view bind was given.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * Every field is assigned once, so later replacement of a child view in the tree is not seen
 * through this object.
 */
public final class DialogExpireRecommendBinding implements ViewBinding {
    /**
     * Typed as Material Components ShapeableImageView, so the XML view with ID book_image must be
     * of that class or bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView bookImage;
    @NonNull
    public final LinearLayout bookLayout;
    @NonNull
    public final TextView bookText;
    @NonNull
    public final Button btnBrowser;
    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final ImageView ivRecommend;
    @NonNull
    public final LinearLayout layout;
    /**
     * The bound root view cast to LinearLayout, distinct from the layout field, which is found by
     * ID R.id.layout.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RelativeLayout rewardedLayout;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTitle;

    /**
     * Returns the root that bind received, which for an inflated instance is the top of
     * dialog_expire_recommend.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a container, leaving the root detached and without container layout
     * parameters.
     */
    @NonNull
    public static DialogExpireRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExpireRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater apply parent's layout
        // parameters while still returning the layout root itself for bind.
        View root = inflater.inflate(R.layout.dialog_expire_recommend, parent, false);
        // Attaching requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView2 must be this layout's LinearLayout root, since it is cast for the constructor. A
     * lookup that finds a view of another class than its field fails with ClassCastException
     * rather than the missing-view error.
     */
    @NonNull
    public static DialogExpireRecommendBinding bind(@NonNull View rootView2) {
        // Records which check failed first; later IDs are never looked up once one is null.
        String missingId;
        // Example: if book_image is absent, the outermost check fails at once, missingId becomes
        // bookImage, and none of the other nine IDs are searched.
        ShapeableImageView bookImage2 = (ShapeableImageView) rootView2.findViewById(R.id.book_image);
        if (bookImage2 != null) {
            LinearLayout bookLayout2 = (LinearLayout) rootView2.findViewById(R.id.book_layout);
            if (bookLayout2 != null) {
                TextView bookText2 = (TextView) rootView2.findViewById(R.id.book_text);
                if (bookText2 != null) {
                    Button btnBrowser2 = (Button) rootView2.findViewById(R.id.btn_browser);
                    if (btnBrowser2 != null) {
                        ImageView imageClose2 = (ImageView) rootView2.findViewById(R.id.image_close);
                        if (imageClose2 != null) {
                            ImageView ivRecommend2 = (ImageView) rootView2.findViewById(R.id.iv_recommend);
                            if (ivRecommend2 != null) {
                                LinearLayout layout2 = (LinearLayout) rootView2.findViewById(R.id.layout);
                                if (layout2 != null) {
                                    RelativeLayout rewardedLayout2 = (RelativeLayout) rootView2.findViewById(R.id.rewarded_layout);
                                    if (rewardedLayout2 != null) {
                                        TextView tvName2 = (TextView) rootView2.findViewById(R.id.tv_name);
                                        if (tvName2 != null) {
                                            TextView tvTitle2 = (TextView) rootView2.findViewById(R.id.tv_title);
                                            if (tvTitle2 != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null.
                                                return new DialogExpireRecommendBinding((LinearLayout) rootView2, bookImage2, bookLayout2, bookText2, btnBrowser2, imageClose2, ivRecommend2, layout2, rewardedLayout2, tvName2, tvTitle2);
                                            }
                                            missingId = "tvTitle";
                                        } else {
                                            missingId = "tvName";
                                        }
                                    } else {
                                        missingId = "rewardedLayout";
                                    }
                                } else {
                                    missingId = "layout";
                                }
                            } else {
                                missingId = "ivRecommend";
                            }
                        } else {
                            missingId = "imageClose";
                        }
                    } else {
                        missingId = "btnBrowser";
                    }
                } else {
                    missingId = "bookText";
                }
            } else {
                missingId = "bookLayout";
            }
        } else {
            missingId = "bookImage";
        }
        // Reports the field name, e.g. Missing required view with ID: tvTitle for a missing
        // R.id.tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the views exactly as given, with no checks; only bind guarantees each argument was
     * found.
     */
    public DialogExpireRecommendBinding(LinearLayout rootView2, ShapeableImageView bookImage2, LinearLayout bookLayout2, TextView bookText2, Button btnBrowser2, ImageView imageClose2, ImageView ivRecommend2, LinearLayout layout2, RelativeLayout rewardedLayout2, TextView tvName2, TextView tvTitle2) {
        this.rootView = rootView2;
        this.bookImage = bookImage2;
        this.bookLayout = bookLayout2;
        this.bookText = bookText2;
        this.btnBrowser = btnBrowser2;
        this.imageClose = imageClose2;
        this.ivRecommend = ivRecommend2;
        this.layout = layout2;
        this.rewardedLayout = rewardedLayout2;
        this.tvName = tvName2;
        this.tvTitle = tvTitle2;
    }
}
