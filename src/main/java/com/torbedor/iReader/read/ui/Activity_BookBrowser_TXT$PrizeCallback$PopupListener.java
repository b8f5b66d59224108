package com.torbedor.iReader.read.ui;

import popup.CouponArrivalPopup;

public class Activity_BookBrowser_TXT$PrizeCallback$PopupListener implements CouponArrivalPopup.OnResultListener {
        public final Activity_BookBrowser_TXT$PrizeCallback owner;

        public Activity_BookBrowser_TXT$PrizeCallback$PopupListener(Activity_BookBrowser_TXT$PrizeCallback owner) {
            this.owner = owner;
        }
        @Override
        public void onResult(boolean success) {
            // A successful result marks the book paid even when the activity stays open.
            if (success) {
                Activity_BookBrowser_TXT.setPaid(owner.activity, true);
            }
            // Only when finishOnClose is set does a result clear the fee loading state and then
            // finish the activity.
            if (owner.finishOnClose) {
                Activity_BookBrowser_TXT.setFeeLoading(owner.activity, false);
                owner.activity.finish();
            }
        }

        @Override
        public void onClose() {
            // Closing without a result clears loading but leaves the activity open.
            if (owner.finishOnClose) {
                Activity_BookBrowser_TXT.setFeeLoading(owner.activity, false);
            }
        }
    }
