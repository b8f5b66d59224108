/*
 * Handles the order button: logs an analytics click carrying the offer id and book name, then asks
 * the detail page's presenter to buy the pre-sale.
 */
package app.welfare;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.active.bean.PreSaleInfoBean;

class PreSaleOrderListener implements View.OnClickListener {

    final PreSaleDetailFragment page;

    final PreSaleInfoBean bean;

    PreSaleOrderListener(final PreSaleDetailFragment page, PreSaleInfoBean bean) {
        this.page = page;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // bean is the one captured when handleData bound the button.
        BEvent.umEvent("activity_operation", UmengParams.buildParams("operation", "click_pre_sale_button", "activity_id", String.valueOf(bean.getId()), "activity_name", bean.getBook_name()));
        page.presenter.purchasePreSale();
    }
}
