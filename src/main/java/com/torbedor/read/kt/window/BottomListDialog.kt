/*
 * Shows a full-width dialog anchored to the bottom of the screen with four sort options, a close
 * button and an optional list of extra items, and marks the sort mode currently saved in the
 * reading config. The three-argument constructor stores the items and listeners in fields, and
 * onCreateView wires them to the views. Each option dismisses the dialog first, then forwards the
 * tapped view, or the row position and id, to the caller's listener. An instance built with the
 * no-argument constructor has no items or listeners, so its list has no adapter and its taps reach
 * no caller.
 */
package com.torbedor.read.kt.window

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.BottomListDialogItemLayoutBinding
import com.torbedor.read.databinding.BottomListDialogLayoutBinding
import com.torbedor.read.kt.statistic.model.ClickSortEventModel
import listitem.ListItem
import li.StatisticsTracker

class BottomListDialog : DialogFragment {

    /**
     * Null when built with no arguments; onCreateView then leaves the list without an adapter.
     */
    private var listItem: MutableList<ListItem>? = null

    private var clickListener: View.OnClickListener? = null

    private var itemClickListener: AdapterView.OnItemClickListener? = null

    /**
     * getItemId returns each item's own id(), and that id reaches the caller's item-click listener
     * as its last argument.
     */
    class ListItemAdapter(val items: MutableList<ListItem>) : BaseAdapter() {

        override fun getItemId(p0: Int): Long {
            return items[p0].id()
        }

        override fun getItem(p0: Int): ListItem {
            return items[p0]
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * A fresh row is inflated with the application context on every call; convertView is not
         * reused and the row is not attached to parent.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val binding = BottomListDialogItemLayoutBinding.inflate(
                    LayoutInflater.from(APP.getAppContext()),
                    null,
                    false)
            binding.leftImage.setImageDrawable(getItem(position).icon())
            binding.text.setText(getItem(position).title())
            return binding.root
        }

    }

    constructor() : super() {
        // any failure of this early dismiss is ignored
        runCatching { dismiss() }
    }

    /**
     * The item-click listener may be null, in which case row taps only dismiss the dialog.
     */
    constructor(
            listItem: MutableList<ListItem>,
            onClick: View.OnClickListener,
            listener: AdapterView.OnItemClickListener?,
    ) : super() {
        this.clickListener = onClick
        this.listItem = listItem
        this.itemClickListener = listener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title style with the dimmed dialog theme must be set here in onCreate, before the
        // dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Zero decor padding plus a MATCH_PARENT width lets the dialog span the screen edge to
        // edge, and BOTTOM gravity pins it to the bottom with the background dimmed to 0.4.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.4F
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }
        val bingding = BottomListDialogLayoutBinding.inflate(inflater, container, false)
        listItem?.let {
            bingding.listView.adapter = ListItemAdapter(it)
        }
        bingding.listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ -> }
        // The caller receives null for the parent and the view, so only the position and the
        // adapter's id are meaningful.
        bingding.listView.onItemClickListener = AdapterView.OnItemClickListener { p0, p1, p2, p3 ->
            dismiss()
            itemClickListener?.onItemClick(null, null, p2, p3)
        }
        // The caller can tell which sort option was chosen by the view passed in, one of the four
        // layout containers.
        bingding.layoutSortRead.setOnClickListener {
            dismiss()
            clickListener?.onClick(bingding.layoutSortRead)
        }
        bingding.layoutSortUpdate.setOnClickListener {
            dismiss()
            clickListener?.onClick(bingding.layoutSortUpdate)
        }
        bingding.layoutSortTime.setOnClickListener {
            dismiss()
            clickListener?.onClick(bingding.layoutSortTime)
        }

        bingding.layoutSortLetter.setOnClickListener {
            dismiss()
            clickListener?.onClick(bingding.layoutSortLetter)
        }
        // Closing records a statistics event and dismisses the dialog without calling the caller's
        // click listener.
        bingding.imageDelete.setOnClickListener {
            StatisticsTracker.track(ClickSortEventModel("none", "close"))
            dismiss()
        }
        // All four indicators start unselected, so at most one is marked after the mode check
        // below, and none for an unknown mode.
        bingding.ivSortRead.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        bingding.ivSortUpdate.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        bingding.ivSortTime.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        bingding.ivSortLetter.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        // Sort modes 6 to 9 (read time, update time, time added, name) map to the four options;
        // any other mode leaves none selected.
        when (ConfigMgr.getInstance().readConfig.mBookLordeTiaMode) {
            6 -> {
                bingding.ivSortRead.setImageResource(R.drawable.icon_bookshefl_sort_select)
            }
            7 -> {
                bingding.ivSortUpdate.setImageResource(R.drawable.icon_bookshefl_sort_select)
            }
            8 -> {
                bingding.ivSortTime.setImageResource(R.drawable.icon_bookshefl_sort_select)
            }
            9 -> {
                bingding.ivSortLetter.setImageResource(R.drawable.icon_bookshefl_sort_select)
            }
        }
        return bingding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Tag the caller can use when showing this dialog through a fragment manager.
         */
        const val TAG: String = "BottomListDialog"
    }
}
