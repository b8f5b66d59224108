package wg

/**
 * Told whether the server accepted a chapter for delayed unlock (DalvaRoHelper.unlock).
 */
interface UnlockCallback {
    fun onResult(success: Boolean)
}
