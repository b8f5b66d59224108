package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import bookstore.FragmentNavigator
import com.torbedor.read.R

class FragmentSubscriptionDesc : BaseSingleFragment() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun open(bundle: Bundle? = null) {
            FragmentNavigator.getInstance().startFragment(FragmentSubscriptionDesc::class.java, bundle)
        }
    }

    private fun initViews() {
        // Back closes the whole host activity, not just this fragment.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.fragment_subscription_desc, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
