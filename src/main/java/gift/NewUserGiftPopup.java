/*
 * Builds a full-screen popup that shows three days of new-user gifts, each drawn as claimed or
 * unclaimed from a packed status int kept in SPHelper. The constructor reads registerInterval
 * before building the view, so that value is fixed for the popup's lifetime. show() attaches the
 * popup to the current activity, records under an "IntervalShow_" key that it was shown for that
 * interval, and raises PopupState.showing. The dismiss listener lowers that flag again.
 */
package gift;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import popup.PopupState;

public class NewUserGiftPopup extends BasePopupWindow {
    /**
     * Read once from the SPHelper key "registerInterval", with 0 when the key is absent; used only
     * to build the key that show() writes.
     */
    public int registerInterval;

    public NewUserGiftPopup(Context context) {
        // Later changes to the stored value do not reach an existing popup, because the value is
        // not read again.
        registerInterval = SPHelper.getInstance().getInt("registerInterval", 0);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with the application context and a null parent, so the root's layout params are
        // ignored; the popup's size comes from setWidth and setHeight below.
        View view = LayoutInflater.from(
                APP.getAppContext()).inflate(R.layout.store_new_user_gift_layout, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Taps outside do not dismiss the popup, which leaves the close button as the visible way
        // to close it.
        setOutsideTouchable(false);
        setContentView(view);
        // Runs on every dismissal, including the one from the close button, so PopupState.showing
        // is cleared however the popup goes away.
        setOnDismissListener(() -> {
            PopupState.showing = false;
        });

        // The analytics event is sent before dismiss(), and dismiss() in turn runs the listener
        // above.
        view.findViewById(R.id.new_user_gift_dialog_close).setOnClickListener((v) -> {
            BEvent.gaEvent("homepage", "newusers", "close", null);
            dismiss();
        });
        // Packs one two-bit state per day: bits 0-1 for day one, bits 2-3 for day two and bits 4-5
        // for day three. A missing key gives 0, so every day shows as unclaimed. For example, 0x19
        // gives day one 1, day two (0x08 >> 2) = 2 and day three (0x10 >> 4) = 1.
        int status = SPHelper.getInstance().getInt("UserGetGiftStatus", 0);

        // Day one passes the same drawable for both icon states, so for that day only the
        // background, text color and labels change with status.
        updateDayView(status & 0x03,
                view.findViewById(R.id.new_user_gift_day_one),
                R.drawable.new_user_gift_got_day1,
                R.drawable.new_user_gift_unget_day1,
                view.findViewById(R.id.new_user_gift_day_one_pic),
                R.drawable.new_user_gift_free_book_day1,
                R.drawable.new_user_gift_free_book_day1,
                view.findViewById(R.id.new_user_gift_day_one_desc),
                view.findViewById(R.id.new_user_gift_day_one_got),
                view.findViewById(R.id.new_user_gift_day_one_unget));

        updateDayView((status & 0x0C) >> 2,
                view.findViewById(R.id.new_user_gift_day_two),
                R.drawable.new_user_gift_got_day2,
                R.drawable.new_user_gift_unget_day2,
                view.findViewById(R.id.new_user_gift_day_two_pic),
                R.drawable.new_user_gift_vip_day2,
                R.drawable.new_user_gift_unget_vip_day2,
                view.findViewById(R.id.new_user_gift_day_two_desc),
                view.findViewById(R.id.new_user_gift_day_two_got),
                view.findViewById(R.id.new_user_gift_day_two_unget));

        updateDayView((status & 0x30) >> 4,
                view.findViewById(R.id.new_user_gift_day_three),
                R.drawable.new_user_gift_got_day3,
                R.drawable.new_user_gift_unget_day3,
                view.findViewById(R.id.new_user_gift_day_three_pic),
                R.drawable.new_user_gift_voucher_day3,
                R.drawable.new_user_gift_unget_voucher_day3,
                view.findViewById(R.id.new_user_gift_day_three_desc),
                view.findViewById(R.id.new_user_gift_day_three_got),
                view.findViewById(R.id.new_user_gift_day_three_unget));
    }


    /**
     * Status 1 selects the claimed background and icon, dark text and a visible check icon. Every
     * other value, including 3, selects the unclaimed resources and grey text, and shows the
     * unGetDesc label instead of the check.
     */
    private void updateDayView(int status,
                               ImageView dayViews,
                               int resGetBack,
                               int resUnGetBack,
                               ImageView dayViewIcon,
                               int resGetIcon,
                               int resUnGetIcon,
                               TextView dayDesc,
                               ImageView gotIcon,
                               TextView unGetDesc) {
        /*  0:初始化  1：已领取 2：已过期*/
        if (status == 1) {
            dayViews.setImageResource(resGetBack);
            dayViewIcon.setImageResource(resGetIcon);
            dayDesc.setTextColor(APP.getResources().getColor(R.color.color_ff333333));
            gotIcon.setVisibility(View.VISIBLE);
            unGetDesc.setVisibility(View.GONE);
        } else {
            dayViews.setImageResource(resUnGetBack);
            dayViewIcon.setImageResource(resUnGetIcon);
            dayDesc.setTextColor(APP.getResources().getColor(R.color.voucher_status_disable));
            gotIcon.setVisibility(View.GONE);
            unGetDesc.setVisibility(View.VISIBLE);
            // The two unclaimed cases differ only in this label: 0 gets the unclaimed text, while
            // 2 or any other value gets the expired text.
            if (status == 0) {
                unGetDesc.setText(R.string.new_user_gift_unget_desc);
            } else {
                unGetDesc.setText(R.string.new_user_gift_expired_desc);
            }
        }
    }

    public void show() {
        Activity curAct = APP.getCurrActivity();
        // With no current activity the method returns before anything happens, so neither the
        // SPHelper flag nor PopupState changes.
        if (curAct == null) {
            return;
        }
        // Anchored to the activity's content view at the top with zero offset; with MATCH_PARENT
        // width and height, the popup covers the whole content area.
        showAtLocation((View) curAct.findViewById(android.R.id.content), Gravity.TOP, 0, 0);
        // Written only after showAtLocation returns, so the interval is marked as shown only once
        // the popup has been placed.
        SPHelper.getInstance().setBoolean("IntervalShow_" + registerInterval, true);
        PopupState.showing = true;
    }
}
