/*
 * Decides which new-user welfare card to show by fetching the store welfare data and handing the
 * listener exactly one outcome per load call: empty, a pending sign-in, or reading tasks.
 * Constructing the loader first starts a recommended-book load; load then enqueues the request,
 * and WelfareCallback walks the response. Each outcome also posts EventNewUserHasSignData, which
 * is true only when the listener received sign or task data.
 */
package welfare

import api.NewSignRepository
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.read.kt.model.EventNewUserHasSignData
import com.torbedor.read.kt.model.SignTotal
import com.torbedor.read.kt.model.StoreWelfareBean
import com.torbedor.read.kt.opt.readtime.ReadTaskList
import event.EventBusHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewUserWelfareLoader {
    init {
        HomeNewWelfareFragment.loadRecBook(true, null)
    }

    interface Listener {
        fun onEmpty()
        fun onSignTotal(signTotal: SignTotal)
        fun onReadTaskList(readTaskList: ReadTaskList)
    }

    fun load(listener: Listener) {
        NewSignRepository().getStoreWelfare().enqueue(WelfareCallback(listener))
    }

    class WelfareCallback(val listener: Listener) :
        Callback<com.torbedor.iReader.nativeBookStore.model.Result<StoreWelfareBean>> {

        override fun onFailure(
            call: Call<com.torbedor.iReader.nativeBookStore.model.Result<StoreWelfareBean>>,
            t: Throwable
        ) {
            // A network failure is treated like an empty response, so listeners cannot tell the
            // two apart.
            listener.onEmpty()
            EventBusHelper.post(EventNewUserHasSignData(false))
        }

        override fun onResponse(
            call: Call<com.torbedor.iReader.nativeBookStore.model.Result<StoreWelfareBean>>,
            response: Response<com.torbedor.iReader.nativeBookStore.model.Result<StoreWelfareBean>>
        ) {
            val bean = response.body()?.body
            if (bean == null) {
                listener.onEmpty()
                EventBusHelper.post(EventNewUserHasSignData(false))
                return
            }
            // 判断是否是新用户
            val newUser = bean.isNewUser
            if (!newUser) {
                listener.onEmpty()
                EventBusHelper.post(EventNewUserHasSignData(false))
                return
            }
            // 判断签到
            val signTotal = bean.sign_total
            // A missing sign_total, or one that is already signed, falls through to the reading
            // tasks instead of ending here.
            if (signTotal != null && !signTotal.isSign) {
                // 未签到
                listener.onSignTotal(signTotal)
                EventBusHelper.post(EventNewUserHasSignData(true))
                return
            }

            val readTaskList = bean.read_welfare_get
            if (readTaskList != null) {
                val taskList = readTaskList.readList
                // Tasks win only when the list has entries and not all of them are rewarded. For
                // example, a signed-in new user with three tasks, all rewarded, ends in onEmpty.
                if (!taskList.isNullOrEmpty() && !readTaskList.isAllRewarded()) {
                    listener.onReadTaskList(readTaskList)
                    EventBusHelper.post(EventNewUserHasSignData(true))
                    return
                }
            }
            listener.onEmpty()
            EventBusHelper.post(EventNewUserHasSignData(false))
        }
    }
}
