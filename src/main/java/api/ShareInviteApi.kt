package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.DataPaged
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.ShareInviteBody
import store.request.RequestSigner

/**
 * 分享邀请页请求：邀请页信息与被邀请用户列表
 * Each request is signed over its query values, as in RecommendApi; the ReaderApi calls declare a
 * nullable result, which the callers read as the plain Result (a missing one fails the cast and
 * lands in their catch).
 */
class ShareInviteApi : BaseRepository() {

    /**
     * 邀请界面的信息
     */
    suspend fun getShareInvite(id: Int): Result<ShareInviteBody> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf("id" to id.toString()))
        return getApi().getShareInvite(header.sign, header.client, header.timestamp, id) as Result<ShareInviteBody>
    }

    /**
     * 被邀请用户列表，分页
     */
    suspend fun getInviteUsers(userGroup: String, page: Int, pageSize: Int): Result<DataPaged<InviteUserBean>> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf(
            "user_group" to userGroup,
            "current_page" to page.toString(),
            "page_size" to pageSize.toString()
        ))
        return getApi().getShareUserList(header.sign, header.client, header.timestamp, userGroup, page, pageSize)
                as Result<DataPaged<InviteUserBean>>
    }
}
