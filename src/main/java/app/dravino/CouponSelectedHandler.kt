/*
 * Relays a picker choice by storing the position on the listener and the bean on the popup.
 */
package app.dravino

import com.torbedor.iReader.nativeBookStore.model.CouponBean

class CouponSelectedHandler(private var fee: CouponClickListener, private var draviNo: DraviNo) : CouponSelectListener {
    override fun onCouponSelected(couponBean: CouponBean?, nearSelectedPosition: Int) {
        fee.setSelectedPosition(nearSelectedPosition)
        draviNo.setCouponBean(couponBean)
        // A null bean counts as a cancel, and the position is still stored.
        draviNo.setCouponKey(if (couponBean != null) "coupon_confirm" else "coupon_cancel")
    }
}
