/*
 * Shows one recharge package described by a ChargeBean and starts a Google Play quick purchase for
 * it. The bean comes from saved state or the "chargeBean" intent extra. bindChargeData then fills
 * the bound layout and wires the subscribe button, and setupRuleSpans turns two marked parts of a
 * rule string into links to the legal provision and policy screens. A listener registered on
 * GooglePayManager ends the page with a refresh result once a pay callback arrives. The bean is
 * saved and restored under the key "mChargeBean".
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.ActivityLegalProvision;
import com.torbedor.iReader.app.ui.ActivityPolicy;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActRechargePackBinding;

import app.sync.GooglePayManager;

/**
 * 充值选择套餐类型页
 */
public class ActivityRechargePack extends ActivityBase {

    /**
     * Null when neither saved state nor the intent supplies a bean. In that case bindChargeData
     * finishes the page and subscribe clicks are ignored.
     */
    @Nullable
    public ChargeBean mChargeBean;
    public ActRechargePackBinding mViewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsForceHideScreenFilter = true;
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the intent extra when the activity is recreated.
        if (savedInstanceState != null) {
            mChargeBean = (ChargeBean) savedInstanceState.getSerializable("mChargeBean");
        } else {
            //获取携带的bean数据
            mChargeBean = (ChargeBean) getIntent().getSerializableExtra("chargeBean");
        }
        mViewBinding = ActRechargePackBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        bindChargeData();

        // Any pay result, whatever payStatus is, closes this page and returns RESULT_OK with
        // shouldRefresh set.
        GooglePayManager.getInstance().setListener((payStatus, msg) -> {
            //回调后通知上一页刷新并关闭当前页
            Intent intent = new Intent();
            intent.putExtra("shouldRefresh", true);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void bindChargeData() {
        // The early return after finish keeps the binding code below from dereferencing a null
        // bean.
        if (mChargeBean == null) {
            finish();
            return;
        }
        //充值总的标题（mChargeBean.mContent）
        mViewBinding.ZYTitleBar.setTitleText(mChargeBean.mContent);
        mViewBinding.tvName.setText(mChargeBean.mContent);
        //获得icoins数量（mChargeBean.mCoin）
        mViewBinding.tvCoinNum.setText(APP.getResources().getQuantityString(R.plurals.charge_coin_num_plus, mChargeBean.mCoin, mChargeBean.mCoin));
        mViewBinding.tvIvouchersNum.setText(APP.getResources().getQuantityString(R.plurals.charge_voucher_num, mChargeBean.mVoucher, mChargeBean.mCoin));
        //价格（mChargeBean.mAmount）
        mViewBinding.tvPrice.setText(String.valueOf(mChargeBean.mAmount));
        mViewBinding.tvPriceUnit.setText(mChargeBean.mCurrency);
        //底部按钮价格
        mViewBinding.tvPriceBottom.setText(String.valueOf(mChargeBean.mAmount));
        mViewBinding.tvPriceUnitBottom.setText(mChargeBean.mCurrency);
        mViewBinding.tvIcoins.setText(String.valueOf(mChargeBean.mCoin));
        mViewBinding.tvIvouchers.setText(String.valueOf(mChargeBean.mVoucher));
        mViewBinding.tvIcoinsTips.setText(APP.getString(R.string.get_some_icoins, new Object[]{mChargeBean.mCoin}));
        mViewBinding.tvIvouchersTips.setText(APP.getString(R.string.get_some_ivouchers_per_day, new Object[]{mChargeBean.mGiftVoucherPerDay}));
        // 规则说明（mChargeBean.mCoin, mChargeBean.mGiftVoucherPerDay, mChargeBean.mGiftDayNum, mChargeBean.mVoucher）
        mViewBinding.tvRule1.setText(APP.getString(
                R.string.rule_desc_1,
                new Object[]{
                        mChargeBean.mCoin,
                        mChargeBean.mGiftVoucherPerDay,
                        mChargeBean.mGiftDayNum,
                        mChargeBean.mVoucher}));
        //点击付费
        mViewBinding.mbtnSubscribe.setOnClickListener(this::onSubscribeBtnClick);
        setupRuleSpans();
    }

    /**
     * 设置部分span
     */
    private void setupRuleSpans() {
        // Pipe characters in the string mark the two link regions. Their positions are recorded
        // before the pipes are stripped.
        String ruleText = APP.getString(R.string.rule_desc_3);
        int first = ruleText.indexOf("|");
        int last = ruleText.indexOf("|", first + 1);
        int nextLast = ruleText.indexOf("|", last + 1);
        int lastLast = ruleText.lastIndexOf("|");
        ruleText = ruleText.replaceAll("\\|", "");

        SpannableString mRuleSpan = new SpannableString(ruleText);
        ClickableLinkSpan eula = new ClickableLinkSpan(ActivityLegalProvision.class);
        ClickableLinkSpan policy = new ClickableLinkSpan(ActivityPolicy.class);

        // The offsets subtract the pipes already removed. For example, in "a|EULA|b|Policy|" the
        // pipes sit at first=1, last=6, nextLast=8 and lastLast=15. In the stripped
        // "aEULAbPolicy", [1,5) is "EULA" and [6,12) is "Policy". With fewer pipes the indexes
        // become -1 and setSpan throws; the exception is caught and tvRule3 keeps its layout text.
        try {
            mRuleSpan.setSpan(eula, first, last - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mRuleSpan.setSpan(policy, nextLast - 2, lastLast - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        mViewBinding.tvRule3.setText(mRuleSpan);
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
        // highlight hides the pressed-link background.
        mViewBinding.tvRule3.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.tvRule3.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written under the same key that onCreate and onRestoreInstanceState read back.
        outState.putSerializable("mChargeBean", mChargeBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        if (savedInstanceState != null) {
            mChargeBean = (ChargeBean) savedInstanceState.getSerializable("mChargeBean");
        }
    }

    /**
     * 购买按钮点击事件
     */
    public void onSubscribeBtnClick(View view) {
        if (mChargeBean == null) {
            return;
        }
        String productId = mChargeBean.mFeeID;
        // Only this single product id is rewritten, with every "coins" in it becoming "coin"; all
        // other ids are passed unchanged.
        if ("ireader_renew_coins_1_fee_usd_lx4d99".equals(productId)) {
            //将后缀coins 改为coin
            productId = productId.replace("coins", "coin");
        }

        // The price sent to the purchase is mDoloar as a string, which is a different field from
        // the mAmount shown on screen.
        GooglePayManager.getInstance().startQuickPay(true,
                productId,
                String.valueOf(mChargeBean.mDoloar));
    }

    @Override
    public int getStatusBarColor() {
        return APP.getResColor(R.color.app_theme_color);
    }

    //点击跳转页面的span
    public static class ClickableLinkSpan extends ClickableSpan {
        /**
         * Activity class launched when the span is tapped.
         */
        public Class<? extends Activity> targetActivity;

        public ClickableLinkSpan(Class<? extends Activity> targetActivity) {
            this.targetActivity = targetActivity;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Launches from whatever activity APP reports as current rather than from the widget's
            // context, and applies the transition to that same activity.
            Intent intent = new Intent(APP.getCurrActivity(), targetActivity);
            APP.getCurrActivity().startActivity(intent);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //设置链接文字颜色
            ds.setColor(APP.getResources().getColor(R.color.md_text_color));
            super.updateDrawState(ds);
        }
    }
}
