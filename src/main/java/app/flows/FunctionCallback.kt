package app.flows

import androidx.lifecycle.Observer

/**
 * R8 lambda group of LiveData observers that hand each value to a screen callback.
 *
 * kind 3: the preferences screen's state (PreferencesFragment, PreferencesUiBinder 0 and 1);
 * kind 6: the product details' quantity and details flag (ProductDetailsCallback 8 and 9).
 */
class FunctionCallback(@JvmField val function: Function1<Any?, Any?>, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            3, 6 -> function.invoke(value)
        }
    }
}
