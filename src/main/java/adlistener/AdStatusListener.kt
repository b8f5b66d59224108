package adlistener

import com.applovin.mediation.MaxAd

/**
 * Told each time an ad unit changes state (event) at a placement ("loaded", "show", "displayed", "hide",
 * "clicked", "load_fail", ...); ad is the ad concerned when there is one.
 */
interface AdStatusListener {
    fun onStatusChange(adUnitKey: String, placement: String?, event: String, ad: MaxAd?)
}
