/*
 * Lays out a button label with an optional second line of text and an accompanying image. Each
 * constructor inflates the layout binding into this ConstraintLayout. setContent sets the label
 * and shows or hides the extra text and image together.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.torbedor.read.databinding.BtnLayoutActivityViewBinding

/**
 *   按钮文字加可选的附加提示文字
 */
class BtnLayoutActivityView : ConstraintLayout {

    /**
     * This is public so callers can reach the inflated child views; each constructor assigns it
     * exactly once.
     */
    val binding: BtnLayoutActivityViewBinding

    constructor(context: Context) : super(context) {
        // Passing this as the parent places the layout's views inside this ConstraintLayout.
        binding = BtnLayoutActivityViewBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = BtnLayoutActivityViewBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        binding = BtnLayoutActivityViewBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        binding = BtnLayoutActivityViewBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    fun setContent(btnText: String, bottomText: String?) {
        binding.tvRecharegeName.setText(btnText)
        // Null, empty or whitespace-only text hides both the extra text and its image, using GONE
        // so they take no layout space.
        if (bottomText.isNullOrBlank()) {
            binding.tvRecharegeFirst.setVisibility(GONE)
            binding.ivFirst.setVisibility(GONE)
        } else {
            binding.ivFirst.setVisibility(VISIBLE)
            binding.tvRecharegeFirst.setVisibility(VISIBLE)
            // The text is set after the views are made visible, which also covers views hidden by
            // an earlier call with blank text.
            binding.tvRecharegeFirst.setText(bottomText)
        }
    }
}
