/*
 * Gives ViewPager2 page transformers a common base type that holds a shared 0.5 ratio constant.
 */
package com.torbedor.read.kt.transformer

import androidx.viewpager2.widget.ViewPager2

/*
* ViewPager2 翻页动效的基类
*/
abstract class BasePageTransformer : ViewPager2.PageTransformer {
    companion object{
        const val CENTER_RATIO:Float = 0.5f
    }
}
