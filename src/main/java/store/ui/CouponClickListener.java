/*
 * Forwards a coupon row click, along with the row view, to the adapter's item listener. It does
 * nothing while no listener is set.
 */
package store.ui;

import android.view.View;

class CouponClickListener implements View.OnClickListener {

        final CouponAdapter couponAdapter;

        CouponClickListener(CouponAdapter couponAdapter) {
            this.couponAdapter = couponAdapter;
        }

        @Override
        public void onClick(View v) {
            if (couponAdapter.listener != null) {
                couponAdapter.listener.onItemClick(v);
            }
        }
    }
