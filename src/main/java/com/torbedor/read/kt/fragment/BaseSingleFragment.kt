/*
 * Base for fragments that fill their own activity: the back key finishes the hosting activity and
 * is consumed, and other keys go to CommonFragmentBase.
 */
package com.torbedor.read.kt.fragment

import android.view.KeyEvent
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase

abstract class BaseSingleFragment : CommonFragmentBase() {

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
