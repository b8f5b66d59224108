/*
 * Shows a list of coupons of one type in a RecyclerView. The list is either loaded page by page
 * through CouponPagePresenter or, in select mode, taken whole from the hosting ActivityCoupon's
 * couponList. The presenter reports back through onPageLoaded and showError, which fill the
 * adapter or show the no-data view. A click in select mode toggles one selection and hands it to
 * the activity; otherwise an unused coupon opens a book or category page. selectMode is read in
 * onCreate, so onViewCreated depends on that call having run first.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.adapter.CouponAdapter
import com.torbedor.iReader.nativeBookStore.fragment.CategoryDetailFragment
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase
import com.torbedor.iReader.nativeBookStore.model.CouponBean
import com.torbedor.read.R
import com.torbedor.read.kt.view.NoDataView
import app.bookdetail.CouponPagePresenter
import navigation.FragmentStackManager
import contract.CouponView

class CouponFragment : CommonFragmentBase(), CouponView {
    private var adapter: CouponAdapter? = null
    var presenter: CouponPagePresenter = CouponPagePresenter(this)
    private var couponType: Int = 0
    private var noDataView: NoDataView? = null
    private var selectMode = false
    private var couponActivity: ActivityCoupon? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // couponType defaults to 0 when the "type" argument is absent; it is passed to every
        // loadPage call and picks the empty-state text.
        couponType = arguments?.getInt("type") ?: 0

        // The host must be an ActivityCoupon, because this cast is unchecked and throws for any
        // other activity.
        couponActivity = activity as ActivityCoupon
        selectMode = couponActivity?.isFromFee ?: false

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val localView = inflater.inflate(R.layout.coupon_page_layout, null)
        return localView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noDataView = view.findViewById(R.id.no_data_view)
        adapter = CouponAdapter(this)
        adapter?.setLoadMoreListener(object : BaseRVLoadMoreAdapter.LoadMoreListener {
            override fun onItemClick(fromView: View) {
                val bean = fromView.tag as CouponBean
                handleBeanClick(bean)
            }

            override fun onLoadMore() {
                // In select mode the adapter holds the activity's complete list, so load-more and
                // retry must not fetch server pages into it.
                if (isSelectMode()) return
                presenter.loadPage(couponType)
            }

            override fun onRetry() {
                if (isSelectMode()) return
                presenter.loadPage(couponType)
            }

        })

        requireView().findViewById<RecyclerView>(R.id.coupon_recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.coupon_recycler_view).adapter = adapter
        if (selectMode) {
            // A selectedPosition of -1 means nothing is selected; 0 is used only when the activity
            // reference is null.
            var position = couponActivity?.selectedPosition ?: 0
            // All flags are cleared first so that at most one coupon ends up marked as selected.
            couponActivity?.couponList?.forEach {
                it.isSelected = false
            }
            // Only an in-range position is marked. For example, with 3 coupons, position 2 selects
            // the third one and stores it as the activity's selectedCoupon, while position 3 is
            // skipped.
            if (position != -1 && couponActivity?.couponList?.size ?: 0 > position) {
                couponActivity?.couponList?.let {
                    it[position].isSelected = true
                    couponActivity?.selectedCoupon = it[position]
                }
            }

            adapter?.setItems(couponActivity?.couponList)
            // The whole list is already present, so the footer goes straight to the no-more state.
            adapter?.showNoMore()
            if (position > -1) requireView().findViewById<RecyclerView>(R.id.coupon_recycler_view).smoothScrollToPosition(
                position
            )
        }
        // Select mode shows the activity's list only, so the server load runs outside it.
        if (!selectMode) presenter.loadPage(couponType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPageLoaded(isRefresh: Boolean, hasMore: Boolean, list: List<CouponBean>?) {
        // Returns early once the view is destroyed, so a late callback touches no views.
        if (isViewDestroyed()) {
            return
        }
        val adapter = adapter ?: return
        adapter.setItems(list)
        if (!hasMore) {
            adapter.showNoMore()
            // The empty state appears only when there are no more pages and the adapter holds no
            // items. Coupon type 0 gets its own empty text.
            if (adapter.itemCount > 0) return
            val context = this@CouponFragment.context ?: return
            noDataView?.visibility = View.VISIBLE
            noDataView?.showState(
                ContextCompat.getDrawable(context, R.drawable.default_icon_no_coin)!!,
                APP.getString(if (couponType == 0) R.string.coupon_empty else R.string.no_data),
                0.66f, null, false, null
            )
        }
    }

    /**
     * When show is true, the full-page no-data view is shown with a retry that hides it and
     * reloads. When show is false, only the adapter footer shows a load error, and its onRetry
     * reloads.
     */
    override fun showError(show: Boolean) {
        if (isViewDestroyed()) {
            return
        }
        if (noDataView == null) return
        if (show) {
            if (adapter != null) {
                adapter?.showNoMore()
            }
            noDataView?.visibility = View.VISIBLE
            noDataView?.setOnRetryListener {
                noDataView?.visibility = View.GONE
                presenter.loadPage(couponType)
            }
        } else {
            adapter?.showLoadError()
        }
    }

    fun isSelectMode(): Boolean {
        return selectMode
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    private fun handleBeanClick(bean: CouponBean?) {
        if (selectMode) {
            // Flips the tapped coupon's flag, so tapping the selected coupon again deselects it. A
            // null bean changes nothing here, but null is still passed to the activity.
            bean?.isSelected = !(bean?.isSelected ?: true)
            adapter?.items?.forEach {
                if (it != bean) {
                    it.isSelected = false
                }
            }
            adapter?.notifyDataSetChanged()
            couponActivity?.setSelectedCoupon(bean)
            return
        }
        // Only coupons with status 0 navigate, and only they log the click event.
        if (bean != null && bean.status == 0) {
            when (bean.voucherLimitType) {
                1 -> {
                    // A comma-separated value carries the book id as its second part
                    val bookId =
                        if (bean.voucherLimitValue.contains(",")) bean.voucherLimitValue.split(",")[1]
                        else bean.voucherLimitValue
                    BookStoreFragmentManager.getInstance()
                        .openBookDetailWithPrePage(bookId, null, null, null, false, "Coupon", null)
                }

                2 -> {
                    // Use the last positive category id in the path
                    val idList = bean.voucherLimitValue.split("_")
                    // Scans from the end. For example, "12_34_0" skips 0 and stops at 34. If no
                    // part is positive, id keeps the first part's value. A non-numeric part makes
                    // toInt throw.
                    var id = 0
                    var i = idList.size - 1
                    while (i >= 0) {
                        id = idList[i].toInt()
                        if (id > 0) {
                            break
                        }
                        i--
                    }
                    val bundle = Bundle()
                    bundle.putInt("categoryId", id)
                    bundle.putBoolean("isFromCoupon", true)
                    bundle.putString(
                        "TITLE_NAME", resources.getString(R.string.fee_available_book_category)
                    )
                    bundle.putString("PrePageInfo", "CouponPage")
                    FragmentStackManager.getInstance().startFragmentActivity(
                        CategoryDetailFragment::class.java, bundle
                    )
                }
            }
            // Logged for every status-0 coupon, whatever its limit type.
            BEvent.gaEvent("myaccount", "mycoupon", "click", null);
        }
    }

}
