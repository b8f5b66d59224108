/*
 * Decides whether to lay an invitation banner over a chapter-end ad slot in the reader, and keeps
 * a per-day JSON record of which books were given it. Construction loads the stored record,
 * resetting it when its version or date is stale, and starts an async fetch of the inviter.
 * showInvitation checks availability, the book's record and the space left below the ad before
 * inflating the banner. When the reader is on the chapter tail page it reports the show and saves
 * the record. saveRecord and markShown write the record back to SPHelperTemp, and a click reports
 * and opens the inviter's link.
 */
package app.dorrenix

import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.FrameLayout

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.JNI.controler.PageView
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutChapterEndInvitationViewBinding
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.statistic.model.ClickChapterEndActEvent
import com.torbedor.read.kt.statistic.model.ShowChapterEndActEvent

import api.InvitationRequest

import click.ClickGuard

import statistics.track

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import util.isEmptyString
import util.isNullString

class ChapterEndInvitation(val mActivity: Activity_BookBrowser_TXT) {

    private var binding: LayoutChapterEndInvitationViewBinding? = null
    /**
     * In-memory copy of the persisted record; init sets it, so it is non-null afterwards, which
     * the !! uses in saveRecord and markShown rely on.
     */
    private var recordJson: JSONObject? = null
    /**
     * Null until the fetch succeeds, and after a failure or a non-OK result; isInviteAvailable is
     * false while it is null.
     */
    var inviter: Inviter? = null
        private set


    init {
        loadRecord()
        fetchInviter()
    }

    private fun fetchInviter() {
        val request = InvitationRequest().fetchChapterEndInviter()
        request.enqueue(object : Callback<Result<Inviter>> {
            override fun onFailure(call: Call<Result<Inviter>>, t: Throwable) {
                inviter = null
            }

            override fun onResponse(
                    call: Call<Result<Inviter>>,
                    response: Response<Result<Inviter>>
            ) {

                val value = response.body()?.let {
                    if (it.isOk()) {
                        it.body
                    } else null
                }
                inviter = value ?: null
            }
        })
    }

    private fun loadRecord() {
        val s = SPHelperTemp.getInstance().getString(KEY_CHAPTER_END_ACT_INVITATION, "")
        recordJson = if (isNullString(s)) {
            JSONObject()
        } else {
            JSONObject(s)
        }
        recordJson?.run {
            // run is inline, so this return leaves loadRecord and keeps the stored books only when
            // the version is current and the date is today.
            if (optInt(KEY_VERSION) >= CURRENT_VERSION && Util.isToday(optInt(KEY_DATE,0))) {
                return
            }
            // A reset record keeps date 0 and is not persisted until saveRecord stamps the current
            // date.
            put(KEY_DATE, 0)
            put(KEY_VERSION, CURRENT_VERSION)
            put(KEY_RECORD_BOOKS, JSONObject())
            put(KEY_RECORD_BOOKS_IS_SHOWN,JSONObject())
        }
    }

    fun isViewAttached(): Boolean {
        return binding?.root?.isAttachedToWindow ?: false
    }

    fun reportClick() {
        inviter?.run {
            // Uses the actId query parameter of the link, e.g. "...?actId=7" gives "7"; an empty
            // link or a missing parameter gives "none".
            val postID = if (isEmptyString(linkUrl)) "none" else Uri.parse(linkUrl)
                .getQueryParameter("actId") ?: "none"
            val title = APP.getString(R.string.invitation_chapter_end, prizeAmount.toString())
            ClickChapterEndActEvent(
                    title,
                    mActivity.trackingId.toString(),
                    mActivity.currentChapterIndex.toString(),
                    mActivity.mBook.currReadPostion,
                    postID
            ).track()
        }
    }

    fun reportShow() {
        inviter?.run {
            val postID = if (isEmptyString(linkUrl)) "none" else Uri.parse(linkUrl)
                .getQueryParameter("actId") ?: "none"
            val title = APP.getString(R.string.invitation_chapter_end, prizeAmount.toString())
            ShowChapterEndActEvent(
                    title,
                    mActivity.trackingId.toString(),
                    mActivity.currentChapterIndex.toString(),
                    mActivity.mBook.currReadPostion,
                    postID
            ).track()
        }
    }

    fun isRecordValid(): Boolean {
        recordJson?.run {
            // Unlike loadRecord, only an exact version match counts here.
            if (optInt(KEY_VERSION) == CURRENT_VERSION && Util.isToday(optInt(KEY_DATE,0))) {
                return true
            }
        }
        return false
    }

    fun isRecordMatch(bookId: String, adType: Int): Boolean {
        return recordJson?.run {
            val s = optJSONObject(KEY_RECORD_BOOKS)
            // A book with no entry reads as -1, so it never matches a real adType.
            s != null && s.optInt(bookId, -1) == adType
        } ?: false
    }

