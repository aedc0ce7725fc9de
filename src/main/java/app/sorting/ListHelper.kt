package app.sorting

import app.injection.AppComponent
import com.elnono.tenants.tenantname.TenantApplication
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * R8 lambda group: `kind` picks the branch, `target` is the captured value.
 * Kind 15: the ComponentSupplier of TenantApplication's ApplicationComponentManager; builds the
 * application's AppComponent on first use, with the application as its context.
 */
class ListHelper(@JvmField val kind: Int, @JvmField val target: Any?) : ComponentSupplier {

    override fun get(): Any = when (kind) {
        15 -> AppComponent(ApplicationContextModule(target as TenantApplication))
        else -> throw IllegalStateException("ListHelper kind $kind is not a component supplier")
    }
}
