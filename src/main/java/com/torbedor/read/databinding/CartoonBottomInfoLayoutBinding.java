/*
 * Gives typed access to the battery view and three text views of cartoon_bottom_info_layout.
 * inflate puts the layout's content directly into a required parent and binds that parent, so the
 * root is the caller's container. bind can also be called on any view whose subtree holds the four
 * IDs.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cartoon.view.BatteryView;
import com.torbedor.read.R;

public final class CartoonBottomInfoLayoutBinding implements ViewBinding {
    /**
     * A plain View because it is whatever view bind received, with no cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final BatteryView battery;

    @NonNull
    public final TextView chapterTv;

    @NonNull
    public final TextView networkTv;

    @NonNull
    public final TextView timeTv;

    public CartoonBottomInfoLayoutBinding(@NonNull View rootView, @NonNull BatteryView battery,
                                          @NonNull TextView chapterTv, @NonNull TextView networkTv,
                                          @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.battery = battery;
        this.chapterTv = chapterTv;
        this.networkTv = networkTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CartoonBottomInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // A run-time null check; the annotation alone does not keep a null parent out.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because the root argument is non-null, this call attaches the inflated content to
        // parent.
        inflater.inflate(R.layout.cartoon_bottom_info_layout, parent);
        // The lookups run against the whole subtree of parent.
        return bind(parent);
    }

    @NonNull
    public static CartoonBottomInfoLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        String missingId;
        // The checks run battery, chapter, network, then time, and the first null breaks to the
        // throw. For example, a missing time view gives a message ending in
        // cartoonBottomInfoTimeTv.
        missing: {
            missingId = "cartoonBottomInfoBattery";
            // This cast throws ClassCastException if the ID belongs to a view of another type.
            BatteryView battery = (BatteryView) rootView.findViewById(R.id.cartoon_bottom_info_battery);
            if (battery == null) {
                break missing;
            }

            missingId = "cartoonBottomInfoChapterTv";
            TextView chapterTv = (TextView) rootView.findViewById(R.id.cartoon_bottom_info_chapter_tv);
            if (chapterTv == null) {
                break missing;
            }

            missingId = "cartoonBottomInfoNetworkTv";
            TextView networkTv = (TextView) rootView.findViewById(R.id.cartoon_bottom_info_network_tv);
            if (networkTv == null) {
                break missing;
            }

            missingId = "cartoonBottomInfoTimeTv";
            TextView timeTv = (TextView) rootView.findViewById(R.id.cartoon_bottom_info_time_tv);
            if (timeTv == null) {
                break missing;
            }

            return new CartoonBottomInfoLayoutBinding(rootView, battery, chapterTv, networkTv, timeTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
