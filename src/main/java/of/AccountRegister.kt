/*
 * Registers an account on a background IO coroutine, at most once per two minutes per instance,
 * and saves the result. loadAccount checks and updates lastRequestTime, calls
 * RegisterRepository.register, and hands a successful body to registerAccount.
 */
package of

import com.torbedor.iReader.account.Account
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.account.model.AccountRegisterBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import token.TokenFormatter
import kotlin.math.abs

class AccountRegister {


    val repository: RegisterRepository = RegisterRepository()

    /**
     * Zero lets the first call through; the throttle lives only in this instance.
     */
    private var lastRequestTime: Long = 0

    fun loadAccount(account: String?) {
        CoroutineScope(Dispatchers.IO).launch {


            val currentTime = System.currentTimeMillis()
            // With abs, a clock moved backwards still counts as a recent request.
            val timeDifference = abs(currentTime - lastRequestTime)

            // Send at most one request every two minutes
            if (timeDifference < 2 * 60 * 1000) {
                return@launch
            }
            // Set before the request, so a failed request also blocks retries for two minutes.
            lastRequestTime = currentTime
            val body = repository.register()

            if (body.isOk) {
                registerAccount(body.body)
            }
        }
    }


    private fun registerAccount(registerBody: AccountRegisterBody): Boolean {
        try {
            LOG.E("http", "result $registerBody")
            // Any exception while saving is printed and makes the method return false.
            Account.getInstance().saveAccount(registerBody.name,registerBody.reg_type,registerBody.nick,TokenFormatter().format(registerBody.token).toString())
            Account.getInstance().saveZyeid(registerBody.zyeid)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


}
