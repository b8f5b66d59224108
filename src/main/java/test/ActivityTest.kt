/*
 * Shows a simple screen: it inflates its view binding, applies the main status bar styling, and
 * closes with a finish transition when the title bar icon is tapped.
 */
package test

import android.os.Bundle

import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.ActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.ActivityTestBinding

class ActivityTest : ActivityBase() {

    lateinit var mBinding: ActivityTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate, so the value is already in place while the base
        // class's onCreate runs.
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        mBinding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        SystemBarUtil.initMainStatusBar(this)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        mBinding.titleBar.setIconOnClickListener {
            finish()
            // Called right after finish so that the exit transition applies to this closing
            // activity.
            Util.overridePendingTransitionFinish(this)
        }
    }
}
