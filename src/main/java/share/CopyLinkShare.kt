/*
 * Copies the share link to the clipboard, shows a copy-success toast and posts a share result
 * tagged "copylink" with code 0. No installed app or session is needed, so author does nothing and
 * the session always counts as valid.
 */
package share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat
import com.torbedor.iReader.Platform.Share.MessageReq
import com.torbedor.iReader.Platform.Share.MessageReqBook
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.iReader.Platform.Share.ShareBase
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventShareResult
import event.EventBusHelper

class CopyLinkShare(val context: Context, req: MessageReq) : ShareBase(context, req) {

    override fun author() = Unit

    override fun isSessionValid(): Boolean = true

    override fun onShare() {
        // Book and link requests carry mLinkURL; any other request type yields an empty string,
        // which is still copied and still reported as success.
        val url = when (val req = mReq) {
            is MessageReqBook -> req.mLinkURL
            is MessageReqLink -> req.mLinkURL
            else -> ""
        }
        ContextCompat.getSystemService(context, ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText(null, url))
        APP.showToast(R.string.copy_success)
        EventBusHelper.post(EventShareResult("copylink", 0))
    }
}
