/*
 * Loads the home welfare page data: the ad report and the welfare list are fetched from
 * WelfareRepository in viewModelScope coroutines and posted to LiveData, with null posted when a
 * result is not ok or a call throws. The ad module id and name are state shared with the list
 * conversion, which receives this view model, and with callers through the accessors. User info
 * takes a separate Retrofit callback path and is broadcast as an event, not through LiveData. The
 * sign reminder switch is sent to the server, and a local flag is stored only when the server
 * accepts it.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UserRepository
import api.WelfareRepository
import app.reader.session.AttributionStore
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.EventAccountInfoChanged
import com.torbedor.read.kt.model.IWelfareListItem
import com.torbedor.read.kt.model.UserInfo
import kotlinx.coroutines.launch
import event.EventBusHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeWelfareViewModel : BaseViewModel<IWelfareListItem, WelfareRepository>() {

    /**
     * Passed to fetchAdReport. Nothing in this class changes it, so it stays 0 unless a caller
     * sets it.
     */
    var page: Int = 0

    val adReport: MutableLiveData<AdReportBody> = MutableLiveData()
    val userRepository = UserRepository()

    /**
     * Starts at 3 and is refreshed by loadAdReport, which falls back to 3 whenever the body or its
     * remain_count is null.
     */
    var remainCount = 3

    var welfareTitle = ""

    var welfareDesc = ""

    /**
     * 看广告活动模块的名称与 id：福利列表加载时记下活动 id（readActivity），点击看广告时由
     * showAd 更新，活动点击上报时带上
     */
    private var adModuleName = ""
    private var adModuleId = ""

    fun moduleName() = adModuleName

    fun moduleId() = adModuleId

    fun setModuleName(name: String) {
        adModuleName = name
    }

    fun setModuleId(id: String) {
        adModuleId = id
    }

    /**
     * 福利列表里的看广告活动（activity_type 1）
     */
    fun readActivity(id: Int) {
        adModuleId = id.toString()
    }

    /**
     * Returns the same LiveData at once, and the value arrives later through postValue.
     * remainCount is updated before the isOk check, so a non-ok result that still carries a body
     * updates it too. A thrown exception posts null and leaves remainCount unchanged.
     */
    fun loadAdReport(): MutableLiveData<AdReportBody> {
        viewModelScope.launch {
            runCatching {
                val result = repository.fetchAdReport(page)
                remainCount = result.body?.remain_count ?: 3
                adReport.postValue(if (result.isOk()) result.body else null)
            }.onFailure {
                adReport.postValue(null)
            }
        }
        return adReport
    }

    fun loadWelfareList(): MutableLiveData<List<IWelfareListItem>> {
        viewModelScope.launch {
            runCatching {
                val result = repository.fetchWelfareList()
                val body = if (result.isOk()) result.body else null
                // Passing this view model lets the conversion reach the module fields above while
                // it builds the list. For example, a non-ok result or a null body posts null
                // rather than an empty list.
                val value = if (body != null) {
                    body.convertWelfareModelList(this@HomeWelfareViewModel)
                } else {
                    null
                }
                listLiveData.postValue(value)
            }.onFailure {
                listLiveData.postValue(null)
            }
        }
        return listLiveData
    }

    /**
     * The result is never returned here. UserInfoCallback delivers it only through the event bus.
     */
    fun loadUserInfo() {
        userRepository.getUserInfo().enqueue(UserInfoCallback())
    }

    override fun createRepository(): WelfareRepository {
        return WelfareRepository()
    }

    /**
     * 更新签到提醒开关状态
     * @param isChecked true为开启，false为关闭
     */
    fun updateSignSwitch(isChecked: Boolean) {
        // Maps true to 1 and false to 0. All exceptions are caught and dropped, so a failed update
        // leaves no trace.
        viewModelScope.launch {
            try {
                // 调用API更新开关状态
                val response = repository.setSignNotificationSwitch(if (isChecked) 1 else 0)
                // The saved flag only records that the switch was initialised. It does not record
                // isChecked, and it is written only when the response is ok.
                if (response.isOk()) {
                    // 保存到本地
                    AttributionStore.saveBoolean(
                        "HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS",
                        true
                    )
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Posts EventAccountInfoChanged only when both the HTTP body and its inner body are non-null.
     * A failure, or an empty response, produces no event and no retry.
     */
    class UserInfoCallback : Callback<Result<UserInfo>> {

        override fun onResponse(call: Call<Result<UserInfo>>, response: Response<Result<UserInfo>>) {
            response.body()?.body?.let { user ->
                EventBusHelper.post(EventAccountInfoChanged(user))
            }
        }

        override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {
        }

    }

}
