/*
 * Serves four combine steps, chosen by $r8$classId, that each finish in invokeSuspend without
 * suspending. invoke builds a new instance of the same variant, stores the inputs in Z$0 and
 * result, and runs invokeSuspend. Depending on the variant, the result is a Pair, an Integer count
 * or an Integer height. For variant 3, result already holds a ProductDetailsOC2Fragment from
 * construction; invoke passes that fragment to the new instance and copies only the flag from the
 * inputs.
 */
package app.flows;

import android.graphics.Rect;
import android.view.MenuItem;

import app.base.BaseFragment;
import payment.BillRetrievalMode;
import app.databinding.ProductDetailBinding;
import app.productdetails.ProductDetailsOC2Fragment;

import java.util.List;

/**
 * Combine step whose variant is picked by {@code $r8$classId}: 0 and 1 pair the flag with a value,
 * 2 adds the flag to a list's size, 3 gives the space below the content of a product details screen.
 */
public final class VisibilityContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * 0 and 1 take (Boolean, value), 2 takes (List, Boolean), and 3 or any other value takes
     * (Rect, Boolean).
     */
    public final int $r8$classId;
    public boolean Z$0;
    /**
     * Holds the non-flag input, which is a BillRetrievalMode, MenuItem or List, or holds the
     * fragment for variant 3.
     */
    public Object result;

    /**
     * General constructor: i is the arity passed to SuspendLambda, which invoke always sets to 3,
     * and i2 is the variant.
     */
    public VisibilityContinuation(int i, kotlin.coroutines.Continuation continuation, int i2) {
        super(i, continuation);
        this.$r8$classId = i2;
    }

    /**
     * Variant 3 constructor; it keeps the fragment so the height step can read the fragment's view
     * binding.
     */
    public VisibilityContinuation(ProductDetailsOC2Fragment fragment, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.$r8$classId = 3;
        this.result = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch ($r8$classId) {
            case 0:
                VisibilityContinuation visibilityContinuation = new VisibilityContinuation(3, (kotlin.coroutines.Continuation) obj3, 0);
                visibilityContinuation.Z$0 = ((Boolean) obj).booleanValue();
                visibilityContinuation.result = (BillRetrievalMode) obj2;
                return visibilityContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
                VisibilityContinuation visibilityContinuation2 = new VisibilityContinuation(3, (kotlin.coroutines.Continuation) obj3, 1);
                visibilityContinuation2.Z$0 = ((Boolean) obj).booleanValue();
                visibilityContinuation2.result = (MenuItem) obj2;
                return visibilityContinuation2.invokeSuspend(kotlin.Unit.INSTANCE);
            case 2:
                List list = (List) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                VisibilityContinuation visibilityContinuation3 = new VisibilityContinuation(3, (kotlin.coroutines.Continuation) obj3, 2);
                visibilityContinuation3.result = (List) list;
                visibilityContinuation3.Z$0 = booleanValue;
                return visibilityContinuation3.invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                Rect rect = (Rect) obj;
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                // The fragment comes from this instance's result, so the variant 3 instance must
                // have been built with the fragment constructor.
                VisibilityContinuation visibilityContinuation4 = new VisibilityContinuation((ProductDetailsOC2Fragment) result, (kotlin.coroutines.Continuation) obj3);
                visibilityContinuation4.Z$0 = booleanValue2;
                return visibilityContinuation4.invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch ($r8$classId) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                // Pairs the flag with the value, so later steps receive both in one emission.
                return new kotlin.Pair(Boolean.valueOf(this.Z$0), (BillRetrievalMode) this.result);
            case 1:
                kotlin.ResultKt.throwOnFailure(obj);
                return new kotlin.Pair(Boolean.valueOf(this.Z$0), (MenuItem) this.result);
            case 2:
                kotlin.ResultKt.throwOnFailure(obj);
                List list = (List) this.result;
                // Adds one when the flag is set: a 4-item list gives 5 with true and 4 with false.
                return new Integer((this.Z$0 ? 1 : 0) + list.size());
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                // A true flag gives 0; otherwise the result is the coordinator's height minus the
                // content layout's top, so a 1800 px coordinator with content starting at 1200
                // gives 600.
                return new Integer(this.Z$0 ? 0 : ((ProductDetailBinding) ((BaseFragment) ((ProductDetailsOC2Fragment) this.result)).getBinding()).coordinator.getHeight() - ((ProductDetailBinding) ((BaseFragment) ((ProductDetailsOC2Fragment) this.result)).getBinding()).contentLayout.getTop());
        }
    }
}
