/*
 * Builds and shows a bottom-sheet style activity that lists the fonts available for the app's
 * current language and lets the reader pick one. onCreate sets the shared currentFontName,
 * inflates the binding and then calls setupViews and initFontData in that order, so the list view
 * and adapter exist before loadFonts fills FontAdapter.items. loadFonts reads the font map for one
 * type, prunes some files on disk for type 0, turns each show-name/path pair into a DownloadInfo,
 * sorts them and always puts a default entry first. FontNameMap is a helper for looking up show
 * names and paths by base file name.
 */
package com.torbedor.read.kt.font

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActFontListDialogBinding
import com.torbedor.read.kt.model.HideReadMenu
import com.torbedor.iReader.fileDownload.DownloadInfo
import event.EventBusHelper
import app.host.FontManager
import fonttype.FontType
import app.region.LanguageUtil
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil
import util.StringUtil
import widget.TextViewDrawables
import util.DensityUtil
import java.util.ArrayList
import java.util.HashMap

/**
 * Hosts the font list. Taps outside the panel or on the back view close it with a slide-out
 * animation.
 */
class ActivityFontDialog : FragmentActivityBase() {
    var binding: ActFontListDialogBinding? = null
    val path = "系统默认"
    var appLanguage = ""
    var fontAdapter = FontAdapter()

