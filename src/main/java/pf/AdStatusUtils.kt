package pf

/**
 * Reads the AdStatus codes the ad tasks report.
 */
object AdStatusUtils {
    fun isFailure(status: Int): Boolean = status == AdStatus.FAILED
}
