/*
 * Shows a correction form for a passage of a book chapter, taking the book, chapter and original
 * text from the launching intent and posting the user's edited text plus any chosen tag ids to a
 * correction endpoint. Tags come from a string array and show as toggleable chips in a horizontal
 * list; their selection state lives in the shared `path` list that the submit handler reads.
 * Unsent text is kept in companion fields when the page closes and is restored only if the page
 * reopens for the same summary. The page closes on back, on a tap above the card, or when the soft
 * keyboard is dismissed.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.read.R

import util.StringUtils
import util.DensityUtil

class ActivityCorrect : FragmentActivityBase() {

    private var inputMethodManager: InputMethodManager? = null
    /**
     * Root container bottom from the previous layout pass; 0 until the first non-zero layout,
     * which keeps that first pass from counting as a resize.
     */
    private var lastBottom: Int = 0

    private lateinit var mBookId: String
    private lateinit var mBookName: String
    private lateinit var mChapterId: String
    private lateinit var mChapterName: String
    private lateinit var remark: String
    private lateinit var mSummary: String
    /**
     * Set in onPause and cleared in onResume, so layout changes while the page is in the
     * background never close it.
     */
    private var paused = false;

    /**
     * Holds every tag shown as a chip; the adapter and the submit handler both read it, and chip
     * clicks change its isSelected flags in place.
     */
    private val path = ArrayList<Tag>()
    companion object {
        // Companion fields outlive this activity instance, which is what lets a later instance
        // restore the draft.
        var originalSummary = ""
        var draftContent = ""

        fun clearDraft() {
            originalSummary = ""
            draftContent = ""
        }
    }

    override fun finish() {
        // Guarded so finish can run even if the layout has no et_content view.
        if (findViewById<AppCompatEditText>(R.id.et_content) != null) {
            inputMethodManager?.hideSoftInputFromWindow(
                findViewById<AppCompatEditText>(R.id.et_content).windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            // Keep the unsent text so it can be restored for the same summary
            draftContent = findViewById<AppCompatEditText>(R.id.et_content).text?.trim().toString()
            originalSummary = mSummary
        }
        // The draft is saved before super.finish, so the submit success path must clear it
        // afterwards.
        super.finish()
        overridePendingTransition(R.anim.options_panel_enter, R.anim.options_panel_exit)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_window_correct)
        setGuestureEnable(false)
        // Must follow setContentView because initTags looks up et_content and rv_tags.
        initTags()
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        mBookId = intent.getStringExtra("bookId") ?: ""
        mBookName = intent.getStringExtra("bookName") ?: ""
        mChapterId = intent.getStringExtra("chapterId") ?: ""
        mChapterName = intent.getStringExtra("chapterName") ?: ""
        remark = intent.getStringExtra("remark") ?: ""
        mSummary = intent.getStringExtra("summary") ?: ""

        findViewById<TextView>(R.id.tv_content_copy).setText(mSummary)
        // Restores the draft only for the same passage; for example, reopening on a different
        // summary starts with an empty field.
        if (mSummary == originalSummary && StringUtils.isNotNullString(draftContent)) {
            findViewById<AppCompatEditText>(R.id.et_content).setText(draftContent)
            findViewById<AppCompatEditText>(R.id.et_content).setSelection(draftContent.length)
        }

        // While the EditText can scroll its own content, keep the parent from taking the touch events
        findViewById<AppCompatEditText>(R.id.et_content).setOnTouchListener(View.OnTouchListener { view, event ->
            if (view.id == R.id.et_content) {
                // Only while the text overflows does the parent give up interception; on ACTION_UP
                // it takes interception back for the next gesture.
                if(canScroll(findViewById<AppCompatEditText>(R.id.et_content))){
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP){
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still process the touch for cursor placement and
            // scrolling.
            false
        })

        // The 100 ms delay gives the window time to gain focus before the keyboard is requested;
        // the isFinishing check skips it if the page is already closing.
        APP.postDelayed(Runnable {
            if (!isFinishing) {
                findViewById<AppCompatEditText>(R.id.et_content).requestFocus()
                inputMethodManager?.showSoftInput(findViewById<AppCompatEditText>(R.id.et_content), 0)
            }
        }, 100)

        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener {
            // book_id,string
            // book_name,string
            // chapter_id,string
            // chapter_name,string
            // ori_context,string
            // revise_context,string
            // labels,string

            val params = HashMap<String, String>()
            params["book_id"] = mBookId
            params["book_name"] = mBookName
            params["chapter_id"] = mChapterId
            params["chapter_name"] = mChapterName
            params["ori_context"] = mSummary
            params["revise_context"] =
                findViewById<AppCompatEditText>(R.id.et_content).text?.trim().toString()
            // Ids of selected tags joined with commas; with tags ["A","-","C"] both selected this
            // gives "1,3", and with none selected an empty string.
            params["labels"] = path.filter { it.isSelected }.joinToString(",") { it.id.toString() }
            LOG.d("tags: "+params["labels"])
            RequestUtil.onPostData(
                "https://api.books.example/helpcenter/correction/submit",
                params
            ) { _, status, _ ->
                when (status) {
                    // Status 5 is handled as success: toast, RESULT_OK result, then close.
                    5 -> {
                       if (!isFinishing) {
                           APP.showToast(R.string.feedback_ok)
                           setResult(Activity.RESULT_OK)
                           finish()
                           // Runs after finish because finish stores the current text as a draft;
                           // clearing afterwards leaves no draft behind.
                           clearDraft()
                       }
                    }
                    // Status 0 only shows the network error toast and keeps the page open; other
                    // statuses do nothing.
                    0 -> APP.showToast(R.string.net_error_toast)
                    else -> {}
                }
            }
        }

        // A tap above the card closes the page
        findViewById<NestedScrollView>(R.id.root_container).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP
            ) {
                // Compares the touch y with the card's top edge, both in the container's
                // coordinates, so only taps above the card close the page.
                if (event.y < findViewById<CardView>(R.id.cardView).y) {
                    this.finish()
                }
                // ACTION_UP is consumed whether or not it closed the page; other actions go to the
                // activity's own onTouchEvent.
                true
            } else {
                super.onTouchEvent(event)
            }
        }

        // When the root view grows back by more than 100px (soft keyboard hidden), close the page
        findViewById<NestedScrollView>(R.id.root_container).viewTreeObserver.addOnGlobalLayoutListener {
            val containerBottom =
                findViewById<NestedScrollView>(R.id.root_container).bottom
            if (containerBottom == 0) return@addOnGlobalLayoutListener
            // Negative gap means the container grew; for example, a bottom that goes from 1200 to
            // 1900 gives -700, which is below -100 and closes the page.
            val gap = lastBottom - containerBottom
            if (!paused && lastBottom > 0 && gap < -100) {
                if (!paused) {
                    finish()
                }
            }
            // Updated on every pass, so each check compares only with the immediately previous
            // layout.
            lastBottom = containerBottom
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED)
            // Back always reports RESULT_CANCELED, which the submit path overrides with RESULT_OK
            // before its own finish.
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onResume() {
        paused = false
        super.onResume()
        // On API 21 and above the translucent status flag is added and then cleared again, and the
        // decor view is set fullscreen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                )
                try {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * id is the tag's 1-based index in the resource array and is what gets submitted; isSelected
     * is mutable so chips toggle it directly.
     */
    data class Tag(val id: Int, val name: String, var isSelected: Boolean)

    private fun initTags() {
        val tags: Array<String> = APP.getResources().getStringArray(R.array.correct_tags)

        // "-" entries are placeholders; ids are 1-based positions in the array
        tags.forEachIndexed { index, s ->
            if (s != "-") {
                this@ActivityCorrect.path.add(Tag(id = index + 1, s, false))
            }
        }
        val marginLayoutParams =
            this@ActivityCorrect.findViewById<AppCompatEditText>(R.id.et_content).layoutParams as MarginLayoutParams

        /**
         * With tags, the edit field is pushed down 45dp to sit below the chip row; without tags it
         * keeps only a 10dp margin and the row is hidden.
         */
        if (path.isNotEmpty()  ) {
            marginLayoutParams.topMargin = DensityUtil.dp2px(45)
            findViewById<RecyclerView>(R.id.rv_tags).visibility = View.VISIBLE
            this@ActivityCorrect.findViewById<RecyclerView>(R.id.rv_tags).layoutManager =
                LinearLayoutManager(
                    this@ActivityCorrect,
                    RecyclerView.HORIZONTAL,
                    false
                )
            this@ActivityCorrect.findViewById<RecyclerView>(R.id.rv_tags).adapter =
                object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun getItemCount(): Int {
                        return path.size
                    }

                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                        val chip = holder.itemView as Chip
                        chip.text = path[position].name
                        if (path[position].isSelected) {
                            chip.setChipBackgroundColorResource(R.color.blue_19)
                            chip.setTextColor(APP.getResColor(R.color.app_theme_color))
                        } else {
                            chip.setChipBackgroundColorResource(R.color.color_FFF6F6F6)
                            chip.setTextColor(APP.getResColor(R.color.font_gray_999))
                        }
                        // Uses the position captured at bind time; since the list never changes
                        // size, that index stays valid, and notifyDataSetChanged rebinds every
                        // chip to refresh colors.
                        chip.setOnClickListener {
                            this@ActivityCorrect.path[position].isSelected =
                                !this@ActivityCorrect.path[position].isSelected
                            notifyDataSetChanged()
                        }
                    }


                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int
                    ): RecyclerView.ViewHolder {
                        // The item layout's root view must be a Chip, because onBindViewHolder
                        // casts itemView to Chip.
                        return BaseRVHolder.create(
                            this@ActivityCorrect,
                            layoutInflater.inflate(R.layout.item_tag_correct, parent, false)
                        )
                    }
                }
           
        } else {
            marginLayoutParams.topMargin = DensityUtil.dp2px(10)
            this@ActivityCorrect.findViewById<RecyclerView>(R.id.rv_tags).visibility =
                View.GONE
           
        }
/**
 * Reassigning layoutParams makes the changed top margin take effect.
 */
this@ActivityCorrect.findViewById<AppCompatEditText>(R.id.et_content).layoutParams = marginLayoutParams

    }

    private fun canScroll(editText: EditText): Boolean {
        val verticalScrollOffset = editText.scrollY
        // Text height minus the visible area inside the compound padding; for example, text 500 in
        // a 300 view with 20 top and bottom gives 500 - 260 = 240.
        val scrollAbleHeight = editText.layout.height - (editText.height - editText.compoundPaddingTop -
                editText.compoundPaddingBottom)
        return if (scrollAbleHeight == 0) {
            false
        } else if (verticalScrollOffset > 0 || verticalScrollOffset < scrollAbleHeight - 1) {
            true
        } else {
            false
        }
    }
}
