/*
 * Uses Retrofit enqueue callbacks. loadTasks posts the task list to the inherited listLiveData.
 * claimReward posts a TaskRewardResult to rewardResult and reports the outcome through the given
 * fragment's trackMissionClick. Both read response.body(), which Retrofit leaves null for non-2xx
 * HTTP responses, so those responses take the failure branch.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import api.TaskRepository
import com.torbedor.iReader.home.fragment.HomeSignFragment
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.model.TaskRewardResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskViewModel : BaseViewModel<TaskItemBean, TaskRepository>() {

    override fun createRepository(): TaskRepository = TaskRepository()

    fun loadTasks(type: Int = 0): MutableLiveData<List<TaskItemBean>> {
        repository.getTaskList(type).enqueue(object : Callback<Result<List<TaskItemBean>>> {
            override fun onResponse(
                call: Call<Result<List<TaskItemBean>>>,
                response: Response<Result<List<TaskItemBean>>>
            ) {
                val result = response.body()
                if (result != null && result.isOk) {
                    // An OK result with a null body becomes an empty list, while any failure posts
                    // null. Observers can therefore tell "no tasks" (an empty list) from "request
                    // failed" (null).
                    listLiveData.postValue(result.body ?: emptyList())
                } else {
                    listLiveData.postValue(null)
                }
            }

            override fun onFailure(call: Call<Result<List<TaskItemBean>>>, t: Throwable) {
                listLiveData.postValue(null)
            }
        })
        return listLiveData
    }

    /** 领取结果 LiveData */
    val rewardResult = MutableLiveData<TaskRewardResult>()

    /** 领取任务奖励，并把结果回传给福利页 */
    fun claimReward(
        fragmentSign: HomeSignFragment,
        taskId: String,
        position: Int,
        isEnabled: Boolean
    ) {
        // taskId, position and isEnabled are copied unchanged into every TaskRewardResult so the
        // page can match the result to its item. Only the final flag differs between success and
        // failure.
        repository.completeTask(taskId).enqueue(object : Callback<Result<SuccessfulInt>> {
            override fun onResponse(
                call: Call<Result<SuccessfulInt>>,
                response: Response<Result<SuccessfulInt>>
            ) {
                val result = response.body()
                // Success needs three things: a non-null body, isOk, and successful == 1. For
                // example, an OK result whose successful is 0 is posted and tracked as a failure.
                if (result != null && result.isOk && result.body?.successful == 1) {
                    rewardResult.postValue(TaskRewardResult(taskId, position, isEnabled, true))
                    fragmentSign.trackMissionClick("领取", true)
                } else {
                    rewardResult.postValue(TaskRewardResult(taskId, position, isEnabled, false))
                    fragmentSign.trackMissionClick("领取", false)
                }
            }
            // A network or conversion failure is reported exactly like a rejected claim, both in
            // rewardResult and in tracking.
            override fun onFailure(call: Call<Result<SuccessfulInt>>, t: Throwable) {
                rewardResult.postValue(TaskRewardResult(taskId, position, isEnabled, false))
                fragmentSign.trackMissionClick("领取", false)
            }
        })
    }
}
