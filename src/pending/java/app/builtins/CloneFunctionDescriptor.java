/*
 * Builds an entry named "clone", with the name created once at class load. Each call to h()
 * creates a fresh K_2 from the inherited b, configures it through a1, and returns it as a List via
 * J4.g_2.C.
 */
package app.builtins;

import bd.L_2;

import app.reflect.fragments.K_2;

import java.util.List;

import xc.v_2;

public final class CloneFunctionDescriptor extends Jd.h_2 {
    public static final zd.f_2 cloneName;

    static {
        cloneName = zd.f_2.e("clone");
    }

    public CloneFunctionDescriptor(Pd.l_2 storageManager, ed.b_2 deserializationContext) {
        super(storageManager, deserializationContext);
    }

    @Override
    public final List h() {
        K_2 create = K_2.Y0(this.b, cloneName, 1, L_2.n);
        create.a1(null, this.b.C0(), v_2.a, v_2.a, v_2.a, Gd.e_2.e(this.b).e(), 3, bd.o_2.c);
        return J4.g_2.C(create);
    }
}
