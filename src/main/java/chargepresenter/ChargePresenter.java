package chargepresenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.sync.GooglePayManager;
import chargeview.ChargeView;

/**
 * Loads the charge gears of one pay way (the account's charge list, /account/charge/v2 as
 * ReaderApi.getRechargeListV2 names it) for the charge page and builds one row per gear; a row
 * click starts the Google Play purchase of that gear through GooglePayManager, which alone decides
 * whether it was paid.
 */
public class ChargePresenter {

    public ChargeView view;
    /**
     * The order source ("order_from"), sent as the list's source.
     */
    public String from;
    public int payWay;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public ChargePresenter(ChargeView view, String from, int payWay) {
        this.view = view;
        this.from = from;
        this.payWay = payWay;
    }

    /**
     * Set by the page when it is destroyed; late results are then dropped.
     */
    public AtomicBoolean isDestroyed() {
        return destroyed;
    }

    /**
     * The page opens in its loading state until the first list arrives.
     */
    public void start() {
        view.showLoading();
    }

    public void loadChargeList() {
        view.showLoading();
        String url = URL.API_BASE + "/account/charge/v2?source=" + from + "&recharge_type=" + payWay;
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean cache, int event, Object obj) {
                if (destroyed.get()) {
                    return;
                }
                switch (event) {
                    case 0:
                        view.hideLoading();
                        break;
                    case 5:
                        onChargeData((String) obj);
                        break;
                }
            }
        });
    }

    /**
     * The body holds the gears ("items") and the promotion period ("act_time"); a nonzero code
     * leaves the page as it is.
     */
    private void onChargeData(String jsonText) {
        try {
            JSONObject json = new JSONObject(jsonText);
            if (json.getInt("code") != 0) {
                view.hideLoading();
                return;
            }
            JSONObject bodyJson = json.optJSONObject("body");
            final List<ChargeBean> beans = new ArrayList<>();
            JSONArray items = bodyJson.optJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                beans.add(ChargeBean.parse(items.getJSONObject(i)));
            }
            JSONObject activeTimeJson = bodyJson.optJSONObject("act_time");
            long countdown = 0;
            String startTime = null;
            String endTime = null;
            if (activeTimeJson != null) {
                try {
                    countdown = activeTimeJson.optLong("count_down");
                    // "2020-01-05 10:00" is shown as "2020.01.05".
                    if (countdown != 0) {
                        startTime = activeTimeJson.optString("act_start").substring(0, 10).replace("-", ".");
                        endTime = activeTimeJson.optString("act_end").substring(0, 10).replace("-", ".");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final long countTime = countdown;
            final String start = startTime;
            final String end = endTime;
            View root = view.getRootView();
            Runnable show = new Runnable() {
                @Override
                public void run() {
                    if (destroyed.get()) {
                        return;
                    }
                    view.setActiveTime(countTime, start, end);
                    view.showCharges(beans);
                }
            };
            if (root != null) {
                root.post(show);
            } else {
                show.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.hideLoading();
        }
    }

    /**
     * One row per gear: coins (with the first gift's), the price and the former price.
     */
    public void addChargeViews(List<ChargeBean> list, LinearLayout layout) {
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for (final ChargeBean bean : list) {
            View item = inflater.inflate(R.layout.google_charge_layout_item, layout, false);
            ((TextView) item.findViewById(R.id.tv_coin_num)).setText(String.valueOf(bean.getICoins()));
            ((TextView) item.findViewById(R.id.tv_price)).setText(bean.mAmoutShow);
            TextView oldPrice = item.findViewById(R.id.tv_price_base);
            oldPrice.setText(bean.mBaseAmoutShow);
            oldPrice.setVisibility(TextUtils.isEmpty(bean.mBaseAmoutShow) ? View.GONE : View.VISIBLE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GooglePayManager.getInstance().startPay(false, bean.mFeeID, String.valueOf(bean.mDoloar), "");
                    BEvent.gaEvent("chargepage", "charge", bean.mFeeID, null);
                }
            });
            layout.addView(item);
        }
    }
}
