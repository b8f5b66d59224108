/*
 * Chooses which smashes of a waterfall to start loading and answers related queries, ranking by
 * server priority where a lower number comes first. pickSmashes builds a picker for the strategy
 * set in managerData, walks the waterfall in its given order, files each smash as loaded or
 * loading or offers it to select, and stops once the picker is full. The other methods sort a copy
 * of the waterfall on each call and change no state.
 */
package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.config.SmashConfig
import com.ironsource.mediationsdk.adunit.manager.data.AdUnitManagerData
import com.ironsource.mediationsdk.adunit.smash.base.AdUnitSmash
import com.ironsource.mediationsdk.logger.IronLog

class WaterfallLoader<Smash : AdUnitSmash<*>>(
    val managerData: AdUnitManagerData,
) {

    companion object {
        // Smashes missing from the server waterfall are sorted last
        @JvmStatic
        fun <S : AdUnitSmash<*>> sortByPriority(
            waterfall: List<S>,
            waterfallFromServer: Map<String, SmashConfig>,
        ): List<S> = waterfall.sortedBy { waterfallFromServer[it.getInstanceName()]?.getPriority() ?: Integer.MAX_VALUE }
    }

    /**
     * True only when smash is the first entry, by priority, that has not failed to load; ties keep
     * the waterfall's order because sortedBy is stable.
     */
    fun isNextSmash(
        smash: AdUnitSmash<*>,
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, SmashConfig>,
    ): Boolean = sortByPriority(waterfall, waterfallFromServer).firstOrNull { !it.isFailedToLoad() } == smash

    fun hasEnoughLoaded(waterfall: List<Smash>): Boolean = waterfall.count { it.isLoaded() } >= managerData.maxSmashesToLoad

    fun findFirstAvailable(
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, SmashConfig>,
    ): Smash? = sortByPriority(waterfall, waterfallFromServer).firstOrNull { it.isAvailable() }

    fun pickSmashes(
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, SmashConfig>,
    ): SmashPick<Smash> {
        IronLog.INTERNAL.verbose("${managerData.adUnit.name} waterfall size: ${waterfall.size}")
        val loadingStrategy =
            if (managerData.isBidderSensitive) LoadingStrategy.BIDDER_SENSITIVE else LoadingStrategy.DEFAULT
        val smashPicker: SmashPicker<Smash> = when (loadingStrategy) {
            LoadingStrategy.DEFAULT -> DefaultSmashPicker(managerData.maxSmashesToLoad, waterfall, waterfallFromServer)
            LoadingStrategy.BIDDER_SENSITIVE -> BidderSensitiveSmashPicker(managerData.maxSmashesToLoad, waterfall, waterfallFromServer)
        }

        for (smash in waterfall) {
            when {
                smash.isFailedToLoad() -> IronLog.INTERNAL.verbose("${smash.getAdUnit().name} - smash ${smash.getDisplayName()} is failed to load")
                smash.isLoaded() -> {
                    IronLog.INTERNAL.verbose("${smash.getAdUnit().name} - Smash ${smash.getDisplayName()} is already loaded")
                    smashPicker.loaded.add(smash)
                }

                smash.isLoading() -> {
                    IronLog.INTERNAL.verbose("${smash.getAdUnit().name} - Smash ${smash.getDisplayName()} still loading")
                    smashPicker.loading.add(smash)
                }

                // Skips a smash ranked below the best loaded one, for example best loaded priority
                // 2 and this smash 5; a tie still reaches select.
                smashPicker.bestLoadedPriority < smashPicker.getPriority(smash) -> {
                    IronLog.INTERNAL.verbose("${smash.getAdUnit().name} - Smash ${smash.getDisplayName()} is not better than already loaded smashes")
                }

                else -> smashPicker.select(smash)
            }

            // Checked after each smash, so loaded and loading ones use up capacity too; with the
            // base isFull and maxSmashesToLoad 2, one loaded plus one selected ends the loop.
            if (smashPicker.isFull) break
        }

        return SmashPick(smashPicker)
    }
}
