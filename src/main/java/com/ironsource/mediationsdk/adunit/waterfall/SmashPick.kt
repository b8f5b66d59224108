/*
 * Wraps a finished SmashPicker to expose the smashes chosen to start loading and whether any smash
 * is selected, loaded or loading.
 */
package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.smash.base.AdUnitSmash

class SmashPick<Smash : AdUnitSmash<*>>(
    val picker: SmashPicker<Smash>,
) {

    val isEmpty: Boolean
        get() = picker.totalCount == 0

    val smashes: List<Smash> get() = picker.selected

    val isIdle: Boolean get() = picker.selected.isEmpty() && picker.loading.isEmpty()
}
