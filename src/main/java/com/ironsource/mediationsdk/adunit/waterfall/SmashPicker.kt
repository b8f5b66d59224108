/*
 * Holds the state of one pick: selected, loaded and loading smashes filled by callers and
 * subclasses, a capacity check of their combined count against maxSmashesToLoad, and priority
 * lookups in the server waterfall.
 */
package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.config.SmashConfig
import com.ironsource.mediationsdk.adunit.smash.base.AdUnitSmash

abstract class SmashPicker<Smash : AdUnitSmash<*>>(
    val maxSmashesToLoad: Int,
    val waterfall: List<Smash>,
    val waterfallFromServer: Map<String, SmashConfig>,
) {
    companion object
    val selected = mutableListOf<Smash>()
    val loaded = mutableListOf<Smash>()
    val loading = mutableListOf<Smash>()
    open val isFull get() = totalCount >= maxSmashesToLoad

    val totalCount: Int get() = selected.size + loaded.size + loading.size

    abstract fun select(smash: Smash)

    // Smashes missing from the server waterfall get the lowest priority
    fun getPriority(smash: Smash) = waterfallFromServer[smash.getInstanceName()]?.getPriority() ?: Integer.MAX_VALUE

    /**
     * Lowest priority number among loaded smashes across the whole waterfall, not only the loaded
     * list; it is MAX_VALUE when none is loaded.
     */
    val bestLoadedPriority
        get() =
            waterfall.filter {
                it.isLoaded()
            }.minOfOrNull {
                getPriority(it)
            } ?: Integer.MAX_VALUE
}
