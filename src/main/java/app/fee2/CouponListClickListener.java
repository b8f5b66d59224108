package app.fee2;

import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;

/**
 * Routes a click on the coupon list back to the DraviNo, holding the bean and the three text
 * views captured when the listener was built.
 */
public final class CouponListClickListener implements android.view.View.OnClickListener {
    public CouponListClickListener(DraviNo couponListController, FeeResultBean feeResultBean, TextView textView, TextView textView2, TextView textView3) {
        this.controller = couponListController;
        this.bean = feeResultBean;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, so the static handler sees both the captured state and
        // the source of the click.
        DraviNo.onCouponListClicked(this.controller, this.bean, this.textView1, this.textView2, this.textView3, view);
    }
    private final DraviNo controller;
    private final FeeResultBean bean;
    private final TextView textView1;
    private final TextView textView2;
    private final TextView textView3;
}
