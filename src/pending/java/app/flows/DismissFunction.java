/*
 * Zero-argument callback that calls submitOrder on its StartOrderInputDialog and returns Unit;
 * both ids do the same thing, so the id only tells instances apart.
 */
package app.flows;


/**
 * Callback that submits the order of a StartOrderInputDialog.
 */
public final class DismissFunction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final StartOrderInputDialog this$0;

    public DismissFunction(StartOrderInputDialog startOrderInputDialog, int i) {
        this.$r8$classId = i;
        this.this$0 = startOrderInputDialog;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch ($r8$classId) {
            case 0:
                this.this$0.submitOrder();
                return unit;
            default:
                this.this$0.submitOrder();
                return unit;
        }
    }
}
