/*
 * Opens a static subscription description page in its own fragment activity; its only behaviour is
 * a back button that closes that activity.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import navigation.FragmentStackManager
import com.torbedor.read.R

class FragmentSubscriptionDesc : BaseSingleFragment() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun open(bundle: Bundle? = null) {
            FragmentStackManager.getInstance().startFragmentActivity(FragmentSubscriptionDesc::class.java, bundle)
        }
    }

    private fun initViews() {
        // Finishing the activity is safe to skip when the fragment is detached, because activity
        // may be null.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_subscription_desc, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
