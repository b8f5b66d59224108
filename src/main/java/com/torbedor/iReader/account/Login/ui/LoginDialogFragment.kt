/*
 * Shows a login dialog with Facebook and Google sign-in, a close button, and a footer whose
 * service and privacy phrases are clickable links. onViewCreated calls bindClickListeners, which
 * builds the footer, wires the buttons and creates the loading dialog, so showProgress and
 * hideProgress only work after that. Both providers start a ThirdPartyLogin that reports to the
 * shared listener. The listener posts its work to the application handler to show or hide progress
 * and to navigate on success. A Facebook tap also runs the Facebook SDK login directly and saves
 * the returned token through LoginStore.
 */
package com.torbedor.iReader.account.Login.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import auth.LoginCredentials
import auth.LoginLog
import auth.LoginStore

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.Entrance.Online
import com.torbedor.read.R
import com.torbedor.read.databinding.LoginDialogBinding

import app.reader.session.EventTracker

import statistics.Analytics

import dialog.LoadingDialog

import java.util.HashMap
import java.util.LinkedHashMap

import navigator.LoginNavigator

import thirdparty.LoginListener
import thirdparty.LoginRequest
import thirdparty.ThirdPartyLogin

class LoginDialogFragment : DialogFragment() {
    /**
     * Assigned in bindClickListeners, so calling showProgress or hideProgress before onViewCreated
     * throws because the lateinit is still unset.
     */
    private lateinit var mDialogProgress: LoadingDialog
    private lateinit var viewBinding: LoginDialogBinding
    private fun bindClickListeners() {
        initAgreementText()
        //Facebook 登录点击事件
        viewBinding.facebookLogin.setOnClickListener {
            loginWithFacebook()
        }
        //Google 登录点击事件
        viewBinding.googleLogin.setOnClickListener {
            loginWithGoogle()
        }
        //关闭点击事件
        viewBinding.close.setOnClickListener {
            dismiss()
        }

        mDialogProgress = LoadingDialog()
        mDialogProgress.attach(activity)
    }

    /**
     * cancelable defaults to true, so the user can dismiss the spinner unless a caller passes
     * false.
     */
    fun showProgress(msg: String?, cancelable: Boolean = true) {
        mDialogProgress.setCancelable(cancelable)
        mDialogProgress.setMessage(msg)
        mDialogProgress.show()
    }

    /**
     * Passes straight through to DialogFragment.show; despite its name, transaction is the
     * FragmentManager.
     */
    fun showDialog(transaction: FragmentManager, tag: String) {
        super.show(transaction, tag)
    }

