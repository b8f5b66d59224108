/*
 * Lets the user pick book-store preference tags and sends the picks when the screen closes. Tags
 * from a string array become PreferenceTagView chips, and selections come back through
 * onTagSelected into an ordered set. finish posts the joined tags when any are chosen and sets
 * result 16 with the params. It also opens HomeActivity unless the screen was launched from home.
 * The back key is swallowed, so skip and start are the only ways out.
 */
package com.torbedor.read.kt

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.read.R
import com.torbedor.read.kt.view.PreferenceTagView

/**
 * 书城的书籍喜好设置
 */
class ActivityUserPreference : FragmentActivityBase() {
    /**
     * Ten colour pairs; the same index picks a tag's background here and its text colour in
     * tagTextColors.
     */
    private val btnBgColors = arrayOf(
        "#FFF7ECF0",
        "#FFEEEFFF",
        "#FFFFF8EA",
        "#FFEBF7EA",
        "#FFF2EDFC",
        "#FFF8E6E6",
        "#FFEDF6F5",
        "#FFFCF1EA",
        "#FFF6F1F0",
        "#FFE5F2FC"
    )

    private val tagTextColors = arrayOf(
        "#FFCF6490",
        "#FF5865FF",
        "#FFFFBF30",
        "#FF5BD64D",
        "#FFA16DFF",
        "#FFDA2424",
        "#FF68BDAF",
        "#FFFF924F",
        "#FFC49A8E",
        "#FF1E9EFF"
    )
    /**
     * LinkedHashSet drops repeat selections and keeps pick order, so the posted list follows the
     * order in which tags were chosen.
     */
    private val selectedTags: MutableSet<String> = LinkedHashSet()
    private var fromHome = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this)
        setContentView(R.layout.act_user_preference)
        setGuestureEnable(false)
        // Decides in finish whether HomeActivity is started.
        fromHome = intent.getBooleanExtra("isFromHome", false)
        LOG.d("isFromHome : $fromHome")
        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            // Clearing first makes finish skip the request and send empty params.
            selectedTags.clear()
            finish()
        }
        findViewById<MaterialButton>(R.id.btn_start).setOnClickListener {
            // Ignored while nothing is chosen; onTagSelected dims the button in that state.
            if (selectedTags.isEmpty()) return@setOnClickListener
            finish()
        }
        populateTags()
    }

    private fun populateTags() {
        val tags = resources.getStringArray(R.array.book_tags)
        var colorIndex = 0
        for (tag in tags) {
            // 颜色按标签在数组中的位置取，"-" 占位项也占一个位置
            if (tag != "-") {
                val textView = PreferenceTagView(this)
                // Gives the chip a reference back to this activity.
                textView.activityUserPreference = this
                textView.text = tag
                textView.textColor = Color.parseColor(tagTextColors[colorIndex])
                textView.btnBgColor = Color.parseColor(btnBgColors[colorIndex])
                findViewById<FlexboxLayout>(R.id.flex_container).addView(textView)
            }
            colorIndex++
        }
    }

    override fun finish() {
        APP.hideProgressDialog()
        val params = HashMap<String, String>()
        // The response is ignored, and finishing goes on without waiting for the request.
        if (selectedTags.isNotEmpty()) {
            params["tags"] = selectedTags.joinToString(",")
            RequestUtil.onPostData("https://api.bookstore.example/store/prefer_tags/set", params) { _, _, _ -> }
        }
        val data = Intent().apply {
            putExtra("isFromUserPreference", true)
            // params is empty when nothing was chosen.
            putExtra("newUserSelectedParams", params)
            putExtra("shake_to_book_store", true)
        }
        if (!fromHome) {
            data.setClass(this, HomeActivity::class.java)
            startActivity(data)
        }
        // Result 16 is set in both branches, so a caller from home also gets the params back.
        setResult(16, data)
        try {
            super.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming back keeps the user here until skip or start is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }

    fun onTagSelected(selected: Boolean, text: String) {
        if (selected) {
            selectedTags.add(text)
        } else {
            selectedTags.remove(text)
        }

        // Only the alpha changes here; clicks on an empty selection are blocked in the btn_start
        // listener.
        if (selectedTags.isEmpty()) {
            findViewById<MaterialButton>(R.id.btn_start).alpha = 0.5f
        } else {
            findViewById<MaterialButton>(R.id.btn_start).alpha = 1f
        }
    }
}
