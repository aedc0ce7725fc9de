package app.init;

import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;

import wc.p_2;

public final class BootInvokable implements Lc.a_2 {
    public final BootActivity target;

    public final int index;

    public BootInvokable(BootActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        p_2 result = p_2.a;
        BootActivity target = this.target;
        // Both branches call startBoot, so index has no effect on behaviour. The same p_2.a is
        // returned either way.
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
