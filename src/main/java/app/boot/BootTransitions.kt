package app.boot

import app.init.TransitionHelpers
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity

/** The boot screen's window transitions. */
object BootTransitions {

    /**
     * Boot leaves for the home or start screen by fading out (Android 14 and later, where
     * overrideActivityTransition exists).
     */
    @JvmStatic
    fun overrideExitTransition(activity: BootActivity) = TransitionHelpers.fadeOutBoot(activity)
}
