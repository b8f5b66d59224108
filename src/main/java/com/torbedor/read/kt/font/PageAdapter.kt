/*
 * Lists page-flip options as rows, marks the row matching the current book effect mode, and
 * handles a tap by logging a setting event, broadcasting the chosen Aliquot locally and finishing
 * the hosting dialog activity. Assigning aliquots replaces the data and redraws every row.
 * pageDialog must be set before any row is tapped, because sendPageChanged dereferences it with
 * !!.
 */
package com.torbedor.read.kt.font

import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.View.box.Aliquot
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.PageListItemBinding
import com.torbedor.read.kt.pageMode.ActivityPageDialog
import com.torbedor.read.kt.statistic.model.tech.traceReadSettingEvent

class PageAdapter : RecyclerView.Adapter<PageViewHolder>(){

    var pageDialog : ActivityPageDialog? = null

    // maps the current book effect mode to the matching page aliquot id
    private val flipModeId : Int
        get() {
            // Effect modes 0 to 3 map to aliquot ids 3 to 6; for example, mode 2 gives 5, so only
            // the row whose mAliquotId is 5 gets the check mark.
            return when (ConfigMgr.getInstance().getReadConfig().mBookEffectMode) {
                0 -> 3
                1 -> 4
                2 -> 5
                3 -> 6
                else -> 0
            }
        }

    /**
     * The setter calls notifyDataSetChanged, so any new list, including null, redraws all rows.
     */
    var aliquots : List<Aliquot>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int = aliquots?.size?:0

    private fun sendPageChanged(aliquot: Aliquot?){
        // The chosen Aliquot travels as the "Page" extra of a local broadcast, so only receivers
        // registered through LocalBroadcastManager in this app see it.
        val intent = Intent("com.torbedor.iReader.read.page_changed")
        intent.putExtra("Page", aliquot)
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);
        pageDialog!!.finish()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = PageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
       return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, i: Int) {
        aliquots?.let {
            val aliquot = it[i]

            holder.binding.fontNameTxt.text = aliquot.mContent
            holder.binding.fontNameTxt.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
            // The check mark is shown only when this row's id equals the id derived from the
            // current effect mode.
            if(flipModeId==aliquot.mAliquotId) holder.binding.selectId.visibility = View.VISIBLE
            holder.binding.selectId.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
            holder.binding.selectId.imageTintList = ColorStateList.valueOf(APP.getColor(R.color.app_theme_color));


            holder.binding.themellSkinAndFont.setBackgroundColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.1f));

            // The listener captures this row's aliquot, so a tap reports the item bound at this
            // position.
            holder.binding.root.setOnClickListener {
                onPageClicked(aliquot)
            }
        }
    }

    private fun onPageClicked(aliquot: Aliquot){
        // Ids 3 to 6 get short labels for the event, and any other id is logged with an empty
        // label.
        traceReadSettingEvent("edit_read_setting_flip_mode",
            when(aliquot.mAliquotId){
                3 -> "no"
                4 ->  "si"
                5 ->  "ov"
                6 ->  "sc"
                else -> ""
            })
       // Broadcasting comes after the event is logged, because sendPageChanged also finishes the
       // dialog.
       sendPageChanged(aliquot)
    }
}
