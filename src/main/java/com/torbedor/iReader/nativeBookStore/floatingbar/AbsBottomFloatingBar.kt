package com.torbedor.iReader.nativeBookStore.floatingbar

import androidx.lifecycle.DefaultLifecycleObserver
import hc.FloatingBar

/**
 * Base for bottom floating bars that also receive lifecycle callbacks; it combines FloatingBar and
 * DefaultLifecycleObserver and adds no members.
 */
abstract class AbsBottomFloatingBar : FloatingBar, DefaultLifecycleObserver
