/*
 * Wraps the subscribe_item_view_in_mine layout: a ConstraintLayout root with three text views.
 * inflate creates the tree and optionally attaches it. bind then resolves subscribe_status,
 * subscribe_update and subscribed_id_title in that order. It returns a binding only when all three
 * are found and otherwise throws NullPointerException with the first missing name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubscribeItemViewInMineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView subscribeStatus;

    @NonNull
    public final AppCompatTextView subscribeUpdate;

    @NonNull
    public final AppCompatTextView subscribedIdTitle;

    /**
     * Assigns the references unchanged. No null checks run here, since bind is where existence is
     * verified.
     */
    public SubscribeItemViewInMineBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView subscribeStatus, @NonNull AppCompatTextView subscribeUpdate,
            @NonNull AppCompatTextView subscribedIdTitle) {
        this.rootView = rootView;
        this.subscribeStatus = subscribeStatus;
        this.subscribeUpdate = subscribeUpdate;
        this.subscribedIdTitle = subscribedIdTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeItemViewInMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeItemViewInMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout parameters here, and the explicit addView does the
        // attaching. With attachToParent true, a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.subscribe_item_view_in_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeItemViewInMineBinding bind(@NonNull View rootView) {
        // Name of the required view reported when its lookup fails.
        String missingId;
        // Each name is recorded before its lookup, and a null result jumps to the throw. For
        // example, if subscribe_update is absent, the message ends with subscribeUpdate and
        // subscribed_id_title is never searched.
        missingId: {
            missingId = "subscribeStatus";
            AppCompatTextView subscribeStatus = (AppCompatTextView) rootView.findViewById(R.id.subscribe_status);
            if (subscribeStatus == null) {
                break missingId;
            }

            missingId = "subscribeUpdate";
            AppCompatTextView subscribeUpdate = (AppCompatTextView) rootView.findViewById(R.id.subscribe_update);
            if (subscribeUpdate == null) {
                break missingId;
            }

            missingId = "subscribedIdTitle";
            AppCompatTextView subscribedIdTitle =
                    (AppCompatTextView) rootView.findViewById(R.id.subscribed_id_title);
            if (subscribedIdTitle == null) {
                break missingId;
            }

            // Casts the root itself, so bind must be given a ConstraintLayout root or
            // ClassCastException follows.
            return new SubscribeItemViewInMineBinding((ConstraintLayout) rootView, subscribeStatus, subscribeUpdate,
                    subscribedIdTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
