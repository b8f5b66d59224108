/*
 * Shows an author recommendation card: a title above a grid of recommended books, plus a bookstore
 * button that starts out hidden. Every constructor runs initView, which inflates the binding, sets
 * up the grid and the button, adds the inflated root as the only child, and registers a one-shot
 * pre-draw hook. On the first draw, that hook cuts the title to two lines and ends it with the
 * also_like text. setData fills the card: it sets the title through setTitleText, installs a new
 * BookAdapter, and adds a click handler that opens the tapped book and logs two events.
 */
package com.torbedor.read.kt.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.google.android.material.imageview.ShapeableImageView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RecommendBookOnAuthorbookBinding
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.model.RecommendItemV2

import util.StringUtils

import app.reader.session.EventTracker

import app.bookdetail2.BookDetailController

import app.bookstore.ImageUtil

class RecommendBookWithTitleAndGotoStore : FrameLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    /**
     * Every constructor assigns this through initView, so it is set before any public method can
     * run.
     */
    private lateinit var binding: RecommendBookOnAuthorbookBinding

    private fun initView(context: Context) {
        binding = RecommendBookOnAuthorbookBinding.inflate(LayoutInflater.from(context),this,false)
        binding.recommendBookGridView.run {
            setGridViewMode(1)
            setFixedLineCount(3)
            // The spacing is given as 10 dp and converted to pixels for the current screen.
            setMinSpacingY(Util.dipToPixel(context,10))
        }
        binding.goToBookstore.setOnClickListener {
            EventTracker.track("writer_recommend_click",
                "button_type", "书城按钮")
            HomeActivity.openStoreTab()
        }
        // The button is hidden from the start, so its click listener only fires if something later
        // makes it visible.
        binding.goToBookstore.visibility = View.GONE
        addView(binding.root,LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT))
        // The title has been measured and laid out by the first pre-draw, so its Layout and width
        // can be read. The listener removes itself first, so the title is cut only once; a title
        // set later through setTitleText is not cut. Returning true lets the frame draw.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                appendAlsoLike(binding.title)
                return true
            }

        })
    }



    // 标题占满两行时，截断第二行并在末尾拼接 also_like 文案
    private fun appendAlsoLike(textView: TextView){
        if (hasTwoLines(textView)) {
            val others = resources.getString(R.string.also_like)
            val layout = textView.layout
            val content = StringBuilder(textView.text.subSequence(layout.getLineStart(0), layout.getLineEnd(0)))
            if (layout.lineCount >= 2) {
                val lastLineLenth = layout.getLineEnd(1) - layout.getLineStart(1)
                if (lastLineLenth <= others.length) {
                    // 怎么换行都换不过 others 的长度
                    content.append(others)
                } else {
                    val moreStart = layout.getLineStart(1)
                    val moreEnd = layout.getLineEnd(1) - others.length - 1 // 减1 留点空
                    content.append(textView.text.subSequence(moreStart, moreEnd))
                    content.append(others)
                }
            }
            // Setting the text makes the TextView lay out again, but the pre-draw hook is already
            // gone, so this method does not run a second time.
            textView.text = content.toString()
        }
    }

    /**
     * The width check comes first and short-circuits, so textView.layout is not read while the
     * view is still unmeasured with width 0.
     */
    private fun hasTwoLines(textView: TextView): Boolean {
        return textView.width > 0 && textView.layout.lineCount >= 2
    }




    fun setTitleText(author : String) {
        // The author name fills the placeholder in the fans_of_author_also_like format string.
        binding.title.text = String.format(resources.getString(R.string.fans_of_author_also_like),author)
    }

    /**
     * Each call makes a new adapter and a new click handler. The handler indexes data.data by grid
     * position, and that index matches the adapter's rows because the same list goes to setItems;
     * data.data must be non-null when an item is tapped.
     */
    fun setData(data: RecommendItemOnAuthorBook) {
        var mAdapter = BookAdapter()
        setTitleText(data.author_name)
        binding.recommendBookGridView.run {
            adapter = mAdapter
            setItemClickListener { adapterView, view, i, l ->
                data.data!![i].run {
                    val id = book_id.toString()
                    // The lambda builds a Bundle with the id, display name and cover URL, then
                    // starts fragment 1 through BookStoreFragmentManager; BookDetailController
                    // decides when the lambda runs.
                    BookDetailController.openBook(display_book_name, book_type, id) {
                        val bundle = Bundle()
                        bundle.putString("mBookId", book_id.toString())
                        bundle.putString("TITLE_NAME", display_book_name)
                        bundle.putString(BookDetailFragment.COVER_PATH_KEY, pic_url)
                        BookStoreFragmentManager.getInstance().startFragment(1, bundle)
                    }
                    // Both tracking calls run on the same tap, right after openBook is called.
                    BEvent.firebaseEvent("checkin_click","like",book_id.toString(),display_book_name)
                    EventTracker.track("writer_recommend_click",
                        "button_type", "推荐书",
                        "book_id", book_id,
                        "book_name",display_book_name)
                }
            }
        }
        // The items are set after the adapter is attached, so notifyDataSetChanged is what makes
        // the grid ask for views again.
        mAdapter.setItems(data.data)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Only getView and getCount carry data; getItem always returns null and getItemId always
     * returns 0.
     */
    inner class BookAdapter : BaseAdapter() {

        @SuppressLint("ViewHolder")
        override fun getView(i: Int, view: View?, parent: ViewGroup): View {
            val book: RecommendItemV2 = items!![i]
            // A new view is inflated for every position and the recycled view argument is ignored,
            // which is why the ViewHolder lint warning is suppressed. Layout params therefore
            // start from the XML values each time.
            val bookCover: View = View.inflate(parent.context,
                R.layout.sign_guess_like_book_item, null)
            val ivSignBook = bookCover.findViewById<View>(R.id.iv_sign_book) as ShapeableImageView
            val textView = bookCover.findViewById<TextView>(R.id.tv_sign_book)
            ImageUtil.loadImage(ivSignBook, book.pic_url)
            val bookName: String = book.display_book_name
            textView.setText(StringUtils.normalize(bookName))
            val content = bookCover.findViewById<View>(R.id.content)
            val parms = content.layoutParams as FrameLayout.LayoutParams
            // The cell is aligned by column: position 3 gives 0 (START), position 5 gives 2 (END),
            // and position 4 gives 1, which keeps the layout's own gravity.
            val count: Int = i % 3
            if (count == 0) {
                parms.gravity = Gravity.START
                content.setLayoutParams(parms)
            } else if (count == 2) {
                parms.gravity = Gravity.END
                content.setLayoutParams(parms)
            }
            return bookCover
        }

        private var items: List<RecommendItemV2>? = null
        override fun getCount(): Int {
            // With no items yet, the count is 0 and the grid shows nothing.
            return if (items == null) 0 else items!!.size
        }

        override fun getItem(i: Int): Any? {
            return null
        }

        override fun getItemId(i: Int): Long {
            return 0
        }

        /**
         * Only the reference is stored; the caller must call notifyDataSetChanged for the grid to
         * show the change.
         */
        fun setItems(items: List<RecommendItemV2>?) {
            this.items = items
        }

    }
}
