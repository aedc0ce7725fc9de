/*
 * Extends K_2 so that copying has no effect. Every override that takes a new owner, modality,
 * visibility, kind or name returns this same instance. Overridden descriptors are dropped, any x0
 * lookup yields null, and the instance never reports itself as suspending.
 */
package app.delegates

import bd.L_2
import bd.n_2
import bd.t_2
import ed.K_2
import app.reflect.fragments.s_2

class CopyableConstructorDescriptor(
    owner: bd.j,
    original: K_2?,
    annotations: cd.h_2,
    name: zd.f_2,
    kind: Int,
    source: L_2
) : K_2(owner, original, annotations, name, kind, source) {

    override fun O0_3(newOwner: bd.e_2, modality: Int, visibility: n_2): K_2 {
        return this
    }

    override fun k0(newOwner: bd.e_2, modality: Int, visibility: n_2): bd.c_2 {
        // The O0_3 result is discarded, since both methods answer with this.
        O0_3(newOwner, modality, visibility)
        return this
    }

    override fun f0(overriddenDescriptors: Collection<*>) {}

    override fun P0(kind: Int, newOwner: bd.j, original: t_2?, source: L_2?, annotations: cd.h_2, newName: zd.f_2?): s_2 {
        return this
    }

    override fun p0(): bd.s_2 {
        // The wrapper's a() casts its delegate back to this class and returns it.
        return ObjectDelegate(this)
    }

    override fun x0(key: bd.a_2?): Any? {
        return null
    }

    override fun isSuspend(): Boolean {
        return false
    }
}