    fun hideProgress() {
        mDialogProgress.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = LoginDialogBinding.inflate(inflater)
        val root = viewBinding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initAgreementText() { //服务 和 隐私
        // login_des is parsed as HTML, so its markup renders as styled text rather than literal
        // tags.
        viewBinding.loginDes.text = Html.fromHtml(getString(R.string.login_des))
        // The footer reads: first text, a space, the service link, " , ", the privacy link, " . ".
        // SPAN_EXCLUSIVE_EXCLUSIVE stops each span from spreading onto the separator appended
        // right after it.
        val span = SpannableStringBuilder(
            APP.getString(
                R.string.login_bottom_text_one
            )
        )
        span.append(" ")
        span.append(getString(R.string.login_bottom_text_two), ServiceSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.append(" , ")
        span.append(getString(R.string.login_bottom_text_third), PrivacySpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.append(" . ")
        viewBinding.bottomText.text = span
        viewBinding.bottomText.isClickable = true
        // Without LinkMovementMethod the spans would draw but ignore taps. The transparent
        // highlight removes the colored flash on press.
        viewBinding.bottomText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.bottomText.highlightColor = Color.TRANSPARENT
    }

    class ServiceSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            var url = APP.getString(R.string.service_url)
            // For overseas builds the resource URL is passed through URL.pickUrl with two
            // alternative hosts; otherwise it is opened as is.
            if (URL.isOverseas()) url = URL.pickUrl(
                url,
                "https://www.novelsite.example",
                "https://www.novelsite-asia.example"
            )
            Online.openUrl(url, 0, "")
        }

        override fun updateDrawState(ds: TextPaint) {
            // linkColor is set before super because ClickableSpan.updateDrawState paints the text
            // in ds.linkColor and underlines it.
            ds.linkColor = APP.getColor(R.color.login_bottom_text)
            super.updateDrawState(ds)
        }
    }

    /**
     * Same as ServiceSpan, but it opens privacy_url.
     */
    class PrivacySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            var url = APP.getString(R.string.privacy_url)
            if (URL.isOverseas()) url = URL.pickUrl(
                url,
                "https://www.novelsite.example",
                "https://www.novelsite-asia.example"
            )
            Online.openUrl(url, 0, "")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = APP.getColor(R.color.login_bottom_text)
            super.updateDrawState(ds)
        }
    }

    /**
     * 启动第三方登录流程
     * @see ThirdPartyLogin.start
     */
    private fun startThirdPartyLogin(vendorName: String) {

        // Each tap builds a fresh request and ThirdPartyLogin, and every one reports to this
        // fragment's listener.
        val request = LoginRequest().apply { setListener(listener) }
        val login = ThirdPartyLogin(request)
        login.start(context, vendorName)
    }

    private fun loginWithGoogle() {
        startThirdPartyLogin("google_plus")
    }

    private fun loginWithFacebook() {
        startThirdPartyLogin("facebook")
        // A Facebook tap runs both the ThirdPartyLogin flow and the SDK flow below, one after the
        // other.
        doFacebookAuthorize()
    }

    /**
     * 处理Facebook登录授权
     */
    private fun doFacebookAuthorize() {
        // Returns quietly when the fragment has no activity. A network type of -1 is handled as
        // the network-error case, which shows a toast and logs the attempt.
        activity ?: return
        if (Device.getNetworkType(context) == -1) {
            APP.showToast(R.string.tip_net_error)
            LoginLog.log("facebook", "Params is Error!")
            return
        }
        val manager = LoginManager.getInstance()
        //定义Facebook登录相关参数

        try {
            // Clears any earlier Facebook session so the prompt starts fresh. Failures are ignored
            // so they cannot block the login.
            manager.logOut()
        } catch (e: Exception) {
        }
        manager.defaultAudience = DefaultAudience.FRIENDS
        // NATIVE_WITH_FALLBACK tries the installed Facebook app first and falls back to the web
        // dialog.
        manager.loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
        //处理登录的回调
        val callback = object : FacebookCallback<LoginResult> {
            override fun onError(error: FacebookException) {
                // Failure analytics carry c as the current account's user name, m as the provider
                // and msg as the error text, or "onError" when the message is null.
                val param: MutableMap<String, String> = LinkedHashMap()
                param["c"] = Account.getInstance().userName
                param["m"] = "facebook"
                param["msg"] = error.message ?: "onError"
                Analytics.trackFailure("login", "login_third_failure", param)
                LoginLog.log("facebook", error.message)
            }

            override fun onCancel() {
                LoginLog.log("facebook", "user cancel")
            }

            override fun onSuccess(result: LoginResult) {
                val param: MutableMap<String, String> = HashMap()
                param["c"] = Account.getInstance().userName
                param["m"] = "facebook"
                param["msg"] = ""
                Analytics.trackSuccess("login", "login_third_success", param)
                EventTracker.track("bind_type", "facebook")
                // Both userId and accessToken receive the token string. expires is the expiry Date
                // converted to epoch milliseconds.
                val accessToken = result.accessToken
                val credentials = LoginCredentials("facebook").apply {
                    this.userId = accessToken.token
                    this.accessToken = accessToken.token
                    this.expires = accessToken.expires.time
                }
                LoginStore.save(context, "facebook", credentials)
                LoginLog.log("facebook", credentials)
            }
        }
        // A new CallbackManager is created and registered on every attempt, so each login gets its
        // own callback.
        val callbackManager = CallbackManager.Factory.create()
        manager.registerCallback(callbackManager, callback)
        //调用登录方法
        manager.logInWithReadPermissions(this, callbackManager, listOf("email", "public_profile"))
    }

    // 布尔变量记录是否登录
    private var authorized = false;

    /**
     * 第三方登录回调
     * @see LoginListener
     */
    var listener: LoginListener = object : LoginListener {
        // Each callback posts to the application handler, so the UI work runs on that handler's
        // thread whatever thread the login reports from.
        override fun onBundStart() {
            IreaderApplication.getInstance().handler.post {

                showProgress(getString(R.string.progressing), true)
            }
        }

        override fun onBundCancel() {
            IreaderApplication.getInstance().handler.post {

                hideProgress()
                APP.showToast(R.string.authorize_failure)
            }
        }

        // On success it hides progress and hands off to LoginNavigator. On failure the toast
        // appears only while authorized is false.
        override fun onBundComplete(status: Boolean, msg: Int) {
            IreaderApplication.getInstance().handler.post {
                hideProgress()
                if (status) {
                    LoginNavigator.navigateAfterLogin()

                } else if (!authorized) {
                    APP.showToast(R.string.authorize_failure)
                }
            }
        }
    }

}
