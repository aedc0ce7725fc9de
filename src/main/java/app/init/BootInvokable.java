/*
 * Kotlin no-argument callback that restarts BootActivity's boot sequence and returns Unit.
 */
package app.init;

import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;

import kotlin.Unit;

public final class BootInvokable implements kotlin.jvm.functions.Function0 {
    public final BootActivity target;

    public final int index;

    public BootInvokable(BootActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        BootActivity target = this.target;
        // Both branches call startBoot, so the index never changes the outcome.
        switch (this.index) {
            case 0: {
                target.startBoot();
                return result;                }
            default: {
                target.startBoot();
                return result;            }
        }
    }
}
