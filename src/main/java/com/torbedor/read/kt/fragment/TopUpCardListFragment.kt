/*
 * Shows a paged list of vouchers whose status is taken from the fragment arguments, and opens the
 * recharge page with a chosen voucher. onCreate reads the status, registers with EventBus and
 * registers a network broadcast receiver. onCreateView builds the list and collects
 * viewModel.loadCards(status) into the paging adapter. A load-state listener drives the swipe
 * spinner and the empty/error view. A network-change broadcast triggers retry, and a successful
 * pay event sets needsRefresh, which the next onResume turns into a full reload.
 */
package com.torbedor.read.kt.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.R
import com.torbedor.read.databinding.TopUpCardListfragmentBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.TopUpCardItem
import com.torbedor.read.kt.viewmodel.TopUpCardViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.bookstore.RechargeNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

class TopUpCardListFragment : BookStoreFragmentBase() {

    lateinit var binding: TopUpCardListfragmentBinding
    private var viewModel: TopUpCardViewModel = TopUpCardViewModel()
    private val adapter = TopUpCardAdapter()
    /**
     * The status from the arguments, defaulting to 0; 0 selects the empty view with a top-up
     * button and is also the per-item status that marks a voucher as usable.
     */
    private var status = 0
    /**
     * Set by onRecallFeeTplEvent and cleared in onResume, so a reload after payment waits until
     * the fragment is resumed.
     */
    private var needsRefresh = false

