/*
 * Reacts to the open or close choice in a SwitchPopupView raised from one of two views on the edit
 * screen. replenishRightTv toggles detailData.info.replenish between yes and no, and menuView
 * toggles info.visibility between public and private. Each path dismisses the popup, writes the
 * new value into detailData, has ActivityDetailEdit redraw the switch, and sends the whole
 * detailData through BooklistApi.updateBooklistInfo with a result listener for that choice.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 补充书籍与公开状态的开关选择监听
 *
 */
class VisibilityChoiceListener implements SwitchPopupView.SwitchClickListener {

    final SwitchPopupView dialog;
    /**
     * The view the popup was opened for. It is compared by identity with replenishRightTv and
     * menuView to pick which setting to change.
     */
    final View view;
    final ActivityDetailEdit edit;

    VisibilityChoiceListener(ActivityDetailEdit edit, SwitchPopupView dialog, View tv) {
        this.edit = edit;
        this.dialog = dialog;
        this.view = tv;
    }

    @Override
    public void onItemClick(View v) {
        // The popup is dismissed first, so it closes even when a later check returns early.
        dialog.dismiss();
        if (v == dialog.getOpenTextView()) {
            // A true result ends handling before any field is changed or any request is sent.
            if (BookListHelper.checkNetworkAvailable()) {
                return;
            }
            if (view == edit.replenishRightTv) {
                if (edit.detailData == null) {
                    APP.showToast(R.string.tip_net_error);
                    return;
                }
                // The value is written before applySwitchState and the request, so both see the
                // new setting.
                edit.detailData.info.replenish = "yes";
                edit.applySwitchState(dialog);

                BooklistApi api = new BooklistApi();
                api.updateBooklistInfo(edit.detailData, new AddNameResultListener(this));
            } else if (view == edit.menuView) {
                if (edit.detailData == null) {
                    APP.showToast(R.string.tip_net_error);
                    return;
                }
                edit.detailData.info.visibility = "public";
                edit.applyPublicState(dialog);

                BooklistApi api = new BooklistApi();
                api.updateBooklistInfo(edit.detailData, new SeeAllResultListener(this));
            }
        } else if (v == dialog.getCloseTextView()) {
            if (BookListHelper.checkNetworkAvailable()) {
                return;
            }

            // Runs the same checks as the open branch but writes the opposite values.
            if (view == edit.replenishRightTv) {
                if (edit.detailData == null) {
                    APP.showToast(R.string.tip_net_error);
                    return;
                }
                edit.detailData.info.replenish = "no";
                edit.applySwitchState(dialog);

                BooklistApi api = new BooklistApi();
                api.updateBooklistInfo(edit.detailData, new CannotAddResultListener(this));
            } else if (view == edit.menuView) {
                if (edit.detailData == null) {
                    APP.showToast(R.string.tip_net_error);
                    return;
                }
                edit.detailData.info.visibility = "private";
                edit.applyPublicState(dialog);

                BooklistApi api = new BooklistApi();
                api.updateBooklistInfo(edit.detailData, new SelfSeeResultListener(this));
            }
        }
    }

}
