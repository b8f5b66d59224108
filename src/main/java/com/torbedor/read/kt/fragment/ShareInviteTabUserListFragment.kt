/*
 * Shows a paged list of invited users for a book id read from the fragment arguments, built on a
 * shared list base fragment. onViewCreated wires pull-to-refresh, a load-more adapter and the
 * RecyclerView, then observes what the view model's loadInvites returns. Each emitted list goes
 * through onListChanged, which switches between the empty-state text, the list and the error
 * state. updateList appends or replaces rows depending on the view model's hasMorePages flag, and
 * marks the end once isLastPage reports true. The nested adapter binds nickname, time and avatar,
 * and hides the divider on the final row.
 */
package com.torbedor.read.kt.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.ImageUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListFragment
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.CircleImageView
import com.torbedor.read.R
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.viewmodel.ShareInviteViewModel

class ShareInviteTabUserListFragment : BaseListFragment() {

    /**
     * Stays null until onViewCreated assigns it, so any updateList call before then does nothing.
     */
    private var adapter: ShareInviteTabUserListRvAdapter? = null
    private val viewModel by viewModels<ShareInviteViewModel>()

    companion object {
        // A null list means the load failed, an empty list means there are no invites, and
        // anything else is shown. showError receives the same hasMorePages flag that retryLoad
        // uses.
        fun onListChanged(fragment: ShareInviteTabUserListFragment, it: List<InviteUserBean>?) {
            fragment.hideLoading()
            if (it == null) {
                //load error
                fragment.view?.findViewById<TextView>(R.id.tv_no_data)?.visibility = View.GONE
                fragment.view?.findViewById<RecyclerView>(R.id.rv_container)?.visibility = View.GONE
                fragment.showError(fragment.viewModel.hasMorePages())
            } else if (it.isEmpty()) {
                //case 1: no data
                fragment.view?.findViewById<TextView>(R.id.tv_no_data)?.visibility = View.VISIBLE
                fragment.view?.findViewById<RecyclerView>(R.id.rv_container)?.visibility = View.GONE
                fragment.hideLoading()
            } else {
                //case 2: has data
                fragment.view?.findViewById<TextView>(R.id.tv_no_data)?.visibility = View.GONE
                fragment.view?.findViewById<RecyclerView>(R.id.rv_container)?.visibility = View.VISIBLE
                fragment.hideLoading()
                fragment.updateList(it)
            }
        }

        // Called by the pull-to-refresh listener and passes no paging flag to loadInvites.
        fun refreshData(fragment: ShareInviteTabUserListFragment) {
            fragment.viewModel.loadInvites()
        }
    }

    /**
     * Suppose hasMorePages is true and three beans arrive: they are appended after the existing
     * rows. If it is false, they replace all rows. In either case onNoMoreData follows only when
     * isLastPage is true.
     */
    private fun updateList(list: List<InviteUserBean>) {
        adapter?.apply {
            if (viewModel.hasMorePages()) {
                appendItems(list)
            } else {
                replaceItems(list)
            }
            if (viewModel.isLastPage()) {
                onNoMoreData()
            }
        }
    }

    /**
     * hasMorePages drives both the loading indicator and the paging flag, so a retry repeats the
     * same kind of load.
     */
    override fun retryLoad() {
        showLoading(viewModel.hasMorePages())
        viewModel.loadInvites(viewModel.hasMorePages())
    }

    /**
     * Falls back to APP.getCurrActivity when the fragment has no activity. onViewCreated builds
     * its own adapter instead of calling this.
     */
    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        val activity = activity ?: APP.getCurrActivity()
        return ShareInviteTabUserListRvAdapter(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, or no id under this key, bookId becomes 0.
        viewModel.bookId = arguments?.getInt("key_parameter_id", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // rootView is kept so the base list fragment can reach the inflated layout.
        return inflater.inflate(R.layout.fragment_share_invite_user_list, container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The swipe layout is stored in the base fragment's refreshLayout. Its spinner starts 80dp
        // above the top and ends 100dp down.
        view.findViewById<SlowSwipeRefresh>(R.id.home_pull_loading)?.let {
            refreshLayout = it
            it.setColorSchemeColors(APP.getColor(R.color.app_theme_color))
            it.setOnRefreshListener {
                refreshData(this)
            }
            it.setProgressViewOffset(
                false,
                0 - Util.dipToPixel(it.context, 80),
                Util.dipToPixel(it.context, 100)
            )
        }

        val activity = activity ?: APP.getCurrActivity()
        val adapter = ShareInviteTabUserListRvAdapter(activity)
        // Both the load-more and the retry callbacks request the next page by passing true.
        adapter.setLoadMoreListener(object : BaseRVLoadMoreAdapter.LoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadInvites(true)
            }

            override fun onRetry() {
                showLoading(true)
                viewModel.loadInvites(true)
            }

            override fun onItemClick(v: View?) {

            }
        })
        // Stored in the field so updateList can reach it later.
        this.adapter = adapter

        view.findViewById<RecyclerView>(R.id.rv_container)?.let {
            recyclerView = it
            it.layoutManager = ExceptionLinearLayoutManager(
                it.context, RecyclerView.VERTICAL, false
            )
            it.adapter = this.adapter
        }

        // Shows the first-load indicator, passing false, before the initial request is made.
        showLoading(false)
        // The observer is tied to the view lifecycle, so it stops once the view is destroyed.
        viewModel.loadInvites().observe(viewLifecycleOwner) {
            onListChanged(this, it)
        }
    }

    class ShareInviteTabUserListRvAdapter(activity: Activity) : BaseRVLoadMoreAdapter<InviteUserBean>(activity) {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            return BaseRVHolder.create(
                activity,
                LayoutInflater.from(activity).inflate(R.layout.invite_friend_item, parent, false)
            )
        }

        override fun getItemType(position: Int): Int {
            // All rows use a single view type.
            return 1
        }

        override fun getItemCount(): Int {
            return mItems?.size ?: 0
        }

        override fun onBindItemViewHolder(holder: BaseRVHolder?, position: Int) {
            // Skips bind calls whose position is outside the current items.
            if (position < 0 || position >= itemCount) return
            val bean = mItems?.getOrNull(position) ?: return
            holder?.setText(R.id.tv_name, bean.nick)
            holder?.setText(R.id.tv_time, bean.create_time)
            ImageUtil.loadImage(
                holder?.getView(R.id.iv_avatar) as CircleImageView?,
                bean.avatar,
                R.drawable.user_profile_default_avatar
            )
            holder?.getView<View>(R.id.v_divider)?.let {
                // With three items, position 2 is the last row and its divider is set to GONE.
                it.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
            }
        }

        override fun createLoadMoreBean(): InviteUserBean {
            // Supplies the bean the base adapter requests, with every field blank or zero.
            return InviteUserBean("", "", "", 0, "", 0)
        }
    }
}
