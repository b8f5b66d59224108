package com.torbedor.iReader.read.ui;

import popup.CouponArrivalPopup;

public class Activity_BookBrowser_TXT$PrizeCallback$PopupListener implements CouponArrivalPopup.Listener {
        public final Activity_BookBrowser_TXT$PrizeCallback owner;

        public Activity_BookBrowser_TXT$PrizeCallback$PopupListener(Activity_BookBrowser_TXT$PrizeCallback owner) {
            this.owner = owner;
        }
        // The popup's "use now" button: the coupon was taken.
        @Override
        public void onConfirm() {
            onResult(true);
        }

        // timer is true when the countdown ran out (the popup sends it only with finishActivity),
        // false for a manual close.
        @Override
        public void onClose(boolean timer) {
            if (timer) {
                onResult(false);
            } else {
                onClose();
            }
        }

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

        public void onClose() {
            // Closing without a result clears loading but leaves the activity open.
            if (owner.finishOnClose) {
                Activity_BookBrowser_TXT.setFeeLoading(owner.activity, false);
            }
        }
    }
