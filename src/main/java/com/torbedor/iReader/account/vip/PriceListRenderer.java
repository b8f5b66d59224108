/*
 * Builds the VIP page once data arrives, running later through a handler post. It first shows the
 * user's VIP status, then replaces the fragment's price list with one row per product. Each row's
 * text depends on whether the product is a subscription and whether it is discounted. Discounted
 * rows get their struck and current prices inserted through the fragment's addPriceRow. Rows carry
 * their list index as tag and use the fragment as click listener, which maps a click back to a
 * product.
 */
package com.torbedor.iReader.account.vip;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class PriceListRenderer implements Runnable {
    final VipHomeFragment fragment;
    final VipPageData pageData;

    PriceListRenderer(VipHomeFragment fragment, VipPageData pageData) {
        this.fragment = fragment;
        this.pageData = pageData;
    }

    @Override
    public void run() {
        // The post may run after the page is gone, so no view is touched once the fragment reports
        // itself destroyed.
        if (fragment.isPageDestroyed()) return;

        if (pageData == null) {
            return;
        }
        fragment.renderVipInfo(pageData.getUserVipInfo());

        // VIP info is still rendered when there is no product list; only the rows are skipped.
        if (pageData.getProducts() == null) {
            return;
        }
        // Clearing first keeps a reload from appending a second copy of every row.
        fragment.priceListLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(APP.getCurrActivity());
        for (int i = 0, len = pageData.getProducts().size(); i < len; i++) {
            VipProduct price = pageData.getProducts().get(i);

            BottomLineLinearLayout item = (BottomLineLinearLayout) inflater.inflate(R.layout.vip_price_item_layout, null);
            TextView priceView = (TextView) item.findViewById(R.id.vip_price_text);
            TextView giftView = (TextView) item.findViewById(R.id.vip_gift_text);

            if (price.isSubscription()) {
                if (price.isDiscounted()) {
                    priceView.setText(R.string.vip_subscription);
                    fragment.addPriceRow(item, price.getBasePriceShow(), price.getPriceShow());
                } else {
                    priceView.setText(Html.fromHtml(String.format(APP.getString(R.string.vip_subscription_price), price.getPriceShow())));
                }
                // An active auto-renew message takes precedence over the gift text, and only the
                // first gift's voucher is ever shown.
                if (pageData.getUserVipInfo() != null &&
                        pageData.getUserVipInfo().isRenewEnabled()) {
                    giftView.setText(R.string.vip_renew_enable_text);
                } else if (price.getGifts() != null && price.getGifts().size() > 0) {
                    giftView.setVisibility(View.VISIBLE);
                    giftView.setText(String.format(APP.getString(R.string.vip_gift_text), price.getGifts().get(0).voucher));
                }
            } else {
                // Integer division by 31 turns days into whole months: 93 days gives 3, and 365
                // days gives 11.
                int monthCount = price.getDays() / 31;
                if (price.isDiscounted()) {
                    priceView.setText(String.format(APP.getString(R.string.vip_user_info_discount), monthCount));
                    fragment.addPriceRow(item, price.getBasePriceShow(), price.getPriceShow());
                } else {
                    priceView.setText(Html.fromHtml(String.format(APP.getString(R.string.vip_user_info), monthCount, price.getPriceShow())));
                }
                if (price.getGifts() != null && price.getGifts().size() > 0) {
                    giftView.setVisibility(View.VISIBLE);
                    giftView.setText(String.format(APP.getString(R.string.vip_gift_text), price.getGifts().get(0).voucher));
                }
            }

            // The final row's bottom line height is zeroed, unlike every other row.
            if (i == len - 1) {
                item.setLineHeight(0);
            }
            item.setBackgroundResource(R.drawable.bg_list_selector);
            // This index tag is what the fragment's onClick reads to look the product up through
            // the presenter.
            item.setTag(i);
            item.setOnClickListener(fragment);
            LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Util.dipToPixel(APP.getAppContext(), 60));
            fragment.priceListLayout.addView(item, itemLP);
        }
    }
}
