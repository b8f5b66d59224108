/*
 * One page of coupons: paging info in page and the coupons in data. @Keep keeps both field names.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CouponPageBean implements Serializable {

	private static final long serialVersionUID = -2010840777493372912L;
    public PageInfoBean  page;
    public List<CouponBean>    data;

}
