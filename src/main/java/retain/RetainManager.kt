package retain

import bookstore.FloatStateStore

/**
 * The retain offer's state kept for the signed-in user. The home screen resets it when the account
 * changes, together with the session's retain flags, so a retain ball the previous user closed
 * shows again for the new user's offer.
 */
class RetainManager private constructor() {

    fun reset() {
        FloatStateStore.setRetainHidden(false)
    }

    companion object {
        private val instance = RetainManager()

        fun getInstance(): RetainManager = instance
    }
}
