package app.checkin;

import app.factories.OwnerFactory;
import app.suppliers.StaticSupplier;

public final class ServiceLocator {
    public final h.i host;
    public final wc.m_2 lazyBridge$delegate;
    public final wc.m_2 lazyCache$delegate;

    public ServiceLocator(h.i host) {
        this.host = host;
        // The bridge factory receives this locator before the constructor has returned.
        this.lazyBridge$delegate = Nc.b_2.X(new OwnerFactory(20, this));
        this.lazyCache$delegate = Nc.b_2.X(new StaticSupplier(7));
    }
}
