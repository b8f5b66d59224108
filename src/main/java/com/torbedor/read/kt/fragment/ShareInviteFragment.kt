/*
 * The fragment runs an invite-friends page. It loads invite data through an activity-scoped view
 * model, keyed by an id taken from its arguments. It then fills in the reward figures, a
 * recent-user marquee, three tabs and a pager, or shows a retry view when the data is null. For
 * sharing, share() builds a Firebase short dynamic link, caches it on the view model as a
 * MessageReqLink, and later share-button clicks reuse that cached link. Share results that arrive
 * over the event bus are logged and tracked.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.iReader.Platform.Share.Share
import com.torbedor.iReader.Platform.Share.ShareEnum
import com.torbedor.iReader.Platform.Share.ShareStatus
import com.torbedor.iReader.Platform.Share.ShareUtil
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.ShareInviteFragmentStateAdapter
import com.torbedor.read.kt.model.EventShareResult
import com.torbedor.read.kt.model.RecentUser
import com.torbedor.read.kt.model.ShareInviteBody
import com.torbedor.read.kt.view.MarqueeView
import com.torbedor.read.kt.viewmodel.ShareInviteViewModel

import event.EventBusHelper

import navigation.FragmentStackManager

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe

import app.reader.session.EventTracker

import util.DensityUtil

class ShareInviteFragment : BaseSingleFragment() {
    /**
     * Scoped to the host activity, so inviteId and shareLink live as long as that activity and are
     * seen by anything else that asks the same activity for this view model.
     */
    private val viewModel by viewModels<ShareInviteViewModel>(
        ownerProducer = { requireActivity() }
    )
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_invite_friend, container, false)
        return rootView
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back finishes the whole host activity rather than popping this fragment.
        view.findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener(::closePage)
        setupShareButtons()
        // The dialog stays up until onInviteLoaded hides it.
        APP.showLoadingDialog()
        // A missing argument gives id 0. The id must be set before share() runs below, because it
        // goes into the activityid query parameter of the link.
        viewModel.inviteId = arguments?.getInt(KEY_PARAMETER_ID) ?: 0
        viewModel.loadShareInvite().observe(viewLifecycleOwner, ::onInviteLoaded)
        // 预分享
        share()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the identical call in onDestroy; onEventShareResult only receives events
        // through this registration.
        EventBusHelper.toggleRegistration(this)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.toggleRegistration(this)
    }
    
    @Subscribe
    fun onEventShareResult(event: EventShareResult) {
        LOG.log("share click, share type: ${event.type}, share status: ${event.status}")
        BEvent.firebaseEvent("share_click", "share_click", event.status.toString(), event.type)
        // Maps the event status to a tracking code, for example status 0 gives "2", 1 gives "3",
        // and any other value such as -1 gives "1".
        val statusCode: String = when(event.status) {
            0 -> "2"
            1 -> "3"
            else -> "1"
        }
        // The spread array is read as key/value pairs: share_channel is the event type and
        // share_result is the mapped code.
        EventTracker.track(
            "share_details_click",
            *arrayOf("share_channel", event.type, "share_result", statusCode)
        )
    }
    
    /**
     * A null body switches to the error view with tap-to-retry; otherwise the content is filled
     * in.
     */
    private fun onInviteLoaded(inviteBody: ShareInviteBody?) {
        APP.hideProgressDialog()
        if (null == inviteBody) {
            showErrorState()
            return
        }
        showContent(inviteBody)
    }
    
    /**
     * With se null, the method only builds and caches the link ahead of any click. With se set and
     * a cached link, it shares at once. With se set and no link yet, it builds a link and shares
     * when it arrives. Only a success listener is attached, so if creation fails nothing is shared
     * and shareLink stays null until a later call succeeds.
     */
    private fun share(se: ShareEnum? = null) {
        if (se != null && viewModel.shareLink != null) {
            doShare(se)
            return
        }
        val shareTitle = APP.getString(R.string.share_text_title)
        val shareContent = APP.getString(R.string.share_invite_content)
        val userName = Account.getInstance().userName
        // For example, user name reader1 and inviteId 42 append "?invitedby=reader1&activityid=42"
        // to the base invite link.
        val shareLink = APP.getString(R.string.share_invited_apps_link) + "?invitedby=${userName}&activityid=${viewModel.inviteId}"
        // The long link is wrapped under the configured domain prefix, and the Android minimum
        // version is set to 880. Social meta tags give the link preview its title, description and
        // image.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(shareLink.toUri())
            .setDomainUriPrefix(APP.getString(R.string.share_invited_firebase_domain_uri_prefix))
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder(APP.getPackageName())
                    .setMinimumVersion(880).build()
            )
            .setIosParameters(
                DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                    .setAppStoreId("YOUR_APP_STORE_ID").setMinimumVersion("8.8.0").build()
            )
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder().setTitle(shareTitle).setDescription(shareContent)
                    .setImageUrl(APP.getString(R.string.share_invited_image_url).toUri()).build()
            )
            .buildShortDynamicLink().addOnSuccessListener(OnSuccessListener<ShortDynamicLink> { shortDynamicLink ->
                viewModel.shareLink = (
                    MessageReqLink(
                        shareTitle,
                        "",
                        shareContent,
                        ShareUtil.getPosExp(),
                        ShareUtil.getTypeExp(),
                        shortDynamicLink.shortLink.toString(),
                        ""
                    )
                )
                // The pre-share call from onViewCreated stops here once the link is cached.
                if (se == null) {
                    return@OnSuccessListener
                }
                doShare(se)
            })
    }
    
    private fun doShare(se: ShareEnum) {
        // Falls back to the app's current activity when the fragment is no longer attached, for
        // example when the link arrives after the user has left.
        Share.getInstance().onShare(activity ?: APP.getCurrActivity(), se, viewModel.shareLink, ShareStatus())
    }
    
    private fun setupPager(body: ShareInviteBody) {
        view?.findViewById<ViewPager2>(R.id.view_pager2)?.apply {
            // A limit of 2 keeps all three pages alive, and with swiping off the pages change only
            // through tab selection.
            this.offscreenPageLimit = 2
            this.isUserInputEnabled = false
            this.adapter = ShareInviteFragmentStateAdapter(this@ShareInviteFragment, body)
        }
    }
    
    private fun setupTabs(body: ShareInviteBody) {
        view?.findViewById<TabLayout>(R.id.tab_layout)?.let { tabLayout ->
            tabLayout.removeAllTabs()
            // Clearing old tabs and listeners first lets setupTabs run again on a later load
            // without duplicate tabs or stacked listeners.
            tabLayout.clearOnTabSelectedListeners()
            val tabString = APP.getResources().getStringArray(R.array.share_invite_user_tabs)
            // The first tab added is selected before the listener exists, so no onTabSelected
            // fires for it; it is styled as selected by hand here.
            tabString.forEachIndexed() { index, title ->
                val tab = tabLayout.newTab()
                tab.setCustomView(R.layout.invite_tab_item)
                styleTab(tab, index == 0)
                tab.text = title
                tabLayout.addTab(tab)
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    styleTab(tab, true)
                    view?.findViewById<ViewPager2>(R.id.view_pager2)?.setCurrentItem(tabLayout.selectedTabPosition)
                    // Positions 0, 1 and 2 use user_list, read_user_list and charge_user_list; any
                    // other position leaves the view-all link as it was.
                    when(tabLayout.selectedTabPosition){
                        0 -> updateViewAll(body.user_list?.size ?: 0)
                        1 -> updateViewAll(body.read_user_list?.size ?: 0)
                        2 -> updateViewAll(body.charge_user_list?.size ?: 0)
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    styleTab(tab, false)
                }
                override fun onTabReselected(tab: TabLayout.Tab?) {
                
                }
            })
        }
    }
    
    /**
     * The selected tab sits flush at the top with a light background, while an unselected tab
     * drops 5dp with a translucent one, so the selected tab looks raised.
     */
    private fun styleTab(tab: TabLayout.Tab?, selected: Boolean){
        tab?.customView?.let { view ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            if (selected) {
                view.setBackgroundResource(R.drawable.bg_rect_fff7ef_corner_10dp_tlr)
                params.topMargin = 0
            } else {
                view.setBackgroundResource(R.drawable.bg_rect_77fffdfb_corner_10dp_tlr)
                params.topMargin = DensityUtil.dp2px(5)
            }
            // Reassigning the params makes the margin change take effect.
            view.layoutParams = params
        }
    }
    
    /**
     * Called from onViewCreated, where view already refers to the inflated root.
     */
    private fun setupShareButtons() {
        bindShareButton(view?.findViewById<MaterialButton>(R.id.btn_invite), ShareEnum.NONE)
        bindShareButton(view?.findViewById<View>(R.id.tv_facebook), ShareEnum.FB)
        bindShareButton(view?.findViewById<View>(R.id.tv_whatsapp), ShareEnum.WHATSAPP)
        bindShareButton(view?.findViewById<View>(R.id.tv_copy_link), ShareEnum.COPYLINK)
    }
    
    private fun bindShareButton(view: View?, se: ShareEnum) {
        view?.setOnClickListener(ShareClickListener(se))
    }
    
    /**
     * Declared inner so each click can reach the fragment's share() with its own share type.
     */
    inner class ShareClickListener(val shareType: ShareEnum) : View.OnClickListener {
        override fun onClick(view: View?) {
            share(shareType)
        }
    }
    
    private fun retryLoad(view: View) {
        APP.showLoadingDialog()
        viewModel.loadShareInvite()
    }
    
    private fun closePage(view: View){
        activity?.finish()
    }
    
    private fun openAllFriends(view: View){
        ShareInviteAllFriendsFragment.launch()
    }
    
    /**
     * The link appears only for more than five entries. For example, a size of 6 shows it and
     * opens the all-friends page, while a size of 5 hides it and drops its click listener.
     */
    fun updateViewAll(size: Int){
        view?.findViewById<AppCompatTextView>(R.id.tv_view_all)?.let { tv ->
            if (size > 5) {
                tv.setOnClickListener(::openAllFriends)
                tv.visibility = View.VISIBLE
            } else {
                tv.setOnClickListener(null)
                tv.visibility = View.GONE
            }
        }
    }
    
    /**
     * Hides the content and the invite button and turns the error text into the retry target.
     */
    private fun showErrorState() {
        view?.findViewById<TextView>(R.id.tv_net_error)?.let{
            it.visibility = View.VISIBLE
            it.setOnClickListener(::retryLoad)
        }
        view?.findViewById<NestedScrollView>(R.id.nsv_container)?.visibility = View.GONE
        view?.findViewById<MaterialButton>(R.id.btn_invite)?.visibility = View.GONE
    }
    
    private fun showContent(inviteBody: ShareInviteBody) {
        view?.findViewById<TextView>(R.id.tv_net_error)?.let{
            it.visibility = View.GONE
            it.setOnClickListener(null)
        }
        view?.findViewById<NestedScrollView>(R.id.nsv_container)?.visibility = View.VISIBLE
        view?.findViewById<MaterialButton>(R.id.btn_invite)?.visibility = View.VISIBLE
        showRecentUsers(inviteBody.recent_user_list)
        // The reward slots read voucher_map keys "0", "1" and "2"; a missing key leaves its text
        // null.
        view?.findViewById<AppCompatTextView>(R.id.tv_reward_num_1)?.text = inviteBody.voucher_map["0"]?.toString()
        view?.findViewById<AppCompatTextView>(R.id.tv_reward_num_2)?.text = inviteBody.voucher_map["1"]?.toString()
        view?.findViewById<AppCompatTextView>(R.id.tv_reward_num_3)?.text = inviteBody.voucher_map["2"]?.toString()
        view?.findViewById<AppCompatTextView>(R.id.tv_got_vouchers)?.text = inviteBody.total_voucher.toString()
        view?.findViewById<AppCompatTextView>(R.id.tv_invited_people)?.text = inviteBody.total_new_user.toString()
        view?.findViewById<AppCompatTextView>(R.id.tv_rule)?.text = inviteBody.rule
        setupTabs(inviteBody)
        setupPager(inviteBody)
        // The final visibility comes from updateViewAll with user_list's size, because the first
        // tab starts selected. For example, with user_list of 3 and read_user_list of 10, this
        // block shows the link, then updateViewAll(3) hides it.
        view?.findViewById<AppCompatTextView>(R.id.tv_view_all)?.let { tv ->
            if (inviteBody.user_list.isNullOrEmpty() && inviteBody.read_user_list.isNullOrEmpty() && inviteBody.charge_user_list.isNullOrEmpty()) {
                tv.setOnClickListener(null)
                tv.visibility = View.GONE
                updateViewAll(inviteBody.user_list?.size ?: 0)
                return
            }else{
                tv.setOnClickListener(::openAllFriends)
                tv.visibility = View.VISIBLE
            }
        }
        updateViewAll(inviteBody.user_list?.size ?: 0)
    }
    
    /**
     * A null or empty list hides the marquee; otherwise each user becomes one line made of the
     * formatted voucher tip, four spaces and create_time.
     */
    private fun showRecentUsers(recentUsers: List<RecentUser>?) {
        view?.findViewById<MarqueeView>(R.id.marquee)?.let { marqueeView ->
            if (recentUsers.isNullOrEmpty()) {
                marqueeView.visibility = View.GONE
                return
            }
            marqueeView.visibility = View.VISIBLE
            val items = ArrayList<String>()
            recentUsers.forEach { user ->
                val item = "${APP.getString(R.string.tips_who_got_vouchers, user.share_user, user.voucher_amount.toString())}    ${user.create_time}"
                items.add(item)
            }
            marqueeView.setData(items)
        }
    }
    
    companion object {
        private const val KEY_PARAMETER_ID = "key_parameter_id"
        
        @JvmStatic
        fun open(id: Int) {
            FragmentStackManager.getInstance().startFragmentActivity(
                ShareInviteFragment::class.java, 
                Bundle().apply {
                    putInt(KEY_PARAMETER_ID, id)
                }
            )
        }
    }
    
}
