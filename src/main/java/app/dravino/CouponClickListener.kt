/*
 * Opens the coupon picker for a fee popup and remembers the position of the last pick, so
 * reopening the picker starts at that position.
 */
package app.dravino

import android.app.Activity
import android.content.Intent
import android.view.View
import com.safedk.android.utils.Logger
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon
import com.torbedor.iReader.nativeBookStore.model.CouponBean
import java.util.ArrayList

class CouponClickListener(private var draviNo: DraviNo, couponList: ArrayList<CouponBean>) : View.OnClickListener {
    private val couponList: java.util.ArrayList<CouponBean>
    private var selectedPosition = 0
    override fun onClick(v: View) {
        // Registered before launching so the picker's choice comes back through
        // CouponSelectedHandler to this listener and the popup.
        draviNo.couponCallback = CouponSelectedHandler(this, draviNo)
        var intent = Intent(draviNo.activity, ActivityCoupon::class.java)
        intent.putExtra("isFromFee", true)
        intent.putExtra("couponBeanList", couponList)
        intent.putExtra("selectedPosition", selectedPosition)
        // Nothing starts when the popup has no activity, but the coupon key is set either way.
        draviNo.activity?.let { startActivityLogged(it, intent) }
        draviNo.setCouponKey("coupon")
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    init {
        this.couponList = couponList
    }

    companion object {
        @JvmStatic
        fun startActivityLogged(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
