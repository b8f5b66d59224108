/*
 * Tracks whether the signed-in account is waiting to be cancelled and shows dialogs about it.
 * checkCancelStatus fetches user info through CancelAccountApi. The response stores a status in
 * the "cancel_account" MMKV store and schedules dialogs or later checks. showStateDialog picks a
 * window to show in, and showDialogForState builds a GroupButtonDialog whose text and buttons
 * depend on the state. The stored status, read by isCancelPending, gates every dialog, and the
 * shared dialogShown flag limits automatic checks.
 */
package com.torbedor.read.kt.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.CancelAccountApi
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import re.GroupButtonDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.random.Random

class CancelAccountViewModel: BaseViewModel<UserCancel, CancelAccountApi>() {

    companion object {

        /**
         * Status codes used by the server's cancelStatus, the stored status and the dialog states.
         * Some names share a value: UNDER_REVIEW and BEING_DELETED are both 1, and CANCELLED and
         * PREVIOUS_CANCELLED are both 3. So a when branch for either name matches both, and the
         * first listed branch wins.
         */
        const val CANCEL_ACCOUNT_STATUS_NONE = 0
        const val CANCEL_ACCOUNT_STATUS_UNDER_REVIEW = 1
        const val CANCEL_ACCOUNT_STATUS_BEING_DELETED = 1
        const val CANCEL_ACCOUNT_STATUS_CANCEL_IN_ONE_DAY = 2
        const val CANCEL_ACCOUNT_STATUS_CANCELLED = 3
        const val CANCEL_ACCOUNT_STATUS_PREVIOUS_CANCELLED = 3
        const val CANCEL_ACCOUNT_STATUS_DEFAULT = 4

        /**
         * Set true after any successful status response with a body, and overwritten by
         * detachHome. While it is true, only forced checks reach the server.
         */
        var dialogShown = false

        /**
         * Does nothing without a token. Otherwise a new view model instance sends the request, so
         * only the companion's state carries across calls.
         */
        fun checkCancelStatus(force: Boolean = false) {
            if ((force || !dialogShown) && Account.getInstance().hasToken()) {
                CancelAccountViewModel().requestCancelStatus()
            }
        }

        /**
         * Called when the home screen is created: checks the cancellation status, forced when
         * force is true.
         */
        fun attachHome(force: Boolean) {
            checkCancelStatus(force)
        }

        /**
         * Called when the home screen is destroyed: with shown false, the next home screen checks
         * the status again.
         */
        fun detachHome(shown: Boolean) {
            dialogShown = shown
        }

        /**
         * True when a cancellation is pending and the last-shown time does not satisfy
         * Util.compareToday against now. That time defaults to 0 if it was never stored, and a
         * missing MMKV store gives false.
         */
        fun shouldShowDialogToday(): Boolean {
            val mmkv = MMKV.mmkvWithID("cancel_account") ?: return false
            return isCancelPending() &&
                !Util.compareToday(mmkv.decodeLong("KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY", 0L), System.currentTimeMillis())
        }

        /**
         * Pending means the stored status is 1 or more. With nothing stored, the default NONE (0)
         * gives false.
         */
        fun isCancelPending(): Boolean {
            val mmkv = MMKV.mmkvWithID("cancel_account") ?: return false
            return mmkv.decodeInt("KEY_CANCEL_ACCOUNT_STATUS", CANCEL_ACCOUNT_STATUS_NONE) >= CANCEL_ACCOUNT_STATUS_UNDER_REVIEW
        }

        fun markDialogShownToday() {
            val mmkv = MMKV.mmkvWithID("cancel_account") ?: return
            mmkv.encode("KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY", System.currentTimeMillis())
        }

        /**
         * Runs on the main thread. With no live activity it falls back to the application context,
         * but only on Android O and later with overlay permission; otherwise nothing is shown.
         */
        fun showStateDialog(state: Int) {
            CoroutineScope(Dispatchers.Main).launch {
                val topActivity = APP.getCurrActivity()
                if (topActivity != null && !topActivity.isFinishing) {
                    showDialogForState(topActivity, state = state)
                } else {
                    val appContext = APP.getAppContext()
                    if (appContext != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        Settings.canDrawOverlays(appContext)) {
                        showDialogForState(appContext, state = state)
                    }
                }
            }
        }

        /**
         * State 1 gets the being-deleted title because that branch names 1 first. States 2 and 3
         * get an empty title, 4 uses the caller's title, and any other value gets the reopen
         * title.
         */
        private fun dialogTitle(state: Int, title: String?): String {
            return when (state) {
                CANCEL_ACCOUNT_STATUS_BEING_DELETED -> APP.getString(R.string.this_account_is_being_delete)
                CANCEL_ACCOUNT_STATUS_CANCEL_IN_ONE_DAY,
                CANCEL_ACCOUNT_STATUS_PREVIOUS_CANCELLED -> ""
                CANCEL_ACCOUNT_STATUS_DEFAULT -> title ?: ""
                else -> APP.getString(R.string.reopen_account)
            }
        }

        /**
         * States 1, 2 and 4 prefer the caller's rightBtn, each with its own fallback. Every other
         * state ignores rightBtn.
         */
        private fun dialogButtonText(state: Int, rightBtn: String?): String {
            return when (state) {
                CANCEL_ACCOUNT_STATUS_BEING_DELETED -> rightBtn ?: APP.getString(R.string.stop_canceling)
                CANCEL_ACCOUNT_STATUS_CANCEL_IN_ONE_DAY -> rightBtn ?: APP.getString(R.string.stop_canceling)
                CANCEL_ACCOUNT_STATUS_DEFAULT -> rightBtn ?: APP.getString(R.string.reopen_account_btn)
                else -> APP.getString(R.string.reopen_account_btn)
            }
        }

        /**
         * State 1 gets the under-review text because UNDER_REVIEW is listed first. Only state 4
         * uses the caller's message, and unlisted states get empty text.
         */
        private fun dialogMessage(state: Int, message: String?): String {
            return when (state) {
                CANCEL_ACCOUNT_STATUS_UNDER_REVIEW -> APP.getString(R.string.the_account_is_under_review_tip_day)
                CANCEL_ACCOUNT_STATUS_CANCEL_IN_ONE_DAY -> APP.getString(R.string.your_account_will_be_cancel_in_one)
                CANCEL_ACCOUNT_STATUS_PREVIOUS_CANCELLED -> APP.getString(R.string.the_previous_account_has_been_cancelled)
                CANCEL_ACCOUNT_STATUS_DEFAULT -> message ?: ""
                else -> ""
            }
        }

        /**
         * Entry point for caller-supplied text, fixed to the DEFAULT state so that title, message
         * and rightBtn come from the arguments.
         */
        fun showDialog(
            context: Context?,
            title: String? = APP.getString(R.string.reopen_account),
            message: String?,
            rightBtn: String?,
            cancelBtn: String?,
            listener: SuccessListener?
        ) {
            showDialogForState(context, title, message, rightBtn, cancelBtn, listener, CANCEL_ACCOUNT_STATUS_DEFAULT)
        }

        private fun showDialogForState(
            context: Context?,
            title: String? = APP.getString(R.string.reopen_account),
            message: String? = null,
            rightBtn: String? = null,
            cancelBtn: String? = null,
            listener: SuccessListener? = null,
            state: Int
        ) {
            // Every dialog, including the caller-driven DEFAULT one, needs a pending stored
            // status.
            if (!isCancelPending() || context == null) {
                return
            }
            val customDialog = GroupButtonDialog(context)
            // A non-activity context has no window token. So on O and later the window becomes an
            // application overlay, which showStateDialog only uses after Settings.canDrawOverlays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context !is Activity) {
                customDialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            }
            val view = LayoutInflater.from(context).inflate(R.layout.alert_delete_base, null) as ViewGroup
            customDialog.setCenterContent(view)
            customDialog.setTitle(dialogTitle(state, title))
            customDialog.setCanceledOnTouchOutside(false)
            val textView = view.findViewById<TextView>(R.id.delete_source_show)
            textView.text = dialogMessage(state, message)
            textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            view.findViewById<View>(R.id.delete_source_checkbox).visibility = View.GONE
            // Neither a touch outside nor back closes the dialog; only a button does.
            customDialog.setCancelable(false)
            val white = APP.getResources().getColor(R.color.color_font_default_title_dialog)
            val red = APP.getResources().getColor(R.color.color_font_default_hint_dialog)
            val black = APP.getResources().getColor(R.color.color_font_default_hint_dialog)
            // Index 0 is the close button and index 1 the action button, marked as danger.
            // PREVIOUS_CANCELLED replaces both arrays with one OK button, so their lengths still
            // match.
            var isDanger = arrayOf(false, true)
            var btnText: Array<CharSequence> = arrayOf(cancelBtn ?: APP.getString(R.string.close_dialog), dialogButtonText(state, rightBtn))
            when (state) {
                CANCEL_ACCOUNT_STATUS_CANCEL_IN_ONE_DAY -> {
                    // nextInt(1, 10) gives 1 to 9, so delayCheck is 10 to 90 and runDelayed gets
                    // 70 to 150. The recheck is not forced, so it is skipped while dialogShown is
                    // true.
                    val delayCheck = Random.nextInt(1, 10) * 10
                    APP.runDelayed((60 + delayCheck).toLong()) {
                        checkCancelStatus()
                    }
                }
                CANCEL_ACCOUNT_STATUS_PREVIOUS_CANCELLED -> {
                    isDanger = arrayOf(true)
                    btnText = arrayOf(APP.getString(R.string.label_ok))
                }
            }
            customDialog.setButtons(btnText, isDanger, white, red, black)
            // A null buttonTag returns without dismissing. Otherwise the tag is cast to Boolean,
            // true meaning the positive button, and the dialog is dismissed after any action.
            customDialog.setCompoundListener { view, positive, postType, buttonTag ->
                buttonTag ?: return@setCompoundListener
                val isPositive = buttonTag as Boolean
                if (isPositive) {
                    // Here state 3 means a previous cancellation. The stored status is reset to
                    // NONE before the restart, so the restarted app sees nothing pending.
                    if (state == CANCEL_ACCOUNT_STATUS_PREVIOUS_CANCELLED) {
                        MMKV.mmkvWithID("cancel_account")
                            ?.encode("KEY_CANCEL_ACCOUNT_STATUS", CANCEL_ACCOUNT_STATUS_NONE)
                        APP.restartApp()
                    } else {
                        // Any other positive press reopens the account through a new instance and
                        // passes the caller's listener on.
                        CancelAccountViewModel()
                            .reopenAccount(listener)
                    }
                }
                customDialog.dismiss()
            }
            customDialog.show()
        }
    }

    override fun createRepository(): CancelAccountApi = CancelAccountApi()

    /**
     * run executes the block at once on the calling thread, and enqueue makes the request itself
     * asynchronous. Failures and thrown errors are ignored, so the stored status stays unchanged.
     */
    fun requestCancelStatus() {
        CoroutineScope(Dispatchers.IO).run {
            try {
                val call: Call<Result<UserInfo>> = repository.getUserInfo()
                call.enqueue(object : Callback<Result<UserInfo>> {
                    override fun onResponse(call: Call<Result<UserInfo>>, response: Response<Result<UserInfo>>) {
                        if (response.isSuccessful) {
                            response.body()?.body?.let {
                                val userInfo = it
                                // Any successful body counts as a check, which stops further
                                // unforced checks.
                                dialogShown = true

                                when (userInfo.cancelStatus) {
                                    CANCEL_ACCOUNT_STATUS_UNDER_REVIEW -> {
                                        val mmkv = MMKV.mmkvWithID("cancel_account")
                                        // The status is stored first because shouldShowDialogToday
                                        // and the dialog both read it. Marking after showing
                                        // limits the under-review dialog to one per day, as judged
                                        // by Util.compareToday.
                                        mmkv?.encode("KEY_CANCEL_ACCOUNT_STATUS", CANCEL_ACCOUNT_STATUS_UNDER_REVIEW)

                                        if (shouldShowDialogToday()) {
                                            showStateDialog(CANCEL_ACCOUNT_STATUS_UNDER_REVIEW)
                                            markDialogShownToday()
                                        }

                                        // Above 80, the one-day dialog is scheduled (serverDelay -
                                        // 60) * 1000 ahead; for example, 200 gives 140000.
                                        // Otherwise a forced recheck follows after serverDelay
                                        // plus 5000 to 14000; for example, 50 gives 5050 to 14050.
                                        val serverDelay = userInfo.cancelCountDown
                                        if (serverDelay > 80) {
                                            val delayMillis = (serverDelay - 60) * 1000L
                                            APP.runDelayed(delayMillis) {
                                                showStateDialog(CANCEL_ACCOUNT_STATUS_CANCEL_IN_ONE_DAY)
                                            }
                                        } else {
                                            val delayMillis = serverDelay.toLong() + Random.nextInt(5, 15) * 1000
                                            APP.runDelayed(delayMillis) {
                                                checkCancelStatus(true)
                                            }
                                        }
                                    }
                                    CANCEL_ACCOUNT_STATUS_CANCELLED -> {
                                        // The account is cleared before the dialog. The dialog
                                        // still needs a pending status from an earlier check,
                                        // since this branch stores none.
                                        Account.getInstance().clearAccount()
                                        showStateDialog(CANCEL_ACCOUNT_STATUS_CANCELLED)
                                    }
                                    else -> {
                                        // Any other status, including 0, 2 and 4, clears the
                                        // pending flag.
                                        MMKV.mmkvWithID("cancel_account")?.encode("KEY_CANCEL_ACCOUNT_STATUS", CANCEL_ACCOUNT_STATUS_NONE)
                                    }
                                }
                            }
                        }
                    }
                    override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {}
                })
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Launched on an IO scope not tied to this view model, so it completes after the dialog is
     * dismissed. Code 10005 counts as success as well. On success the stored status resets to NONE
     * and the listener runs from that IO coroutine.
     */
    fun reopenAccount(listener: SuccessListener?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = repository.reopenAccount()
                if (result.isOk() || result.code == 10005) {
                    MMKV.mmkvWithID("cancel_account")?.encode("KEY_CANCEL_ACCOUNT_STATUS", CANCEL_ACCOUNT_STATUS_NONE)
                    APP.showToast(R.string.you_have_canceled_your_account_cancellation)
                    listener?.onSuccess()
                } else {
                    APP.showToast(R.string.net_error_toast)
                }
            } catch (e: Exception) { APP.showToast(R.string.net_error_toast) }
        }
    }

    /**
     * Returns itemLiveData at once, and the result arrives later through postValue. Failure or an
     * empty body posts null. A successful fetch marks the account as under review in storage.
     */
    fun loadCancelInfo(): LiveData<UserCancel> {
        viewModelScope.launch {
            try {
                val result = repository.getCancelInfo()
                if (result.isOk() && result.body != null) {
                    MMKV.mmkvWithID("cancel_account")?.let {
                        it.encode("KEY_CANCEL_ACCOUNT_STATUS", CANCEL_ACCOUNT_STATUS_UNDER_REVIEW)
                    }

                    itemLiveData.postValue(result.body)
                } else {
                    itemLiveData.postValue(null)
                }
            } catch (e: Exception) {
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }

    /**
     * Called after a successful reopen so that the caller can react.
     */
    fun interface SuccessListener {
        fun onSuccess()
    }
}
