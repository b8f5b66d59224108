/*
 * Shows an empty or error state made of an image, a tip text and an optional button, all inflated
 * from no_data_error_layout, with an area of recommended books below them. Callers choose the
 * state with showLoadFailed or showState. Both methods rewrite the image, tip and button on every
 * call, so the last call decides what is shown. When showState is asked to load recommendations,
 * loadRecommendBooks fetches them asynchronously and bindRecommendBooks fills the ConstraintLayout
 * through its Flow helper, then reveals the title and the container. showLoadFailed hides that
 * area again.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import api.RecommendApi
import bookstore.OnlineBookOpener
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.RecommendItemV2
import com.torbedor.read.kt.statistic.model.FromPageParam
import app.bookstore.ImageUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    var image: Drawable? = null
    var onclickListener: OnClickListener? = null
    var text: String = ""
    var buttonTxt: String = ""

    //推荐书籍
    var constrainLayout: ConstraintLayout? = null

    /**
     * Heading above the recommended books; showLoadFailed hides it, and it becomes visible only
     * once bindRecommendBooks has added books.
     */
    var title: TextView? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Inflating with this view as the root attaches the layout's children directly, so these
        // lookups and every later findViewById resolve against them.
        inflate(context, R.layout.no_data_error_layout, this)
        constrainLayout = findViewById(R.id.recommend_book_id)
        title = findViewById(R.id.recommend_title_id)
    }

    /**
     * Looked up again on each call rather than cached; it is the same btn_id view that
     * showLoadFailed and showState configure.
     */
    fun getButton(): Button {
        return findViewById(R.id.btn_id)
    }

    /**
     * The retry action: kept in onclickListener and run by the button.
     */
    fun setOnRetryListener(listener: OnClickListener?) {
        onclickListener = listener
        // A view keeps a single click listener, so this replaces whatever showLoadFailed or
        // showState attached earlier, and they in turn replace this one.
        getButton().setOnClickListener(listener)
    }

    private fun loadRecommendBooks() {
        // The result arrives on the Retrofit callback. Books are bound only when there is a
        // non-null body whose isOk is true, and a failed call leaves the view unchanged.
        RecommendApi()
            .fetchAuthorBooks("", "")
            .enqueue(object : Callback<Result<AuthorBookData>> {
                override fun onResponse(call: Call<Result<AuthorBookData>>, response: Response<Result<AuthorBookData>>) {
                    val body = response.body()
                    body?.let { result ->
                        if (result.isOk) {
                            // The cast throws if result.body is null or of another type.
                            val data = result.body as AuthorBookData
                            bindRecommendBooks(data.recommend_books)
                        }
                    }
                }

                override fun onFailure(call: Call<Result<AuthorBookData>>, t: Throwable) = Unit
            })
    }

    fun showLoadFailed(listener: OnClickListener? = null) {
        // The cast assumes top_margin is a direct child of this LinearLayoutCompat. The weight
        // 0.66 replaces showState's default of 1 and changes how much free height the spacer above
        // the image takes.
        val layoutParams = findViewById<View>(R.id.top_margin).layoutParams as LayoutParams
        layoutParams.weight = 0.66f
        val drawable = ContextCompat.getDrawable(context, R.drawable.default_icon_no_net)
        findViewById<ImageView>(R.id.image).setImageDrawable(drawable)

        findViewById<TextView>(R.id.text_tip_id).text = resources.getString(R.string.loading_failed)

        findViewById<Button>(R.id.btn_id).text = resources.getString(R.string.tap_to_reload)

        // A null listener hides the button but does not clear a click handler attached by an
        // earlier call.
        if (listener != null) {
            findViewById<View>(R.id.btn_id).visibility = VISIBLE
            findViewById<Button>(R.id.btn_id).setOnClickListener {
                listener.onClick(it)
            }
        } else {
            findViewById<View>(R.id.btn_id).visibility = GONE
        }

        // The failure state always hides the recommendations, even if an earlier showState loaded
        // some.
        constrainLayout?.visibility = GONE
        title?.visibility = GONE
    }

    /**
     * The button stays visible only when both buttonText and listener are non-null; for example,
     * showState(d, "Empty", buttonText = "Retry") ends with the button GONE. With loadRecommend
     * false the recommendation area is left as it was, so books bound earlier stay visible.
     */
    fun showState(
        imageDrawable: Drawable,
        tip: String,
        weight: Float = 1f,
        buttonText: String? = null,
        loadRecommend: Boolean = false,
        listener: OnClickListener? = null
    ) {
        val layoutParams = findViewById<View>(R.id.top_margin).layoutParams as LayoutParams
        layoutParams.weight = weight
        findViewById<ImageView>(R.id.image).setImageDrawable(imageDrawable)
        findViewById<TextView>(R.id.text_tip_id).text = tip

        if (buttonText != null) {
            findViewById<Button>(R.id.btn_id).text = buttonText
            findViewById<View>(R.id.btn_id).visibility = VISIBLE

            if (listener != null) {
                findViewById<Button>(R.id.btn_id).setOnClickListener { listener.onClick(it) }
            } else {
                // without a listener the button stays hidden
                findViewById<View>(R.id.btn_id).visibility = GONE
            }
        } else {
            findViewById<View>(R.id.btn_id).visibility = GONE
        }

        if (loadRecommend) {
            loadRecommendBooks()
        }
    }

    /**
     * Does nothing if either the list or the container is null. Each call removes the item views
     * added earlier before adding new ones to the container.
     */
    private fun bindRecommendBooks(list: List<RecommendItemV2>?) {
        if (constrainLayout != null && list != null) {
            // Removes the item views from the previous call by the ids the Flow still references,
            // so repeated results replace the old books instead of piling up.
            constrainLayout?.findViewById<Flow>(R.id.flow_group)?.referencedIds?.forEach { id ->
                constrainLayout?.findViewById<View>(id)?.let { constrainLayout?.removeView(it) }
            }
            val ids = IntArray(list.size)
            for (i in list.indices) {
                val view = inflate(context, R.layout.single_book_item, null)
                // A generated id lets the Flow reference the view, and ids are stored in list
                // order, which is the order the Flow lays them out.
                view.id = View.generateViewId()
                ids[i] = view.id
                constrainLayout?.addView(view)
                ImageUtil.loadImage(view.findViewById(R.id.search_result_book_item_view__icon), list[i].pic_url)
                view.findViewById<TextView>(R.id.book_name).text = list[i].display_book_name
                view.setOnClickListener {
                    // Opens the tapped book by its id, display name and type; FromPageParam
                    // carries the same id as a string.
                    OnlineBookOpener.getInstance().openBookFromPage(
                        list[i].book_id.toString(),
                        list[i].display_book_name,
                        list[i].book_type,
                        0,
                        FromPageParam("none", "none", list[i].book_id.toString())
                    )
                }
                // at most three recommended books are shown
                if (i >= 2) break
            }
            val flow = constrainLayout?.findViewById<Flow>(R.id.flow_group)
            // The Flow arranges exactly the views whose ids are in this array, and the next call
            // uses it to find which views to remove.
            flow?.referencedIds = ids
            constrainLayout?.visibility = VISIBLE
            title?.visibility = VISIBLE
        }
    }
}
