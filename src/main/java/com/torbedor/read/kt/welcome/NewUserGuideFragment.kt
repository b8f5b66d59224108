/*
 * Shows a welcome-screen guide that lists books in a three-column grid, from which the user can
 * skip, enter, or pick a book. show puts the list in the arguments, stores the activity in
 * welcomeActivity, and adds the fragment. onViewCreated wires the buttons and reads the list back
 * into BookListAdapter. Skip, enter and item clicks all call finishGuide on that activity.
 */
package com.torbedor.read.kt.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import c9.ImageLoader
import c9.ReportHelper

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.read.R
import com.torbedor.read.databinding.NewUserGuideBinding
import com.torbedor.read.kt.model.Book
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.ui.activity.WelcomeActivity

import ic.dp2px

import x5.EventTracker

class NewUserGuideFragment : Fragment() {
    lateinit var binding: NewUserGuideBinding

    /**
     * Set only by show, so a fragment recreated by the system has null here and its finishGuide
     * calls do nothing.
     */
    var welcomeActivity: WelcomeActivity? = null

    companion object {
        @JvmStatic
        fun show(activity: WelcomeActivity, containerId: Int, books: java.util.ArrayList<Book>) {
            val bundle = Bundle();
            bundle.putSerializable("key_parameter_datas", books);
            val fragment = NewUserGuideFragment();
            fragment.arguments = bundle;
            // If no container view is found, nothing is added and the fragment is dropped.
            val container = activity.findViewById<ViewGroup?>(containerId);
            container?.let {
                container.removeAllViews();
                fragment.welcomeActivity = activity;
                val beginTransaction = activity.supportFragmentManager.beginTransaction();
                // Adding to the back stack lets Back remove the guide, and commitAllowingStateLoss
                // avoids an exception once the activity state is saved.
                beginTransaction.setCustomAnimations(
                    R.anim.push_left_in,
                    R.anim.push_left_out,
                    R.anim.push_left_in,
                    R.anim.push_left_out
                )
                    .addToBackStack(null)
                    .add(containerId, fragment, NewUserGuideFragment::class.java.name).commitAllowingStateLoss();

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = NewUserGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            skipView.setOnClickListener {
                welcomeActivity?.finishGuide();
            }
            enterView.setOnClickListener {
                // Only the enter button records an event; skip finishes without tracking.
                EventTracker.track(5)
                welcomeActivity?.finishGuide();
            }
            // Missing or invalid arguments leave the list empty
            runCatching {
                val data = arguments?.getSerializable("key_parameter_datas") as List<Book>
                view.findViewById<RecyclerView>(R.id.rv_container)?.let {
                    it.layoutManager = GridLayoutManager(it.context, 3)
                    it.adapter =
                        BookListAdapter(requireActivity(), data)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    inner class BookListAdapter(val context: Context, val datas: List<Book>) :
        RecyclerView.Adapter<BaseRVHolder>() {
        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            return BaseRVHolder.create(
                context, LayoutInflater.from(context)
                    .inflate(R.layout.item_new_user_guide, parent, false)
            )
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            // Guards against a position past the end of the list; such a row is left unbound.
            if (datas.size > position) {
                val dataBean = datas[position]
                holder.setText(R.id.tv_name, dataBean.name)
                holder.setText(R.id.tv_tags, dataBean.tags)
                ImageLoader.load(holder.getView(R.id.iv_cover) as ImageView, dataBean.coverUrl)
                val layoutParams =
                    holder.itemView.layoutParams as ViewGroup.MarginLayoutParams

                // Positions 0 to 2 form the first grid row and get 30dp; for example, position 3
                // gets 15dp.
                layoutParams.topMargin = when {
                    position < 3 -> 30.dp2px()
                    else -> 15.dp2px()
                }

                // Only the last item gets a 40dp bottom margin; for example, with 7 books only
                // position 6 gets it and the others get 0.
                layoutParams.bottomMargin = when {
                    position < datas.size - 1 -> 0
                    else -> 40.dp2px()
                }
                // Holders are recycled, so both margins are set on every bind, and reassigning the
                // params applies them.
                holder.itemView.layoutParams = layoutParams
                holder.itemView.setOnClickListener {
                    val bookEntity = BookEntity()
                    bookEntity.setValue(dataBean.id.toString())
                    bookEntity.mRankID = ""
                    bookEntity.mRankType = ""
                    bookEntity.mStyle = ""
                    bookEntity.mRankStyle = ""
                    bookEntity.mRankName = ""
                    welcomeActivity?.finishGuide()
                    // Every book in the guide, not only the tapped one, becomes a cover entry, and
                    // a missing cover URL becomes an empty string.
                    val list = arrayListOf<BookCover>()
                    datas.forEach {
                        list.add(
                            BookCover(
                                it.id.toString(),
                                it.coverUrl ?: ""
                            )
                        )
                    }
                    // The report carries the whole cover list and the tapped book, plus a display
                    // label and the new_user_guide key.
                    ReportHelper.report(list,bookEntity, "新用户引导","new_user_guide")
                }

            }
        }
    }
}
