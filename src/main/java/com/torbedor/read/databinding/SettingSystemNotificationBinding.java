/*
 * Finds the notification-settings switch rows and title bar in an inflated view tree and keeps
 * them as final fields, so callers reach each view without searching again. Both inflate overloads
 * build the tree from the setting_system_notification layout and pass its root to bind. bind does
 * every lookup, and the constructor only stores what it is given. A failed lookup throws instead
 * of returning a partial binding, so every field is set once bind returns.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * A view binding for the layout resource R.layout.setting_system_notification.
 */
public final class SettingSystemNotificationBinding implements ViewBinding {

    /**
     * bind casts the view it receives to this type, so a root of any other class fails with
     * ClassCastException before any field is stored.
     */
    @NonNull
    public final ZYShadowLinearLayout root;

    @NonNull
    public final Line_SwitchButton notificationActivity;

    @NonNull
    public final Line_SwitchButton aiRecommend;

    @NonNull
    public final Line_SwitchButton bigBundle;

    @NonNull
    public final Line_SwitchButton recommend;

    @NonNull
    public final Line_SwitchButton signReminder;

    @NonNull
    public final Line_SwitchButton ticketReminder;

    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * Stores the views as given, without checking them; the NonNull annotations are not enforced
     * at run time, so only a binding made by bind is sure to hold no null field.
     */
    public SettingSystemNotificationBinding(@NonNull ZYShadowLinearLayout root,
                                            @NonNull Line_SwitchButton notificationActivity,
                                            @NonNull Line_SwitchButton aiRecommend,
                                            @NonNull Line_SwitchButton bigBundle,
                                            @NonNull Line_SwitchButton recommend,
                                            @NonNull Line_SwitchButton signReminder,
                                            @NonNull Line_SwitchButton ticketReminder,
                                            @NonNull ZYTitleBar titleBar) {
        this.root = root;
        this.notificationActivity = notificationActivity;
        this.aiRecommend = aiRecommend;
        this.bigBundle = bigBundle;
        this.recommend = recommend;
        this.signReminder = signReminder;
        this.ticketReminder = ticketReminder;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * container and the caller must add it to one itself.
     */
    @NonNull
    public static SettingSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout parameters
        // that suit parent without adding the view; attaching is done separately below, so
        // attachToParent true needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.setting_system_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing child view throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static SettingSystemNotificationBinding bind(@NonNull View rootView) {
        // The first view that is not found gives its ID name to the error below.
        int id;
        String missingId;
        // Labeled block: each successful lookup falls through to the next, and the first null sets
        // missingId and jumps past the return to the throw, so only one missing view is reported
        // even when several are absent, checked in the order written.
        missingId: {
            id = R.id.setting_notification_activity;
            Line_SwitchButton notificationActivity = rootView.findViewById(id);
            if (notificationActivity == null) {
                missingId = "settingNotificationActivity";
                break missingId;
            }

            id = R.id.setting_notification_ai_recommend;
            Line_SwitchButton aiRecommend = rootView.findViewById(id);
            if (aiRecommend == null) {
                // The reported name is the camel-cased ID, not the field name:
                // setting_notification_ai_recommend gives "settingNotificationAiRecommend" while
                // the field is aiRecommend.
                missingId = "settingNotificationAiRecommend";
                break missingId;
            }

            id = R.id.setting_notification_big_bundle;
            Line_SwitchButton bigBundle = rootView.findViewById(id);
            if (bigBundle == null) {
                missingId = "settingNotificationBigBundle";
                break missingId;
            }

            id = R.id.setting_notification_recommend;
            Line_SwitchButton recommend = rootView.findViewById(id);
            if (recommend == null) {
                missingId = "settingNotificationRecommend";
                break missingId;
            }

            id = R.id.setting_notification_sign_reminder;
            Line_SwitchButton signReminder = rootView.findViewById(id);
            if (signReminder == null) {
                missingId = "settingNotificationSignReminder";
                break missingId;
            }

            id = R.id.setting_notification_ticket_reminder;
            Line_SwitchButton ticketReminder = rootView.findViewById(id);
            if (ticketReminder == null) {
                missingId = "settingNotificationTicketReminder";
                break missingId;
            }

            id = R.id.setting_notification_title;
            ZYTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                missingId = "settingNotificationTitle";
                break missingId;
            }

            return new SettingSystemNotificationBinding((ZYShadowLinearLayout) rootView,
                    notificationActivity, aiRecommend, bigBundle, recommend, signReminder,
                    ticketReminder, titleBar);
        }
        // Reached only through a break; a layout without setting_notification_title fails here
        // with "Missing required view with ID: settingNotificationTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
