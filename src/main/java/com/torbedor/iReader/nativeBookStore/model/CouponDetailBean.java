/*
 * A Serializable wrapper for a list of coupons. @Keep stops shrinking from renaming the
 * coupon_details field.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CouponDetailBean implements Serializable {

	private static final long serialVersionUID = -157009430907624330L;
    public List<CouponBean> coupon_details;
}
