/*
 * Shows up to five invited users, with name, creation time and avatar, from a serialized list
 * passed in the arguments. A list that is present but empty gets a centred message instead. Any
 * other case, including a missing list, gets a vertical RecyclerView backed by the nested adapter.
 */
package com.torbedor.read.kt.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.ImageUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.read.R
import com.torbedor.read.kt.model.InviteUserBean
import util.DensityUtil

class ShareInviteTabUserFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only a non-null empty list takes the message branch. A null list still gets a
        // RecyclerView, whose adapter then reports zero rows.
        val datas = arguments?.getSerializable("key_parameter_datas") as ArrayList<InviteUserBean>?
        return if (datas?.isEmpty() == true) {
            TextView(context).apply {
                setTextColor(APP.getColor(R.color.purple_2B006F))
                textSize = 14f
                setText(R.string.tips_no_invited_user)
                gravity = Gravity.CENTER
                minHeight = DensityUtil.dp2px(60)
                // -1 for both sizes means MATCH_PARENT.
                layoutParams = RecyclerView.LayoutParams(-1, -1)
            }
        } else {
            RecyclerView(context ?: APP.getContext()).apply {
                layoutManager = ExceptionLinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = ShareInviteTabUserRvAdapter(context, datas)
            }
        }
    }

    class ShareInviteTabUserRvAdapter(val context: Context, val datas: ArrayList<InviteUserBean>?) : RecyclerView.Adapter<BaseRVHolder>() {

        private val dataLen
            get() = minOf(datas?.size ?: 0, 5)

        override fun getItemCount() = dataLen
        override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
            // Ignores positions outside the capped count, so rows past the fifth are never bound.
            if (i < 0 || i >= itemCount) return
            val item = datas?.get(i) ?: return
            with(item) {
                holder.setText(R.id.tv_name, nick)
                holder.setText(R.id.tv_tag100, create_time)
                ImageUtil.loadImage(holder.getView(R.id.iv_avatar) as ImageView,
                    avatar, R.drawable.user_profile_default_avatar)
                with (holder.getView<View>(R.id.v_divider)) {
                    // Hides the divider under the last visible row, for example row index 4 when
                    // eight users are capped at five.
                    visibility = if (i == itemCount -1) View.GONE else View.VISIBLE
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            return BaseRVHolder.create(context,
                LayoutInflater.from(context).inflate(R.layout.invite_friend_item, parent, false))
        }

    }
}
