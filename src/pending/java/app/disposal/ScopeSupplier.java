/*
 * A no-argument supplier whose result depends on kind. Kind 0 makes an empty Object array the
 * length of the stored flow array. Kind 1 calls f5.d_2.j with a "Scope for type parameter" label,
 * built from the name's b() text, and the upper bounds. Kind 2 merges the results of b and c for
 * each name in the set from e.i. Any other kind returns the stored list.
 */
package app.disposal;

import app.reflect.fragments.o_2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ScopeSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object source;

    public ScopeSupplier(int kind, Object obj) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new Object[((kotlinx.coroutines.flow.Flow[]) this.source).length];
            case 1:
                Be.j typeParamScope = (Be.j) this.source;
                zd.f_2 name = (zd.f_2) typeParamScope.b;
                ed.g_2 upperBoundsHolder = (ed.g_2) typeParamScope.c;
                return f5.d_2.j("Scope for type parameter " + name.b(), upperBoundsHolder.getUpperBounds());
            case 2:
                o_2 scopeMembers = (o_2) this.source;
                // A HashSet, so a member returned for several names or by both b and c appears
                // once.
                Collection result = new HashSet<>();
                Iterator it = ((Set) scopeMembers.e.i.invoke()).iterator();
                while (it.hasNext()) {
                    zd.f_2 name2 = (zd.f_2) it.next();
                    // A null name calls o_2.h(5), and throw null then raises a
                    // NullPointerException.
                    if (name2 == null) {
                        o_2.h(5);
                        throw null;
                    }
                    result.addAll((Collection) scopeMembers.b.invoke(name2));
                    result.addAll((Collection) scopeMembers.c.invoke(name2));
                }
                return result;
            default:
                return (List) this.source;
        }
    }
}
