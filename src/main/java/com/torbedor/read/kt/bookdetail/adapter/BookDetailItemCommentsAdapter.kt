/*
 * Shows comments as a horizontal row of cards followed by an arrow item and a trailing spacer, and
 * turns a pull past the last card into a presenter callback. Setting comments rebinds every item,
 * and the last two positions are always the arrow and then the spacer, whatever the list size. A
 * touch listener on the RecyclerView reads the last visible position. While the finger moves it
 * sets the arrow's progress, and on release with the spacer visible it calls onPullRelease and
 * resets the arrow. Card binding loads avatars asynchronously and sends like and reply clicks to
 * the fragment's presenter.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.CommentBean
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment
import com.torbedor.read.kt.view.PulledArrowView
import util.BitmapUtil
import util.DensityUtil

class BookDetailItemCommentsAdapter(rv: RecyclerView, val context: Context, val fragment: BookDetailItemFragment) : RecyclerView.Adapter<BaseRVHolder>() {

    companion object {
        const val TYPE_SPACER = -1
        const val TYPE_ARROW = -2
    }

    var comments: List<BookModelItemComment>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * These hold the most recently created spacer and arrow views, so the touch listener can
     * measure and animate them.
     */
    private var spacerView: View? = null
    private var arrowView: PulledArrowView? = null

    init {
        setupTouch(rv)
    }

    override fun getItemCount(): Int {
        // Two fixed items follow the comments. With 3 comments the count is 5: positions 0–2 are
        // cards, 3 is the arrow and 4 is the spacer. A null or empty list still gives the arrow at
        // 0 and the spacer at 1.
        return (comments?.size ?: 0) + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> {
                TYPE_SPACER
            }
            itemCount - 2 -> {
                TYPE_ARROW
            }
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return when (viewType) {
            TYPE_SPACER -> {
                BaseRVHolder.create(context, View(context).also { spacerView = it }, RecyclerView.LayoutParams(DensityUtil.dp2px(15), MATCH_PARENT))
            }
            TYPE_ARROW -> {
                BaseRVHolder.create(context, PulledArrowView(context).also { arrowView = it },
                        RecyclerView.LayoutParams(DensityUtil.dp2px(20), MATCH_PARENT).apply {
                            marginStart = DensityUtil.dp2px(5)
                            marginEnd = DensityUtil.dp2px(10)
                        })
            }
            else -> {
                LayoutInflater.from(context).inflate(R.layout.book_detail_item_comment_item, parent, false).run {
                    (layoutParams as RecyclerView.LayoutParams).apply {
                        width = DeviceInfor.DisplayWidth() - DensityUtil.dp2px(45)
                        height = MATCH_PARENT
                        bottomMargin = 0
                        layoutParams = this
                    }
                    BaseRVHolder.create(this@BookDetailItemCommentsAdapter.context, this)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouch(rv: RecyclerView) {
        rv.setOnTouchListener { _, event ->
            val manager = rv.layoutManager as LinearLayoutManager
            when (event.action) {
                // Progress stays at 0.5 while a card is the last visible item and drops to 0 when
                // the arrow is. While the spacer shows, progress is the share of the spacer
                // revealed: with rv.right 1000, spacer left 990 and width 40, it is 10/40 = 0.25.
                MotionEvent.ACTION_MOVE -> {
                    rv.adapter?.run {
                        arrowView?.apply {
                            setProgress(0.5f)
                            when (getItemViewType(manager.findLastVisibleItemPosition())) {
                                TYPE_ARROW -> {
                                    setProgress(0.0f)
                                }
                                TYPE_SPACER -> {
                                    setProgress((rv.right - (spacerView?.left ?: 0)).toFloat() / (spacerView?.width ?: 0))
                                }
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (getItemViewType(manager.findLastVisibleItemPosition()) == TYPE_SPACER) {
                        fragment.presenter().onPullRelease()
                        arrowView?.resetWithAnimation()
                    }
                }
            }
            // Returning false leaves the event to the RecyclerView, so normal scrolling continues.
            return@setOnTouchListener false
        }
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // When comments is null nothing is bound; the arrow and spacer positions never need
        // binding.
        comments?.run {
            when (getItemViewType(position)) {
                TYPE_ARROW, TYPE_SPACER -> {

                }
                else -> bindComment(holder, this[position], position)
            }
        }
    }

    private fun bindComment(holder: BaseRVHolder, comment: BookModelItemComment, i: Int) {
        // A holder whose tag equals this comment already shows it, so notifyDataSetChanged does
        // not reload its views or avatar. The avatar callback checks the same tag.
        if (holder.itemView.tag == comment) {
            return
        }
        holder.itemView.tag = comment
        comments?.let { list ->
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                // A recycled holder may have been the last item before, so every other position
                // resets the margin to 0.
                marginEnd = if (i == list.size - 1) DensityUtil.dp2px(15) else 0
                holder.itemView.layoutParams = this
            }
        }
        // Shows nick, falling back to name when nick is empty. A null user passes null.
        holder.setText(R.id.tv_username, comment.user?.run { if (TextUtils.isEmpty(nick)) name else nick })
        holder.setText(R.id.tv_time, Util.getYMD(comment.create_time))
        holder.setText(R.id.tv_comment, comment.content)

        val civAvatar: VipAvatarCircleImageView = holder.getView(R.id.civ_avatar) as VipAvatarCircleImageView
        // The avatar is cleared first so a recycled holder does not show the previous comment's
        // avatar while the new one loads.
        civAvatar.setImageBitmap(null)
        comment.user?.run {
            if (!TextUtils.isEmpty(avatar)) {
                val downloadFullIconPathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.user?.avatar)
                VolleyLoader.getInstance().get(comment.user?.avatar, downloadFullIconPathHashCode, object : ImageListener {
                    override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
                        // A response is applied only if it has a bitmap, matches the requested key
                        // and the holder still shows this comment, because it may arrive after the
                        // holder was recycled.
                        if (!BitmapUtil.isEmpty(response.bitmap) && downloadFullIconPathHashCode == response.requestUrl && holder.itemView.tag == comment) {
                            civAvatar.setImageBitmap(response.bitmap)
                            civAvatar.invalidate()
                        }
                    }

                    override fun onErrorResponse(error: ErrorVolley) {

                    }
                })
            }
        }

        val tvZanNum: TextView = holder.getView(R.id.tv_zan_num) as TextView
        tvZanNum.text = comment.agree.toString()
        val avAgree: AgreeView = holder.getView(R.id.av_agree) as AgreeView
        avAgree.setOnClickListener {
            // The like shows at once as agree + 1, and the view is made unclickable so that later
            // taps do nothing until the holder is rebound.
            avAgree.isClickable = false
            tvZanNum.text = (comment.agree + 1).toString()
            tvZanNum.setTextColor(APP.getColor(R.color.md_text_color))
            avAgree.startAgree()
            fragment.presenter().agreeComment(comment.id)
        }

        // A card tap converts the comment to a CommentBean for the reply view and logs the click.
        holder.itemView.setOnClickListener {
            fragment.presenter().showReply(CommentBean.parse(comment))
            BEvent.firebaseEvent("book_detail_click", "click_comment")
        }
    }
}
