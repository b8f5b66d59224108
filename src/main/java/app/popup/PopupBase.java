package app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown;
import com.torbedor.read.kt.statistic.model.PopupWindowEventModel;

import app.reader.session.EventTracker;

import event.EventBusHelper;

import kotlin.jvm.internal.Intrinsics;

import li.StatisticsTracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PopupBase is an abstract base class for popup windows in the application.
 * It provides common functionalities and properties for all popup windows.
 *
 * @property popup The PopupManager instance that manages this popup window.
 * @property contentView The content view of this popup window.
 * @property windowType The type of this popup window.
 * @property configId The configuration id of this popup window.
 * @property windowName The name of this popup window.
 * @property position The position of this popup window.
 * @property pageArriveKey The key used to track when a page arrives.
 * @property tip The tip associated with this popup window.
 */
public abstract class PopupBase {
    public PopupBase(@NotNull PopupManager popup) {
        this.popup = popup;
    }

    @NotNull
    public final PopupManager popup;
    public View contentView;
    @Nullable
    public String windowType = "";
    @Nullable
    public Integer configId = 0;
    @Nullable
    public String windowName = "";
    @Nullable
    public String position = "";
    @Nullable
    public String pageArriveKey = "";
    @Nullable
    public String tip = "";
    /** The template number of the popup (pop_template). */
    @Nullable
    public String poptemplate = "";

    // Abstract method to be implemented in subclasses for initializing views
    public abstract void initViews();

    // Sets the window type
    public void setWindowType(@Nullable String windowType) {
        this.windowType = windowType;
    }

    @Nullable
    public String getWindowType() {
        return windowType;
    }

    // Sets the config id
    public void setConfigId(@Nullable Integer configId) {
        this.configId = configId;
    }

    @Nullable
    public Integer getConfigId() {
        return configId;
    }

    // Sets the window name
    public void setWindowName(@Nullable String windowName) {
        this.windowName = windowName;
    }

    @Nullable
    public String getWindowName() {
        return windowName;
    }

    // Sets the position
    public void setPosition(@Nullable String position) {
        this.position = position;
    }

    @Nullable
    public String getPosition() {
        return position;
    }

    // Sets the tip
    public void setTip(@Nullable String tip) {
        this.tip = tip;
    }

    @Nullable
    public String getTip() {
        return tip;
    }

    // Getter and setter for pageArriveKey
    @Nullable
    public String getPageArriveKey() {
        return pageArriveKey;
    }

    public void setPageArriveKey(@Nullable String pageArriveKey) {
        this.pageArriveKey = pageArriveKey;
    }

    // Method to get contentView, throws UninitializedPropertyAccessException if not initialized
    @NotNull
    public View getContentView() {
        if (contentView != null) {
            return contentView;
        }
        // Throws before the return, so this method never hands back null; calling show() before
        // setContentView fails here.
        Intrinsics.throwUninitializedPropertyAccessException("contentView");
        return null;
    }

    // Method to set contentView
    public void setContentView(@NotNull View view) {
        this.contentView = view;
    }

    // Method to show the popup window
    public void show() {
        // Initialize views
        initViews();
        // Set contentView of the popup
        popup.setContentView(getContentView());
        // If the host activity is a HomeActivity, show the popup inside its fragment container
        if (this.popup.getActivity() instanceof HomeActivity) {
            // The cast is safe only because of the instanceof check above, which goes through the
            // same getActivity().
            HomeActivity homeActivity = (HomeActivity) popup.getActivity();
            ViewGroup dimView = homeActivity.findViewById(R.id.fragment_container);
            popup.show(dimView);
        } else {
            // A null parent lets the manager pick where to attach, instead of the home fragment
            // container.
            popup.show((ViewGroup) null);
        }


        // The config id goes out as a string, or null when configId is null; onConfirm and onClose
        // send it the same way.
        BEvent.firebaseEvent("pop_up_click","pop_up_show",getConfigId() != null ? getConfigId().toString() : null);
        // Track popup window exposure event
        EventTracker.INSTANCE.track("pop_up_expose",
                "position", HomeActivity.getCurrentTabTitle(),
                "type", getWindowType()+"",
                "frame_id", getConfigId()+"",
                "name",getWindowName() == null ? "" : getWindowName());
        // Track popup window event for statistics
        PopupWindowEventModel model = new PopupWindowEventModel();
        model.setWindow_name(getWindowName() == null ? "" : getWindowName());
        model.setWindow_type(getWindowType() == null ? "" : getWindowType());
        // A null configId is concatenated into the text "null" here, not an empty string, so the
        // report still gets a value.
        model.setWindow_config_id(getConfigId() + "");
        model.setPage_key(getConfigId() + "");
        // "none" marks a missing arrive key, while the name and type fields use an empty string
        // instead.
        model.setPage_arrive_key(getPageArriveKey() == null ? "none" : getPageArriveKey());
        StatisticsTracker.report(model);
    }

    // Method to handle confirm event
    public final void onConfirm() {
        // Confirm does not dismiss the popup; each caller dismisses it first.
        BEvent.firebaseEvent("pop_up_click","pop_up_click",getConfigId() == null ? null : getConfigId().toString());
        // Track confirm button click event
        trackButtonClick("完成");
    }

    // Method to handle close event
    public final void onClose() {
        BEvent.firebaseEvent("pop_up_click","pop_up_end",getConfigId() == null ? null : getConfigId().toString());
        // Dismiss runs before the click is tracked, so the dismiss listener and its countdown
        // event fire first.
        popup.dismiss();
        // Track close button click event
        trackButtonClick("关闭");
    }

    // Tracks a click inside the popup's content (a book, a button) by what was clicked
    public final void reportClick(String clickContent) {
        trackButtonClick(clickContent);
    }

    // Private method to track button click event
    private void trackButtonClick(String buttonClick) {
        EventTracker.INSTANCE.track("pop_up_click",
                "position", getPosition() == null ? "" : getPosition(),
                "type", getWindowType()+"",
                "frame_id", getConfigId()+"",
                "name", getWindowName() == null ? "" : getWindowName(),
                "tip", getTip() == null ? "" : getTip(),
                "button_click", buttonClick);
    }

    // Method to add dismiss listener
    @NotNull
    public final PopupBase withDismissListener(@Nullable PopupWindow.OnDismissListener onDismissListener) {
        // This replaces any dismiss listener set earlier on the manager; only the last call
        // counts.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                // The subclass hook runs after the caller's listener, and the reward countdown
                // event is posted last.
                onDismissed();
                // Post an event to start the reward guide countdown
                EventBusHelper.post(new EventStartRewardGuideCountDown());
            }
        });
        return this;
    }

    // Method to be overridden in subclasses for handling dismiss event
    public void onDismissed() {
    }

    // Getter for popup manager
    @NotNull
    public final PopupManager getPopup() {
        return popup;
    }
}
