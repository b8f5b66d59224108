/*
 * Base FrameLayout for ad containers. Every constructor passes its attributes and style to the
 * overridable initAttrs hook, and child lookups go through a per-id cache.
 */
package com.torbedor.read.kt.ad.view.placement

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 管理View缓存，通过findViewById统一获取子View
 */
open class AbsAdGroupView : FrameLayout {
    constructor(context: Context) : super(context) {
        initAttrs(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initAttrs(attrs, defStyle)
    }


    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    open fun findCachedViewById(id: Int): View? {
        // A stored null is treated like a missing entry because of the elvis operator, so the
        // lookup is retried.
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * This runs from inside the superclass constructor, so an override executes before the
     * subclass's own field initializers.
     */
    open fun initAttrs(attrs: AttributeSet?, defStyle: Int) {


    }



    open fun clearViewCache() {
        viewCache.clear()
    }

}
