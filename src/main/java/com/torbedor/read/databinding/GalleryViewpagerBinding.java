/*
 * Holds direct references to the views of the image gallery layout: a pager plus a bottom panel
 * with title, index, count, content, scroll container and download and share images. inflate
 * builds the tree from R.layout.gallery_viewpager and hands it to bind. bind requires each child
 * ID to be present and the root to be a GalleryRelativeLayout. The resulting object only exposes
 * the views; it attaches no listeners and sets no content.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.ui.GalleryRelativeLayout;
import com.torbedor.iReader.read.ui.GalleryViewPager;
import com.torbedor.read.R;

public final class GalleryViewpagerBinding implements ViewBinding {
    /**
     * The root is a project layout class rather than a platform one, so getRoot hands callers that
     * concrete type without a cast.
     */
    @NonNull
    public final GalleryRelativeLayout rootView;

    @NonNull
    public final TextView galleryBottomContent;

    @NonNull
    public final TextView galleryBottomCount;

    @NonNull
    public final ImageView galleryBottomDownload;

    @NonNull
    public final TextView galleryBottomIndex;

    /**
     * Named after the layout's container ID; it is bound on its own, separate from the views it
     * may contain.
     */
    @NonNull
    public final LinearLayout galleryBottomLl;

    /**
     * A ScrollView is looked up by its own ID. Any content inside it must still be found by
     * searching down from the root.
     */
    @NonNull
    public final ScrollView galleryBottomScrollview;

    @NonNull
    public final ImageView galleryBottomShare;

    @NonNull
    public final TextView galleryBottomTitle;

    /**
     * GalleryViewPager is a project class, so the cast in bind needs the gallery_viewpager element
     * to be that type or a subclass.
     */
    @NonNull
    public final GalleryViewPager galleryViewpager;

    /**
     * Keeps each reference exactly as passed. Whether any of them is null is checked only in bind,
     * not here.
     */
    public GalleryViewpagerBinding(@NonNull GalleryRelativeLayout rootView,
            @NonNull TextView galleryBottomContent, @NonNull TextView galleryBottomCount,
            @NonNull ImageView galleryBottomDownload, @NonNull TextView galleryBottomIndex,
            @NonNull LinearLayout galleryBottomLl, @NonNull ScrollView galleryBottomScrollview,
            @NonNull ImageView galleryBottomShare, @NonNull TextView galleryBottomTitle,
            @NonNull GalleryViewPager galleryViewpager) {
        this.rootView = rootView;
        this.galleryBottomContent = galleryBottomContent;
        this.galleryBottomCount = galleryBottomCount;
        this.galleryBottomDownload = galleryBottomDownload;
        this.galleryBottomIndex = galleryBottomIndex;
        this.galleryBottomLl = galleryBottomLl;
        this.galleryBottomScrollview = galleryBottomScrollview;
        this.galleryBottomShare = galleryBottomShare;
        this.galleryBottomTitle = galleryBottomTitle;
        this.galleryViewpager = galleryViewpager;
    }

    @Override
    @NonNull
    public GalleryRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryViewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the layout root, while a non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.gallery_viewpager, parent, false);
        // true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryViewpagerBinding bind(@NonNull View rootView) {
        // missingId holds the name of the view currently being looked up
        String missingId;
        // Lookups run in field order, and a break leaves at the first null. If
        // galleryBottomContent and galleryBottomCount exist but galleryBottomDownload does not,
        // the throw names galleryBottomDownload.
        missingId: {
            missingId = "galleryBottomContent";
            TextView galleryBottomContent = (TextView) rootView.findViewById(R.id.gallery_bottom_content);
            if (galleryBottomContent == null) {
                break missingId;
            }

            missingId = "galleryBottomCount";
            TextView galleryBottomCount = (TextView) rootView.findViewById(R.id.gallery_bottom_count);
            if (galleryBottomCount == null) {
                break missingId;
            }

            missingId = "galleryBottomDownload";
            ImageView galleryBottomDownload = (ImageView) rootView.findViewById(R.id.gallery_bottom_download);
            if (galleryBottomDownload == null) {
                break missingId;
            }

            missingId = "galleryBottomIndex";
            TextView galleryBottomIndex = (TextView) rootView.findViewById(R.id.gallery_bottom_index);
            if (galleryBottomIndex == null) {
                break missingId;
            }

            missingId = "galleryBottomLl";
            LinearLayout galleryBottomLl = (LinearLayout) rootView.findViewById(R.id.gallery_bottom_ll);
            if (galleryBottomLl == null) {
                break missingId;
            }

            missingId = "galleryBottomScrollview";
            ScrollView galleryBottomScrollview = (ScrollView) rootView.findViewById(R.id.gallery_bottom_scrollview);
            if (galleryBottomScrollview == null) {
                break missingId;
            }

            missingId = "galleryBottomShare";
            ImageView galleryBottomShare = (ImageView) rootView.findViewById(R.id.gallery_bottom_share);
            if (galleryBottomShare == null) {
                break missingId;
            }

            missingId = "galleryBottomTitle";
            TextView galleryBottomTitle = (TextView) rootView.findViewById(R.id.gallery_bottom_title);
            if (galleryBottomTitle == null) {
                break missingId;
            }

            missingId = "galleryViewpager";
            GalleryViewPager galleryViewpager = (GalleryViewPager) rootView.findViewById(R.id.gallery_viewpager);
            if (galleryViewpager == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind was given a view that is not a
            // GalleryRelativeLayout, even when every child was found.
            return new GalleryViewpagerBinding((GalleryRelativeLayout) rootView,
                    galleryBottomContent, galleryBottomCount, galleryBottomDownload,
                    galleryBottomIndex, galleryBottomLl, galleryBottomScrollview, galleryBottomShare,
                    galleryBottomTitle, galleryViewpager);
        }
        // The message uses the field name, such as galleryViewpager, not the resource ID name
        // gallery_viewpager.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
