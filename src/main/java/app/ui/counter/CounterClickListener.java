/*
 * Click handler for a plus-minus counter. A click changes the count by one in the direction set by
 * mode, then invokes the counter's matching callback if that callback is set.
 */
package app.ui.counter;

import android.view.View;

import com.elnono.base.ui.custom_views.PlusMinusCounter;

public final class CounterClickListener implements View.OnClickListener {
    public final int mode;
    public final PlusMinusCounter counter;

    public CounterClickListener(PlusMinusCounter counter, int mode) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // mode 0 is the plus button, any other mode the minus button
        switch (this.mode) {
            case 0:
                PlusMinusCounter plusMinusCounter = this.counter;
                // The new count is passed to setCount before onIncrement runs; for example, a
                // count of 4 is set to 5 first.
                plusMinusCounter.setCount(plusMinusCounter.getCount() + 1);
                kotlin.jvm.functions.Function0 onIncrement = plusMinusCounter.onIncrement;
                if (onIncrement != null) {
                    onIncrement.invoke();
                    return;
                }
                return;
            default:
                PlusMinusCounter plusMinusCounter2 = this.counter;
                // This method checks no lower bound, so a count of 0 is passed to setCount as -1
                // before onDecrement runs.
                plusMinusCounter2.setCount(plusMinusCounter2.getCount() - 1);
                kotlin.jvm.functions.Function0 onDecrement = plusMinusCounter2.onDecrement;
                if (onDecrement != null) {
                    onDecrement.invoke();
                    return;
                }
                return;
        }
    }
}
