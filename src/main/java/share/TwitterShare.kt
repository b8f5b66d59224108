/*
 * Shares a request's title, text and link through the Twitter app by launching a chooser around a
 * plain-text ACTION_SEND intent limited to that app's package. onShare first checks that the
 * package is installed, then builds the text, then starts the chooser. Every outcome posts an
 * EventShareResult tagged "twitter": 0 once the activity has started, and 1 when the app is
 * missing or starting the activity throws.
 */
package share

import android.content.Context
import android.content.Intent
import com.safedk.android.utils.Logger
import com.torbedor.iReader.Platform.Share.MessageReq
import com.torbedor.iReader.Platform.Share.MessageReqBook
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.iReader.Platform.Share.ShareBase
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventShareResult
import event.EventBusHelper
import app.reader.ui.ToastHelper
import util.AppUtil

class TwitterShare(val context: Context, req: MessageReq) :
    ShareBase(context, req) {

    override fun author() = Unit

    override fun isSessionValid(): Boolean = true

    override fun onShare() {
        val activity = APP.getCurrActivity()
        if (AppUtil.getPackageInfo(activity, TWITTER_PKG) == null) {
            //未安装twitter应用
            EventBusHelper.post(EventShareResult("twitter", 1))
            APP.showToast(R.string.tips_not_install_app)
            return
        }

        val url = when (val req = mReq) {
            is MessageReqBook -> req.mLinkURL
            is MessageReqLink -> req.mLinkURL
            else -> ""
        }
        // The summary falls back to content only when it is null; e.g. title "T", summary null,
        // content "C" and url "u" give "T\nC\nu".
        val text = mReq.mTitle + '\n' + (mReq.mSummary ?: mReq.mContent) + '\n' + url

        // Any exception from building or starting the intent lands in onFailure and is reported
        // the same way as a missing app, with code 1 and the not-installed toast.
        runCatching {
            startActivitySafely(context, Intent.createChooser(Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                `package` = TWITTER_PKG
                type = "text/plain"
            }, mReq.mTitle))
            EventBusHelper.post(EventShareResult("twitter", 0))
        }.onFailure {
            //回传应用不存在
            EventBusHelper.post(EventShareResult("twitter", 1))
            ToastHelper.show(R.string.tips_not_install_app)
        }
    }

    companion object {
        const val TWITTER_PKG = "com.twitter.android"

        @JvmStatic
        fun startActivitySafely(ctx: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            ctx.startActivity(intent)
        }
    }
}
