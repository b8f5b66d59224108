package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.SuccessfulInt
import retrofit2.Call
import store.request.RequestSigner

/**
 * 充值问卷弹窗：展示上报与提交回答
 */
class QuestionnaireRepository : BaseRepository() {

    /**
     * 问卷弹窗展示上报
     */
    fun markPopupShown(popId: String): Call<Result<Successful>> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf("pop_id" to popId))
        return getApi().reportPopup(header.sign, header.client, header.timestamp, popId)
    }

    /**
     * 提交所选的回答及填写的内容
     */
    fun submitFeedback(answerId: Int, content: String): Call<Result<SuccessfulInt>> {
        val header = RequestSigner.buildRequestHeader(
            false,
            hashMapOf("answer_id" to answerId.toString(), "content" to content)
        )
        return getApi().submitHelpAnswer(header.sign, header.client, header.timestamp, answerId, content)
    }
}
