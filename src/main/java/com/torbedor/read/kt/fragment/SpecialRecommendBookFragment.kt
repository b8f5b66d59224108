/*
 * Shows a paged list of books for one subject. onCreate reads the subject id and name from the
 * arguments and logs an exposure event. onViewCreated then sets up the title bar and the list, and
 * starts collecting paged data from the view model into the adapter. Scrolling fades the title
 * background, and a load-state listener switches between the empty, loading and error views. When
 * the fragment is opened through start, only the id is passed, so subjectName ends up empty.
 */
package com.torbedor.read.kt.fragment

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.read.R
import com.torbedor.read.databinding.SpecialRecommendBookFragmentBinding
import com.torbedor.read.kt.adapter.SpecialViewAdapter
import com.torbedor.read.kt.viewmodel.SpecialRecommandViewModel
import com.torbedor.read.kt.viewmodelfactory.SpecialViewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nc.Stat
import o8.Router

class SpecialRecommendBookFragment : BookStoreFragmentBase() {
    /**
     * Falls back to 0 when the arguments are missing; that value is still logged and passed to the
     * view model.
     */
    private var subjectId = 0
    private var subjectName: String = ""
    /**
     * Holds the running page collection so onViewCreated can cancel it before launching another;
     * lifecycleScope outlives the view, so without the cancel two collectors could feed the
     * adapter.
     */
    private var collectJob: Job? = null
    private lateinit var binding: SpecialRecommendBookFragmentBinding
    private val viewModel: SpecialRecommandViewModel by viewModels { SpecialViewModelFactory() }
    private lateinit var adapter: SpecialViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subjectId = arguments?.getInt(SUBJECT_ID_KEY) ?: 0
        subjectName = arguments?.getString(SUBJECT_NAME_KEY).orEmpty()
        // Runs once for each fragment creation, not for each view recreation.
        Stat.track("topic_details_expose",
            "topic_id", subjectId.toString(),"topic_name",subjectName)//专题详情页曝光
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SpecialRecommendBookFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.zyTitle.let {
            it.initLayout()
            it.titleView.textSize = 17f
            it.titleView.setTextColor(APP.getResColor(R.color.font_black))
            it.leftIconView.setImageResource(R.drawable.icon_back)
        }
        adapter = SpecialViewAdapter(subjectName, subjectId, context?: APP.getAppContext())
        binding.rvContainer.also {
            it.adapter = adapter
            it.layoutManager = ExceptionLinearLayoutManager(activity)
        }
        binding.rvContainer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running total of vertical scroll since the listener was attached; it is never reset
            // and is not restored with the view.
            var scrolledY = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                var fraction = 0f
                var targetColor = APP.getResColor(R.color.white)
                var color = APP.getResColor(R.color.transparent) // 默认初始值为透明色
                val threshold = resources.getDimension(R.dimen.default_public_top_hei)
                scrolledY += dy
                // At zero or negative offset the bar stays transparent, past the threshold it is
                // fully white, and in between it blends.
                targetColor = if (scrolledY > 0) {
                    if (scrolledY > threshold) {
                        targetColor
                    } else { // 当滚动值小于距离时，计算当前滚动进度
                        // If the threshold were 100 px and scrolledY were 50, fraction would be
                        // 0.5 and the bar would be halfway from transparent to white.
                        fraction = scrolledY / threshold
                        ArgbEvaluator().evaluate(fraction, color, targetColor) as Int
                    }
                } else {
                    color
                }
                binding.zyTitle.also {
                    it.setBackgroundColor(targetColor)
                }
            }
        })
        // Cancels any earlier collection before relaunching for the new view.
        collectJob?.cancel()
        collectJob = lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when a newer PagingData arrives.
            viewModel.getSubjectBooks(subjectId)?.collectLatest {data->
               adapter.submitData(data)
            }
        }
        observeLoadStates()
    }

    private fun observeLoadStates() {
        adapter.addLoadStateListener { loadStates ->
            // 默认隐藏UI元素
            binding.emptyView.isVisible = false
            binding.loadingProgress.isVisible = false
            binding.storeLoadingError.root.isVisible = false
            when(val refresh = loadStates.refresh) {
                is LoadState.NotLoading -> {
                    // A list holding at most one item counts as empty.
                    val isListEmpty = adapter.itemCount <= 1
                    binding.emptyView.isVisible = isListEmpty
                }
                is LoadState.Loading -> {
                    binding.loadingProgress.isVisible = true
                }
                is LoadState.Error -> {
                    val isListEmpty = adapter.itemCount <= 1
                    // On error, the retry panel appears only when there is nothing to show; if
                    // content is already loaded, it stays visible.
                    binding.storeLoadingError.root.isVisible = isListEmpty
                    binding.storeLoadingError.retryButton.also {
                        it.setOnClickListener {
                            // Asks the adapter to retry the load that failed.
                            adapter.retry()
                        }
                        it.setTextColor(APP.getResColor(R.color.md_text_color))
                    }
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val SUBJECT_ID_KEY = "subject_id"
        const val SUBJECT_NAME_KEY = "subject_name"

        @JvmStatic
        fun start(
            subjectId: Int
        ) {
            // Only the id is bundled, so the opened fragment reads the empty default for
            // SUBJECT_NAME_KEY.
            Router.getInstance().open(SpecialRecommendBookFragment::class.java, Bundle().apply {
                putInt(SUBJECT_ID_KEY, subjectId)
            })
        }
    }
}