    fun saveRecord(bookId: String, adType: Int) {
        recordJson?.optJSONObject(KEY_RECORD_BOOKS)?.put(bookId, adType)
        recordJson?.optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)?.put(bookId, false)
        recordJson!!.put(KEY_DATE, Util.getCurrDate())
        SPHelperTemp.getInstance().setString(
                KEY_CHAPTER_END_ACT_INVITATION, recordJson?.toString() ?: ""
        )
    }

    /**
     * Only sets the shown flag for a book already saved today; anything else is ignored, so it
     * cannot create a record.
     */
    fun markShown(bookId: String) {
        // 有且仅有展示一次
        if (!isRecordValid()) {
            return
        }
        if(!hasRecord(bookId)){
            return
        }
        recordJson?.optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)?.put(bookId, true)
        recordJson!!.put(KEY_DATE, Util.getCurrDate())
        SPHelperTemp.getInstance().setString(
                KEY_CHAPTER_END_ACT_INVITATION, recordJson?.toString() ?: ""
        )
    }

    fun isShown(bookId: String): Boolean {
        // 有且仅有展示一次
        return recordJson?.run {
            val s = optJSONObject(KEY_RECORD_BOOKS_IS_SHOWN)
            s != null && s.optBoolean(bookId)
        } ?: false
    }

    fun hasRecord(bookId: String): Boolean {
        return recordJson?.run {
            val s = optJSONObject(KEY_RECORD_BOOKS)
            s != null && s.has(bookId)
        } ?: false
    }

    fun isInviteAvailable(): Boolean {
        return inviter?.let {
            it.canInvite && it.prizeAmount > 0
        } ?: false

    }

    fun showInvitation(pageView: PageView, jniAdItem: JNIAdItem) {

        if (!isInviteAvailable()) {
            return
        }
        if (mActivity.mBook.bookInfo.isLocalBook) return
        // A book that was already shown gets no banner again while the record holds.
        if (isShown(mActivity.trackingId.toString())) return

        // A book recorded against a different ad source type gets no banner; an unrecorded book
        // passes.
        if (hasRecord(mActivity.trackingId.toString())) {
            if (!isRecordMatch(mActivity.trackingId.toString(), jniAdItem.adDataSourceType)) {
                return
            }
        }

        // An existing child means a banner is already there, so at most one is added per page
        // view.
        if (pageView.childCount > 0) return

        pageView.removeAllViews()
        val buildRenderConfig = ConfigMgr.getInstance().readConfig.buildRenderConfig()

        // 广告区域下方剩余高度足够时才显示
        val adPressHeight = Util.dipToPixel2(mActivity, 100)
        // Space from the ad's top to the bottom margin, e.g. view height 2000, ad top 1500, bottom
        // margin 100 gives 400, which must exceed adPressHeight.
        val adBottom = (mActivity.bookView.height * 1f - jniAdItem.adRect.top) - buildRenderConfig.bottomMargin
        if (adBottom <= adPressHeight){
            return
        }
        binding = LayoutChapterEndInvitationViewBinding.inflate(
                mActivity.layoutInflater,
                pageView,
                false
        )

        // The banner spans the ad's horizontal extent: left margin at the ad's left edge, right
        // margin the gap from the ad's right edge to the view width, top at the ad's top, height
        // adPressHeight.
        pageView.addView(
                binding?.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, adPressHeight
        ).apply {
            leftMargin = jniAdItem.adRect.left.toInt()
            rightMargin = (mActivity.bookView.width - jniAdItem.adRect.right).toInt()
            topMargin = jniAdItem.adRect.top.toInt()
        })

        binding?.run {

            val title =
                    APP.getString(R.string.invitation_chapter_end, (inviter?.prizeAmount ?: 0).toString())
            tvInvitation.text =
                    SpannableStringBuilder(title).also {
                        // Bolds the title from its first '$' to the end.
                        it.setSpan(
                                StyleSpan(Typeface.BOLD),
                                title.indexOf('$'),
                                title.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

            tvInvitation.setTextColor(buildRenderConfig.fontColor)
            // Text and icon follow the reading font colour.
            ivInvitation.drawable.setTint(buildRenderConfig.fontColor)

            layoutInvitation.setOnClickListener {
                if (ClickGuard.isRepeatedClick()) return@setOnClickListener
                reportClick()
                // By the time the banner exists, isInviteAvailable has confirmed inviter is
                // non-null.
                Online.openUrl(mActivity, inviter!!.linkUrl, -1, "", false)
            }
        }

        // The show is only reported and recorded on the chapter tail page, and only when the
        // book's data source type equals the ad's.
        if (mActivity.layoutCore.isChapTailPageCur) {
            if (mActivity.mBook.dataSourceType == jniAdItem.adDataSourceType) {
                mActivity.hasTTSWindow = true
                reportShow()
                saveRecord(mActivity.trackingId.toString(), jniAdItem.adDataSourceType)
            }
        }


    }

    companion object {

        const val KEY_CHAPTER_END_ACT_INVITATION = "chapter_end_act_invitation"
        const val KEY_DATE = "date"
        const val KEY_RECORD_BOOKS_IS_SHOWN = "recordBooksIsShown"
        const val KEY_RECORD_BOOKS = "recordBooks"
        const val KEY_VERSION = "version"
        /**
         * loadRecord discards any stored record whose version is below this value.
         */
        const val CURRENT_VERSION = 2

    }


}
