/*
 * Sends push-notification reports to ReportRepository from viewModelScope coroutines, so pending
 * requests are cancelled when the ViewModel is cleared. Both calls encode refresh as 1 or 0 and
 * drop any error through runCatching. Only a successful sign report records a flag in
 * AttributionStore.
 */
package com.torbedor.read.kt.viewmodel

import androidx.annotation.StringDef
import androidx.lifecycle.viewModelScope
import api.ReportRepository
import app.reader.session.AttributionStore
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlinx.coroutines.launch

class PushReportViewModel : BaseViewModel<Any, ReportRepository>() {

    companion object {
        const val RENEW_ICOIN = "renewIcoin"
        const val RECOMMEND = "recommend"
        const val IVOUCHER_EXPIRED = "ivoucherExpired"
        const val AI_RECOMMEND = "AIRecommend"
        const val ACTIVITY = "activity"
        const val SIGN = "sign"
    }

    /**
     * With SOURCE retention, PushType is a lint-time check that limits the string passed to
     * reportPush to these six constants; it does not exist at runtime.
     */
    @StringDef(RENEW_ICOIN, RECOMMEND, IVOUCHER_EXPIRED, AI_RECOMMEND, ACTIVITY, SIGN)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PushType


    override fun createRepository() = ReportRepository()

    fun reportPush(refresh: Boolean, @PushType pushType: String) {
        viewModelScope.launch {
            runCatching {
                repository.reportPush(if (refresh) 1 else 0, pushType)
            }
        }
    }

    fun reportSign(refresh: Boolean) {
        viewModelScope.launch {
            runCatching {
                // If the request throws or the result is not ok, the flag stays unset and nothing
                // reaches the caller.
                val result = repository.reportSign(if (refresh) 1 else 0)
                if (result.isOk()) {
                    AttributionStore.put("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", true)
                }
            }
        }
    }
}
