/*
 * Builds a reader popup that recommends gift books, either as a list or as a horizontally paged
 * cover carousel, depending on config.popType. In list mode, gift_info goes to a GiftAdapter,
 * whose nextPage is wired to the refresh text. In carousel mode, a ViewPager2 with a
 * margin-and-scale transformer shows the covers, and each page selection updates the book name,
 * the title and the bookshelf button. In both modes, choosing a book records its key via setTip,
 * opens its native_url through UrlRouter and dismisses the popup. initViews sets the window type
 * and config id again, adds the name and position, and resets the tip to empty.
 */
package com.torbedor.read.kt.read.recommond

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import text.StringUtils

import app.popup.PopupBase
import app.popup.PopupManager

import com.torbedor.iReader.online.UrlRouter

import bookstore.OnlineBookOpener

import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.PopupRecommondBookListConfig
import com.torbedor.read.kt.transformer.ScaleInTransformer

import recommend.GiftAdapter

import util.DensityUtil

class RecommondPopup(popup: PopupManager, val config: PopupRecommondBookListConfig) : PopupBase(popup) {

    init {
        setWindowType(config.popType.toString())
        setConfigId(config.popId)
        // Only popType 11 gets the list layout; every other value, including unknown ones, gets
        // the carousel.
        if (config.popType == 11) {
            setContentView(createListView())
        } else {
            setContentView(createViewPagerView())
        }
    }

    private fun createViewPagerView(): ViewGroup {
        val root = View.inflate(popup.activity, R.layout.popup_recommond_book_style_viewpager, null) as ViewGroup
        val ivClose = root.findViewById<ImageView>(R.id.recommond_close_id)!!
        val btnAddToBookshelf = root.findViewById<MaterialButton>(R.id.recommond_addtobookshelf_id)!!
        val title = root.findViewById<TextView>(R.id.title_id)!!
        ivClose.setOnClickListener { onClose() }
        val gifts = config.gift_info
        // When gift_info is null or empty, only the close button is wired; there is no adapter,
        // transformer or page callback, so the bookshelf button keeps its layout state.
        if (gifts == null || gifts.isEmpty()) {
            return root
        }
        val viewPager_recommond_viewpager = root.findViewById<ViewPager2>(R.id.recommond_book_viewpager_id)!!
        val adapter = RecommondViewPager2Adapter(gifts, APP.getAppContext())
        viewPager_recommond_viewpager.setAdapter(adapter)
        adapter.listener = object : RecommondViewPager2Adapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping a side page only scrolls to it; tapping the page that is already current
                // records the key, opens the book and dismisses the popup.
                if (position != viewPager_recommond_viewpager.getCurrentItem()) {
                    viewPager_recommond_viewpager.setCurrentItem(position)
                } else {
                    setTip(adapter.listdata[position].key)
                    UrlRouter.open(gifts[position].native_url, "recommondbook")
                    popup.dismiss()
                }
            }
        }
        // The current page is read at click time. Any exception from openOrDownload is swallowed,
        // and the button is disabled and relabelled whether or not the call threw.
        btnAddToBookshelf.setOnClickListener { v ->
            try {
                val position = viewPager_recommond_viewpager.getCurrentItem()
                val bookId = gifts[position].key
                OnlineBookOpener.getInstance().openOrDownload(bookId, gifts[position].book_full_name, gifts[position].book_type, 0, false, "")
            } catch (ignored: Exception) {
            }
            v.setEnabled(false)
            btnAddToBookshelf.setText(popup.activity.getString(R.string.added_to_bookshelf))
        }
        viewPager_recommond_viewpager.setPageTransformer(createPageTransformer(viewPager_recommond_viewpager))
        // Runs on each page selection, so the name, button state and title always follow the
        // centred book.
        viewPager_recommond_viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val tvName = root.findViewById<TextView>(R.id.tv_name)!!
                // The name is cut by StringUtils to the text after 《 and before 》; a null
                // book_full_name sets null text.
                tvName.setText(gifts[position].book_full_name?.let { StringUtils.substringAfter(it, "《") }?.let { StringUtils.substringBefore(it, "》") })
                try {
                    // A null key queries book id 0, while a non-numeric key makes toInt throw, so
                    // the catch leaves the button and title as they were for the previous page.
                    val existShelf: Boolean = DBAdapter.getInstance().queryBookIDIsExistQuickLy(gifts[position].key?.toInt() ?: 0)
                    btnAddToBookshelf.setEnabled(!existShelf) //true表示未加书
                    btnAddToBookshelf.setText(if (btnAddToBookshelf.isEnabled()) btnAddToBookshelf.getResources().getString(R.string.add_to_bookshelf) else btnAddToBookshelf.getResources().getString(R.string.added_to_bookshelf))
                    title.setText(gifts[position].content)
                } catch (ignored: Exception) {
                }
            }
        })
        return root
    }

    private fun createListView(): ViewGroup {
        val root = View.inflate(popup.activity, R.layout.popup_recommond_book_style_list, null) as ViewGroup
        val adapter = GiftAdapter(this)
        // The refresh text calls nextPage on this same adapter, so all paging state for list mode
        // lives inside GiftAdapter.
        adapter.setGifts(3, config.gift_info)
        val lv = root.findViewById<ListView>(R.id.recommond_book_list_id)!!
        lv.setAdapter(adapter)
        val txtRefresh = root.findViewById<TextView>(R.id.recommond_refresh_id)!!
        txtRefresh.setOnClickListener { v: View? -> adapter.nextPage() }
        val ivClose = root.findViewById<ImageView>(R.id.recommond_close_id)!!
        ivClose.setOnClickListener { onClose() }
        lv.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            setTip(adapter.getItem(position)?.key ?: "")
            UrlRouter.open(adapter.getItem(position)?.native_url, "recommondbook")
            popup.dismiss()
        }
        val title = root.findViewById<TextView>(R.id.title_txt)!!
        // The title comes from the first gift's content; null or empty gift_info leaves it null.
        title.setText(config.gift_info?.firstOrNull()?.content)
        return root
    }

    override fun initViews() {
        setWindowType(config.popType.toString())
        setConfigId(config.popId)
        setWindowName(config.title)
        setPosition("阅读器")
        setTip("")
    }

    /**
     * Pages are 45dp apart and scaled with factor 0.665. Each side of the inner RecyclerView is
     * padded by 35dp + 45dp = 80dp, and clipToPadding is off, so neighbouring pages show at the
     * edges. getChildAt(0) is cast to RecyclerView because that child is the pager's inner list.
     */
    private fun createPageTransformer(viewPager_recommond_viewpager: ViewPager2): ViewPager2.PageTransformer {
        val compositePageTransformer = CompositePageTransformer()
        val pageMarginPx: Int = DensityUtil.dp2px(45)
        compositePageTransformer.addTransformer(MarginPageTransformer(pageMarginPx))
        compositePageTransformer.addTransformer(ScaleInTransformer(0.665F))
        val recyclerView = viewPager_recommond_viewpager.getChildAt(0) as RecyclerView
        val padding: Int = DensityUtil.dp2px(35) + pageMarginPx
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.setClipToPadding(false)
        return compositePageTransformer
    }
}