    /**
     * Registered on the activity in onCreate and unregistered from it in onDestroy; it acts only
     * on the net-change action and only when Device.getNetworkType() is not -1.
     */
    private val networkReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // retry loading once the network is available again
            if (intent.action == "com.torbedor.iReader.net.change" && -1 != Device.getNetworkType()) {
                // retry() re-attempts only loads that previously failed, so a broadcast while
                // loads succeed has no effect.
                adapter?.retry()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = arguments?.getInt( "status" ) ?: 0
        // Paired with unregister in onDestroy; EventBus needs the @Subscribe method below to
        // accept the registration.
        EventBus.getDefault().register(this)

        val filter = IntentFilter()
        filter.addAction("com.torbedor.iReader.net.change")
        activity?.registerReceiver(networkReceiver, filter)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = TopUpCardListfragmentBinding.inflate(inflater, container, false)
        // The load-state listener is attached here, before collection starts, so the first Loading
        // and NotLoading states reach it.
        setupViews()
        lifecycleScope.launch {
            // When loadCards returns null nothing is collected; otherwise each PagingData emission
            // replaces the adapter contents for as long as lifecycleScope is active.
            viewModel.loadCards(status)?.collect { adapter.submitData(it) }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        activity?.unregisterReceiver(networkReceiver)
    }

    private fun setupViews() {
        binding.swipeRefresh.setColorSchemeColors(APP.getColor(R.color.md_text_color))
        // The spinner shows at once, before any load state arrives; the listener turns it off on
        // NotLoading or Error.
        binding.swipeRefresh.isRefreshing = true
        binding.swipeRefresh.setOnRefreshListener {
            // refresh() reloads from the first page and sends new load states to the listener.
            adapter.refresh()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        observeLoadStates()
    }

    private fun observeLoadStates() {
        // Runs on every load-state change; the empty view is hidden first and re-shown only by the
        // branches below.
        adapter.addLoadStateListener { loadStates ->
            binding.noDataView.visibility = View.GONE

            when (val refreshState = loadStates.refresh) {
                is LoadState.Loading -> {
                    binding.swipeRefresh.isRefreshing = true
                }

                is LoadState.NotLoading -> {
                    binding.swipeRefresh.isRefreshing = false
                    // Shown only when the refresh finished with no rows, e.g. itemCount 0 gives
                    // VISIBLE, 3 gives GONE.
                    binding.noDataView.visibility = if (adapter.itemCount >= 1) View.GONE else View.VISIBLE
                    // Status 0 gets a message plus a button that opens the recharge page; any
                    // other status gets a plain no-data message.
                    if (status == 0){
                        binding.noDataView.showState(ContextCompat.getDrawable(requireContext(), R.drawable.default_icon_no_coin)!!, resources.getString(R.string.you_dont_have_top_up_card), 0.4f,resources.getString(R.string.top_up_now),false) {
                            RechargeNavigator.open(context, "topUpCard")
                        }
                    }else{
                        binding.noDataView.showState(ContextCompat.getDrawable(requireContext(), R.drawable.default_icon_no_coin)!!, resources.getString(R.string.no_data), 0.24f)
                    }
                }

                is LoadState.Error -> {
                    binding.swipeRefresh.isRefreshing = false
                    // The retry view appears only when the list is empty; if rows are already
                    // shown, they stay and the error shows nothing.
                    if (adapter.itemCount < 1) {
                        binding.noDataView.visibility = View.VISIBLE
                        binding.noDataView.setOnRetryListener {
                            adapter.retry()
                        }
                    }
                }
                else -> { /* 其他状态 */
                }
            }
        }
    }

    /**
     * Inner so that binding and click handlers can use the fragment's context and resources.
     */
    inner class TopUpCardAdapter : PagingDataAdapter<TopUpCardItem, BaseRVHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.top_up_card_item_layout, parent, false)
            return BaseRVHolder.create(context, view)
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            getItem(position)?.let { item ->
                // note
                holder.getView<TextView>(R.id.tv_note_coupons).visibility = if (position == 0 && item.status == 0) View.VISIBLE else View.GONE
                // title
                holder.getView<TextView>(R.id.tv_voucher_title).text = if (item.grantType == 2) APP.getString(R.string.recharge_reward) else APP.getString(R.string.activity_reward)
                holder.getView<TextView>(R.id.tv_voucher_title).alpha = if (item.status == 0) 1.0f else 0.5f
                // Ticket applicable amount
                try {
                    // Any exception from the conversion or format is caught, and both assignments
                    // in this block are then skipped.
                    holder.getView<TextView>(R.id.tv_voucher_available_dollar).text = String.format(APP.getString(R.string.available_for_more_then), item.voucherLimitValue.toFloat())
                    holder.getView<TextView>(R.id.tv_voucher_available_dollar).alpha = if (item.status == 0) 1.0f else 0.5f
                }catch (e: Exception){}
                // Voucher issuance time
                holder.getView<TextView>(R.id.tv_voucher_available_date).text = "${APP.getString(R.string.voucher_get_time)} ${item.grantTime}"
                holder.getView<TextView>(R.id.tv_voucher_available_date).alpha = if (item.status == 0) 1.0f else 0.5f
                // voucher expiration date
                holder.getView<TextView>(R.id.tv_task_unavailable_date).text = "${APP.getString(R.string.voucher_expired_time)} ${item.expireTime}"
                holder.getView<TextView>(R.id.tv_task_unavailable_date).alpha = if (item.status == 0) 1.0f else 0.5f
                // discount rate
                holder.getView<TextView>(R.id.vouncher_value).text = String.format("+%d%%", (item.discount * 100).toInt())
                holder.getView<TextView>(R.id.vouncher_value).alpha = if (item.status == 0) 1.0f else 0.5f

                // Status 0 gets the top-up label, 1 gets voucher_status_2, and every other value
                // gets the expiration label.
                holder.getView<TextView>(R.id.vouncher_to_use).text = when (item.status) {
                    0 -> resources.getString(R.string.top_up_now)
                    1 -> resources.getString(R.string.voucher_status_2)
                    else -> resources.getString(R.string.expiration)
                }

                holder.getView<TextView>(R.id.vouncher_to_use).setTextColor(APP.getColor(if (item.status == 0) R.color.md_text_color else R.color.font_gray_999))
                holder.getView<TextView>(R.id.vouncher_to_use).alpha = if (item.status == 0) 1.0f else 0.5f
                // Both branches set the bold flag and the click listener because holders are
                // recycled; without the else, a reused row would keep the bold text and click
                // action of an earlier status-0 item.
                if (item.status == 0){
                    holder.getView<TextView>(R.id.vouncher_to_use).paint.apply { isFakeBoldText = true }
                    // jump page
                    holder.itemView.setOnClickListener {
                        val bundle = Bundle()
                        // If a conversion throws, the keys already put stay in the bundle and the
                        // navigator is still opened.
                        try {
                            bundle.putFloat("voucher_limit_value", item.voucherLimitValue.toFloat())
                            bundle.putInt("use_voucher_id", item.id)
                            bundle.putFloat("use_voucher_price", item.discount)
                        }catch (e: Exception){}
                        RechargeNavigator.open(context, "topUpCard",bundle)
                    }
                } else {
                    holder.getView<TextView>(R.id.vouncher_to_use).paint.apply { isFakeBoldText = false }
                    holder.itemView.setOnClickListener(null)
                }
            }
        }
    }

    companion object {
        val MODE_DEFAULT = 1
        val MODE_ALTERNATE = 2
        /**
         * Rows count as the same item when their keys compare equal; contents are compared with
         * equals, so any field change rebinds the row.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TopUpCardItem>() {
            override fun areItemsTheSame(oldItem: TopUpCardItem, newItem: TopUpCardItem): Boolean {
                return oldItem.key.compareTo(newItem.key) == 0
            }
            override fun areContentsTheSame(oldItem: TopUpCardItem, newItem: TopUpCardItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Only a successful result sets the flag; failed results are ignored.
     */
    @Subscribe
    fun onRecallFeeTplEvent(event: EventPayResult) {
        if (event.isSuccess) {
            needsRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            adapter.refresh()
            // Cleared after the reload so that later resumes do not reload again until another
            // successful payment event.
            needsRefresh = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
