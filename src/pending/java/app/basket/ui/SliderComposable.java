/*
 * Function2 that redraws BundleKt.Slider for the captured details and content state. It uses the
 * ItemCollector passed in, with the captured changed bits and bit 0 forced on.
 */
package app.basket.ui;

import details.ContentState;
import details.DetailsState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import runtime.ItemCollector;
import runtime.ItemFactory;

import widgets.BundleKt;

public final class SliderComposable implements Function2 {

    public final DetailsState details;
    public final ContentState content;
    public final int changed;

    public SliderComposable(DetailsState details, ContentState content, int changed) {
        this.details = details;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemCollector itemCollector = (ItemCollector) obj;
        Integer num = (Integer) obj2;
        // Unboxing throws NullPointerException when the Integer is null; the resulting value is
        // discarded.
        num.intValue();
        int flags = ItemFactory.mergeFlags(this.changed | 1);
        DetailsState detailsState = this.details;
        ContentState contentState = this.content;
        BundleKt.Slider(detailsState, contentState, itemCollector, flags);
        return Unit.INSTANCE;
    }
}
