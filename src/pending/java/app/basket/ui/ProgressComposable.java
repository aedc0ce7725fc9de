/*
 * Function2 that redraws BundleKt.Progress for the captured details. It uses the ItemCollector
 * passed in, with flags built from the captured changed bits with bit 0 set.
 */
package app.basket.ui;

import details.DetailsState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import runtime.ItemCollector;
import runtime.ItemFactory;

import widgets.BundleKt;

public final class ProgressComposable implements Function2 {

    public final DetailsState details;
    public final int changed;

    public ProgressComposable(DetailsState details, int changed) {
        this.details = details;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemCollector itemCollector = (ItemCollector) obj;
        Integer num = (Integer) obj2;
        // Only checks that the Integer is non-null; its value is unused.
        num.getClass();
        int flags = ItemFactory.mergeFlags(this.changed | 1);
        BundleKt.Progress(this.details, itemCollector, flags);
        return Unit.INSTANCE;
    }
}
