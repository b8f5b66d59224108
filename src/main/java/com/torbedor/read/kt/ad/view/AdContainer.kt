package com.torbedor.read.kt.ad.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 阅读页主容器：承载正文和阅读页的广告位
 */
class AdContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
