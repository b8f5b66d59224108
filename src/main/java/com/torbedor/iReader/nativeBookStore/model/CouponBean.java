/*
 * One coupon in a list. @Keep stops shrinking from renaming its members. It reports a load status
 * through LoadMoreStatusBean and sorts by discount through Comparable. getDiscountText turns the
 * stored rate into the label shown, using one of two styles chosen by a boolean resource.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.text.DecimalFormat;

@Keep
public class CouponBean implements LoadMoreStatusBean, Comparable<CouponBean> {

    public static final int LIMIT_TYPE_BOOK     = 1;
    public static final int LIMIT_TYPE_CATEGORY = 2;

    public static final int TYPE_UNUSED = 0;
    public static final int TYPE_USED = 1;
    public static final int TYPE_EXPIRED = 2;


    public String  expireTime;  // 过期时间
    public String  grantTime;     // 颁发时间
    public String  useTime;     // 使用时间, 已使用券时, 才有该项
    public String  voucherName;   // 优惠劵名称
    public String  voucherDesc;    // 优惠劵使用描述
    /**
     * Values match TYPE_UNUSED, TYPE_USED and TYPE_EXPIRED.
     */
    public int     status;    //优惠券使用情况 (0:未使用; 1:已使用; 2:已过期)
    public String  voucherLimitValue;    // 优惠券限定类id
    public int     voucherLimitType;    // 优惠券限定类型1:书籍,2:分类
    public float   discount;    //优惠卷折后的折扣
    public String  key;    //优惠卷key
    public String  origin;    //优惠卷origin
    public int     originId;    //优惠卷源id
    public int     grantType;    //优惠卷颁发类型
    public String  userName;
    public boolean isSelected;    // 列表中是否被选中
    public int     position;    // 在列表中的位置, 绑定时记录


    /**
     * Starts at 2. getLoadStatus and setLoadStatus only read and write it.
     */
    private int mLoadStatus = 2;

    @Override
    public int getLoadStatus() {
        return mLoadStatus;
    }

    @Override
    public void setLoadStatus(int status) {
        mLoadStatus = status;
    }

    /**
     * The discount as the coupon list shows it: with is_china_discount, 0.8 gives 8 and the unit;
     * otherwise the percentage off, 0.8 giving 20 and the unit.
     */
    public String getDiscountText() {
        // The "###" pattern drops decimals and rounds half to even. With a discount of 0.75, the
        // china style gives 7.5, shown as "8", and the other style gives 25, shown as "25".
        DecimalFormat discountFormat = new DecimalFormat("###");
        String unit = APP.getString(R.string.fee_discount);
        if (APP.getResources().getBoolean(R.bool.is_china_discount)) {
            return discountFormat.format(discount * 10) + unit;
        }
        return discountFormat.format((1 - discount) * 100) + unit;
    }

    @Override
    public String toString() {
        // Only expireTime is included.
        return "CouponBean{" +
                "expireTime='" + expireTime + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull CouponBean bean) {
        // Orders by ascending discount rate with exact float equality, so sorting puts the
        // smallest rate first.
        if (this.discount == bean.discount) {
            return 0;
        } else if(this.discount > bean.discount){
            return 1;
        }
        return -1;
    }
}