    override fun finish() {
        super.finish()
        // Applied after super.finish, so closing always plays the bottom slide-out animation.
        Util.overridePendingTransition(this, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    /**
     * Sets both the items and the fontType for the same language type, so the checkmark logic in
     * FontAdapter matches the list it shows.
     */
    fun initFontData() {
        appLanguage = LanguageUtil.getAppLanguageCode()
        fontAdapter.items = loadFonts(FontType.ofLanguage(appLanguage))
        fontAdapter.fontType = FontType.ofLanguage(appLanguage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In immersive reading mode the dialog also goes fullscreen, so opening it does not bring
        // back the status bar.
        if (ConfigMgr.getInstance().readConfig.isImmersive) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        setGuestureEnable(false)
        // Must run before initFontData, because loadFonts names the head entry with
        // currentFontName for any type other than 0.
        currentFontName = APP.getString(R.string.system_font)
        binding = ActFontListDialogBinding.inflate(layoutInflater)
        if (binding != null) {
            setContentView(binding!!.root)
        }
        binding?.backId?.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        // Tints the left drawable of the back view with the same translucent text colour as its
        // label.
        binding?.backId?.let { TextViewDrawables.getLeft(it) }
            ?.let { it.setTint(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f)) }
        setupViews()
        initFontData()
    }

    fun setupViews() {
        // With orientation extra 0 the panel starts a quarter of the display width from the top.
        // Otherwise it leaves 326 dp of height for the list.
        var height =
            if (intent.getIntExtra("orientation", 1) == 0)
                DeviceInfor.DisplayWidth() / 4 else DeviceInfor.DisplayHeight() - DensityUtil.dp2px(326)

        // A positive "hight" extra places the dialog right above that height
        val hight = intent.getIntExtra("hight", 0)
        // Example: display height 2000 px, hight 800 and 20 dp at density 3 (60 px) give a top
        // margin of 1140 px.
        if (hight > 0) height =
            (APP.getCurrActivity().windowManager.defaultDisplay
                .height - hight - Util.dipToPixel(APP.getAppContext(), 20))

        binding?.root?.apply {
            (layoutParams as FrameLayout.LayoutParams).run {
                topMargin = height
                // Assigning the params back to the root view makes the new top margin take effect.
                layoutParams = this
            }

            (parent as? ViewGroup)?.setOnClickListener {
                EventBusHelper.post(HideReadMenu())
                finish()
            }
        }

        binding?.backId?.setOnClickListener { finish() }
        binding?.fontList?.apply {
            layoutManager = ExceptionLinearLayoutManager(binding!!.root.context)
            adapter = fontAdapter
        }
        binding?.root?.setBackgroundColor(ConfigMgr.getInstance().windowBack)
    }


    /**
     * Returns a list that always holds at least the head entry, even when the font map is null or
     * empty.
     */
    fun loadFonts(type: Int): List<DownloadInfo>? {
        LOG.E("font", "initDatas $type")
        val fontNameMap: HashMap<String, String>? = FontManager.getInstance().getFontMap(type)
        if (type == 0 && fontNameMap != null) {
            val currFontName =
                ConfigMgr.getInstance().readConfig.mFontFamily
            // Delete the vendor-prefixed font files that are not the current font
            val removes = mutableListOf<String>()
            // Keys to delete are collected first and removed after the loop, because removing from
            // the HashMap while iterating its key set would throw.
            for (key in fontNameMap.keys) {
                if (key.startsWith("羿创") && key != currFontName) {
                    FILE.delete(fontNameMap[key])
                    removes.add(key)
                }
            }
            for (name in removes) {
                fontNameMap.remove(name)
            }
        }
        val mData: MutableList<DownloadInfo> = ArrayList()
        if (fontNameMap != null) {
            // Only showNameMap is used here. The file-name index built by FontNameMap is not read
            // by this method.
            val fontNameMap1 = FontNameMap(fontNameMap)
            fontNameMap1.showNameMap?.takeIf { it.isNotEmpty() }?.let {
                for ((key, value) in it) {
                    // Skips the key equal to the default-name constant, since for type 0 the head
                    // entry below carries that same value in the same constructor position.
                    if (path == key) continue
                    mData.add(
                        DownloadInfo(
                            4096,
                            value,
                            "",
                            "",
                            "",
                            "",
                            0.0,
                            key,
                            false
                        ).apply {
                            // Every entry gets the same type code 4096, which
                            // FontAdapter.onFontClicked requires before applying a font.
                            downloadTask.status = 4
                        })
                }
            }
        }
        if (mData.size > 1) {
            // Orders entries by the pinyin of their names.
            mData.sortWith(Comparator<DownloadInfo> { lhs, rhs -> compareFonts(lhs, rhs) })
            // After sorting, this one named font is moved to the front. It ends up at index 1 once
            // the head entry is inserted.
            mData.find { it.name == "Times New Roman" }?.let {
                mData.remove(it)
                mData.add(0, it)
            }
        }
        // The head entry is inserted last at index 0, so it stays first. It has an empty path, and
        // FontAdapter.typefaceFor gives position 0 no custom typeface.
        mData.add(0, DownloadInfo(4096, "", "", "", "", "", 0.0,
            if (type == 0) path else currentFontName, false
        ).apply {
            downloadTask.status = 4
        })
        return mData
    }


    /**
     * Wraps a show-name to path map. It builds a second index from base file name to show name, so
     * lookups by file name pass through both maps.
     */
    class FontNameMap(showNameMap: MutableMap<String, String>) {
        val showNameMap: MutableMap<String, String>? = showNameMap
        val fileNameMap: HashMap<String, String> = HashMap()

        init {
            val map = this.showNameMap
            if (map != null) {
                // Example: path "/f/a.b.ttf" gives name "a.b.ttf", index 1 and key "a". Names that
                // are empty or have no dot are skipped, and a repeated base name keeps the last
                // show name seen.
                for ((showName, fontPath) in map) {
                    val name = FILE.getName(fontPath)
                    if (TextUtils.isEmpty(name)) continue
                    val index = name.indexOf(".")
                    if (index < 0) continue
                    val fileName = name.substring(0, index)
                    fileNameMap[fileName] = showName
                }
            }
        }

        fun pathForShowName(showName: String?): String? {
            return showNameMap?.get(showName)
        }

        fun removeShowName(showName: String?) {
            showNameMap?.remove(showName)
        }

        fun pathForFileName(fileName: String): String? {
            return showNameMap?.get(fileNameMap[fileName])
        }

        fun removeFileName(fileName: String) {
            showNameMap?.remove(fileNameMap[fileName])
        }

        fun fileNameForShowName(showName: String?): String {
            return FILE.getName(showNameMap?.get(showName))
        }

        val isEmptyMap: Boolean
            get() = showNameMap == null || showNameMap!!.isEmpty()

        fun showNameForFileName(fileName: String): String? {
            return fileNameMap[fileName]
        }

        fun containsFileName(fileName: String): Boolean {
            return fileNameMap.containsKey(fileName)
        }

        fun containsShowName(showName: String): Boolean {
            return showNameMap?.containsKey(showName) ?: false
        }
    }

    companion object {
        /**
         * Shared with FontAdapter. It holds the literal here until onCreate replaces it with the
         * localized resource string.
         */
        var currentFontName: String = "System Font"
        private fun compareFonts(lhs: DownloadInfo, rhs: DownloadInfo): Int {
            var lp = SearchLocalBookUtil.getPinYin(lhs.name)
            var rp = SearchLocalBookUtil.getPinYin(rhs.name)
            // When either name has no pinyin the pair is treated as equal instead of being
            // ordered.
            if (StringUtil.isNullString(lp) || StringUtil.isNullString(rp)) return 0
            return lp.compareTo(rp)
        }
    }
}
