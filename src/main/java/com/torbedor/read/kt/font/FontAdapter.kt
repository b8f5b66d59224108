/*
 * Binds the font entries built by ActivityFontDialog into rows of a RecyclerView. Each row shows
 * the name in its own typeface and shows a checkmark when the entry matches the family configured
 * for fontType. Tapping a row writes the font through ConfigChanger, rebinds every row so the
 * checkmark moves, broadcasts a local font-changed intent and records a setting event.
 */
package com.torbedor.read.kt.font

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.read.R
import com.torbedor.read.databinding.FontListItemBinding
import com.torbedor.read.kt.statistic.model.tech.traceReadSettingEvent
import com.torbedor.iReader.fileDownload.DownloadInfo

class FontAdapter : RecyclerView.Adapter<FontViewHolder>() {

    /**
     * Replacing the list rebinds all rows.
     */
    var items: List<DownloadInfo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Chooses which configured family fontFamilyFor compares against. The activity sets it after
     * loading items.
     */
    var fontType = 1
    private val defaultFontName = "系统默认"

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        return FontViewHolder(FontListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val item = items?.get(position) ?: return
        holder.binding.run {
            fontNameTxt.text = item.name
            fontNameTxt.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))

            fontNameTxt.typeface = typefaceFor(position)
            selectId.visibility =
                if (isSelected(item, fontType)) View.VISIBLE else View.GONE
            selectId.imageTintList =
                ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
            divider.setBackgroundColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.1f))
            root.setOnClickListener {
                onFontClicked(item, fontType)
            }
        }
    }

    /**
     * Only entries carrying type code 4096 apply a font. loadFonts gives that code to every entry
     * it creates.
     */
    private fun onFontClicked(novel: DownloadInfo?, type: Int) {
        if (novel != null && novel.type == 4096) {
            applyFont(novel.name, type)
            notifyFontChanged()
            traceReadSettingEvent("edit_read_setting_font", novel.name)
        }
    }


    fun refreshItem(novel: DownloadInfo?) {
        if (novel != null) {
            // Matches rows by download file path and refreshes only the first row that matches.
            val item = items?.find { it.downloadTask.filePath == novel.downloadTask.filePath }
            item?.let {
                notifyItemChanged(items?.indexOf(it) ?: 0)
            }
        }
    }

    private fun applyFont(fontName: String?, fontType: Int) {
        if (TextUtils.isEmpty(fontName)) return
        // For type 1, choosing the entry named currentFontName first stores the default-name
        // constant and then stores the name itself.
        if (fontType == 1 && fontName == ActivityFontDialog.currentFontName) {
            ConfigChanger().changeFont(defaultFontName, fontType)
        }

        ConfigChanger().changeFont(fontName, fontType)
        notifyDataSetChanged()
    }

    private fun notifyFontChanged() {
        val intent = Intent("com.torbedor.iReader.read.font_changed")
        // Sent through LocalBroadcastManager, so only receivers in this process see it.
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
    }

    private fun isSelected(font: DownloadInfo?, fontType: Int): Boolean {
        if (font == null) return false
        val name = font.name
        val path = font.label
        if (TextUtils.isEmpty(name)) return false
        val cFontName = fontFamilyFor(fontType)
        // There are three ways to match. Example: for type 0 with an empty mFontFamily, cFontName
        // becomes the default constant, so the head entry of that name is marked.
        return if (name == ActivityFontDialog.currentFontName && defaultFontName == cFontName
            || name == cFontName || (!TextUtils.isEmpty(path) && path == cFontName)) {
            true
        } else false
    }


    private fun fontFamilyFor(fontType: Int): String {
        var cFontName = when (fontType) {
            0 -> {
                ConfigMgr.getInstance().readConfig.mFontFamily.takeIf { !TextUtils.isEmpty(it) }
                    ?: defaultFontName
            }
            1 -> {
                ConfigMgr.getInstance().readConfig.mFontEnFamily.takeIf { !TextUtils.isEmpty(it) }
                    ?: ActivityFontDialog.currentFontName
            }
            5 -> {
                // A family equal to the type 0 family counts as unset. In that case
                // currentFontName is treated as the selected font.
                ConfigMgr.getInstance().readConfig.mFontThFamily.takeIf { !TextUtils.isEmpty(it) && it != fontFamilyFor(0) }
                    ?: ActivityFontDialog.currentFontName
            }
            else -> {
                ConfigMgr.getInstance().readConfig.mFontOtherFamily.takeIf { !TextUtils.isEmpty(it) && it != fontFamilyFor(0) }
                    ?: ActivityFontDialog.currentFontName
            }
        }
        return cFontName
    }

    private fun typefaceFor(position: Int): Typeface? {
        return when (position) {
            // The head row keeps the view's default typeface.
            0 -> null
            else -> {
                val fontPath =
                    items?.get(position)?.downloadTask?.filePath.takeIf { !it.isNullOrEmpty() } ?: ""
                // A new Typeface is loaded from the file on each bind. A missing or empty path
                // falls back to null.
                return if (FILE.isExist(fontPath)) Typeface.createFromFile(fontPath) else null
            }
        }
    }
}
