/*
 * Hosts two pages of top-up cards in a ViewPager. Each page is a TopUpCardListFragment that is
 * told which status to query through its arguments. Page 0 lists status 0 cards and page 1 lists
 * status 3 cards. The companion starts the screen with optional extras and holds shared key and
 * status constants.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActTopUpCardBinding
import com.torbedor.read.kt.fragment.TopUpCardListFragment

/**
 * 我的充值卡页面Activity
 */
class ActivityTopUpCard : FragmentActivityBase() {
    /**
     * Assigned in onCreate before any use; reading it earlier throws.
     */
    lateinit var binding: ActTopUpCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag already holds when the base class's onCreate runs.
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        binding = ActTopUpCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // titleView is nullable, so a missing title view leaves the title unset instead of
        // throwing.
        binding.publicTitle.titleView?.text = getString(R.string.my_top_up_card)
        binding.viewPager.adapter = TopUpCardAdapter(supportFragmentManager)
    }

    override fun finish() {
        super.finish()
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out)
    }

    companion object LAUNCHER {
        const val STATUS_AVAILABLE = 0
        const val STATUS_UNAVAILABLE = 3
        const val STATUS_OTHER_2 = 2

        const val STATUS_KEY = "status"
        const val TAB_UNAVAILABLE = 1

        //启动{@link ActivityTopUpCard}
        fun start(activity: Activity? = null, bundle: Bundle? = null) {
            // Falls back to the current activity; when both are null nothing is launched.
            val activity = activity ?: APP.getCurrActivity()
            activity?.let { currentActivity ->
                val intent = Intent(currentActivity, ActivityTopUpCard::class.java)
                // Extras from the caller's bundle are copied into the intent.
                bundle?.let { intent.putExtras(it) }
                currentActivity.startActivity(intent)
                Util.overridePendingTransition(
                    currentActivity, R.anim.push_left_in, R.anim.push_left_out
                )
            }
        }

        const val USE_VOUCHER_ID_KEY = "use_voucher_id"
        const val USE_VOUCHER_PRICE_KEY = "use_voucher_price"
        const val VOUCHER_LIMIT_VALUE_KEY = "voucher_limit_value"
    }


    inner class TopUpCardAdapter(
        private val fragmentManager: FragmentManager
    ) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return 2
        }

        /**
         * FragmentPagerAdapter calls this only when the page's fragment is not already held by the
         * manager, so the status travels in the arguments rather than in a field.
         */
        override fun getItem(position: Int): Fragment {
            val itemFragment = TopUpCardListFragment()
            val bundle = Bundle()
            val status = statusFor(position)
            bundle.putInt(STATUS_KEY, status)
            itemFragment.arguments = bundle
            return itemFragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // The position is compared with STATUS_AVAILABLE, whose value 0 doubles as the first
            // tab index; every other position gets the unavailable title.
            val res = when (position) {
                STATUS_AVAILABLE -> R.string.tab_avaliable
                else -> R.string.tab_unavailable
            }
            return APP.getString(res)
        }

        // 由tab序列得到列表要查询的状态
        fun statusFor(i: Int): Int {
            // Maps tab 0 to status 0 and any other tab to STATUS_UNAVAILABLE, so position 1
            // queries status 3.
            return when (i) {
                STATUS_AVAILABLE -> STATUS_AVAILABLE
                else -> STATUS_UNAVAILABLE
            }
        }
    }
}
