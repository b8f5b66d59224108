/*
 * Shows ranking categories as tabs over a ViewPager, with one RankRuleBookListFragment page per
 * category. onCreate reads the target category and ranking type from arguments, and onCreateView
 * inflates the binding and starts observing the view model. When data arrives, the observer builds
 * the tabs and a fresh adapter, then selects the page that findRankingIndex picks. The companion
 * fields are shared by every instance and are updated by visibility changes, resume, tab selection
 * and data loads. onUserVisibleChanged uses loadCount to refresh the current page at most once
 * each time the fragment becomes visible again.
 */
package com.torbedor.read.kt.rank.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.plugin.PluginFactory
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentRankCategoryBinding
import com.torbedor.read.kt.rank.dialog.RankDescriptionDialog
import com.torbedor.read.kt.rank.model.RankCategoryBody
import com.torbedor.read.kt.rank.model.RankCategoryItem
import com.torbedor.read.kt.rank.viewmodel.RankViewModel
import app.region.TabLayoutHelper

class RankCategoryFragment : BookStoreFragmentBase() {


    /**
     * Assigned in onCreateView, so onUserVisibleChanged checks isInitialized before it reads the
     * pager.
     */
    lateinit var binding: FragmentRankCategoryBinding

    companion object {
        const val ARG_ID: String = "id"
        const val ARG_SHOW_BACK_ICON: String = "show_back_icon"
        const val ARG_CATEGORY_ID: String = "categoryId"
        const val ARG_RANKING_TYPE: String = "rankingType"
        const val ARG_POSITION: String = "position"
        /**
         * These companion fields belong to the class, so every instance of this fragment reads and
         * writes the same two values.
         */
        var fragmentVisible = false
        /**
         * Holds -1 until a pager item or tab position is recorded.
         */
        var currentTabIndex = -1
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleChanged(isVisibleToUser)
        if (isVisibleToUser && ::binding.isInitialized) {
            val currentItem = binding.viewPager.currentItem
            // Matches the child page whose ARG_POSITION equals the pager's current item. Pages
            // built by the adapter's no-item fallback have no arguments, so they never match.
            val item = childFragmentManager.fragments.firstOrNull { it is RankRuleBookListFragment && it.arguments?.getInt(ARG_POSITION, -1) == currentItem }
            currentTabIndex = currentItem
            (item as? RankRuleBookListFragment)?.let {
                // loadCount starts at 1, so the first visibility after creation does not refresh.
                // Hiding resets it to 0, so the next show refreshes once and sets it back to 1.
                if (loadCount == 0) {
                    it.refresh(true, true)
                    loadCount++
                }
            }
        } else {
            loadCount = 0
        }
        fragmentVisible = isVisibleToUser
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        APP.post {
            (activity as FragmentActivityBase?)?.setGuestureEnable(false)

        }
    }


