/*
 * Shows an account-cancellation page. A web view loads the notice page, and the confirm button is
 * enabled only while the read checkbox is checked and the page is not loading. Pressing the button
 * requests cancellation info through CancelAccountViewModel. A null result shows a network-error
 * toast; otherwise the screen swaps to the canceled group and shows the cancel date. While a
 * cancellation is pending, back and the title icon lead to the Mine tab of HomeActivity.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.R
import com.torbedor.read.databinding.ActCancelAccountBinding
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel

class ActivityCancelAccount : FragmentActivityBase() {
    
    
    companion object {
        fun start(activity: Activity? = null) {
            activity?.startActivity(Intent(activity, ActivityCancelAccount::class.java))
        }
    }
    
    /**
     * The host is chosen on every read, so the loaded page follows the current URL.useAltHost()
     * setting.
     */
    private val cancelUrl: String
        get() = if (URL.useAltHost()) "https://act.hk-host.example/cancel" else "https://act.main-host.example/cancel"

    lateinit var viewModel: CancelAccountViewModel

    lateinit var binding:  ActCancelAccountBinding
    
    private var webLoading: Boolean = false
    
    /**
     * The only place that sets the confirm button's state, so every change to webLoading or to the
     * checkbox must call it, or the button goes stale.
     */
    private fun updateConfirmButton() {
        binding.cancelAccountButton.isEnabled = !webLoading && binding.hasReadCheckBox.isChecked
    }
    
    /**
     * With a cancellation pending, the Mine tab is opened first, and the default back handling
     * still runs afterwards.
     */
    override fun onBackPressed() {
        if (CancelAccountViewModel.isCancelPending()) {
            HomeActivity.openMineTab()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        binding = ActCancelAccountBinding.inflate(layoutInflater)
        viewModel = CancelAccountViewModel()
        setContentView(binding.root)
        binding.titleBar.setTitleText(R.string.notice)
        binding.titleBar.setIconOnClickListener {
            if (CancelAccountViewModel.isCancelPending()) {
                HomeActivity.openMineTab()
            } else {
                finish()
            }
        }
        updateConfirmButton()
        binding.webView.loadUrl(cancelUrl)
        
        binding.cancelAccountButton.setOnClickListener {
            viewModel.loadCancelInfo().observe(this) {
                if (it == null) {
                    APP.showToast(R.string.net_error_toast)
                } else {
                    binding.canceledAccountGroup.visibility = View.VISIBLE
                    binding.cancelAccountGroup.visibility = View.GONE
                    binding.cancellationTipText.text = String.format(APP.getString(R.string.the_cancellation_application_tip), it.cancelDate)
                }
            }
        }
        
        binding.hasReadCheckBox.setOnCheckedChangeListener { _, _ ->
            updateConfirmButton()
        }
        
        binding.iKnowButton.setOnClickListener {
            HomeActivity.openMineTab()
        }
        
        // Only codes 0 and 3 are handled: 0 sets webLoading and disables the button, and 3 clears
        // it. Any other code leaves webLoading unchanged, so the button keeps its last state.
        binding.webView.setWebListener { _, error_code, _ ->
            when (error_code) {
                0 -> {
                    webLoading = true
                    updateConfirmButton()
                }
                
                3 -> {
                    webLoading = false
                    updateConfirmButton()
                }
            }
        }
        
        updateConfirmButton()
    }
}
