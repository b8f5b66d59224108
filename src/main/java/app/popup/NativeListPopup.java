package app.popup;


import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ReadExitStayPopupWindowBinding;
import com.torbedor.read.databinding.ReadExitStayPopupWindowItemBinding;
import com.torbedor.read.kt.model.GiftInfo;
import com.torbedor.read.kt.model.PopupListConfig;

import org.jetbrains.annotations.NotNull;

import com.torbedor.iReader.online.UrlRouter;

import viewext.TextViewExt;
import viewext.ViewExt;

/**
 * NativeListPopup is a class that extends PopupBase.
 * It represents a popup window with a list of gift buttons.
 *
 * @property popup The PopupManager that shows this popup window.
 * @property bean A PopupListConfig instance that contains configuration details for this popup window.
 */
public final class NativeListPopup extends PopupBase {

    @NotNull
    public final PopupListConfig listConfig;

    /**
     * Constructor for NativeListPopup.
     *
     * @param popup The PopupManager that shows this popup window.
     * @param bean A PopupListConfig instance that contains configuration details for this popup window.
     */
    public NativeListPopup(@NotNull PopupManager popup, @NotNull PopupListConfig bean) {
        super(popup);
        this.listConfig = bean;

        // Use ViewBinding to get the root view for the layout read_exit_stay_popup_window
        // Pass in LayoutInflater, ViewGroup, and whether to attach the inflated view to the ViewGroup
        // In this case, null ViewGroup and false indicate that the view is not attached to any ViewGroup

        LayoutInflater from = LayoutInflater.from(popup.getActivity());

        // Inflated with no parent and not attached; the popup manager hosts this root through
        // setContentView in show().
        ReadExitStayPopupWindowBinding bindingRoot = ReadExitStayPopupWindowBinding.inflate(from, null, false);
        View view = bindingRoot.getRoot();
        setContentView(view);
        // Adjust the container with the device inset
        ViewExt.applyInset(bindingRoot.clContainer, DeviceInfor.getAndroidPDisplayCutoutHeight());

        // Remove all views from the bindingRoot.llContainer ViewGroup
        bindingRoot.llContainer.removeAllViews();



        // Check if the gift list is not null
        if (getListConfig().getList() != null) {
            // Loop through each gift in the list
            for (GiftInfo giftInfo : getListConfig().getList()) {
                // Inflate the view for each item, attaching it to bindingRoot.llContainer
                ReadExitStayPopupWindowItemBinding itemBinding = ReadExitStayPopupWindowItemBinding.inflate(from, bindingRoot.llContainer, false);
                // Set the button text and, except for gift type 5, an arrow icon
                Button root = itemBinding.getRoot();

                root.setText(giftInfo.getBtn_content());

                // Gift type 5 shows only a tip, not a page, so its button gets no arrow.
                if(giftInfo.getGift_type()!=5){
                    TextViewExt.setDrawable(root,ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_arrow_blue));

                }


                root.setOnClickListener(v -> {
                    // Handle the button click event
                    setTip(giftInfo.getBtn_content() == null ? "" : giftInfo.getBtn_content());
                    switch (giftInfo.getGift_type()) {
                        case 5:
                            popup.dismiss();
                            // The popup is dismissed first, and the tip comes after a 500 ms
                            // delay.
                            APP.runDelayed(500, () -> {
                                APP.showToast(giftInfo.getContent());  // Show the gift content
                            });
                            break;
                        case 6:
                            UrlRouter.open(giftInfo.getNative_url(), "read_exit_stay");
                            popup.dismiss();
                            break;
                        case 7:

                            UrlRouter.open(giftInfo.getNative_url(), "read_exit_stay");
                            // The page opens first; the tip waits 800 ms, longer than for type 5,
                            // to appear over the new screen.
                            APP.runDelayed(800, ()->{
                                APP.showToast(giftInfo.getContent());
                            });
                            popup.dismiss();

                            break;
                        default:
                            // Default action
                            UrlRouter.open(giftInfo.getNative_url(), "read_exit_stay");
                            popup.dismiss();
                            break;
                    }

                    // Runs for every gift type once the switch has finished, so each button click
                    // is tracked once.
                    onConfirm();
                });

                // Add the created view to the bindingRoot.llContainer ViewGroup
                bindingRoot.llContainer.addView(itemBinding.getRoot());
            }
        }

        // Set a click listener for the root view to dismiss the PopupWindow when clicked
        bindingRoot.getRoot().setOnClickListener(v -> {
            // Dismiss the PopupWindow when the root view is clicked
            onClose();
        });

        // Similar to the above, set a click listener for the close view
        bindingRoot.ivClose.setOnClickListener(v -> {
            // Dismiss the PopupWindow when the close view is clicked
            onClose();
        });

        // Set a click listener for the feedback view
        bindingRoot.btnFeedback.setOnClickListener(v -> {
            // Start the ActivityFeedBack
            // Ensure that APP.getCurrActivity() is not null before attempting to start the activity
            if (APP.getCurrActivity() != null) {
                Intent intent = new Intent(APP.getCurrActivity(), ActivityFeedBack.class);
                // The activity is read again on each call; it is checked non-null just above, but
                // not locked in a local variable.
                startActivitySafely(APP.getCurrActivity(), intent);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }

            // Dismiss the PopupWindow
            popup.dismiss();
        });
    }

    // Getter for listConfig
    @NotNull
    public final PopupListConfig getListConfig() {
        return listConfig;
    }

    /**
     * Method to initialize views.
     * It sets the window type, config id, window name, position and tip based on the configuration.
     */

    @Override
    public void initViews() {
        PopupListConfig config = getListConfig();
        setWindowType(String.valueOf(config.getPopType()));
        setConfigId(config.getPopId());
        setWindowName(config.getTitle());
        // A fixed position; CommonPopup uses the current home tab title instead.
        setPosition("阅读器");
        // Clears any earlier button text so the exposure event starts with no tip.
        setTip("");
    }

    // Logs the call and starts the activity if an intent is given
    public static void startActivitySafely(Activity activity, Intent intent) {
        // Logs every call, even when the intent is null and nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }}
