/*
 * Gathers the thirteen child views of the share_edit layout, which include a title bar, note and
 * summary text, images and a group button, into final fields on one object. The inflate overloads
 * build the tree and pass its root to bind. bind finds each child by ID in declaration order and
 * builds the binding only when all thirteen exist, otherwise it throws naming the first one it
 * could not find. The constructor stores its arguments as they come, so bind is the path that
 * guarantees non-null fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * A view binding for the layout resource R.layout.share_edit.
 */
public final class ShareEditBinding implements ViewBinding {

    /**
     * bind casts the bound view to FrameLayout; any other root class throws ClassCastException.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final GroupButtonUnSelected buttomUnselected;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout editLayoutSummary;

    @NonNull
    public final TextView editContent;

    /**
     * Only field typed EditText; the other text fields are plain TextViews.
     */
    @NonNull
    public final EditText editNote;

    @NonNull
    public final TextView editSummary;

    @NonNull
    public final TextView noteTv;

    @NonNull
    public final TextView outBookName;

    @NonNull
    public final ImageView outContentImage;

    @NonNull
    public final ImageView outImage;

    @NonNull
    public final FrameLayout outScroll;

    @NonNull
    public final TextView speakTv;

    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * Fourteen positional arguments with repeated types (five TextViews, two ImageViews, two
     * LinearLayouts, two FrameLayouts), so swapping two of the same type compiles silently and
     * binds the wrong view.
     */
    public ShareEditBinding(@NonNull FrameLayout root,
                            @NonNull GroupButtonUnSelected buttomUnselected,
                            @NonNull LinearLayout content,
                            @NonNull LinearLayout editLayoutSummary,
                            @NonNull TextView editContent,
                            @NonNull EditText editNote,
                            @NonNull TextView editSummary,
                            @NonNull TextView noteTv,
                            @NonNull TextView outBookName,
                            @NonNull ImageView outContentImage,
                            @NonNull ImageView outImage,
                            @NonNull FrameLayout outScroll,
                            @NonNull TextView speakTv,
                            @NonNull ZYTitleBar titleBar) {
        this.root = root;
        this.buttomUnselected = buttomUnselected;
        this.content = content;
        this.editLayoutSummary = editLayoutSummary;
        this.editContent = editContent;
        this.editNote = editNote;
        this.editSummary = editSummary;
        this.noteTv = noteTv;
        this.outBookName = outBookName;
        this.outContentImage = outContentImage;
        this.outImage = outImage;
        this.outScroll = outScroll;
        this.speakTv = speakTv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShareEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; the view is attached before bind, so a failed
     * bind still leaves it in parent.
     */
    @NonNull
    public static ShareEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareEditBinding bind(@NonNull View rootView) {
        // The first view that is not found gives its ID name to the error below.
        int id;
        String missingId;
        // The thirteen lookups run in the order written, and the first absent one decides the
        // message.
        missingId: {
            id = R.id.buttom_unselected;
            GroupButtonUnSelected buttomUnselected = rootView.findViewById(id);
            if (buttomUnselected == null) {
                missingId = "buttomUnselected";
                break missingId;
            }

            id = R.id.content;
            // The ID content has no prefix, so the reported name and the field name coincide here.
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                missingId = "content";
                break missingId;
            }

            id = R.id.edit_layout_summary;
            LinearLayout editLayoutSummary = rootView.findViewById(id);
            if (editLayoutSummary == null) {
                missingId = "editLayoutSummary";
                break missingId;
            }

            id = R.id.share_edit_content;
            // The field drops the share prefix, but the message keeps it: share_edit_content
            // reports "shareEditContent".
            TextView editContent = rootView.findViewById(id);
            if (editContent == null) {
                missingId = "shareEditContent";
                break missingId;
            }

            id = R.id.share_edit_note;
            // findViewById is generic, so if the view with this ID is not an EditText the
            // assignment throws ClassCastException here rather than yielding null.
            EditText editNote = rootView.findViewById(id);
            if (editNote == null) {
                missingId = "shareEditNote";
                break missingId;
            }

            id = R.id.share_edit_summary;
            TextView editSummary = rootView.findViewById(id);
            if (editSummary == null) {
                missingId = "shareEditSummary";
                break missingId;
            }

            id = R.id.share_note_tv;
            TextView noteTv = rootView.findViewById(id);
            if (noteTv == null) {
                missingId = "shareNoteTv";
                break missingId;
            }

            id = R.id.share_out_bookName;
            TextView outBookName = rootView.findViewById(id);
            if (outBookName == null) {
                missingId = "shareOutBookName";
                break missingId;
            }

            id = R.id.share_out_Content_Image;
            // Underscores are removed and the next letter upper-cased while existing capitals
            // stay, so share_out_Content_Image becomes "shareOutContentImage".
            ImageView outContentImage = rootView.findViewById(id);
            if (outContentImage == null) {
                missingId = "shareOutContentImage";
                break missingId;
            }

            id = R.id.share_out_image;
            ImageView outImage = rootView.findViewById(id);
            if (outImage == null) {
                missingId = "shareOutImage";
                break missingId;
            }

            id = R.id.share_out_scroll;
            FrameLayout outScroll = rootView.findViewById(id);
            if (outScroll == null) {
                missingId = "shareOutScroll";
                break missingId;
            }

            id = R.id.share_speak_tv;
            TextView speakTv = rootView.findViewById(id);
            if (speakTv == null) {
                missingId = "shareSpeakTv";
                break missingId;
            }

            id = R.id.share_titleBar;
            ZYTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                missingId = "shareTitleBar";
                break missingId;
            }

            return new ShareEditBinding((FrameLayout) rootView, buttomUnselected, content,
                    editLayoutSummary, editContent, editNote, editSummary, noteTv, outBookName,
                    outContentImage, outImage, outScroll, speakTv, titleBar);
        }
        // A tree without share_titleBar fails with "Missing required view with ID: shareTitleBar".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
