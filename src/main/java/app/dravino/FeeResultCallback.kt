/*
 * Handles the fee request reply for a popup by storing the returned bean and then refreshing the
 * popup on the UI thread. isChapterFee selects which stored bean applyResult reads back and
 * whether chapterMode ends true or false.
 */
package app.dravino

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeeResultCallback(private var isChapterFee: Boolean, private var draviNo: DraviNo) : Callback<Result<FeeResultBean>> {
    override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
        // A failed request only closes the progress dialog, so the popup keeps its previous fee
        // state.
        APP.hideProgressDialog()
    }

    override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
        APP.hideProgressDialog()
        var result = response.body() ?: return
        var feeBean = result.body
        if (!result.isOk() || feeBean == null) {
            return
        }
        var feeInfo = feeBean.fee_info
        // Only a chapter request that covers more than one chapter is stored as the chapter fee
        // and cached by URL; anything else goes to setFeeBean.
        if (isChapterFee && feeInfo != null && feeInfo.fee_chapter_count > 1) {
            draviNo.setChapterFeeBean(feeBean)
            // Cache errors are swallowed, so the stored bean is still applied.
            try {
                // 以请求 URL 作为缓存 key
                var fee = draviNo.chapterFeeCache
                var requestUrl = call.request().url().toString()
                fee.put(requestUrl, feeBean)
            } catch (ignore: Exception) {
            }
        } else {
            draviNo.setFeeBean(feeBean)
        }

        APP.runOnUiThread { applyResult() }
    }

    private fun applyResult(){
            if (isChapterFee) {
                if (draviNo.getCachedChapterFee() != null) {
                        draviNo.applyFeeBean(draviNo.getCachedChapterFee());
                        draviNo.chapterMode = true;
                }
            } else {
                if (draviNo.getCachedFullFee() != null) {
                    draviNo.applyFeeBean(draviNo.getCachedFullFee());
                    draviNo.chapterMode = false;
                }
            }
            // These three refreshes run whether or not a bean was applied above.
            draviNo.runRefreshCoupon();
            draviNo.refreshButtonState();
            draviNo.refreshAutoBuyAreaUI();
    }
}