    lateinit var viewModel: RankViewModel
    lateinit var viewAdapter: RankFragmentAdapter
    /**
     * Caches view lookups by id. onDestroyView clears it so that no views from a destroyed
     * hierarchy are kept.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(RankViewModel::class.java)
        // Placeholder adapter that the data observer replaces once categories arrive.
        viewAdapter = RankFragmentAdapter(childFragmentManager)
        // Missing arguments become empty strings, and findRankingIndex then falls back to index 0
        // unless some category id matches.
        categoryId = arguments?.getString(ARG_CATEGORY_ID, "") ?: ""
        rankingType = arguments?.getString(ARG_RANKING_TYPE, "") ?: ""
    }

    var categoryId: String = ""
    var rankingType: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRankCategoryBinding.inflate(inflater, container, false)
        TabLayoutHelper.setupWithViewPager(binding.tabLayout, binding.viewPager)
        binding.mdProgress.visibility = View.VISIBLE
        binding.rankTipIcon.setOnClickListener { showRankDescription() }
        binding.searchImage.setOnClickListener {
            PluginFactory.openPlugin(requireContext(), "排行")
        }
        if (arguments?.getBoolean(ARG_SHOW_BACK_ICON, false) == true) {
            binding.backId.visibility = View.VISIBLE
            binding.backId.setOnClickListener {
                requireActivity().finish()
            }
        }
        observeRankData()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the shared state from the pager whenever the fragment resumes.
        currentTabIndex = binding.viewPager.currentItem
        fragmentVisible = isVisible
        (activity as? HomeActivity)?.takeIf { isVisible }?.refreshCommonPopup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(id: Int): View? {
        // Only non-null lookups are stored, because also runs on a found view, so a missing id is
        // queried again on every call.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { view ->
            viewCache[id] = view
        }
    }

    var loadCount = 1

    private fun observeRankData() {
        binding.mdProgress.visibility = View.VISIBLE
        // A null body shows the empty state. Any other body rebuilds the tabs, the adapter and the
        // selection.
        viewModel.loadCategory().observe(this) { body: RankCategoryBody? ->
            binding.mdProgress.visibility = View.GONE
            if (body == null) {
                binding.noDataView.apply {
                    visibility = View.VISIBLE
                    // This is the same -1 check that showRankDescription uses before its
                    // network-error toast. Otherwise the no-data state is shown; with -1, a retry
                    // listener is attached instead.
                    if (Device.getNetType() != -1) {
                        showState(
                            ContextCompat.getDrawable(APP.getAppContext(), R.drawable.default_icon_no_coin)!!,
                            APP.getString(R.string.no_data),
                            0.66f,
                            null,
                            false
                        ) { }
                    } else setOnRetryListener {
                        binding.mdProgress.visibility = View.VISIBLE
                        binding.noDataView.visibility = View.GONE
                        viewModel.loadCategory()
                    }
                }
            } else {
                // The index is computed before the tabs are filled so the matching tab can be
                // bolded and the pager moved to it.
                val selectedIndex = findRankingIndex(body.rankingInfoList, categoryId, rankingType)
                currentTabIndex = selectedIndex
                tab.TabLayoutHelper.fillTabs(
                    binding.tabLayout.context, binding.tabLayout,
                    body.rankingInfoList.map { it.rankingName },
                    12,
                    18,
                    false
                )
                fragmentVisible = true
                // Bolded by hand because tabListener is added only afterwards and gets no callback
                // for this initial tab.
                binding.tabLayout.getTabAt(selectedIndex)?.text =
                    boldTitle(binding.tabLayout.getTabAt(selectedIndex)?.text.toString())
                binding.tabLayout.addOnTabSelectedListener(tabListener)

                try {
                    // A new adapter is built for each emission. updateItems ignores an empty list,
                    // which leaves the count at 0.
                    viewAdapter = RankFragmentAdapter(childFragmentManager)
                    viewAdapter.updateItems(body.rankingInfoList)
                    binding.rankTipIcon.text = body.ruleContent
                    binding.viewPager.adapter = viewAdapter
                    binding.viewPager.currentItem = selectedIndex
                    binding.viewPager.offscreenPageLimit = 1
                } catch (e: Exception) {

                }
            }
        }
    }

    private fun showRankDescription() {
        if (Device.getNetType() != -1) {
            RankDescriptionDialog().show(
                parentFragmentManager,
                "rank description"

            )
        } else APP.showToast(R.string.net_error_toast)

    }

    inner class RankFragmentAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        var items: List<RankCategoryItem>? = null
            private set


        /**
         * A null or empty list keeps the previous items and skips notifyDataSetChanged.
         */
        fun updateItems(newItems: List<RankCategoryItem>?) {
            if (!newItems.isNullOrEmpty()) {
                items = newItems
                notifyDataSetChanged()
            }
        }


        override fun getCount(): Int {
            return items?.size ?: 0
        }

        /**
         * Each page gets its category and its ARG_POSITION, which onUserVisibleChanged uses to
         * find the visible page.
         */
        override fun getItem(position: Int): Fragment {
            val item = items?.get(position)
            return item?.let { RankRuleBookListFragment(it).apply { arguments= bundleOf(
                ARG_POSITION to position
            ) } } ?: RankRuleBookListFragment()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return items?.get(position)?.rankingName ?: ""
        }
    }


    /**
     * Swaps each tab's text for a bold or normal span. A selected tab also updates
     * currentTabIndex, which falls back to 0 for a null tab.
     */
    var tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.text = boldTitle(tab?.text.toString())
            currentTabIndex = tab?.position ?: 0
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.text = boldTitle(tab?.text.toString(), false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab?.text = boldTitle(tab?.text.toString())
        }
    }

    /**
     * Trims the title and styles the whole remaining text. For example, " Top " becomes "Top" with
     * a span over 0..3. A null title gives an empty span.
     */
    private fun boldTitle(title: String?, bold: Boolean = true): SpannableString {
        return title?.let {
            val clean = it.trim()
            SpannableString(clean).apply {
                setSpan(StyleSpan(if (bold) Typeface.BOLD else Typeface.NORMAL), 0, clean.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } ?: SpannableString("")
    }

    /**
     * Returns the position of the first category whose id matches, ignoring case, or 0 if the list
     * is empty or nothing matches. Inside that category, the first ranking whose type matches sets
     * selectRankId, which changes the item itself. For example, with categories [a, b] and a
     * target of "B", the result is 1.
     */
    private fun findRankingIndex(
        items: List<RankCategoryItem>?,
        targetCategoryId: String?,
        targetRankingType: String?
    ): Int {
        if (items.isNullOrEmpty()) return 0
        val selectedCategory = items.firstOrNull { it.categoryId.equals(targetCategoryId, ignoreCase = true) } ?: return 0

        val selectedRanking = selectedCategory.list?.firstOrNull { it.rankingType.equals(targetRankingType, ignoreCase = true) }
        selectedRanking?.let { selectedCategory.selectRankId = it.rankingId }
        return items.indexOf(selectedCategory)
    }


}
