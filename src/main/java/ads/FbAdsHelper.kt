package ads

/**
 * A pending jump of the home store to its Facebook ads channel (the "fb_ads" tab). HomePageView
 * takes it when it builds its tabs or receives EventJumpToFbChannel, and clears it.
 */
object FbAdsHelper {
    private var pending = false

    fun hasFbAdsPending(): Boolean = pending

    fun setFbAdsPending(fbAdsPending: Boolean) {
        pending = fbAdsPending
    }
}
