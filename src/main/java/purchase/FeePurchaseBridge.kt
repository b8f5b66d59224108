/*
 * Starts a coin purchase from a web page's JSON request. The JSON is parsed into a FeeInfoBean
 * that is attached to a FeeResultBean, and the user's info is then fetched asynchronously. When
 * the response arrives, PurchaseCallback writes the coin and voucher balances into that same bean
 * and posts a task that opens RechargeDialog. Because both Ref holders point at one shared
 * FeeInfoBean, the balances written through feeInfoHolder appear in the result bean that the
 * dialog receives.
 */
package purchase

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.AbsDownloadWebView
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import api.UserRepository
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeePurchaseBridge {
    /**
     * Any failure while parsing the JSON or the price strings lands in the empty catch, so no
     * request is sent and no dialog appears.
     */
    fun startPurchase(json: String, webView: AbsDownloadWebView) {
        try {
            val jSONObject = JSONObject(json)
            val bookId = jSONObject.optString("bookId")
            val bookName = jSONObject.optString("bookName")
            val originalPrice = jSONObject.optString("originalPrice")
            val discountPrice = jSONObject.optString("discountPrice")
            val couponDiscount = jSONObject.optString("couponDiscount")
            val isVouchersAllowed: String = jSONObject.optString("isVouchersAllowed")
            val source = jSONObject.optString("source")
            val subSource = jSONObject.optString("subSource")
            val actId = jSONObject.optInt("actId")
            val actType = jSONObject.optString("actType")
            val callBack = jSONObject.optString("CallBack")
            val pageType = jSONObject.optString("page_type")
            val page = jSONObject.optString("page")


            var resultInfo = Ref.ObjectRef<FeeResultBean>()
            resultInfo.element = FeeResultBean()

            var feeInfo = Ref.ObjectRef<FeeInfoBean>()
            var feeInfoBeanLocal: FeeInfoBean?
            feeInfoBeanLocal = FeeInfoBean()
            feeInfo.element = feeInfoBeanLocal
            // For example, "9.99" becomes 9.99f. A missing key gives an empty string, which fails
            // to parse.
            feeInfoBeanLocal.original_price = originalPrice.toFloat()
            // Must be an integer string: "500" works, but "4.5" throws and aborts the purchase.
            feeInfoBeanLocal.price = discountPrice.toInt()
            feeInfoBeanLocal.book_id = bookId
            feeInfoBeanLocal.book_name = bookName
            feeInfoBeanLocal.book_type = 0
            // The result bean shares this instance with feeInfo, which lets the callback fill in
            // balances later.
            resultInfo.element.fee_info = feeInfoBeanLocal
            val userRepository = UserRepository()

            userRepository.getUserInfo().enqueue(
                PurchaseCallback(
                    feeInfo,
                    resultInfo,
                    pageType,
                    json,
                    webView,
                    actType,
                    actId
                )
            )
        } catch (e: Exception) {

        }
    }


    class PurchaseCallback(
        private val feeInfoHolder: Ref.ObjectRef<FeeInfoBean>,
        private val feeResultHolder: Ref.ObjectRef<FeeResultBean>,
        private val pageType: String,
        private val json: String,
        private val webView: AbsDownloadWebView,
        private val actType: String,
        private val actId: Int,
    ) : Callback<Result<UserInfo>> {
        override fun onResponse(
            call: Call<Result<UserInfo>>,
            response: Response<Result<UserInfo>>
        ) {
            // A missing response body or missing inner body returns without showing any dialog.
            if (response.body() == null || response.body()?.body == null) {
                return
            }
            try {
                var feeInfo = feeInfoHolder.element
                // The non-null assertions throw when either amount is null; the catch then sets
                // both balances to 0.
                feeInfo.coin_balance = (response.body()?.body as? UserInfo)?.coin_amount!!
                feeInfo.vouchers_balance = (response.body()?.body as? UserInfo)?.voucher_amount!!
            } catch (e: Exception) {
                var feeInfo = feeInfoHolder.element
                feeInfo.coin_balance = 0
                feeInfo.vouchers_balance = 0
            }
            // The dialog is opened in a later message on the current handler, not inside the
            // network callback itself.
            APP.getCurrHandler().post {
                showFeeDialog(
                    feeResultHolder,
                    pageType,
                    json,
                    webView,
                    actType,
                    actId
                )
            }
        }

        override fun onFailure(
            call: Call<Result<UserInfo>>,
            t: Throwable
        ) {

        }

        companion object {
            private fun showFeeDialog(
                feeResultHolder: Ref.ObjectRef<FeeResultBean>,
                pageType: String,
                json: String,
                web: AbsDownloadWebView,
                actType: String,
                actId: Int,
            ) {
                // The current activity must be a FragmentActivityBase, because the cast fails for
                // any other type.
                RechargeDialog.show(
                    APP.getCurrActivity() as FragmentActivityBase,
                    feeResultHolder.element,
                    "",
                    pageType,
                    json,
                    web,
                    actType,
                    actId
                )
            }
        }
    }
}
