/*
 * Holds the views of skin_list_item_layout: a LinearLayout root with a UIDownloadIconImageView,
 * two TextViews and a UIDownloadStatuTextView. inflate turns the layout into views, and bind finds
 * those four children by ID in the order icon, name, size, status. bind throws, naming the first
 * one that is absent. Nothing is cached across calls; each inflate or bind returns a new holder
 * for its own tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.fileDownload.UI.UIDownloadIconImageView;
import com.torbedor.iReader.fileDownload.UI.UIDownloadStatuTextView;
import com.torbedor.read.R;

public final class SkinListItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final UIDownloadIconImageView downloadItemIcon;

    @NonNull
    public final TextView downloadItemName;

    @NonNull
    public final TextView downloadItemSize;

    /**
     * Declared with its concrete UIDownloadStatuTextView type, so its own methods can be called
     * without a cast.
     */
    @NonNull
    public final UIDownloadStatuTextView downloadItemStatus;

    public SkinListItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull UIDownloadIconImageView downloadItemIcon,
            @NonNull TextView downloadItemName, @NonNull TextView downloadItemSize,
            @NonNull UIDownloadStatuTextView downloadItemStatus) {
        this.rootView = rootView;
        this.downloadItemIcon = downloadItemIcon;
        this.downloadItemName = downloadItemName;
        this.downloadItemSize = downloadItemSize;
        this.downloadItemStatus = downloadItemStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkinListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the returned root stands alone until the caller adds it to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkinListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the item root for bind. addView
        // attaches it afterwards when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.skin_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkinListItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view is reported by that name.
        String missingId;
        missingId: {
            missingId = "downloadItemIcon";
            UIDownloadIconImageView downloadItemIcon = rootView.findViewById(R.id.download_item_icon);
            if (downloadItemIcon == null) {
                break missingId;
            }

            missingId = "downloadItemName";
            // The resource IDs here use capitalized suffixes (download_item_Name,
            // download_item_Size, download_item_Status). The fields and error messages use
            // downloadItemName and the like.
            TextView downloadItemName = rootView.findViewById(R.id.download_item_Name);
            if (downloadItemName == null) {
                break missingId;
            }

            missingId = "downloadItemSize";
            TextView downloadItemSize = rootView.findViewById(R.id.download_item_Size);
            if (downloadItemSize == null) {
                break missingId;
            }

            missingId = "downloadItemStatus";
            UIDownloadStatuTextView downloadItemStatus = rootView.findViewById(R.id.download_item_Status);
            if (downloadItemStatus == null) {
                break missingId;
            }

            // Built only after all four lookups succeed; the root is cast to LinearLayout at this
            // point.
            return new SkinListItemLayoutBinding((LinearLayout) rootView, downloadItemIcon,
                    downloadItemName, downloadItemSize, downloadItemStatus);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
