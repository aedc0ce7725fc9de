/*
 * Lazy-value factory for a BillFragment: the case index fixed at construction picks what invoke
 * builds, either a string resource or an OrderViewConfig made from the fragment's decorator and
 * config manager.
 */
package app.billview;

import app.orderview.OrderViewConfig;

public final class OrderLazyProvider implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final BillFragment owner;

    public OrderLazyProvider(BillFragment billFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = billFragment;
    }

    @Override
    public final Object invoke() {
        // Only case 1 passes true to OrderViewConfig; cases 2, 3 and any other index all build the
        // same config with false.
        switch(this.caseIndex) {
            case 0: {
                return this.owner.getString(0x7F13059B);
            }
            case 1: {
                return new OrderViewConfig(true, this.owner.getUiDecorator(), this.owner.getConfigDataManager());
            }
            case 2: {
                return new OrderViewConfig(false, this.owner.getUiDecorator(), this.owner.getConfigDataManager());
            }
            case 3: {
                return new OrderViewConfig(false, this.owner.getUiDecorator(), this.owner.getConfigDataManager());
            }
            default: {
                return new OrderViewConfig(false, this.owner.getUiDecorator(), this.owner.getConfigDataManager());
            }
        }
    }
}
